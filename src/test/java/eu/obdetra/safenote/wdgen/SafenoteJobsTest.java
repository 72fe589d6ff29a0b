/*
 * Drives the whole application through Hote under Robolectric: the start screen, opening the note
 * window by passcode, and saving or cancelling a note across a restart. Before each test the data
 * engine's singleton is cleared, and after each test the application is ended, so no state leaks
 * between tests in the same JVM.
 */
package eu.obdetra.safenote.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;

import eu.obdetra.safenote.Hote;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Field;

/**
 * Les trois travaux de l'application : démarrer, vérifier le code, afficher et enregistrer la note.
 */
@RunWith(RobolectricTestRunner.class)
public class SafenoteJobsTest
{
	/** Etat du moteur de données oublié, comme au lancement d'un nouveau processus. */
	@Before
	public void moteurNeuf() throws Exception
	{
		// ConfigListener's static "instance" field is reached by reflection. Setting it to null
		// makes the next launch load the data engine afresh instead of reusing one left by an
		// earlier test.
		Field instance = ConfigListener.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void fin()
	{
		// Without this, the next Hote.lancer would meet windows and project state that are still
		// open.
		GWDPTPNXTRAK.ms_Project.terminerApplication();
	}

	@Test
	public void start()
	{
		Activity main = Hote.lancer();
		assertTrue(main instanceof GWDFmain.WDActiviteFenetre);
		// Follows Hote.ecran's format: the title line, then one line per tagged view in tree
		// order, giving its tag, its kind, its label and, for edits only, its value.
		assertEquals("Window \"Northwind Safe Note\"\n"
				+ "  Edit1: edit \"Passcode\" = \"\"\n"
				+ "  Static1: label \"Northwind Systems\"\n"
				+ "  Button1: button \"Check\"\n"
				+ "  Button2: button \"CLOSE\"\n"
				+ "  Static2: label \"Safenote\"\n", Hote.ecran(main));
		assertTrue(Hote.vue(main, "Button2").getBackground() instanceof StateListDrawable);
		assertEquals(0, GWDPTPNXTRAK.vWD_attemptno.getInt());
		// The file must open with this string and hold at least one record once the application
		// has started. Closing it afterwards leaves the engine as the test found it.
		WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("safedata"), new WDChaine("universe"));
		assertTrue(WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("safedata")).getBoolean());
		WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
	}

	@Test
	public void passcode()
	{
		// With no code stored yet, clicking Check with nothing typed opens the note window with
		// both fields empty. Typing a code there and clicking its Button1 stores that code.
		Activity main = Hote.lancer();
		Activity note = Hote.cliquer(main, "Button1");
		assertTrue(note instanceof GWDFSafe_Note.WDActiviteFenetre);
		assertEquals("", Hote.valeur(note, "SafeCode"));
		assertEquals("", Hote.valeur(note, "SafeData"));
		Hote.saisir(note, "SafeCode", "1234");
		Hote.cliquer(note, "Button1");

		Hote.saisir(main, "Edit1", "1234");
		note = Hote.cliquer(main, "Button1");
		assertTrue(note instanceof GWDFSafe_Note.WDActiviteFenetre);
		// A correct code clears the passcode field and leaves the attempt counter at 0.
		assertEquals("", Hote.valeur(main, "Edit1"));
		assertEquals(0, GWDPTPNXTRAK.vWD_attemptno.getInt());
	}

	@Test
	public void note()
	{
		Activity main = Hote.lancer();
		Activity note = Hote.cliquer(main, "Button1");
		Hote.saisir(note, "SafeCode", "1234");
		Hote.saisir(note, "SafeData", "hello");
		Hote.cliquer(note, "Button1");
		assertTrue(note.isFinishing());

		Hote.saisir(main, "Edit1", "1234");
		note = Hote.cliquer(main, "Button1");
		assertEquals("1234", Hote.valeur(note, "SafeCode"));
		assertEquals("hello", Hote.valeur(note, "SafeData"));
		// Builds the options menu by hand: item 1 is Save and item 2 is Cancel.
		RoboMenu menu = new RoboMenu(note);
		assertTrue(note.getActionBar() != null && note.onCreateOptionsMenu(menu));
		assertEquals("Save", menu.findItem(1).getTitle().toString());
		assertEquals("Cancel", menu.findItem(2).getTitle().toString());
		Hote.saisir(note, "SafeData", "secret");
		shadowOf(note).clickMenuItem(1);
		assertTrue(note.isFinishing());

		Hote.saisir(main, "Edit1", "1234");
		note = Hote.cliquer(main, "Button1");
		assertEquals("secret", Hote.valeur(note, "SafeData"));
		Hote.saisir(note, "SafeData", "dropped");
		// Cancel closes the window without storing "dropped"; after the restart below, the value
		// read is still "secret".
		shadowOf(note).clickMenuItem(2);
		assertTrue(note.isFinishing());

		GWDPTPNXTRAK.ms_Project.terminerApplication();
		main = Hote.lancer();
		// Once a code is stored, an empty passcode opens no window.
		assertNull(Hote.cliquer(main, "Button1"));
		Hote.saisir(main, "Edit1", "1234");
		note = Hote.cliquer(main, "Button1");
		assertEquals("secret", Hote.valeur(note, "SafeData"));
		assertFalse(main.isFinishing());
	}
}
