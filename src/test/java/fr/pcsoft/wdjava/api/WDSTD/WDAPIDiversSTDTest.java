/*
 * Checks standard functions through their static entry points: random draws, number tests and
 * formatting, the clipboard, CRC, text measurement in a control, URL coding, opening a file with
 * its associated application, executable information, resource extraction and the data directory.
 * Tests that need an activity install either a bare Robolectric activity through activite or the
 * application through Hote.lancer. fin ends the project held in GWDPTPNXTRAK.ms_Project after
 * every test, including those that never launched it. Failures are checked in one of two ways:
 * through the message of a WDException, or by seeing that the last non-fatal error of the call
 * context has been replaced.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import eu.obdetra.safenote.Hote;
import eu.obdetra.safenote.R;
import eu.obdetra.safenote.wdgen.GWDCPProcedures;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Fonctions standard : hasard et nombres, presse-papiers, CRC, taille d'un texte dans un champ, URL,
 * informations sur l'exécutable, ressources et répertoire des données.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIDiversSTDTest
{
	/**
	 * Runs after each test whatever that test started, on the project kept in a static field.
	 */
	@After
	public void fin()
	{
		GWDPTPNXTRAK.ms_Project.terminerApplication();
	}

	/**
	 * Registers a bare Activity, built and set up by Robolectric, as the current activity for
	 * functions that need one, without launching the application.
	 */
	private static void activite()
	{
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@Test
	public void hasardEtNombres()
	{
		// Seed 7 makes the twenty draws between 1 and 6 reproducible.
		WDAPIDiversSTD_Commun.initHasard(7);
		int[] suite = new int[20];
		for (int i = 0; i < suite.length; i++)
		{
			suite[i] = WDAPIDiversSTD_Commun.hasard(1, 6).getInt();
			assertTrue(suite[i] >= 1 && suite[i] <= 6);
		}
		// Seeding again with 7 must replay exactly the same sequence.
		WDAPIDiversSTD_Commun.initHasard(7);
		for (int i = 0; i < suite.length; i++)
			assertEquals(suite[i], WDAPIDiversSTD_Commun.hasard(1, 6).getInt());
		try
		{
			// A minimum above the maximum raises instead of returning a value.
			WDAPIDiversSTD_Commun.hasard(5, 1);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("the minimum is greater than the maximum"));
		}

		// Parity holds for negative values too: -4 is even.
		assertTrue(WDAPIDiversSTD_Commun.estPair(new WDEntier(-4)).getBoolean());
		assertTrue(WDAPIDiversSTD_Commun.estImpair(new WDEntier(7)).getBoolean());
		assertTrue(WDAPINum.estNumerique(new WDChaine("12.5")).getBoolean());
		assertFalse(WDAPINum.estNumerique(new WDChaine("a1")).getBoolean());
		// Mixed types are compared by numeric value: the maximum is the real 9.5 and the minimum
		// comes from the text "2".
		WDObjet[] valeurs = { new WDEntier(3), new WDReel(9.5), new WDChaine("2") };
		assertEquals(9.5, WDAPINum.max(valeurs).getDouble(), 0);
		assertEquals(2, WDAPINum.min(valeurs).getInt());
		// The formats follow printf conversions: "4.2f" gives "3.14", "04d" pads 42 to "0042", and
		// "x" gives lower-case hex, so 255 becomes "ff".
		assertEquals("3.14", WDAPINum.numeriqueVersChaine(new WDReel(3.14159), "4.2f").getString());
		assertEquals("0042", WDAPINum.numeriqueVersChaine(new WDEntier(42), "04d").getString());
		assertEquals("ff", WDAPINum.numeriqueVersChaine(new WDEntier(255), "x").getString());
		// A value that is not a number is returned as its text, whatever the format.
		assertEquals("abc", WDAPINum.numeriqueVersChaine(new WDChaine("abc"), "d").getString());
		try
		{
			// The unknown conversion letter q raises an error that quotes the format.
			WDAPINum.numeriqueVersChaine(new WDReel(1.5), "4.2q");
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("The format 4.2q"));
		}
	}

	@Test
	public void pressePapiers()
	{
		// The clipboard functions need a current activity.
		activite();
		assertTrue(WDAPIDiversSTD_Commun.versPressePapier(new WDChaine("abc")).getBoolean());
		assertEquals("abc", WDAPIDiversSTD_Commun.pressePapier().getString());
		// After text has been copied, asking for format 1 reports true.
		assertTrue(WDAPIDiversSTD_Commun.pressePapierFormat(1).getBoolean());
	}

	@Test
	public void crc()
	{
		// "123456789" is the usual check input, and 0xCBF43926 is the well-known CRC-32 check
		// value for it; as an int literal it is negative, so getInt must give back the same 32-bit
		// pattern.
		assertEquals(0xCBF43926, WDAPIDiversSTD_Commun.sCalculeCrc32(new WDChaine("123456789")).getInt());
		assertEquals(0xBB3D, WDAPIDiversSTD_Commun.sCalculeCrc16(new WDChaine("123456789")).getInt());
		// Raw bytes, including 0 and 0xFF, are passed through WDChaine(byte[]).
		byte[] octets = { 0, (byte) 0xFF, 0x10 };
		assertEquals(0x71D23404, WDAPIDiversSTD_Commun.sCalculeCrc32(new WDChaine(octets)).getInt());
		assertEquals(0x3C40, WDAPIDiversSTD_Commun.sCalculeCrc16(new WDChaine(octets)).getInt());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tailleDuTexteDansUnChamp()
	{
		// Native graphics mode gives real font metrics, so "WWW" really measures wider than "iii".
		Hote.lancer();
		WDObjet champ = GWDPTPNXTRAK.ms_Project.mWD_main.mWD_Edit1;
		int largeurW = WDAPIDiversSTD_Commun.texteLargeur(champ, "WWW").getInt();
		assertTrue(largeurW > WDAPIDiversSTD_Commun.texteLargeur(champ, "iii").getInt());
		int uneLigne = WDAPIDiversSTD_Commun.texteHauteur(champ, "WWW").getInt();
		assertTrue(uneLigne > 0);
		String longTexte = "WWW WWW WWW WWW WWW WWW WWW WWW WWW WWW WWW WWW WWW WWW WWW WWW";
		// The control's main view gives the width the long text is measured against.
		View vue = ((fr.pcsoft.wdjava.framework.ihm.WDAbstractChamp) champ).getCompPrincipal();
		// Without the extra argument the text stays on one line and overflows the view width.
		assertTrue(WDAPIDiversSTD_Commun.texteLargeur(champ, longTexte).getInt() > vue.getWidth());
		// With the extra argument 1, the long text measures taller than one line yet no wider than
		// the view, consistent with wrapping.
		assertTrue(WDAPIDiversSTD_Commun.texteHauteur(champ, longTexte, 1).getInt() > uneLigne);
		assertTrue(WDAPIDiversSTD_Commun.texteLargeur(champ, longTexte, 1).getInt() <= vue.getWidth());
	}

	@Test
	public void url()
	{
		// Each UTF-8 byte is percent-encoded: space becomes %20, & becomes %26, and é becomes its
		// two bytes, %C3%A9.
		assertEquals("a%20b%26%C3%A9", WDAPIDiversSTD_Commun.urlEncode("a b&é").getString());
		assertEquals("a b&é", WDAPIDiversSTD_Commun.urlDecode("a%20b%26%C3%A9").getString());
		// The malformed escape %zz is dropped and the rest, "ab", is kept.
		assertEquals("ab", WDAPIDiversSTD_Commun.urlDecode("ab%zz").getString());
	}

	@Test
	public void ouvrirAvecLApplicationAssociee() throws Exception
	{
		Activity main = Hote.lancer();
		File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.pdf");
		// An empty file is enough; the call checks only that the file exists and looks at its
		// extension.
		pdf.createNewFile();
		WDAPIDiversSTD.lanceAppliAssociee(pdf.getPath());
		Intent vue = shadowOf(main).getNextStartedActivity();
		// The started intent is ACTION_VIEW, with the MIME type taken from the .pdf extension.
		assertEquals(Intent.ACTION_VIEW, vue.getAction());
		assertEquals("application/pdf", vue.getType());

		WDErreurNonFatale avant = WDAppelContexte.getContexte().getDerniereErreurNonFatale();
		// For a missing file no activity is started, and a new non-fatal error object replaces the
		// one recorded before.
		WDAPIDiversSTD.lanceAppliAssociee(new File(pdf.getParentFile(), "absent.pdf").getPath());
		assertNotSame(avant, WDAppelContexte.getContexte().getDerniereErreurNonFatale());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void informationsSurLExecutable()
	{
		GWDCPProcedures.projetGenere();
		Hote.lancer();
		// Keys are written in differing letter cases across these calls.
		assertEquals("Safenote.apk", WDAPIExe.exeInfo("NomExe").getString());
		assertEquals("0.0.2.0", WDAPIExe.exeInfo("versionapplication").getString());
		assertEquals("0.0.2.0", WDAPIExe.exeInfo("VersionFramework").getString());
		assertEquals("15", WDAPIExe.exeInfo("VersionSysteme").getString());
		// An unknown key gives an empty string, not an error.
		assertEquals("", WDAPIExe.exeInfo("Autre").getString());
	}

	@Test
	public void ressourceEtRepertoireDesDonnees() throws Exception
	{
		// L'image du bouton, fichier de la conception que le projet associe à sa ressource
		Hote.lancer();
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "copie/bouton.png");
		assertTrue(WDAPIFichier.fExtraitRessource("c:\\my mobile projects\\tpnxtrak\\istyle_btn_std.gif?E5_A6_2NP", f.getPath()).getBoolean());
		ByteArrayOutputStream attendu = new ByteArrayOutputStream();
		// The expected bytes come from the raw drawable resource, and the extracted copy must
		// match them byte for byte.
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.istyle_btn_std_2_np2_selector_anim))
		{
			in.transferTo(attendu);
		}
		assertArrayEquals(attendu.toByteArray(), Files.readAllBytes(f.toPath()));

		WDErreurNonFatale avant = WDAppelContexte.getContexte().getDerniereErreurNonFatale();
		// An unknown resource name makes the extraction return false and records a new non-fatal
		// error.
		assertFalse(WDAPIFichier.fExtraitRessource("inconnue", f.getPath()).getBoolean());
		assertNotSame(avant, WDAppelContexte.getContexte().getDerniereErreurNonFatale());

		// The data directory is the application's databases folder.
		assertTrue(WDAPIFichier.fRepDonnees().getString().endsWith("/databases"));
	}
}
