/*
 * Checks WDAPICapteur: a language procedure is called when an accelerometer or orientation value
 * moves beyond a threshold, and when shaking starts and ends. Sensors are shadow sensors added to
 * the shadow SensorManager, and readings are pushed straight to the registered listeners with
 * chosen timestamps. The recorded procedure calls are read from GWDCPAppareil.appels. The @After
 * step calls capteurTermine so that listeners left by one test do not receive the next test's
 * readings.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import eu.obdetra.safenote.wdgen.GWDCPAppareil;

import fr.pcsoft.wdjava.framework.WDElement;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;

/**
 * Capteurs : la procédure du langage est appelée quand l'accélération ou l'orientation change de
 * plus que la précision, au début et à la fin des secousses ; la fin de la détection retire les
 * écouteurs.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPICapteurTest
{
	/**
	 * The language procedure name each detection is given.
	 */
	private static final WDElement PROCEDURE = new WDElement("Changement");

	private ShadowSensorManager capteurs;

	@Before
	public void activite()
	{
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
		capteurs = shadowOf((SensorManager) activite.getSystemService(Context.SENSOR_SERVICE));
		GWDCPAppareil.declarer();
	}

	@After
	public void oublier()
	{
		WDAPICapteur.capteurTermine();
		GWDCPAppareil.oublier();
	}

	private Sensor capteur(int type)
	{
		Sensor capteur = ShadowSensor.newInstance(type);
		capteurs.addSensor(capteur);
		return capteur;
	}

	/**
	 * Timestamps are given in milliseconds and multiplied by 1,000,000 because SensorEvent
	 * timestamps are in nanoseconds; the shake test depends on these gaps.
	 */
	private void mesure(Sensor capteur, long ms, float... valeurs)
	{
		capteurs.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(capteur).setValues(valeurs).setTimestamp(ms * 1000000).build());
	}

	@Test
	public void changementDAccelerationAuDelaDeLaPrecision()
	{
		WDContexte contexte = WDAppelContexte.getContexte();
		// Reads the error flag before the call under test, so the check that follows concerns that
		// call.
		contexte.isErreurDetectee(true);
		// No accelerometer has been added yet, so detection is expected to fail with a non-fatal
		// error.
		assertFalse(WDAPICapteur.capteurDetecteChangementAcceleration(PROCEDURE).getBoolean());
		assertEquals("This device has no such sensor.", contexte.getDerniereErreurNonFatale().getMessage());

		Sensor accelerometre = capteur(Sensor.TYPE_ACCELEROMETER);
		assertTrue(WDAPICapteur.capteurDetecteChangementAcceleration(PROCEDURE, 7, 1, 0.5).getBoolean());
		// Of these four readings only the third, x at 1.75, is expected to reach the procedure: it
		// lies 0.75 from the first reading's 1, while 1.25 and 2 lie 0.25 from 1 and from 1.75;
		// the y jump to 5 and back is expected to report nothing.
		mesure(accelerometre, 0, 1f, 0f, 9.75f);
		mesure(accelerometre, 10, 1.25f, 5f, 9.75f);
		mesure(accelerometre, 20, 1.75f, 0f, 9.75f);
		mesure(accelerometre, 30, 2f, 0f, 9.75f);
		assertEquals(Arrays.asList("1.75"), GWDCPAppareil.appels);

		WDAPICapteur.capteurTermine();
		// Ending detection removes the listener, so the large reading after it adds no call.
		assertTrue(capteurs.getListeners().isEmpty());
		mesure(accelerometre, 40, 9f, 0f, 9.75f);
		assertEquals(1, GWDCPAppareil.appels.size());
	}

	@Test
	public void changementDOrientationAuDelaDeLaPrecision()
	{
		Sensor orientation = capteur(Sensor.TYPE_ORIENTATION);
		assertTrue(WDAPICapteur.capteurDetecteChangementOrientation(PROCEDURE, 7, 2, 10).getBoolean());
		// The second value runs 10, 15, 25, 5 and only 25 and 5 are expected to be reported, moves
		// of 15 and 20; 15 lies only 5 from 10, and the first value's swing to 90 reports nothing.
		mesure(orientation, 0, 0f, 10f, 0f);
		mesure(orientation, 10, 90f, 15f, 0f);
		mesure(orientation, 20, 0f, 25f, 0f);
		mesure(orientation, 30, 0f, 5f, 0f);
		assertEquals(Arrays.asList("25", "5"), GWDCPAppareil.appels);
		// The second value of the last reading is the one returned.
		assertEquals(5, WDAPICapteur.capteurRecupereOrientation(2).getInt());
		// A single listener remains registered although several readings were handled.
		assertEquals(1, capteurs.getListeners().size());

		WDAPICapteur.capteurTermine();
		assertTrue(capteurs.getListeners().isEmpty());
	}

	@Test
	public void debutEtFinDesSecousses()
	{
		Sensor accelerometre = capteur(Sensor.TYPE_ACCELEROMETER);
		// Start and end detection share the same procedure, so both kinds of call land in one
		// list, "1000" when shaking starts and "0" when it ends.
		WDAPICapteur.capteurDetecteDebutSecousses(new WDElement("Changement"), 500, 400, 200);
		WDAPICapteur.capteurDetecteFinSecousses(new WDElement("Changement"), 500, 400, 200);
		mesure(accelerometre, 0, 0f, 0f, 9.75f);
		mesure(accelerometre, 100, 10f, 10f, 9.75f); // trop tôt : ignorée
		mesure(accelerometre, 200, 0f, 0f, 9.75f); // immobile
		mesure(accelerometre, 400, 10f, 10f, 9.75f); // 20 en 200 ms : secousse
		mesure(accelerometre, 600, 0f, 0f, 9.75f); // secousse encore
		assertEquals(Arrays.asList("1000"), GWDCPAppareil.appels);
		mesure(accelerometre, 800, 0f, 0f, 9.75f);
		mesure(accelerometre, 1000, 0f, 0f, 9.75f); // 400 ms sans secousse : fin
		assertEquals(Arrays.asList("1000", "0"), GWDCPAppareil.appels);
	}
}
