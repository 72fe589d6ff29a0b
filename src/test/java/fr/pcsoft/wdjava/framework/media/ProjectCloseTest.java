/*
 * Opens the camera, starts location updates and adds a proximity alert, then ends the project. It
 * checks that the camera is released, that no location listener remains, and that no
 * ProximityReceiver is still registered. The geo collection is declared before launch so the geo
 * calls have the project's procedures behind them.
 */
package fr.pcsoft.wdjava.framework.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.location.LocationManager;

import eu.obdetra.safenote.wdgen.GWDCPGeo;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;
import eu.obdetra.safenote.wdgen.Relance;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIMedia;
import fr.pcsoft.wdjava.framework.WDElement;
import fr.pcsoft.wdjava.framework.geo.GeoLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A la fermeture du projet, la caméra est libérée, le suivi des positions et les alertes de
 * proximité sont arrêtés.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectCloseTest
{
	@Test
	public void fermetureDuProjet() throws Exception
	{
		GWDCPGeo.declarer();
		Activity fenetre = Relance.lancer();
		// Reading a parameter opens the camera, so getCamera returns a live camera to watch.
		WDAPIMedia.videoParametre("flash-mode");
		Camera camera = MediaSession.getCamera();
		GeoLocationManager geo = GeoLocationManager.getInstance();
		geo.startLocationUpdates(new WDElement("position"), 100, 1.0);
		geo.addProximityAlert(new WDElement("proche"), 48.85, 2.35, 100, 10);
		LocationManager localisation = (LocationManager) fenetre.getSystemService(Context.LOCATION_SERVICE);
		// Exactly one listener is registered before closing, so the empty list afterwards shows it
		// was removed.
		assertEquals(1, shadowOf(localisation).getLocationUpdateListeners().size());

		GWDPTPNXTRAK.ms_Project.terminerApplication();
		// Clears the procedure collection names that were declared for this test.
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[0]);

		assertTrue(shadowOf(camera).isReleased());
		assertTrue(shadowOf(localisation).getLocationUpdateListeners().isEmpty());
		// Receivers are matched by class simple name; none named ProximityReceiver may remain.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(r -> r.getBroadcastReceiver().getClass().getSimpleName().equals("ProximityReceiver")));
	}
}
