package fr.pcsoft.wdjava.framework.ihm.toast;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Message bref (toast) affiché sur l'activité courante.
 */
public final class ToastHelper
{
	/**
	 * Positions : en haut, au centre, en bas de l'écran
	 */
	private static final int[] GRAVITES = { Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.CENTER,
			Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL };

	private ToastHelper()
	{
	}

	/**
	 * Affiche un message bref.
	 * 
	 * @param message texte du message.
	 * @param duree 0 : courte, 1 : longue.
	 * @param position 0 : en haut, 1 : au centre, 2 : en bas.
	 * @param type type d'affichage (Android n'a qu'un type de message bref).
	 */
	public static void show( String message, int duree, int position, int type )
	{
		final Activity activite = ActivityHolder.getActivity();
		if( activite == null )
			return;
		final Toast toast = Toast.makeText( activite, message, duree == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT );
		if( position >= 0 && position < GRAVITES.length )
			toast.setGravity( GRAVITES[position], 0, 0 );
		toast.show();
	}
}
