package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'une fonction du framework (réseau, Wi-Fi...) avec un message et un détail éventuel ; la
 * fonction du langage la signale en erreur non fatale.
 */
public class WDException2
        extends Exception
{
	/**
	 * Détail de l'erreur (réponse du serveur, message du système...).
	 */
	private String	detail	= "";

	public WDException2( String message )
	{
		super( message );
	}

	public WDException2( String message, String detail )
	{
		super( message );
		if( detail != null )
			this.detail = detail;
	}

	/**
	 * @return le détail de l'erreur, chaîne vide si aucun.
	 */
	public String getCodeErreur()
	{
		return detail;
	}

	/**
	 * @return le détail de l'erreur, chaîne vide si aucun.
	 */
	public String getCode()
	{
		return detail;
	}
}
