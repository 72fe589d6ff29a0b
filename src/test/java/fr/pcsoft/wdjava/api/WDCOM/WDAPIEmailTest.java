/*
 * Checks that emailLanceAppli turns the static fields of WDAPIEmail into a send intent for the
 * device's mail application, and that emailRAZ resets those fields. The fields are static and
 * outlive each test, so @Before calls emailRAZ before building the activity. A fake mail
 * application is declared through the shadow package manager for whichever actions a test needs;
 * with none declared, the function is expected to raise a non-fatal error and start nothing.
 * Attachments are added to the Attache list with NbAttache raised alongside.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/**
 * Envoi d'un e-mail par l'application de messagerie de l'appareil (EmailLanceAppli) et remise à zéro (EmailRAZ).
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIEmailTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private Activity activite;

	@Before
	public void activite()
	{
		// Must run before each test, or values and attachments left by an earlier test would end
		// up in this test's intent.
		WDAPIEmail.emailRAZ();
		activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
	}

	/** Une application de messagerie qui accepte l'action donnée. */
	private void messagerie(String action)
	{
		// The action's hash code makes the class name differ per action, so SEND and SEND_MULTIPLE
		// each get their own component.
		ComponentName composant = new ComponentName("org.example.mail", "org.example.mail." + action.hashCode());
		shadowOf(activite.getPackageManager()).addActivityIfNotPresent(composant);
		IntentFilter filtre = new IntentFilter(action);
		// Implicit activity starts only match filters that carry CATEGORY_DEFAULT.
		filtre.addCategory(Intent.CATEGORY_DEFAULT);
		try
		{
			// Accepts any MIME type, so the intent's type does not affect resolution.
			filtre.addDataType("*/*");
		}
		catch (IntentFilter.MalformedMimeTypeException e)
		{
			throw new AssertionError(e);
		}
		shadowOf(activite.getPackageManager()).addIntentFilterForActivity(composant, filtre);
	}

	private File pieceJointe(String nom) throws Exception
	{
		File f = dossier.newFile(nom);
		// Each attachment is added to Attache and counted in NbAttache; the two are raised
		// together here.
		WDAPIEmail.Attache.ajouterElement(new WDChaine(f.getPath()));
		WDAPIEmail.NbAttache.setValeur(WDAPIEmail.NbAttache.getInt() + 1);
		return f;
	}

	@Test
	public void lesChampsDevienentLesExtrasDeLEnvoi() throws Exception
	{
		messagerie(Intent.ACTION_SEND);
		// Recipient lists are indexed from 1, and each has a count field set alongside it.
		WDAPIEmail.Destinataire.get(1).setValeur("a@b.c");
		WDAPIEmail.NbDestinataire.setValeur(1);
		WDAPIEmail.Cc.get(1).setValeur("cc@b.c");
		WDAPIEmail.NbCc.setValeur(1);
		WDAPIEmail.Cci.get(1).setValeur("cci@b.c");
		WDAPIEmail.NbCci.setValeur(1);
		WDAPIEmail.Bcc.get(1).setValeur("bcc@b.c");
		WDAPIEmail.NbBcc.setValeur(1);
		WDAPIEmail.Sujet.setValeur("s");
		WDAPIEmail.Message.setValeur("m");
		File f = pieceJointe("a.txt");

		WDAPIEmail.emailLanceAppli();

		Intent envoi = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, envoi.getAction());
		assertArrayEquals(new String[] { "a@b.c" }, envoi.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] { "cc@b.c" }, envoi.getStringArrayExtra(Intent.EXTRA_CC));
		// Cci and Bcc are both expected in EXTRA_BCC, the Cci entries first.
		assertArrayEquals(new String[] { "cci@b.c", "bcc@b.c" }, envoi.getStringArrayExtra(Intent.EXTRA_BCC));
		assertEquals("s", envoi.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("m", envoi.getStringExtra(Intent.EXTRA_TEXT));
		// A single attachment travels as one file: URI in EXTRA_STREAM.
		assertEquals(Uri.fromFile(f), envoi.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void plusieursPiecesJointes() throws Exception
	{
		messagerie(Intent.ACTION_SEND);
		File a = pieceJointe("a.txt");
		pieceJointe("b.txt");

		// Sans application pour l'envoi multiple : envoi simple avec la première pièce jointe.
		WDAPIEmail.emailLanceAppli();
		// Two attachments but only a SEND handler: a single send carrying only the first file is
		// expected.
		Intent envoi = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, envoi.getAction());
		assertEquals(Uri.fromFile(a), envoi.getParcelableExtra(Intent.EXTRA_STREAM));

		// Once a SEND_MULTIPLE handler exists, both files are expected as an ArrayList of URIs
		// under the same extra.
		messagerie(Intent.ACTION_SEND_MULTIPLE);
		WDAPIEmail.emailLanceAppli();
		envoi = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, envoi.getAction());
		ArrayList<Uri> fichiers = envoi.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, fichiers.size());
	}

	@Test
	public void sansMessagerieErreurNonFatalePuisRAZ()
	{
		WDAPIEmail.Sujet.setValeur("s");
		WDAPIEmail.Priorite.setValeur(5);
		WDAPIEmail.emailLanceAppli();
		WDContexte contexte = WDAppelContexte.getContexte();
		// No handler was declared, so the call is expected to set the error flag with the message
		// below instead of starting anything.
		assertTrue(contexte.isErreurDetectee(true));
		assertEquals("No e-mail application is available.", contexte.getDerniereErreurNonFatale().getMessage());
		assertNull(shadowOf(activite).getNextStartedActivity());

		WDAPIEmail.emailRAZ();
		assertEquals("", WDAPIEmail.Sujet.getString());
		// After emailRAZ the priority is back to 100, the subject is empty and the attachment
		// count is 0.
		assertEquals(100, WDAPIEmail.Priorite.getInt());
		assertFalse(WDAPIEmail.NbAttache.getInt() != 0);
	}
}
