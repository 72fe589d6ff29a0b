/*
 * Tests device functions on the note window, which FenetreSafeNote opens before each test and the
 * @After method closes. Calls that need an object with an event in progress run inside
 * FenetreSafeNote.pendant with Button1. Their effects are checked through Robolectric shadows and
 * services: vibrator, toast, input method, started intents and clipboard, and also in the window's
 * views.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import eu.obdetra.safenote.Hote;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.action.WDActionPredefinie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Fonctions de l'appareil sur la fenêtre de la note : vibreur, message bref, clavier, navigateur,
 * jauge, copie d'un champ et actions prédéfinies.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIDiversTest
{
	private FenetreSafeNote note;

	@Before
	public void ouvrir() throws Exception
	{
		note = new FenetreSafeNote();
	}

	@After
	public void fermer()
	{
		// Ends the application after each test so that the next one launches it again.
		note.fermer();
	}

	@Test
	public void vibreur()
	{
		ShadowVibrator vibreur = shadowOf((Vibrator)note.activite.getSystemService(Context.VIBRATOR_SERVICE));
		WDAPIDivers.vibrationDeclenche(new WDEntier(500));
		// A single duration is passed as milliseconds.
		assertEquals(500, vibreur.getMilliseconds());

		// A one-dimension array of 4 elements, filled through 1-based indices.
		WDTableauSimple motif = new WDTableauSimple(1, new int[] { 4 }, 0, 19);
		long[] durees = { 0, 200, 100, 300 };
		for (int i = 0; i < durees.length; i++)
			motif.get(i + 1).setValeur(String.valueOf(durees[i]));
		WDAPIDivers.vibrationDeclenche(motif, true);
		// The pattern is passed unchanged, and true gives a repeat index of 0, so it repeats from
		// the start.
		assertArrayEquals(durees, vibreur.getPattern());
		assertEquals(0, vibreur.getRepeat());

		WDAPIDivers.vibrationArrete();
		assertTrue(vibreur.isCancelled());
	}

	@Test
	public void messageBrefClavierNavigateur()
	{
		WDAPIDivers.toastAffiche("Hello", 1, 0);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		// With these arguments the toast is long and shown at the top, while the default is short
		// and at the bottom.
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toast.getGravity());
		WDAPIDivers.toastAffiche("Bye");
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());

		InputMethodManager clavier = (InputMethodManager)note.activite.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(WDAPIDivers.clavierVisible(true).getBoolean());
		assertTrue(shadowOf(clavier).isSoftInputVisible());
		WDAPIDivers.clavierVisible(false);
		assertFalse(shadowOf(clavier).isSoftInputVisible());

		WDAPIDivers.navigateurLanceAppli("www.example.com");
		Intent vue = shadowOf(note.activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vue.getAction());
		assertEquals(Uri.parse("http://www.example.com"), vue.getData());
	}

	@Test
	public void jaugeEtCopieDUnChamp()
	{
		FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.jauge(50));
		// The gauge is found by searching the view tree of the activity's window.
		ProgressBar jauge = chercher(note.activite.getWindow().getDecorView(), ProgressBar.class);
		assertEquals(100, jauge.getMax());
		assertEquals(50, jauge.getProgress());
		assertEquals(View.VISIBLE, jauge.getVisibility());
		FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.jauge());
		// Calling jauge with no argument hides it.
		assertEquals(View.GONE, jauge.getVisibility());

		note.champ("SafeCode").setValeur(new WDChaine("1234"));
		FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.champClone(new WDChaine("SafeCode"), "SafeCode2"));
		assertEquals("1234", note.champ("SafeCode2").getString());
		// The clone takes the source's value, and the view shows it.
		assertEquals("1234", Hote.valeur(note.activite, "SafeCode2"));
		// The source keeps its value.
		assertEquals("1234", Hote.valeur(note.activite, "SafeCode"));
		try
		{
			FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.champClone(new WDChaine("SafeCode"), "SafeData"));
			fail();
		}
		catch (WDException e)
		{
			// Cloning to a name already used by a control throws.
			assertEquals("A control named SafeData already exists.", e.getMessage());
		}
	}

	@Test
	public void actionsPredefinies()
	{
		note.champ("SafeData").setValeur(new WDChaine("secret"));
		WDObjet[] champ = { new WDChaine("SafeData") };
		FenetreSafeNote.pendant(note.champ("Button1"), () -> {
			WDAPIDivers.executeActionPredefinie(WDActionPredefinie.TOUT_SELECTIONNER, champ);
			WDAPIDivers.executeActionPredefinie(WDActionPredefinie.COPIER, champ);
		});
		ClipboardManager pressePapier = (ClipboardManager)note.activite.getSystemService(Context.CLIPBOARD_SERVICE);
		// Select-all then copy puts the whole field text on the clipboard.
		assertEquals("secret", pressePapier.getPrimaryClip().getItemAt(0).getText().toString());

		FenetreSafeNote.pendant(note.champ("Button1"), () -> {
			WDAPIDivers.executeActionPredefinie(WDActionPredefinie.COUPER, champ);
			assertEquals("", Hote.valeur(note.activite, "SafeData"));
			WDAPIDivers.executeActionPredefinie(WDActionPredefinie.COLLER, champ);
			WDAPIDivers.executeActionPredefinie(WDActionPredefinie.COLLER, champ);
		});
		// Cut leaves the field empty, and each paste inserts the clipboard text, so two pastes
		// give it twice.
		assertEquals("secretsecret", note.champ("SafeData").getString());

		try
		{
			// An unknown code throws even outside an event.
			WDAPIDivers.executeActionPredefinie(99);
			fail();
		}
		catch (WDException e)
		{
			assertEquals("Unknown predefined action: 99.", e.getMessage());
		}

		FenetreSafeNote.pendant(note.champ("Button1"), () -> WDAPIDivers.executeActionPredefinie(WDActionPredefinie.FERMER));
		// The close action finishes the activity.
		assertTrue(note.activite.isFinishing());
	}

	@Test
	public void texteDUnHtml()
	{
		// Tags are removed and the entity is decoded.
		assertEquals("a&b", WDAPIRtf.htmlVersTexte("<b>a</b>&amp;b").getString());
	}

	/**
	 * Depth-first search of the view tree that returns the first match in preorder, or null when
	 * none is found.
	 */
	static <T extends View> T chercher(View vue, Class<T> classe)
	{
		if (classe.isInstance(vue))
			return classe.cast(vue);
		if (vue instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup)vue).getChildCount(); i++)
			{
				T trouvee = chercher(((ViewGroup)vue).getChildAt(i), classe);
				if (trouvee != null)
					return trouvee;
			}
		}
		return null;
	}
}
