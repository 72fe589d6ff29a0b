package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'une fonction du framework liée à l'appareil (Bluetooth...) : la fonction du langage la
 * signale en erreur non fatale.
 */
public class WDFonctionException
        extends WDException2
{
	public WDFonctionException( String message )
	{
		super( message );
	}
}
