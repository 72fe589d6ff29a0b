package fr.pcsoft.wdjava.framework.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;

import com.android.providers.telephony.SmsProvider;

import eu.obdetra.safenote.wdgen.GWDCPAppareil;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIWiFi;
import fr.pcsoft.wdjava.framework.WDElement;
import fr.pcsoft.wdjava.framework.exception.WDException4;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Fermeture du projet : les récepteurs du Wi-Fi sont retirés, le curseur des SMS est fermé.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneProjectCloseTest
{
	@After
	public void oublier()
	{
		GWDCPAppareil.oublier();
	}

	@Test
	public void laFermetureDuProjetLibereWifiEtSms() throws Exception
	{
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		ContentValues sms = new ContentValues();
		sms.put("address", "0612");
		sms.put("body", "hello");
		sms.put("date", 1700000000000L);
		activite.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		assertTrue(SmsInbox.moveFirst());
		GWDCPAppareil.declarer();
		WDAPIWiFi.wifiEtat(new WDElement("Changement"));
		Intent etat = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION);
		assertFalse(shadowOf(activite.getApplication()).getReceiversForIntent(etat).isEmpty());

		WDProjet.getInstance().terminerApplication();

		assertTrue(shadowOf(activite.getApplication()).getReceiversForIntent(etat).isEmpty());
		try
		{
			SmsInbox.moveNext();
			fail();
		}
		catch (WDException4 e)
		{
			assertEquals("The SMS inbox is not being browsed: read the first SMS first.", e.getMessage());
		}
	}
}
