package fr.pcsoft.wdjava;

import java.util.logging.Level;

/**
 * Journal du framework.
 * <p>
 * Les traces passent par <code>java.util.logging</code>, qui les envoie dans le journal
 * d'Android (logcat) sur l'appareil et sur la sortie d'erreur dans une JVM.
 */
public final class Logger
{
	private static final java.util.logging.Logger journal = java.util.logging.Logger.getLogger( "fr.pcsoft.wdjava" );

	private Logger()
	{
	}

	/**
	 * Indique si les traces de mise au point sont actives.
	 * 
	 * @return <code>true</code> si le niveau de mise au point est journalisé.
	 */
	public static boolean isDebug()
	{
		return journal.isLoggable( Level.FINE );
	}

	/**
	 * Trace un message d'information.
	 * 
	 * @param message le message à tracer
	 */
	public static void log( String message )
	{
		journal.log( Level.INFO, message );
	}

	/**
	 * Trace un message d'information accompagné de l'exception qui l'a provoqué.
	 * 
	 * @param message le message à tracer
	 * @param t l'exception à l'origine du message
	 */
	public static void log( String message, Throwable t )
	{
		journal.log( Level.INFO, message, t );
	}

	/**
	 * Trace un message suivi de la pile d'appels fournie.
	 * 
	 * @param message le message à tracer
	 * @param pile la pile d'appels, <code>null</code> si aucune
	 */
	public static void log( String message, StackTraceElement[] pile )
	{
		StringBuffer texte = new StringBuffer( String.valueOf( message ) );
		if( pile != null )
		{
			for( int i = 0; i < pile.length; i++ )
			{
				texte.append( '\n' ).append( '\t' ).append( pile[i] );
			}
		}
		journal.log( Level.INFO, texte.toString() );
	}

	/**
	 * Trace une erreur.
	 * 
	 * @param message le message de l'erreur
	 * @param t l'exception à l'origine de l'erreur, <code>null</code> si aucune
	 */
	public static void logError( String message, Throwable t )
	{
		journal.log( Level.SEVERE, message, t );
	}

	public static void logError( String message )
	{
		journal.log( Level.SEVERE, message );
	}

	public static void logMessage( String message )
	{
		log( message );
	}

	public static void error( String message, Throwable t )
	{
		logError( message, t );
	}

	public static void logException( String message, Throwable t )
	{
		logError( message, t );
	}

	public static void traceException( String message, Throwable t )
	{
		logError( message, t );
	}
}
