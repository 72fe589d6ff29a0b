package fr.pcsoft.wdjava.api.WDOBJ;

import android.app.Activity;

import eu.obdetra.safenote.Hote;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;

import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.lang.reflect.Field;

/**
 * La fenêtre de la note de l'application, ouverte comme le fait l'utilisateur, et les traitements
 * exécutés pendant un évènement d'un de ses objets (l'objet et sa fenêtre sont alors en cours).
 */
final class FenetreSafeNote
{
	final Activity	activite;
	final WDFenetre	fenetre	= GWDPTPNXTRAK.ms_Project.mWD_Safe_Note;

	/**
	 * Lance l'application (moteur de données neuf) et ouvre la fenêtre de la note par le bouton de
	 * la fenêtre principale.
	 */
	FenetreSafeNote() throws Exception
	{
		Field instance = ConfigListener.class.getDeclaredField( "instance" );
		instance.setAccessible( true );
		instance.set( null, null );
		activite = Hote.cliquer( Hote.lancer(), "Button1" );
	}

	Control champ( String nom )
	{
		return fenetre.getFils( nom );
	}

	/**
	 * Exécute un traitement pendant un évènement (un clic) de l'objet.
	 */
	static void pendant( Control objet, Runnable traitement )
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		contexte.initPCode( 18, objet );
		try
		{
			traitement.run();
		}
		finally
		{
			contexte.finPCode();
		}
	}

	void fermer()
	{
		GWDPTPNXTRAK.ms_Project.terminerApplication();
	}
}
