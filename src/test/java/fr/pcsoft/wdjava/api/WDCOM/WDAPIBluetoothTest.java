/*
 * Checks the Bluetooth functions of WDAPIBluetooth against Robolectric's shadow adapter: switching
 * on and off, state codes, discoverability requests, paired and discovered device lists, and the
 * procedure called on a state change. Each test registers a fresh activity with ActivityHolder,
 * since requests and broadcast receivers go through it, and calls GWDCPAppareil.declarer; recorded
 * procedure calls are read from GWDCPAppareil.appels. The @After step clears the state-change
 * procedure and calls GWDCPAppareil.oublier, so no receiver or recorded call carries into the next
 * test. Device discovery blocks its caller, so that test runs it on a second thread while the test
 * thread feeds it broadcasts.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import eu.obdetra.safenote.wdgen.GWDCPAppareil;

import fr.pcsoft.wdjava.framework.WDElement;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Bluetooth : activation et état, visibilité demandée pour une durée, liste des périphériques
 * (appairés ou détectés) et leurs informations, procédure appelée au changement d'état.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIBluetoothTest
{
	private Activity activite;
	private BluetoothAdapter adaptateur;

	@Before
	public void activite()
	{
		activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
		// The default adapter whose shadow state the tests set and the functions read.
		adaptateur = BluetoothAdapter.getDefaultAdapter();
		GWDCPAppareil.declarer();
	}

	@After
	public void oublier()
	{
		// An empty procedure name turns off the state-change callback set in
		// procedureAppeleeAuChangementDEtat.
		WDAPIBluetooth.btEtat(new WDElement(""));
		GWDCPAppareil.oublier();
	}

	private static BluetoothDevice peripherique(String adresse, String nom)
	{
		// A shadow device with a fixed address and name, the two fields the list functions print.
		BluetoothDevice p = ShadowBluetoothDevice.newInstance(adresse);
		shadowOf(p).setName(nom);
		return p;
	}

	@Test
	public void activationEtat()
	{
		// Expected codes: 1 after switching on, 4 after switching off, 2 while turning on, 3 while
		// turning off.
		assertEquals(1, WDAPIBluetooth.btActive(true).getInt());
		assertEquals(BluetoothAdapter.STATE_ON, adaptateur.getState());
		assertEquals(4, WDAPIBluetooth.btActive(false).getInt());
		shadowOf(adaptateur).setState(BluetoothAdapter.STATE_TURNING_ON);
		assertEquals(2, WDAPIBluetooth.btEtat().getInt());
		shadowOf(adaptateur).setState(BluetoothAdapter.STATE_TURNING_OFF);
		assertEquals(3, WDAPIBluetooth.btEtat().getInt());
	}

	@Test
	public void visibiliteDemandeePourUneDuree()
	{
		adaptateur.enable();
		// Enabled but not yet in discoverable scan mode, so not visible.
		assertFalse(WDAPIBluetooth.btEstVisible().getBoolean());
		assertTrue(WDAPIBluetooth.btChangeVisibilite(true).getBoolean());
		Intent demande = shadowOf(activite).getNextStartedActivity();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, demande.getAction());
		// Without a duration the request asks for 120 seconds; the next call passes 300
		// explicitly.
		assertEquals(120, demande.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
		assertTrue(WDAPIBluetooth.btChangeVisibilite(true, 300).getBoolean());
		assertEquals(300, shadowOf(activite).getNextStartedActivity().getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));

		// L'utilisateur accepte : l'appareil est visible, jusqu'à ce que le programme le cache.
		adaptateur.setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
		// Only the discoverable scan mode, set here as if the user had accepted, makes the device
		// count as visible.
		assertTrue(WDAPIBluetooth.btEstVisible().getBoolean());
		assertTrue(WDAPIBluetooth.btChangeVisibilite(false).getBoolean());
		assertFalse(WDAPIBluetooth.btEstVisible().getBoolean());
	}

	@Test
	public void peripheriquesAppairesEtLeursInformations()
	{
		// LinkedHashSet keeps insertion order, so the listing order asserted below is fixed.
		shadowOf(adaptateur).setBondedDevices(new LinkedHashSet<BluetoothDevice>(
				Arrays.asList(peripherique("00:11:22:33:44:55", "casque"), peripherique("66:77:88:99:AA:BB", "voiture"))));
		// One line per device, name then tab then address, with CRLF between lines and none at the
		// end.
		assertEquals("casque\t00:11:22:33:44:55\r\nvoiture\t66:77:88:99:AA:BB", WDAPIBluetooth.btListePeripherique().getString());
		// The first argument picks the device counting from 1 and the second the field, 1 for the
		// name and 2 for the address; device 3 does not exist and yields an empty string.
		assertEquals("voiture", WDAPIBluetooth.btInfoPeripherique(2, 1).getString());
		assertEquals("00:11:22:33:44:55", WDAPIBluetooth.btInfoPeripherique(1, 2).getString());
		assertEquals("", WDAPIBluetooth.btInfoPeripherique(3, 1).getString());
	}

	@Test
	public void peripheriquesDetectesAPortee() throws Exception
	{
		adaptateur.enable();
		// btListePeripherique(1, 100) is expected to return only once discovery has finished, so
		// it runs off the test thread.
		ExecutorService thread = Executors.newSingleThreadExecutor();
		Future<String> liste = thread.submit(new Callable<String>()
		{
			@Override
			public String call()
			{
				return WDAPIBluetooth.btListePeripherique(1, 100).getString();
			}
		});
		thread.shutdown();
		Intent trouve = new Intent(BluetoothDevice.ACTION_FOUND);
		// Polls up to 500 times at 10 ms, about 5 seconds, until the ACTION_FOUND receiver is
		// registered; a broadcast sent before that would reach no one.
		for (int i = 0; i < 500 && shadowOf(activite.getApplication()).getReceiversForIntent(trouve).isEmpty(); i++)
			Thread.sleep(10);
		activite.sendBroadcast(trouve.putExtra(BluetoothDevice.EXTRA_DEVICE, peripherique("00:11:22:33:44:55", "montre")));
		activite.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		// Delivers the two queued broadcasts on the main looper, where the receiver runs.
		shadowOf(Looper.getMainLooper()).idle();
		// Once discovery finishes, the list is expected back, discovery stopped and the receiver
		// unregistered.
		assertEquals("montre\t00:11:22:33:44:55", liste.get(5, TimeUnit.SECONDS));
		assertFalse(adaptateur.isDiscovering());
		assertTrue(shadowOf(activite.getApplication()).getReceiversForIntent(trouve).isEmpty());
	}

	@Test
	public void procedureAppeleeAuChangementDEtat()
	{
		WDAPIBluetooth.btEtat(new WDElement("Changement"));
		// STATE_TURNING_ON is expected to reach the procedure as "2", the same code btEtat returns
		// for that state.
		activite.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE,
				BluetoothAdapter.STATE_TURNING_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("2"), GWDCPAppareil.appels);
	}
}
