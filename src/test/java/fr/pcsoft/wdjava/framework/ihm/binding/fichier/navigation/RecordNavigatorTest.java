/*
 * Drives the generated window GWDFListe, whose list LIST_Codes is filled by browsing the safedata
 * file. It checks rows, selection and errors as records are added, read and clicked. Before each
 * test, the safenote analysis is selected, the ConfigListener singleton is cleared, and safedata
 * is created if missing and opened with "universe". Rows are read from the TextViews inside the
 * list's ScrollView. The main looper is run after listeAffiche because filling happens in posted
 * tasks, as firstBatchReadsTwoRecords shows. After each test, the window activity is closed.
 */
package fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import eu.obdetra.safenote.Hote;
import eu.obdetra.safenote.wdgen.GWDFListe;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.ihm.WDListe;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Liste d'une fenêtre remplie par le parcours du fichier safedata de l'application.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordNavigatorTest
{
	/**
	 * Window activity; each test sets it before calling lignes().
	 */
	private Activity	activite;

	@Before
	public void fichier() throws Exception
	{
		ActivityHolder.setActivity( Robolectric.buildActivity( Activity.class ).setup().get() );
		new WDProjet().setNomAnalyseProjet( "safenote" );
		// Clearing the singleton makes the next HF call build a new listener for the safenote
		// analysis.
		Field instance = ConfigListener.class.getDeclaredField( "instance" );
		instance.setAccessible( true );
		instance.set( null, null );
		WDAPIHF.hCreationSiInexistant( safedata(), new WDChaine( "universe" ) );
		WDAPIHF.hOuvre( safedata(), new WDChaine( "universe" ) );
	}

	@After
	public void ferme()
	{
		GWDFListe.fenetre.fermerActivite();
	}

	private static ConnexionGroup safedata()
	{
		return WDAPIHF.getFichierSansCasseNiAccent( "safedata" );
	}

	/** Ajoute les enregistrements c(premier) à c(dernier). */
	private static void ajoute( int premier, int dernier )
	{
		// The bounds are inclusive: ajoute(1, 7) adds c1 to c7, and premier > dernier adds
		// nothing.
		for( int i = premier; i <= dernier; i++ )
		{
			safedata().getRubriqueSansCasseNiAccent( "safecode" ).setValeur( "c" + i );
			WDAPIHF.hAjoute( safedata() );
		}
	}

	private static WDListe liste()
	{
		return (WDListe)GWDFListe.fenetre.getFils( "LIST_Codes" );
	}

	/** Les lignes de la liste, la ligne sélectionnée marquée d'une étoile. */
	private String lignes()
	{
		// A row gets the star when its view index equals getSelection(), which counts from 0. A
		// trailing space is left after every row; trim removes the last one.
		ViewGroup vues = (ViewGroup)( (ScrollView)Hote.vue( activite, "LIST_Codes" ) ).getChildAt( 0 );
		StringBuilder texte = new StringBuilder();
		for( int i = 0; i < vues.getChildCount(); i++ )
			texte.append( ( (TextView)vues.getChildAt( i ) ).getText() ).append( i == liste().getSelection() ? "* " : " " );
		return texte.toString().trim();
	}

	private void affiche( int mode )
	{
		liste().listeAffiche( mode );
		// Runs the tasks posted to the main looper, so the rows exist before they are checked.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void listFollowsTheRecordsOfItsFile()
	{
		ajoute( 1, 7 );
		// The window opens after the records are added, so creating it already shows all seven.
		activite = Robolectric.buildActivity( GWDFListe.WDActiviteFenetre.class ).setup().get();
		assertEquals( "c1 c2 c3 c4 c5 c6 c7", lignes() );

		ajoute( 8, 8 );
		// Refreshing shows c8, which was added after the first display.
		affiche( WDListe.AFFICHE_RAFRAICHIR );
		assertEquals( "c1 c2 c3 c4 c5 c6 c7 c8", lignes() );

		// Reads record 3 (c3); displaying the current record then selects it, at view index 2.
		WDAPIHF.hLit( safedata(), 3 );
		affiche( WDListe.AFFICHE_ENREGISTREMENT );
		assertEquals( "c1 c2 c3* c4 c5 c6 c7 c8", lignes() );

		( (ViewGroup)( (ScrollView)Hote.vue( activite, "LIST_Codes" ) ).getChildAt( 0 ) ).getChildAt( 5 ).performClick();
		assertEquals( "c6", safedata().getRubriqueSansCasseNiAccent( "safecode" ).getString() );
		affiche( WDListe.AFFICHE_SELECTION );
		assertEquals( "c1 c2 c3 c4 c5 c6* c7 c8", lignes() );
		// get counts rows from 1, so get(2) is c2, while the selection above counts from 0.
		assertEquals( "c2", liste().get( 2 ).getString() );
	}

	/** Le premier lot lit deux enregistrements (bornes comprises), les suivants lisent le reste. */
	@Test
	public void firstBatchReadsTwoRecords()
	{
		ajoute( 1, 7 );
		activite = Robolectric.buildActivity( GWDFListe.WDActiviteFenetre.class ).setup().get();
		// AFFICHE_INIT shows nothing at once. Posted tasks are run one at a time, up to 10, until
		// the first batch c1 c2 appears; idle then loads the rest.
		liste().listeAffiche( WDListe.AFFICHE_INIT );
		assertEquals( "", lignes() );
		for( int i = 0; i < 10 && lignes().isEmpty(); i++ )
			shadowOf( Looper.getMainLooper() ).runOneTask();
		assertEquals( "c1 c2", lignes() );
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( "c1 c2 c3 c4 c5 c6 c7", lignes() );
	}

	/** Fichier vide : la liste reste vide ; une ligne qui n'existe pas lève l'erreur qui nomme la liste. */
	@Test
	public void emptyFileAndMissingLine()
	{
		activite = Robolectric.buildActivity( GWDFListe.WDActiviteFenetre.class ).setup().get();
		// On an empty file, displaying the current record leaves the list empty and raises no
		// error.
		affiche( WDListe.AFFICHE_ENREGISTREMENT );
		assertEquals( "", lignes() );

		ajoute( 1, 2 );
		affiche( WDListe.AFFICHE_RAFRAICHIR );
		assertEquals( "c1 c2", lignes() );
		try
		{
			// Row 3 does not exist in a two-row list, so get throws an error that names the list.
			liste().get( 3 );
			fail();
		}
		catch( WDException e )
		{
			assertTrue( e.getMessage(), e.getMessage().contains( "LIST_Codes" ) );
		}
		// Liste qui parcourt un fichier : acceptée, sauf quand une liste en mémoire est demandée
		assertSame( liste(), WDObjetFinder.getInstance().verifChampListe( liste(), false ) );
		try
		{
			WDObjetFinder.getInstance().verifChampListe( liste(), true );
			fail();
		}
		catch( WDException e )
		{
			assertTrue( e.getMessage(), e.getMessage().contains( "LIST_Codes" ) );
		}
	}
}
