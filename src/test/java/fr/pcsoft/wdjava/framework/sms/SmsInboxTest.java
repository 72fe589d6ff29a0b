package fr.pcsoft.wdjava.framework.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.providers.telephony.SmsProvider;

import fr.pcsoft.wdjava.api.WDCOM.WDAPISMS;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDException4;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * SMS : envoi par le gestionnaire de SMS (résultat rendu par le système), lecture, comptage et
 * suppression dans la boîte de réception, indicatif du pays de la carte SIM.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsInboxTest
{
	private Activity activite;

	@Before
	public void activite()
	{
		activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		SmsInbox.close();
	}

	/** Envoie le SMS des champs de la structure sur un autre thread : l'envoi attend le résultat. */
	private Future<Exception> envoyer(String numero, String message)
	{
		WDAPISMS.Numero.setValeur(numero);
		WDAPISMS.TypeNumero.setValeur(1);
		WDAPISMS.PrefixeNational.setValeur("33");
		WDAPISMS.Message.setValeur(message);
		ExecutorService thread = Executors.newSingleThreadExecutor();
		try
		{
			return thread.submit(new Callable<Exception>()
			{
				@Override
				public Exception call()
				{
					try
					{
						SmsInbox.send();
						return null;
					}
					catch (Exception e)
					{
						return e;
					}
				}
			});
		}
		finally
		{
			thread.shutdown();
		}
	}

	/** Le système rend le résultat de l'envoi du dernier SMS passé au gestionnaire. */
	private ShadowSmsManager.TextSmsParams resultat(int code) throws Exception
	{
		ShadowSmsManager radio = shadowOf(SmsManager.getDefault());
		for (int i = 0; i < 500 && radio.getLastSentTextMessageParams() == null; i++)
			Thread.sleep(10);
		ShadowSmsManager.TextSmsParams envoi = radio.getLastSentTextMessageParams();
		radio.clearLastSentTextMessageParams();
		envoi.getSentIntent().send(activite, code, null);
		shadowOf(Looper.getMainLooper()).idle();
		return envoi;
	}

	@Test
	public void envoiDUnSms() throws Exception
	{
		Future<Exception> envoi = envoyer("0612345678", "a\r\nb");
		ShadowSmsManager.TextSmsParams sms = resultat(Activity.RESULT_OK);
		assertEquals("+33612345678", sms.getDestinationAddress());
		assertEquals("a\nb", sms.getText());
		assertNull(envoi.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void radioEteinte() throws Exception
	{
		Future<Exception> envoi = envoyer("+33612345678", "b");
		assertEquals("+33612345678", resultat(SmsManager.RESULT_ERROR_RADIO_OFF).getDestinationAddress());
		Exception e = envoi.get(5, TimeUnit.SECONDS);
		assertTrue(e instanceof WDException4);
		assertEquals("The SMS could not be sent: the radio is off.", e.getMessage());

		// Numéro vide, message trop long : refusés avant l'envoi.
		WDAPISMS.Numero.setValeur("");
		try
		{
			SmsInbox.send();
			fail();
		}
		catch (WDException4 vide)
		{
			assertEquals("No recipient number is given.", vide.getMessage());
		}
		assertTrue(envoyer("0612", new String(new char[161])).get(5, TimeUnit.SECONDS) instanceof WDException4);
	}

	private void recu(String numero, String texte, long date)
	{
		ContentValues sms = new ContentValues();
		sms.put("address", numero);
		sms.put("body", texte);
		sms.put("date", date);
		activite.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
	}

	@Test
	public void boiteDeReception() throws Exception
	{
		try
		{
			SmsInbox.moveNext();
			fail();
		}
		catch (WDException4 e)
		{
			assertEquals("The SMS inbox is not being browsed: read the first SMS first.", e.getMessage());
		}
		recu("0612", "bye", 1600000000000L);
		recu("+33612345678", "hello", 1700000000000L);

		assertTrue(SmsInbox.moveFirst());
		assertEquals("hello", WDAPISMS.Message.getString());
		assertEquals("+33612345678", WDAPISMS.Numero.getString());
		assertEquals(1, WDAPISMS.TypeNumero.getInt());
		assertEquals(1, WDAPISMS.Indice.getInt());
		assertEquals(ValueConverter.formatDateTime(new Date(1700000000000L)), WDAPISMS.DateReception.getString());
		assertTrue(SmsInbox.moveNext());
		assertEquals("bye", WDAPISMS.Message.getString());
		assertEquals(2, WDAPISMS.TypeNumero.getInt());
		assertEquals(2, WDAPISMS.Indice.getInt());
		assertFalse(SmsInbox.moveNext());
		assertEquals(2, SmsInbox.getCount());

		assertTrue(SmsInbox.delete2(1));
		assertEquals(1, SmsInbox.getCount());
		assertTrue(SmsInbox.moveFirst());
		assertEquals("bye", WDAPISMS.Message.getString());
		try
		{
			SmsInbox.delete2(2);
			fail();
		}
		catch (WDException4 e)
		{
			assertEquals("There is no SMS at this index.", e.getMessage());
		}
	}

	@Test
	public void indicatifDuPaysDeLaCarteSim()
	{
		TelephonyManager telephone = (TelephonyManager) activite.getSystemService(Context.TELEPHONY_SERVICE);
		String[][] pays = { { "fr", "33" }, { "us", "1" }, { "fo", "298" }, { "ru", "7" }, { "pr", "1787" }, { "xx", "" } };
		for (String[] p : pays)
		{
			shadowOf(telephone).setSimCountryIso(p[0]);
			assertEquals(p[0], p[1], SmsInbox.getCountryCode());
		}
	}
}
