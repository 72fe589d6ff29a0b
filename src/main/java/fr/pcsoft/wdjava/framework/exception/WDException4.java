package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'une fonction SMS (envoi, lecture de la boîte de réception) : un message du framework et
 * le détail éventuel donné par le système.
 */
public class WDException4
        extends WDException2
{
	public WDException4( String message )
	{
		super( message );
	}

	public WDException4( String message, String detail )
	{
		super( message, detail );
	}
}
