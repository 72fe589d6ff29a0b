package fr.pcsoft.wdjava.framework;

/**
 * Action exécutée à la fin d'un élément du P-Code.
 */
public interface IWDAction
{
	/**
	 * Exécute l'action.
	 */
	void execute();
}
