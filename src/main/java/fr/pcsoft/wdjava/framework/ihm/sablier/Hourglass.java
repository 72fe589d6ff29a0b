package fr.pcsoft.wdjava.framework.ihm.sablier;

import android.app.Activity;
import android.app.ProgressDialog;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Sablier affiché sur l'activité en cours pendant une attente.
 */
public final class Hourglass
{
	private static final Hourglass instance = new Hourglass();

	private ProgressDialog dialogue = null;

	private Hourglass()
	{
	}

	public static Hourglass getInstance()
	{
		return instance;
	}

	/**
	 * Affiche le sablier.
	 * 
	 * @param titre titre affiché avec le sablier.
	 * @param annulable <code>true</code> si l'utilisateur peut le fermer.
	 */
	public void show(String titre, boolean annulable)
	{
		final Activity activite = ActivityHolder.getActivity();
		if (dialogue != null || activite == null)
		{
			return;
		}
		dialogue = ProgressDialog.show(activite, titre, "", true, annulable);
	}

	/**
	 * Masque le sablier.
	 */
	public void hide()
	{
		if (dialogue != null)
		{
			dialogue.dismiss();
			dialogue = null;
		}
	}
}
