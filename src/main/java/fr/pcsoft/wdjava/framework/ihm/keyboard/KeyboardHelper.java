/*
 * Shows and hides the soft keyboard of the activity that ActivityHolder returns, and does nothing
 * when there is none; both methods get the InputMethodManager from that activity through
 * getManager.
 */
package fr.pcsoft.wdjava.framework.ihm.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Clavier virtuel de l'activité courante.
 */
public final class KeyboardHelper
{
	private KeyboardHelper()
	{
	}

	/**
	 * Affiche le clavier pour la vue qui a le focus (la fenêtre si aucune).
	 */
	public static void show()
	{
		final Activity activite = ActivityHolder.getActivity();
		if( activite == null )
			return;
		final View focus = activite.getWindow().getCurrentFocus();
		// With no focused view, the window's decor view stands in, so showSoftInput still gets a
		// view.
		final View vue = focus != null ? focus : activite.getWindow().getDecorView();
		getManager( activite ).showSoftInput( vue, InputMethodManager.SHOW_IMPLICIT );
	}

	/**
	 * Masque le clavier.
	 */
	public static void hide()
	{
		final Activity activite = ActivityHolder.getActivity();
		if( activite == null )
			return;
		// The decor view's window token hides the keyboard whichever view holds focus.
		getManager( activite ).hideSoftInputFromWindow( activite.getWindow().getDecorView().getWindowToken(), 0 );
	}

	private static InputMethodManager getManager( Activity activite )
	{
		return (InputMethodManager)activite.getSystemService( Context.INPUT_METHOD_SERVICE );
	}
}
