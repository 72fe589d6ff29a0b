/*
 * Tests the dialer functions against a fresh Robolectric activity that the @Before method
 * registers with ActivityHolder before each test. The functions launch intents from that activity,
 * and the test reads them back one by one through the activity's shadow to check the action and
 * the tel: URI. A failing call must return false rather than throw, leave its message as the last
 * non-fatal error of the call context, and start no activity.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Le composeur de numéro : affiché avec ou sans numéro, appel composé ; un numéro qui ne peut être
 * composé donne faux et l'erreur non fatale.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPITelTest
{
	/**
	 * Rebuilt before each test; its shadow queues every started intent, and getNextStartedActivity
	 * hands them out in order, or null when none is left.
	 */
	private Activity activite;

	@Before
	public void activite()
	{
		activite = Robolectric.buildActivity(Activity.class).setup().get();
		// The functions under test start their intents from the activity held here, so this must
		// run before any of them is called.
		ActivityHolder.setActivity(activite);
	}

	@Test
	public void composeurAfficheEtAppelCompose()
	{
		// An empty number still opens the dialer, just with no data URI.
		assertTrue(WDAPITel.telDialerAffiche("").getBoolean());
		Intent affiche = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, affiche.getAction());
		assertNull(affiche.getData());

		// A non-empty number becomes the data URI with only the tel: scheme put in front.
		assertTrue(WDAPITel.telDialerAffiche("+33612").getBoolean());
		affiche = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, affiche.getAction());
		assertEquals("tel:+33612", affiche.getData().toString());

		assertTrue(WDAPITel.telDialerCompose("0612345678").getBoolean());
		Intent appel = shadowOf(activite).getNextStartedActivity();
		// Composing uses ACTION_CALL rather than ACTION_DIAL, so the call is placed instead of the
		// number being shown.
		assertEquals(Intent.ACTION_CALL, appel.getAction());
		assertEquals("tel:0612345678", appel.getData().toString());
	}

	@Test
	public void numeroQuiNePeutEtreCompose()
	{
		WDContexte contexte = WDAppelContexte.getContexte();
		// Reading the flag once here means the check after the call reflects only that call.
		contexte.isErreurDetectee(true);
		// The letter in "06x" makes the call return false; the error is recorded as non-fatal
		// instead of being thrown.
		assertFalse(WDAPITel.telDialerCompose("06x").getBoolean());
		assertTrue(contexte.isErreurDetectee(true));
		assertEquals("The number 06x holds a character that can't be dialled.", contexte.getDerniereErreurNonFatale().getMessage());

		// Composer demande un numéro.
		assertFalse(WDAPITel.telDialerCompose("").getBoolean());
		assertEquals("No phone number is given.", contexte.getDerniereErreurNonFatale().getMessage());
		// Neither failing call started an activity.
		assertNull(shadowOf(activite).getNextStartedActivity());
	}
}
