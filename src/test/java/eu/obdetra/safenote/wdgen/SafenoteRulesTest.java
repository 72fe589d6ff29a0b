/*
 * Checks the rules the user flows depend on, driving the app through Hote: copying between the
 * note window's fields and the safedata file in both directions, the attempt limit on the
 * passcode, and which window closes the application. Setup and teardown match SafenoteJobsTest:
 * the data engine's singleton is cleared before each test and the application is ended after it.
 */
package eu.obdetra.safenote.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import eu.obdetra.safenote.Hote;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Les règles sur lesquelles reposent les travaux : la liaison des champs au fichier dans les deux
 * sens, le compteur d'essais, la fermeture de la première fenêtre.
 */
@RunWith(RobolectricTestRunner.class)
public class SafenoteRulesTest
{
	/** Etat du moteur de données oublié, comme au lancement d'un nouveau processus. */
	@Before
	public void moteurNeuf() throws Exception
	{
		Field instance = ConfigListener.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void fin()
	{
		GWDPTPNXTRAK.ms_Project.terminerApplication();
	}

	@Test
	public void bindingBothWaysForTheNamedFileOnly()
	{
		Activity note = Hote.cliquer(Hote.lancer(), "Button1");
		GWDFSafe_Note fenetre = GWDPTPNXTRAK.ms_Project.mWD_Safe_Note;
		ConnexionGroup fichier = WDAPIHF.getFichierSansCasseNiAccent("safedata");
		WDAPIHF.hOuvre(fichier, new WDChaine("universe"));
		// Positions on the first record, so the items read and written below belong to a current
		// record.
		WDAPIHF.hLitPremier(fichier);
		fenetre.mWD_SafeCode.setValeur("7");
		fenetre.mWD_SafeData.setValeur("a\nb");
		// A different file name copies nothing. "SAFEDATA" matches despite its case, and the
		// multi-line value is kept whole.
		fenetre.ecranVersFichier("other");
		assertEquals("", fichier.getRubriqueSansCasseNiAccent("safecode").getString());
		fenetre.ecranVersFichier("SAFEDATA");
		assertEquals("7", fichier.getRubriqueSansCasseNiAccent("safecode").getString());
		assertEquals("a\nb", fichier.getRubriqueSansCasseNiAccent("safedata").getString());

		fichier.getRubriqueSansCasseNiAccent("safecode").setValeur("8");
		// With an empty name, the file's values are copied back to both fields.
		fenetre.fichierVersEcran("");
		assertEquals("8", Hote.valeur(note, "SafeCode"));
		assertEquals("a\nb", Hote.valeur(note, "SafeData"));
		WDAPIHF.hFerme(fichier);
	}

	@Test
	public void fourthCheckEndsTheAppEvenWithTheRightCode()
	{
		Activity main = Hote.lancer();
		Activity note = Hote.cliquer(main, "Button1");
		Hote.saisir(note, "SafeCode", "1234");
		Hote.cliquer(note, "Button1");
		// Each wrong code opens no window and raises the counter to 1, 2 and then 3, without
		// closing the main window.
		for (int essai = 1; essai <= 3; essai++)
		{
			Hote.saisir(main, "Edit1", "9999");
			assertNull(Hote.cliquer(main, "Button1"));
			assertEquals(essai, GWDPTPNXTRAK.vWD_attemptno.getInt());
		}
		assertFalse(main.isFinishing());
		Hote.saisir(main, "Edit1", "1234");
		// On the fourth check, even the right code opens nothing and finishes the main window.
		assertNull(Hote.cliquer(main, "Button1"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void closingTheFirstWindowEndsTheAppAndOthersDoNot()
	{
		Activity main = Hote.lancer();
		Activity note = Hote.cliquer(main, "Button1");
		// Going back from the note window closes only that window.
		note.onBackPressed();
		assertTrue(note.isFinishing());
		assertFalse(main.isFinishing());
		assertFalse(GWDPTPNXTRAK.ms_Project.mWD_Safe_Note.estOuverte());

		note = Hote.cliquer(main, "Button1");
		// Button2 on the main window finishes it together with the note window that was reopened.
		Hote.cliquer(main, "Button2");
		assertTrue(main.isFinishing());
		assertTrue(note.isFinishing());
		assertFalse(GWDPTPNXTRAK.ms_Project.mWD_main.estOuverte());
		assertFalse(GWDPTPNXTRAK.ms_Project.mWD_Safe_Note.estOuverte());
	}
}
