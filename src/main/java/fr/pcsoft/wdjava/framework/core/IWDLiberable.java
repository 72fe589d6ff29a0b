package fr.pcsoft.wdjava.framework.core;

/**
 * Objet qui libère ses ressources sur demande.
 */
public interface IWDLiberable
{
	/**
	 * Libère les ressources de l'objet.
	 */
	void release();
}
