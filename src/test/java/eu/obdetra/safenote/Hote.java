package eu.obdetra.safenote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * La part de l'hôte (Android) sous Robolectric : démarre l'activité de lancement, crée les activités
 * que l'application démarre et lit ce qu'affiche l'activité d'une fenêtre.
 */
public final class Hote
{
	private Hote()
	{
	}

	/**
	 * Démarre l'application par son lanceur.
	 * 
	 * @return l'activité de la première fenêtre.
	 */
	public static Activity lancer()
	{
		Robolectric.buildActivity( GWDPTPNXTRAK.WDLanceur.class ).setup();
		return suivre();
	}

	/**
	 * Crée (jusqu'à l'état actif) les activités démarrées depuis le dernier appel.
	 * 
	 * @return la dernière, <code>null</code> si aucune n'a été démarrée.
	 */
	public static Activity suivre()
	{
		Activity derniere = null;
		Intent intent;
		while( ( intent = shadowOf( RuntimeEnvironment.getApplication() ).getNextStartedActivity() ) != null )
		{
			try
			{
				final Class<? extends Activity> classe = Class.forName( intent.getComponent().getClassName() ).asSubclass( Activity.class );
				derniere = Robolectric.buildActivity( classe, intent ).setup().get();
			}
			catch( ClassNotFoundException e )
			{
				throw new IllegalStateException( e );
			}
		}
		return derniere;
	}

	/**
	 * @return la vue du champ de ce nom dans l'activité.
	 */
	public static View vue( Activity activite, String nomChamp )
	{
		return activite.getWindow().getDecorView().findViewWithTag( nomChamp );
	}

	/**
	 * Clique sur un champ, puis crée les activités que le clic a démarrées.
	 * 
	 * @return la dernière activité démarrée, <code>null</code> si aucune.
	 */
	public static Activity cliquer( Activity activite, String nomChamp )
	{
		vue( activite, nomChamp ).performClick();
		return suivre();
	}

	/**
	 * Tape un texte dans la vue d'un champ de saisie.
	 */
	public static void saisir( Activity activite, String nomChamp, String texte )
	{
		trouver( vue( activite, nomChamp ), EditText.class ).setText( texte );
	}

	/**
	 * @return la valeur qu'affiche la vue d'un champ de saisie.
	 */
	public static String valeur( Activity activite, String nomChamp )
	{
		return trouver( vue( activite, nomChamp ), EditText.class ).getText().toString();
	}

	/**
	 * @return ce qu'affiche l'activité : son titre, puis une ligne par champ (nom, libellé, valeur).
	 */
	public static String ecran( Activity activite )
	{
		final StringBuilder texte = new StringBuilder( "Window \"" + activite.getTitle() + "\"\n" );
		decrire( activite.getWindow().getDecorView(), texte );
		return texte.toString();
	}

	private static void decrire( View vue, StringBuilder texte )
	{
		if( vue.getTag() instanceof String )
		{
			final EditText saisie = trouver( vue, EditText.class );
			final TextView libelle = trouverLibelle( vue );
			texte.append( "  " ).append( vue.getTag() ).append( ": " );
			texte.append( vue instanceof Button ? "button " : saisie != null ? "edit " : "label " );
			texte.append( '"' ).append( libelle != null ? libelle.getText() : "" ).append( '"' );
			if( saisie != null )
				texte.append( " = \"" ).append( saisie.getText() ).append( '"' );
			texte.append( '\n' );
		}
		else if( vue instanceof ViewGroup )
		{
			final ViewGroup groupe = (ViewGroup)vue;
			for( int i = 0; i < groupe.getChildCount(); i++ )
				decrire( groupe.getChildAt( i ), texte );
		}
	}

	private static TextView trouverLibelle( View vue )
	{
		if( vue instanceof TextView && !( vue instanceof EditText ) )
			return (TextView)vue;
		if( vue instanceof ViewGroup )
		{
			final ViewGroup groupe = (ViewGroup)vue;
			for( int i = 0; i < groupe.getChildCount(); i++ )
			{
				final TextView t = trouverLibelle( groupe.getChildAt( i ) );
				if( t != null )
					return t;
			}
		}
		return null;
	}

	private static <T extends View> T trouver( View vue, Class<T> classe )
	{
		if( classe.isInstance( vue ) )
			return classe.cast( vue );
		if( vue instanceof ViewGroup )
		{
			final ViewGroup groupe = (ViewGroup)vue;
			for( int i = 0; i < groupe.getChildCount(); i++ )
			{
				final T t = trouver( groupe.getChildAt( i ), classe );
				if( t != null )
					return t;
			}
		}
		return null;
	}
}
