/*
 * Checks that a control of the window opened at launch can be found from a "window.control" path
 * string. It also checks that the object returned is the button, and that verifying the path as a
 * control gives that same object. Verifying it as a list raises a WDException whose message names
 * the control. The application is ended after each test.
 */
package fr.pcsoft.wdjava.framework.indirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.obdetra.safenote.Hote;
import eu.obdetra.safenote.wdgen.GWDCPProcedures;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Un champ de la fenêtre ouverte trouvé par son nom, et son type vérifié.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectLookupTest
{
	/**
	 * Ends the application so the launched window and project don't carry into the next test.
	 */
	@After
	public void fin()
	{
		GWDPTPNXTRAK.ms_Project.terminerApplication();
	}

	@Test
	public void controlOfTheOpenWindowFoundByName()
	{
		// The project is set up before Hote launches it, so the window named in the path exists
		// when it is looked up.
		GWDCPProcedures.projetGenere();
		Hote.lancer();
		WDObjetFinder recherche = WDObjetFinder.getInstance();
		WDObjet bouton = recherche.getVariable("main.Button2", 1009);
		assertTrue(bouton.isBouton());
		assertEquals("Button2", bouton.getNom().getString());
		// verifChamp resolves the path string to the same object that getVariable returned.
		assertEquals(bouton, recherche.verifChamp(new WDChaine("main.Button2")));
		try
		{
			// A button is not a list, so this must throw instead of returning.
			recherche.verifListe(new WDChaine("main.Button2"));
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("Button2"));
		}
	}
}
