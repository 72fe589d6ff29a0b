package fr.pcsoft.wdjava.framework.notification;

/**
 * Erreur d'une fonction de notification : son message et le code de l'erreur non fatale
 * qu'elle signale.
 */
public class NotificationException extends Exception
{
	/**
	 * Code des erreurs non fatales des fonctions de notification
	 */
	private static final int CODE_ERREUR = 1;

	public NotificationException( String message )
	{
		super( message );
	}

	/**
	 * @return le code de l'erreur non fatale.
	 */
	public int getCode()
	{
		return CODE_ERREUR;
	}
}
