package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur levée par les fonctions du framework (fichiers, réseau, ressources...), avec
 * un message et un détail éventuel.
 */
public class FrameworkException
        extends Exception
{
	/**
	 * Indicateur d'exécution lu par le traitement des erreurs.
	 */
	public static boolean	fallThrough	= false;

	/**
	 * Détail de l'erreur
	 */
	private String			details		= "";

	public FrameworkException( String message )
	{
		super( message );
	}

	public FrameworkException( String message, String details )
	{
		super( message );
		this.details = details;
	}

	/**
	 * Renvoie le détail de l'erreur.
	 * 
	 * @return le détail de l'erreur, chaîne vide si aucun.
	 */
	public String getDetails()
	{
		return details;
	}

	/**
	 * Renvoie le code de l'erreur.
	 * 
	 * @return 0 : les erreurs du framework n'ont pas de code propre.
	 */
	public int getCode()
	{
		return 0;
	}
}
