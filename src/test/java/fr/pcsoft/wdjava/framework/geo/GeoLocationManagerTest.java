/*
 * Tests GeoLocationManager, a single instance, against Robolectric's shadow LocationManager.
 * Locations are fed in with simulateLocation, and the effects are read from the static fields of
 * GWDCPGeo after the main looper runs. GWDCPGeo.declarer() is called before the activity is
 * launched; after each test the application is ended and the procedure collection names are
 * cleared. The first test covers provider selection, the last known location, a single location,
 * and tracked locations and provider status passed to named procedures. The second covers
 * proximity alerts, triggered through their PendingIntent.
 */
package fr.pcsoft.wdjava.framework.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import eu.obdetra.safenote.wdgen.GWDCPGeo;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;
import eu.obdetra.safenote.wdgen.Relance;

import fr.pcsoft.wdjava.framework.WDElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * La géolocalisation : fournisseur et état, dernière position, une position, les positions suivies
 * et l'état du fournisseur passés à des procédures, les alertes de proximité.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoLocationManagerTest
{
	private Activity fenetre;
	private LocationManager localisation;

	@Before
	public void lancer()
	{
		GWDCPGeo.declarer();
		fenetre = Relance.lancer();
		localisation = (LocationManager) fenetre.getSystemService(Context.LOCATION_SERVICE);
	}

	@After
	public void fin()
	{
		GWDPTPNXTRAK.ms_Project.terminerApplication();
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[0]);
	}

	private static Location position(double latitude, double longitude)
	{
		// All fixes come from the GPS provider and carry the same fixed time.
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setTime(1700000000000L);
		return l;
	}

	@Test
	public void fournisseurEtPositions() throws Exception
	{
		GeoLocationManager geo = GeoLocationManager.getInstance();
		// By default the manager selects "gps" with type 1 and status 1. After selectProvider(2,
		// 0) it selects "network" and the status becomes 2.
		assertEquals("gps", geo.getSelectedProvider());
		assertEquals(1, geo.getProviderType());
		assertEquals(1, geo.getProviderStatus());
		geo.selectProvider(2, 0);
		assertEquals("network", geo.getSelectedProvider());
		assertEquals(2, geo.getProviderStatus());
		// Critères : précision fine
		geo.selectProvider(4, 2);
		assertEquals("gps", geo.getSelectedProvider());

		shadowOf(localisation).setLastKnownLocation("gps", position(48.85, 2.35));
		assertEquals(48.85, geo.getLastKnownLocation2().getLatitude(), 0);

		// Une position, attendue pendant que la boucle de messages tourne
		new Handler(Looper.getMainLooper()).post(() -> shadowOf(localisation).simulateLocation(position(43.3, 5.37)));
		assertEquals(43.3, geo.requestSingleLocation(100, "").getLatitude(), 0);

		// Suivi des positions et de l'état du fournisseur
		geo.startLocationUpdates(new WDElement("position"), 100, 1.0);
		geo.startStatusUpdates(new WDElement("etat"));
		shadowOf(localisation).simulateLocation(position(45.76, 4.83));
		// Runs the queued callbacks, so the procedure named "position" has stored the fix in
		// GWDCPGeo.position before the checks.
		ShadowLooper.idleMainLooper();
		assertEquals(45.76, GWDCPGeo.position.getLatitude().getDouble(), 0);
		assertEquals(4.83, GWDCPGeo.position.getLongitude().getDouble(), 0);
		// Turning GPS off is reported to the "etat" procedure as status 2; turning it back on
		// brings it to 1.
		shadowOf(localisation).setProviderEnabled("gps", false);
		ShadowLooper.idleMainLooper();
		assertEquals(2, GWDCPGeo.etat);

		geo.stopLocationUpdates();
		// position is cleared, so a fix delivered after stopLocationUpdates would show up as
		// non-null. etat still changes to 1, so only the location updates were stopped.
		GWDCPGeo.position = null;
		shadowOf(localisation).setProviderEnabled("gps", true);
		shadowOf(localisation).simulateLocation(position(1, 1));
		ShadowLooper.idleMainLooper();
		assertNull(GWDCPGeo.position);
		assertEquals(1, GWDCPGeo.etat);
	}

	/** Le gestionnaire de localisation déclenche l'alerte : entrée ou sortie de la zone. */
	private void declencher(ProximityReceiver alerte, boolean entree) throws Exception
	{
		// Sends the alert's PendingIntent with the KEY_PROXIMITY_ENTERING extra, the way
		// LocationManager reports entering or leaving the area. Idling the looper then lets the
		// receiver run before the test reads GWDCPGeo.alerte.
		ProximityReceiver.getPendingIntent(alerte).send(fenetre, 0, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, entree));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void alerteDeProximite() throws Exception
	{
		GeoLocationManager geo = GeoLocationManager.getInstance();
		int id = geo.addProximityAlert(new WDElement("proche"), 48.85, 2.35, 100, 10);
		ProximityReceiver alerte = (ProximityReceiver) GeoLocationManager.getProximityAlerts(geo).getFirst();
		// Leaving the area leaves alerte at 0. Entering it sets alerte to the id that
		// addProximityAlert returned.
		declencher(alerte, false);
		assertEquals(0, GWDCPGeo.alerte);
		declencher(alerte, true);
		assertEquals(id, GWDCPGeo.alerte);

		GWDCPGeo.alerte = 0;
		geo.removeProximityAlert(id);
		// The same PendingIntent is sent again after removal, and alerte stays 0.
		declencher(alerte, true);
		assertEquals(0, GWDCPGeo.alerte);
	}
}
