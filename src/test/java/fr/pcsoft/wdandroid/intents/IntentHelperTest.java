/*
 * Checks that IntentHelper.openLink starts a view activity for a file or a web address, taking the
 * MIME type from the file name or, when no type is known, from a four-item choice dialog. Each
 * test builds a Robolectric activity and registers it with ActivityHolder so openLink has an
 * activity to start intents from, and the shadow activity then returns the started intents. The
 * dialog is answered from a helper thread that waits for it to show, because openLink is expected
 * to return only after the choice is made. A missing file and an intent that nothing can resolve
 * are expected to surface as FrameworkException messages.
 */
package fr.pcsoft.wdandroid.intents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.function.Consumer;

/**
 * Ouverture d'un document ou d'une adresse par l'application associée (IntentHelper.openLink).
 */
@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private Activity activite;

	@Before
	public void activite()
	{
		activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
	}

	@Test
	public void ouvreSelonLeTypeMimeOuLAdresse() throws Exception
	{
		// The upper-case extension is still expected to map to application/pdf, and the data is
		// the file: URI of the path.
		File pdf = dossier.newFile("Doc.PDF");
		IntentHelper.openLink(pdf.getPath());
		Intent vue = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vue.getAction());
		assertEquals(Uri.fromFile(pdf), vue.getData());
		assertEquals("application/pdf", vue.getType());

		// A web address keeps its scheme in the data URI; no MIME type is checked for it.
		IntentHelper.openLink("https://example.org/a");
		vue = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vue.getAction());
		assertEquals(Uri.parse("https://example.org/a"), vue.getData());
	}

	/** L'utilisateur agit sur la boîte de choix dès qu'elle s'affiche. */
	private static void repondre(Consumer<AlertDialog> action)
	{
		// Started before openLink, since the click must arrive while openLink waits; the isShowing
		// check lets the thread pass over a dialog already closed, such as the one left by an
		// earlier call.
		Thread utilisateur = new Thread(() -> {
			AlertDialog boite;
			while ((boite = ShadowAlertDialog.getLatestAlertDialog()) == null || !boite.isShowing())
				Thread.onSpinWait();
			final AlertDialog choix = boite;
			// The dialog action is run on the main looper rather than on this thread.
			new Handler(Looper.getMainLooper()).post(() -> action.accept(choix));
		});
		// Daemon, so a dialog that never shows does not keep the test JVM alive.
		utilisateur.setDaemon(true);
		utilisateur.start();
	}

	@Test
	public void typeInconnuLUtilisateurChoisitParmiQuatre() throws Exception
	{
		File inconnu = dossier.newFile("notes.xyz");
		repondre(choix -> shadowOf(choix).clickOnItem(1));
		IntentHelper.openLink(inconnu.getPath());

		ShadowAlertDialog boite = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Open as", boite.getTitle());
		assertArrayEquals(new CharSequence[] { "Text", "Audio", "Video", "Image" }, boite.getItems());
		Intent vue = shadowOf(activite).getNextStartedActivity();
		assertEquals(Uri.fromFile(inconnu), vue.getData());
		assertEquals("audio/*", vue.getType());

		// Choix annulé : rien ne s'ouvre
		repondre(AlertDialog::cancel);
		// The cancelled dialog is expected to start nothing, so the next started activity is null.
		IntentHelper.openLink(inconnu.getPath());
		assertNull(shadowOf(activite).getNextStartedActivity());
	}

	@Test
	public void chaqueChoixDonneSonType()
	{
		// The file need not exist; each index from 0 to 3 maps in order to the Text, Audio, Video
		// and Image types set on the given intent.
		File f = new File("a.xyz");
		String[] attendus = { "text/*", "audio/*", "video/*", "image/*" };
		for (int choix = 0; choix < 4; choix++)
		{
			Intent intent = new Intent();
			new FileOpenClickListener(intent, f).onClick(null, choix);
			assertEquals(attendus[choix], intent.getType());
		}
	}

	@Test
	public void fichierAbsentOuAucuneApplication() throws Exception
	{
		try
		{
			IntentHelper.openLink(new File(dossier.getRoot(), "absent.pdf").getPath());
			fail();
		}
		catch (FrameworkException e)
		{
			assertEquals("The file to open does not exist.", e.getMessage());
		}

		// With activity checking on, Robolectric throws ActivityNotFoundException when no activity
		// resolves an intent, which openLink is expected to report as the FrameworkException
		// below.
		shadowOf(activite.getApplication()).checkActivities(true);
		try
		{
			IntentHelper.openLink("https://example.org");
			fail();
		}
		catch (FrameworkException e)
		{
			assertEquals("No application can open this document.", e.getMessage());
		}
	}
}
