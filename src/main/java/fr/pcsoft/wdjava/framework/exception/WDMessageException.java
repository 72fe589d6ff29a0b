package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'une requête (HTTP...) : un message du framework suivi du détail donné par le serveur.
 */
public class WDMessageException
        extends WDException2
{
	public WDMessageException( String message )
	{
		super( message );
	}

	public WDMessageException( String message, String detail )
	{
		super( message, detail );
	}
}
