package fr.pcsoft.wdjava.framework.ihm.zr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import eu.obdetra.safenote.Hote;
import eu.obdetra.safenote.wdgen.GWDFSaisie;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Cellule d'un attribut de zone répétée : la valeur de l'attribut dans une ligne.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributCellZRTest
{
	@After
	public void ferme()
	{
		GWDFSaisie.fenetre.fermerActivite();
	}

	/** Ce que montre une ligne de la zone répétée : la valeur de chaque attribut. */
	private static String ligne( Activity activite, int index )
	{
		ViewGroup lignes = (ViewGroup)( (ScrollView)Hote.vue( activite, "Zone" ) ).getChildAt( 0 );
		ViewGroup cellules = (ViewGroup)lignes.getChildAt( index );
		return ( (TextView)cellules.getChildAt( 0 ) ).getText() + "|" + ( (TextView)cellules.getChildAt( 1 ) ).getText();
	}

	@Test
	public void cellReadsAndSetsTheAttributeOfOneRow()
	{
		Activity activite = Robolectric.buildActivity( GWDFSaisie.WDActiviteFenetre.class ).setup().get();
		WDZoneRepetee zone = (WDZoneRepetee)GWDFSaisie.fenetre.getFils( "Zone" );
		zone.ajouterElement( new WDChaine( "A1\tfirst" ) );
		zone.ajouterElement( new WDChaine( "B2" ) );
		WDAttributZR note = (WDAttributZR)zone.getFils( "ATT_Note" );

		assertEquals( "first", note.get( 1 ).getString() );
		// Sans valeur dans la ligne : la valeur par défaut de l'attribut
		assertEquals( "", note.get( 2 ).getString() );

		note.get( 2 ).setValeur( new WDChaine( "second" ) );
		assertEquals( "second", note.get( 2 ).getString() );
		assertEquals( "B2|second", ligne( activite, 1 ) );
		assertEquals( "A1|first", ligne( activite, 0 ) );
	}

	/** Une ligne qui n'existe pas lève l'erreur d'indice qui nomme la zone, comme pour une liste. */
	@Test
	public void missingRowRaisesTheIndexError()
	{
		Robolectric.buildActivity( GWDFSaisie.WDActiviteFenetre.class ).setup();
		WDZoneRepetee zone = (WDZoneRepetee)GWDFSaisie.fenetre.getFils( "Zone" );
		for( String ligne : new String[] { "A", "B", "C" } )
			zone.ajouterElement( new WDChaine( ligne ) );
		try
		{
			zone.get( 9 );
			fail();
		}
		catch( WDException e )
		{
			assertTrue( e.getMessage(), e.getMessage().contains( "Zone" ) );
		}
	}
}
