/*
 * Tests the data-file functions on the safedata file of the analysis named in the @Before method.
 * Before each test an activity is registered, the analysis is set and the engine is reset.
 * redemarre clears ConfigListener's static instance through reflection, so each reopening acts
 * like a new launch of the app. The tests create the file if it is missing, open it with the
 * password, add, modify and close records, then restart and reopen to check what was persisted.
 */
package fr.pcsoft.wdjava.api.WDHF;

import static org.junit.Assert.*;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Fonctions HF de l'application sur le fichier safedata de l'analyse safenote.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIHFTest
{
	/**
	 * This one password is used for creation and for each opening that passes one.
	 */
	private static final WDChaine MOT_DE_PASSE = new WDChaine("universe");

	@Before
	public void demarre() throws Exception
	{
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		new WDProjet().setNomAnalyseProjet("safenote");
		redemarre();
	}

	/** Nouvel état du moteur, comme après un redémarrage de l'application. */
	private static void redemarre() throws Exception
	{
		Field instance = ConfigListener.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Nulls the private static field; if ConfigListener renames it, getDeclaredField throws
		// NoSuchFieldException.
		instance.set(null, null);
	}

	private static ConnexionGroup safedata()
	{
		// Looks the file up by name, ignoring case and accents.
		return WDAPIHF.getFichierSansCasseNiAccent("safedata");
	}

	private static String rubrique(String nom)
	{
		return safedata().getRubriqueSansCasseNiAccent(nom).getString();
	}

	/** Ce que fait la fenêtre main à chaque lancement. */
	private static void ajouteUnEnregistrementVide()
	{
		// Returns true both when the file is created and when it already exists, as on the second
		// launch in modifieEtRelit.
		assertTrue(WDAPIHF.hCreationSiInexistant(safedata(), MOT_DE_PASSE).getBoolean());
		WDAPIHF.hOuvre(safedata(), MOT_DE_PASSE);
		// No field is set first, so the record is added with empty values.
		assertTrue(WDAPIHF.hAjoute(safedata()).getBoolean());
		WDAPIHF.hFerme(safedata());
	}

	@Test
	public void creeEtRemplit() throws Exception
	{
		ajouteUnEnregistrementVide();
		// Restarting between writing and reading shows the empty record was persisted.
		redemarre();
		WDAPIHF.hOuvre(safedata(), MOT_DE_PASSE);
		assertTrue(WDAPIHF.hLitPremier(safedata()).getBoolean());
		assertFalse(WDAPIHF.hEnDehors(safedata()).getBoolean());
		assertEquals("", rubrique("safecode"));
		assertEquals("", rubrique("safedata"));
	}

	@Test
	public void modifieEtRelit() throws Exception
	{
		// Leaves one empty record, with the file open and on that record.
		creeEtRemplit();
		safedata().getRubriqueSansCasseNiAccent("safecode").setValeur("1234");
		safedata().getRubriqueSansCasseNiAccent("safedata").setValeur("two\nlines");
		// The value holding a newline survives the write, as the rereads show.
		assertTrue(WDAPIHF.hModifie(safedata(), 0L).getBoolean());
		WDAPIHF.hFerme(safedata());
		redemarre();
		WDAPIHF.hOuvre(safedata(), MOT_DE_PASSE);
		WDAPIHF.hLitPremier(safedata());
		assertEquals("1234", rubrique("safecode"));
		assertEquals("two\nlines", rubrique("safedata"));
		redemarre();
		// After a restart, opening without the password still lets hLit read record 1 by number.
		WDAPIHF.hOuvre(safedata());
		assertTrue(WDAPIHF.hLit(safedata(), 1L).getBoolean());
		assertEquals("1234", rubrique("safecode"));
		assertEquals("two\nlines", rubrique("safedata"));
		redemarre();
		// Adding a second empty record leaves the modified one first.
		ajouteUnEnregistrementVide();
		WDAPIHF.hOuvre(safedata(), MOT_DE_PASSE);
		WDAPIHF.hLitPremier(safedata());
		assertEquals("1234", rubrique("safecode"));
	}

	@Test
	public void horsFichier()
	{
		assertTrue(WDAPIHF.hCreationSiInexistant(safedata(), MOT_DE_PASSE).getBoolean());
		WDAPIHF.hOuvre(safedata(), MOT_DE_PASSE);
		// In an empty file hLitPremier finds nothing and hEnDehors reports true.
		assertFalse(WDAPIHF.hLitPremier(safedata()).getBoolean());
		assertTrue(WDAPIHF.hEnDehors(safedata()).getBoolean());
	}

	@Test
	public void fichierInconnu()
	{
		try
		{
			WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("inconnu"), MOT_DE_PASSE);
			fail();
		}
		catch (WDException e)
		{
			// The exception message names the unknown file.
			assertTrue(e.getMessage(), e.getMessage().contains("inconnu"));
		}
		// The failed opening does not prevent using safedata afterwards.
		assertTrue(WDAPIHF.hCreationSiInexistant(safedata(), MOT_DE_PASSE).getBoolean());
	}
}
