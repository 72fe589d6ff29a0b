package fr.pcsoft.wdjava.framework.ihm;

import android.os.Handler;
import android.os.Looper;

/**
 * Traitements différés exécutés par le thread de l'interface.
 */
public final class CleanupQueue
{
	private CleanupQueue()
	{
	}

	/**
	 * Accès au thread de l'interface.
	 */
	public static final class UiMode
	{
		private UiMode()
		{
		}

		/**
		 * @return <code>true</code> si le thread courant est le thread de l'interface.
		 */
		public static boolean isUiThread()
		{
			final Looper principal = Looper.getMainLooper();
			return principal != null && principal.getThread() == Thread.currentThread();
		}

		/**
		 * Fait exécuter un traitement par le thread de l'interface, après le traitement en cours.
		 * 
		 * @param traitement le traitement à exécuter.
		 */
		public static void post( Runnable traitement )
		{
			new Handler( Looper.getMainLooper() ).post( traitement );
		}
	}
}
