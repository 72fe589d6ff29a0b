package fr.pcsoft.wdjava.framework.ihm.mode;

import fr.pcsoft.wdjava.framework.ihm.CleanupQueue;

/**
 * Mode d'attente du thread courant.
 */
public final class UiMode
{
	private UiMode()
	{
	}

	/**
	 * @return <code>true</code> si le thread courant est celui de l'interface : il attend en traitant
	 *         ses messages au lieu de se bloquer.
	 */
	public static boolean isActive()
	{
		return CleanupQueue.UiMode.isUiThread();
	}
}
