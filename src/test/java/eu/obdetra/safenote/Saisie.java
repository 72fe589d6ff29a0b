package eu.obdetra.safenote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Le clavier de l'appareil sous Robolectric : il saisit dans la zone d'un champ de saisie
 * caractère par caractère, comme le fait un clavier à l'écran.
 */
public final class Saisie
{
	private Saisie()
	{
	}

	/**
	 * @return la zone de saisie d'un champ (sous son libellé).
	 */
	public static EditText zone( Activity activite, String nomChamp )
	{
		return (EditText)( (ViewGroup)Hote.vue( activite, nomChamp ) ).getChildAt( 1 );
	}

	/**
	 * Donne le focus à la zone, place le curseur, puis tape le texte à la place de la sélection.
	 */
	public static void taper( EditText zone, int position, String texte )
	{
		zone.requestFocus();
		zone.setSelection( position );
		final InputConnection clavier = zone.onCreateInputConnection( new EditorInfo() );
		for( int i = 0; i < texte.length(); i++ )
		{
			clavier.commitText( texte.substring( i, i + 1 ), 1 );
			shadowOf( Looper.getMainLooper() ).idle();
		}
	}
}
