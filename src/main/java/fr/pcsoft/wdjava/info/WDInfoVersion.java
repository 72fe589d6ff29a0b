package fr.pcsoft.wdjava.info;

/**
 * Version du framework livré avec l'application.
 */
public class WDInfoVersion
{
	/**
	 * Le framework est livré et numéroté avec le projet (version du pom).
	 */
	private static final String NUMERO_VERSION = "0.0.2.0";

	public static String getNumeroVersion()
	{
		return NUMERO_VERSION;
	}
}
