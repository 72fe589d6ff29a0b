/*
 * Tests the Wi-Fi functions through Robolectric's WifiManager shadow, which the test drives to set
 * up state and reads to check what the functions wrote. Before each test a fresh activity is
 * registered, the manager is fetched, the context error flag is read once and
 * GWDCPAppareil.declarer is called. After each test the state procedure is dropped with an empty
 * name and GWDCPAppareil.oublier is called. Failing calls leave a non-fatal error, and
 * derniereErreur both checks that an error was flagged and returns its message. Only the
 * connection test installs the ReassociationAcceptee shadow, through @Config.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.net.InetAddress;
import java.util.Arrays;

/**
 * Wi-Fi : activation et état, procédure appelée au changement d'état, réseaux ajoutés par type de
 * sécurité, listés, connectés par leur identifiant, supprimés, informations de connexion, points
 * d'accès détectés.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIWiFiTest
{
	/** L'appareil accepte de se réassocier au réseau choisi. */
	@Implements(WifiManager.class)
	public static class ReassociationAcceptee extends ShadowWifiManager
	{
		/**
		 * Overrides the shadow's reassociate so that the connect function sees its request
		 * accepted.
		 */
		@Implementation
		protected boolean reassociate()
		{
			return true;
		}
	}

	private Activity activite;
	/**
	 * The test puts this manager into the wanted state and inspects it through its shadow.
	 */
	private WifiManager wifi;
	private WDContexte contexte;

	@Before
	public void activite()
	{
		activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
		wifi = (WifiManager) activite.getSystemService(Context.WIFI_SERVICE);
		contexte = WDAppelContexte.getContexte();
		// Consumes any earlier error flag so each test's derniereErreur sees only its own errors.
		contexte.isErreurDetectee(true);
		// Paired with GWDCPAppareil.oublier in the @After method; the procedure test reads
		// GWDCPAppareil.appels.
		GWDCPAppareil.declarer();
	}

	@After
	public void oublier()
	{
		// An empty procedure name unregisters the state-change procedure, so a broadcast in a
		// later test reaches no procedure set in this one.
		WDAPIWiFi.wifiEtat(new WDElement(""));
		GWDCPAppareil.oublier();
	}

	private String derniereErreur()
	{
		// Fails the test if no error was flagged since the last read.
		assertTrue(contexte.isErreurDetectee(true));
		return contexte.getDerniereErreurNonFatale().getMessage();
	}

	@Test
	public void activationEtEtat()
	{
		// wifiActive returns the resulting state code, 1 when on and 4 when off, in the same codes
		// wifiEtat uses.
		assertEquals(1, WDAPIWiFi.wifiActive(true).getInt());
		assertTrue(wifi.isWifiEnabled());
		assertEquals(1, WDAPIWiFi.wifiEtat().getInt());
		assertEquals(4, WDAPIWiFi.wifiActive(false).getInt());
		assertFalse(wifi.isWifiEnabled());
		// Each pair is the platform state followed by the expected code: enabling gives 2,
		// disabling 3 and unknown -1.
		int[][] etats = { { WifiManager.WIFI_STATE_ENABLING, 2 }, { WifiManager.WIFI_STATE_DISABLING, 3 },
				{ WifiManager.WIFI_STATE_UNKNOWN, -1 } };
		for (int[] etat : etats)
		{
			// Changes the shadow's state directly, with no broadcast.
			shadowOf(wifi).setWifiState(etat[0]);
			assertEquals(etat[1], WDAPIWiFi.wifiEtat().getInt());
		}
	}

	private void changementDEtat(int etat)
	{
		activite.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, etat));
		// The broadcast is delivered on the main looper, so idling it makes the receiver run
		// before this helper returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void procedureAppeleeAuChangementDEtat()
	{
		// Each broadcast then calls the procedure with the new state code, which is recorded as
		// text: ENABLED gives "1" and DISABLING gives "3".
		WDAPIWiFi.wifiEtat(new WDElement("Changement"));
		changementDEtat(WifiManager.WIFI_STATE_ENABLED);
		changementDEtat(WifiManager.WIFI_STATE_DISABLING);
		assertEquals(Arrays.asList("1", "3"), GWDCPAppareil.appels);

		WDAPIWiFi.wifiEtat(new WDElement(""));
		changementDEtat(WifiManager.WIFI_STATE_DISABLED);
		// Once the procedure is dropped, the DISABLED broadcast adds no call.
		assertEquals(2, GWDCPAppareil.appels.size());
	}

	@Test
	public void reseauxAjoutesListesEtSupprimes()
	{
		wifi.setWifiEnabled(false);
		// With Wi-Fi off, adding a network returns an empty identifier.
		assertEquals("", WDAPIWiFi.wifiAjouteReseau("net", "WPA2-PSK", "secret123").getString());
		assertEquals("Wi-Fi must be on.", derniereErreur());
		wifi.setWifiEnabled(true);

		// Each row is a name, a security type and a key; the six are accepted in order with
		// identifiers 0 to 5.
		String[][] reseaux = { { "ouvert", "NONE", "" }, { "wep", "WEP", "0123456789" }, { "wpa", "WPA-PSK", "secret123" },
				{ "wpa2", "WPA2-PSK", "secret123" }, { "eap", "EAP", "secret" }, { "x", "IEEE8021X", "" } };
		StringBuilder liste = new StringBuilder();
		for (int i = 0; i < reseaux.length; i++)
		{
			assertEquals(String.valueOf(i), WDAPIWiFi.wifiAjouteReseau(reseaux[i][0], reseaux[i][1], reseaux[i][2]).getString());
			// Builds the expected listing: one identifier, name and security line per network,
			// tab-separated, with CRLF between lines and none after the last.
			liste.append(i == 0 ? "" : "\r\n").append(i).append('\t').append(reseaux[i][0]).append('\t').append(reseaux[i][1]);
		}
		assertEquals("\"wpa2\"", shadowOf(wifi).getWifiConfiguration(3).SSID);
		// The SSID and the WPA passphrase are stored in double quotes, while the 10-digit WEP key
		// is stored bare in wepKeys[0].
		assertEquals("\"secret123\"", shadowOf(wifi).getWifiConfiguration(3).preSharedKey);
		assertEquals("0123456789", shadowOf(wifi).getWifiConfiguration(1).wepKeys[0]);
		// Le même réseau n'est pas ajouté deux fois.
		assertEquals("3", WDAPIWiFi.wifiAjouteReseau("wpa2", "WPA2-PSK", "secret123").getString());
		assertEquals(liste.toString(), WDAPIWiFi.wifiListeReseau().getString());

		WDAPIWiFi.wifiAjouteReseau("court", "WPA-PSK", "abc");
		// "abc" has 3 characters, under the 8-character minimum.
		assertEquals("The key is not valid: a WPA key holds 8 to 63 characters.", derniereErreur());
		WDAPIWiFi.wifiAjouteReseau("y", "WPA3", "secret123");
		assertEquals("The security WPA3 is not known.", derniereErreur());
		// Une clé brute de 64 chiffres hexadécimaux est gardée telle quelle
		String hexa = "0123456789abcdef".repeat(4);
		// The network gets identifier 6 because the two rejected additions took none.
		assertEquals("6", WDAPIWiFi.wifiAjouteReseau("hexa", "WPA2-PSK", hexa).getString());
		assertEquals(hexa, shadowOf(wifi).getWifiConfiguration(6).preSharedKey);

		assertTrue(WDAPIWiFi.wifiSupprimeReseau("0").getBoolean());
		// Removing the same identifier twice fails the second time.
		assertFalse(WDAPIWiFi.wifiSupprimeReseau("0").getBoolean());
		assertEquals("There is no network 0.", derniereErreur());
		assertFalse(WDAPIWiFi.wifiListeReseau().getString().startsWith("0\t"));
	}

	@Test
	@Config(shadows = ReassociationAcceptee.class)
	public void connexionParIdentifiant()
	{
		wifi.setWifiEnabled(true);
		WDAPIWiFi.wifiAjouteReseau("a", "NONE", "");
		WDAPIWiFi.wifiAjouteReseau("b", "WPA2-PSK", "secret123");
		WifiConfiguration a = shadowOf(wifi).getWifiConfiguration(0);
		a.priority = 7;
		// The update stores priority 7 on "a", which makes it the highest.
		wifi.updateNetwork(a);

		assertTrue(WDAPIWiFi.wifiConnecte("1", "nouvelle123").getBoolean());
		// Connecting raises "b" to one above the current highest: 7 + 1 = 8.
		assertEquals(8, shadowOf(wifi).getWifiConfiguration(1).priority);
		// The new key replaces the old one and is quoted like any passphrase.
		assertEquals("\"nouvelle123\"", shadowOf(wifi).getWifiConfiguration(1).preSharedKey);
		assertEquals(Integer.valueOf(1), shadowOf(wifi).getLastEnabledNetwork().first);
		// The network was enabled with disableOthers set to true.
		assertTrue(shadowOf(wifi).getLastEnabledNetwork().second);

		// Au-delà de la priorité maximale, les réseaux sont renumérotés avant de passer "a" devant.
		WifiConfiguration b = shadowOf(wifi).getWifiConfiguration(1);
		// Starting from 99999, "a" is not given 100000: the networks are renumbered, so "b" ends
		// at 2 and "a" at 3.
		b.priority = 99999;
		wifi.updateNetwork(b);
		assertTrue(WDAPIWiFi.wifiConnecte("0").getBoolean());
		assertEquals(2, shadowOf(wifi).getWifiConfiguration(1).priority);
		assertEquals(3, shadowOf(wifi).getWifiConfiguration(0).priority);
		// The listing stays in identifier order whatever the priorities.
		assertEquals("0\ta\tNONE\r\n1\tb\tWPA2-PSK", WDAPIWiFi.wifiListeReseau().getString());

		assertFalse(WDAPIWiFi.wifiConnecte("5").getBoolean());
		assertEquals("There is no network 5.", derniereErreur());
	}

	@Test
	public void informationsDeConnexion() throws Exception
	{
		WDAPIWiFi.wifiInfoConnexion();
		// Before any connection info is set, the call flags that the device is not connected.
		assertEquals("The device is not connected to a Wi-Fi network.", derniereErreur());

		wifi.setWifiEnabled(true);
		WDAPIWiFi.wifiAjouteReseau("maison", "NONE", "");
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("maison");
		shadowOf(info).setBSSID("01:02:03:04:05:06");
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
		shadowOf(info).setMacAddress("0a:0b:0c:0d:0e:0f");
		shadowOf(info).setLinkSpeed(54);
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		// Stands in for a completed connection to the network added just above.
		shadowOf(wifi).setConnectionInfo(info);

		assertEquals("maison", WDAPIWiFi.wifiInfoConnexion(1).getString());
		// The argument is a bit mask of fields: 1 alone gives the SSID, and 4 | 16 gives the IP
		// address then the link speed, joined by CRLF.
		assertEquals("192.168.1.20\r\n54", WDAPIWiFi.wifiInfoConnexion(4 | 16).getString());
		// With no argument all six fields come back, and the last one is 0.
		assertEquals("maison\r\n01:02:03:04:05:06\r\n192.168.1.20\r\n0a:0b:0c:0d:0e:0f\r\n54\r\n0",
				WDAPIWiFi.wifiInfoConnexion().getString());
	}

	@Test
	public void pointsDAccesDetectes()
	{
		wifi.setWifiEnabled(true);
		shadowOf(wifi).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("bureau", "11:22:33:44:55:66", "[WPA2-PSK-CCMP][ESS]", -40, 2412),
				ShadowScanResult.newInstance("gare", "aa:bb:cc:dd:ee:ff", "[ESS]", -70, 2437),
				ShadowScanResult.newInstance("mixte", "01:02:03:04:05:06", "[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]", -60, 2462)));
		// Access points keep their scan order, and the security column reduces the capability
		// string to one type: [ESS] alone gives NONE, and the mixed WPA/WPA2 entry gives WPA2-PSK.
		assertEquals("bureau\t11:22:33:44:55:66\tWPA2-PSK\t-40\r\ngare\taa:bb:cc:dd:ee:ff\tNONE\t-70\r\nmixte\t01:02:03:04:05:06\tWPA2-PSK\t-60",
				WDAPIWiFi.wifiDetectePointAcces(50).getString());
		// No receiver stays registered for the scan-results action once the call returns.
		assertTrue(shadowOf(activite.getApplication()).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty());
	}
}
