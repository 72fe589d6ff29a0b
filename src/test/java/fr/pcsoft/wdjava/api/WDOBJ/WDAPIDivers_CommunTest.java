/*
 * Checks what the framework's blocking boxes return and what its control, menu and focus lookups
 * report against a real window. A box call returns only once the user answers it. So every such
 * call is preceded by repondre or cliquer, which start a daemon thread that waits for a new box to
 * show and posts the gesture to the main looper. Each test gets a freshly built FenetreSafeNote
 * from ouvrir and closes it in fermer. Calls that need a current control run inside
 * FenetreSafeNote.pendant, and focus moves are read back afterwards from
 * WDProjet.getInstance().getChampFocus().
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import eu.obdetra.safenote.Hote;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.dialog.MsgBoxDialog;
import fr.pcsoft.wdjava.framework.exception.WDControlFocusError;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Boîtes de message et de saisie, recherche des champs et du menu de la fenêtre de la note, focus,
 * sablier, position du pointeur, identifiants et couleurs.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIDivers_CommunTest
{
	/**
	 * Window fixture shared by the test methods; ouvrir rebuilds it before each test and fermer
	 * closes it after, so no test sees focus or values left by another.
	 */
	private FenetreSafeNote note;

	@Before
	public void ouvrir() throws Exception
	{
		note = new FenetreSafeNote();
	}

	@After
	public void fermer()
	{
		note.fermer();
	}

	/**
	 * L'utilisateur agit sur la prochaine boîte affichée pendant que l'appel l'attend.
	 */
	private static void repondre(Consumer<AlertDialog> geste)
	{
		// Remembers the box that is already the latest, so the helper thread acts on the box
		// opened by the coming call and not on one left from an earlier step of the same test.
		final AlertDialog avant = ShadowAlertDialog.getLatestAlertDialog();
		Thread utilisateur = new Thread(() -> {
			AlertDialog boite;
			// Busy-waits until some box other than avant exists and is showing; if the coming call
			// never opens a box, this loop never ends.
			while ((boite = ShadowAlertDialog.getLatestAlertDialog()) == null || boite == avant || !boite.isShowing())
				Thread.onSpinWait();
			final AlertDialog affichee = boite;
			// The gesture is posted to the main looper instead of being run here, because Android
			// views may only be touched on the UI thread.
			new Handler(Looper.getMainLooper()).post(() -> geste.accept(affichee));
		});
		// A daemon thread still spinning for a box that never appeared does not keep the test JVM
		// alive.
		utilisateur.setDaemon(true);
		utilisateur.start();
	}

	/**
	 * Presses one of the DialogInterface button slots (positive, negative or neutral) of the next
	 * box to be shown.
	 */
	private static void cliquer(int bouton)
	{
		repondre(boite -> boite.getButton(bouton).performClick());
	}

	private static String message()
	{
		// Reads the text of the latest box; the asserts show the shown text carries a trailing
		// newline, so "Hello" is read back as "Hello\n".
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void boitesDeMessage()
	{
		cliquer(DialogInterface.BUTTON_POSITIVE);
		// Pressing the positive button makes show return 1.
		assertEquals(1, MsgBoxDialog.getInstance().show(0, "Hello", new String[0], 0));
		assertEquals("Hello\n", message());

		cliquer(DialogInterface.BUTTON_POSITIVE);
		WDAPIDivers.avertissement("Attention");
		assertEquals("Attention\n", message());

		cliquer(DialogInterface.BUTTON_POSITIVE);
		WDAPIDivers.erreur("Oops");
		assertEquals("Oops\n", message());

		cliquer(DialogInterface.BUTTON_NEGATIVE);
		// The negative button makes show return 0; with first argument 2 the box carries Yes and
		// No buttons, as the next test checks.
		assertEquals(0, MsgBoxDialog.getInstance().show(2, "Sure?", new String[0], 1));

		// Parallel arrays: for confirmer, positive gives 1, negative gives 0 and neutral gives 2,
		// so all three answers are checked in one loop.
		int[] reponses = { 1, 0, 2 };
		int[] boutons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
		for (int i = 0; i < boutons.length; i++)
		{
			cliquer(boutons[i]);
			assertEquals(reponses[i], WDAPIDivers.confirmer("Q?").getInt());
		}
	}

	@Test
	public void boutonsOuiNonEtAnnuler()
	{
		cliquer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, MsgBoxDialog.getInstance().show(2, "Sure?", new String[0], 1));
		// Reads the labels from the box that has just been answered, which is still the latest
		// one.
		AlertDialog boite = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Yes", boite.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", boite.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// confirmer adds a third button, Cancel, in the neutral slot, and pressing it yields 2.
		cliquer(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(2, WDAPIDivers.confirmer("Q?").getInt());
		boite = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Yes", boite.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", boite.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Cancel", boite.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void dialogueEtSaisie()
	{
		// The choice buttons are not the standard slots, so the gesture searches the whole decor
		// view; findViewsWithText matches any text containing "C", ignoring case, hence the
		// exact-label and Button checks before clicking.
		repondre(boite -> {
			ArrayList<View> boutons = new ArrayList<View>();
			boite.getWindow().getDecorView().findViewsWithText(boutons, "C", View.FIND_VIEWS_WITH_TEXT);
			for (View bouton : boutons)
				if (bouton instanceof Button && ((Button)bouton).getText().toString().equals("C"))
					bouton.performClick();
		});
		// "C" is the third label, so dialogue returns the third entry of the parallel value array,
		// 30.
		assertEquals(30, WDAPIDivers.dialogue("Choose", new String[] { "A", "B", "C", "D" }, new int[] { 10, 20, 30, 40 }, 0, 1, 0).getInt());

		// Receives the text typed in the input box.
		WDChaine nom = new WDChaine("");
		repondre(boite -> {
			// Types abc into the box's EditText, then validates with the positive button.
			WDAPIDiversTest.chercher(boite.getWindow().getDecorView(), EditText.class).setText("abc");
			boite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		// OK makes saisie return 1 and copies the typed text into nom.
		assertEquals(1, WDAPIDivers.saisie("Name?", nom).getInt());
		assertEquals("abc", nom.getString());
		AlertDialog boite = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("OK", boite.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", boite.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		cliquer(DialogInterface.BUTTON_NEGATIVE);
		// Cancel makes saisie return 0.
		assertEquals(0, WDAPIDivers.saisie("Name?", nom).getInt());
	}

	@Test
	public void champsEtMenuDeLaFenetre()
	{
		FenetreSafeNote.pendant(note.champ("Button1"), () -> {
			assertTrue(WDAPIDivers.champExiste("SafeCode").getBoolean());
			assertFalse(WDAPIDivers.champExiste("Nothing").getBoolean());
			// Menu entries are numbered from 1: index 1 and 2 give the two labels, while index 3,
			// one past the end, gives an empty string instead of an error.
			assertEquals("Validate", WDAPIDivers.enumereMenu(new WDChaine("Safe_Note"), 1).getString());
			assertEquals("Cancel", WDAPIDivers.enumereMenu(new WDChaine("Safe_Note"), 2).getString());
			assertEquals("", WDAPIDivers.enumereMenu(new WDChaine("Safe_Note"), 3).getString());
			assertEquals("Safe_Note", WDAPIDivers.parentObjet(new WDChaine("SafeCode")).getString());
			// The group counts two controls and a single control counts 1; an unknown name gives 0
			// rather than an error.
			assertEquals(2, WDAPIDivers.occurrence(new WDChaine("GP_CONTROL")).getInt());
			assertEquals(1, WDAPIDivers.occurrence(new WDChaine("SafeCode")).getInt());
			assertEquals(0, WDAPIDivers.occurrence(new WDChaine("Nothing")).getInt());
			assertEquals("SafeData", WDAPIDivers.enumereChamp(new WDChaine("GP_CONTROL"), 2).getString());
			// Enumerating the group past its last member gives an empty string, like the menu.
			assertEquals("", WDAPIDivers.enumereChamp(new WDChaine("GP_CONTROL"), 3).getString());
			assertEquals("SafeCode", WDAPIDivers.champPremier().getString());
		});
		// Sans nom : le champ en cours, quelle que soit sa valeur
		note.champ("SafeCode").setValeur("abc");
		FenetreSafeNote.pendant(note.champ("SafeCode"), () -> assertEquals(1, WDAPIDivers.occurrence(new WDChaine("")).getInt()));
		try
		{
			// Index 4 is two past the end of a two-entry menu and raises a WDException whose
			// message gives the index and the element count, whereas index 3 only returned an
			// empty string.
			FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.enumereMenu(new WDChaine("Safe_Note"), 4));
			fail();
		}
		catch (WDException e)
		{
			assertEquals("Invalid index: 4.\nThe object has 2 element(s).", e.getMessage());
		}
	}

	@Test
	public void focus()
	{
		// Focus moved inside pendant stays on SafeData after the call returns.
		FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.donneFocus(new WDChaine("SafeData")));
		assertSame(note.champ("SafeData"), WDProjet.getInstance().getChampFocus());
		FenetreSafeNote.pendant(note.champ("Button1"), () -> {
			// champEnCours follows the focus, not the control passed to pendant: it reports
			// SafeData although Button1 was given.
			assertEquals("SafeData", WDAPIDivers.champEnCours().getString());
			WDAPIDivers.ecranPremier(new WDChaine("SafeCode"));
		});
		assertSame(note.champ("SafeCode"), WDProjet.getInstance().getChampFocus());
		// After ecranPremier moved focus to SafeCode, champPrecedent reports the control that held
		// it before, SafeData.
		FenetreSafeNote.pendant(note.champ("Button1"), () -> assertEquals("SafeData", WDAPIDivers.champPrecedent().getString()));

		try
		{
			// repriseSaisie leaves by throwing WDControlFocusError, so reaching fail means it
			// returned normally.
			FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.repriseSaisie(new WDChaine("SafeData")));
			fail();
		}
		catch (WDControlFocusError e)
		{
			// The error goes through the framework's handler, after which the focus is found on
			// SafeData.
			WDErrorHandler.handleThrowable(e);
		}
		assertSame(note.champ("SafeData"), WDProjet.getInstance().getChampFocus());
		try
		{
			// A group cannot receive focus, so repriseSaisie raises a WDException naming the group
			// and its type.
			FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.repriseSaisie(new WDChaine("GP_CONTROL")));
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("Unable to give the focus.\nGP_CONTROL of type "));
		}
	}

	@Test
	public void sablierPointeurIdentifiantCouleur()
	{
		// sablier(true) shows a ProgressDialog, and sablier(false) hides that same instance, which
		// stays referenced in sablier.
		FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.sablier(true));
		Dialog sablier = ShadowDialog.getLatestDialog();
		assertTrue(sablier instanceof ProgressDialog && sablier.isShowing());
		FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.sablier(false));
		assertFalse(sablier.isShowing());

		// Before any touch both coordinates are -1.
		assertEquals(-1, WDAPIDivers.sourisPosX().getInt());
		assertEquals(-1, WDAPIDivers.sourisPosY().getInt());
		long t = SystemClock.uptimeMillis();
		// A down event at (12, 34) on Button1's view sets the position the next two reads must
		// report.
		Hote.vue(note.activite, "Button1").dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 12, 34, 0));
		FenetreSafeNote.pendant(note.champ("Button1"), () -> {
			assertEquals(12, WDAPIDivers.sourisPosX().getInt());
			assertEquals(34, WDAPIDivers.sourisPosY().getInt());
		});

		// Two successive identifiers must differ.
		assertNotEquals(WDAPIDivers.donneIdentifiant().getInt(), WDAPIDivers.donneIdentifiant().getInt());
		assertEquals(0xFF8000, WDAPIDivers.donneCouleur(0xFF8000).getInt());
		// Only the low 24 bits are kept: 0x12345678 gives 0x345678, while 0xFF8000 already fits
		// and is returned unchanged.
		assertEquals(0x345678, WDAPIDivers.donneCouleur(0x12345678).getInt());
	}
}
