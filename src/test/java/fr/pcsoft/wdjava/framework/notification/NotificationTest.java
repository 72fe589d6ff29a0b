package fr.pcsoft.wdjava.framework.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import eu.obdetra.safenote.R;
import eu.obdetra.safenote.wdgen.GWDCPNotifications;
import eu.obdetra.safenote.wdgen.GWDCPProcedures;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

/**
 * LED et notifications de la barre d'état, leur clic et leur retrait à la fermeture du projet.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest
{
	private ShadowNotificationManager gestionnaire;

	@Before
	public void lancer()
	{
		GWDCPProcedures.projetGenere();
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[] { "GWDCPNotifications" });
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
		gestionnaire = shadowOf((NotificationManager)activite.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void fermer()
	{
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[0]);
		GWDPTPNXTRAK.ms_Project.terminerApplication();
	}

	@Test
	public void led()
	{
		WDAPIDivers.ledAllume(0x0000FF, 1000, true);
		Notification led = gestionnaire.getNotification(-5182);
		assertEquals(Color.RED, led.ledARGB);
		assertEquals(300, led.ledOnMS);
		assertEquals(300, led.ledOffMS);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(gestionnaire.getNotification(-5182));

		WDAPIDivers.ledAllume(0x00FF00);
		assertEquals(0, gestionnaire.getNotification(-5182).ledOffMS);
		WDAPIDivers.ledEteint();
		assertNull(gestionnaire.getNotification(-5182));
	}

	@Test
	public void notificationAjouteeModifieeCliqueeRetiree() throws Exception
	{
		WDNotification n = new WDNotification();
		n.setTitre("T");
		n.wdInvoquerMembre("Message").setValeur(new WDChaine("M"));
		n.setIcone("C:\\MY MOBILE PROJECTS\\TPNXTRAK\\ISTYLE_BTN_STD.GIF?E5_A6_2NP");
		n.setActionClic("clic");
		assertTrue(WDAPIDivers.notifAjoute(n).getBoolean());
		Notification affichee = gestionnaire.getNotification(n.getId());
		assertEquals("T", affichee.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("M", affichee.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.istyle_btn_std_2_np2_selector_anim, affichee.icon);

		n.setTitre("T2");
		assertTrue(WDAPIDivers.notifModifie(n).getBoolean());
		affichee = gestionnaire.getNotification(n.getId());
		assertEquals("T2", affichee.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("clic", n.wdInvoquerMembre("ActionClic").getValeur().getString());

		GWDCPNotifications.retirer = false;
		affichee.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("T2", GWDCPNotifications.titreClique);
		assertEquals(1, gestionnaire.size());

		GWDCPNotifications.retirer = true;
		gestionnaire.getNotification(n.getId()).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, gestionnaire.size());

		assertTrue(WDAPIDivers.notifAjoute(n).getBoolean());
		assertTrue(WDAPIDivers.notifSupprime(n).getBoolean());
		assertEquals(0, gestionnaire.size());
	}

	@Test
	public void identifiantsEtNotificationJamaisAffichee()
	{
		WDNotification a = new WDNotification();
		WDNotification b = new WDNotification();
		assertEquals(-1, a.getId());
		WDAPIDivers.notifAjoute(a);
		WDAPIDivers.notifAjoute(b);
		assertNotEquals(a.getId(), b.getId());
		assertEquals(2, gestionnaire.size());

		WDAppelContexte.getContexte().isErreurDetectee(true);
		assertFalse(WDAPIDivers.notifModifie(new WDNotification()).getBoolean());
		assertTrue(WDAppelContexte.getContexte().isErreurDetectee(true));
		assertFalse(WDAPIDivers.notifSupprime(new WDNotification()).getBoolean());

		GWDPTPNXTRAK.ms_Project.terminerApplication();
		assertEquals(0, gestionnaire.size());
	}
}
