package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Context;

/**
 * Activité courante de l'application, donnée au framework par les activités des fenêtres
 * et par le lanceur.
 */
public final class ActivityHolder
{
	private static volatile Activity	activite	= null;

	private ActivityHolder()
	{
	}

	/**
	 * Définit l'activité courante.
	 * 
	 * @param a l'activité courante, <code>null</code> si aucune.
	 */
	public static void setActivity( Activity a )
	{
		activite = a;
	}

	/**
	 * @return l'activité courante, <code>null</code> si aucune n'est connue.
	 */
	public static Activity getActivity()
	{
		return activite;
	}

	/**
	 * Même rôle que {@link #getActivity()}.
	 */
	public static Activity getCurrentActivity()
	{
		return getActivity();
	}

	/**
	 * @return le contexte de l'activité courante.
	 */
	public static Context getContext()
	{
		return getActivity();
	}
}
