/*
 * Tests the error functions. showError throws a WDException carrying the message.
 * showErrorWithStack shows a dialog and blocks the calling thread until it is dismissed, so a
 * daemon thread dismisses it. erreurGeneration writes its text to the file registered with
 * WDProjet.setFichierErrWL.
 */
package fr.pcsoft.wdjava.api.WDJava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Les fonctions d'erreur du framework : lever, afficher avec la pile, erreur de génération.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIJavaTest
{
	@Test
	public void errorFunctions() throws Exception
	{
		try
		{
			WDAPIJava.showError("x");
			fail();
		}
		catch (WDException e)
		{
			assertEquals("x", e.getMessage());
		}

		// The dialog needs a current activity.
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// Waits until the latest dialog exists and is showing, then dismisses it so the blocked
		// test thread can go on.
		Thread utilisateur = new Thread(() -> {
			AlertDialog boite;
			while ((boite = ShadowAlertDialog.getLatestAlertDialog()) == null || !boite.isShowing())
				Thread.onSpinWait();
			boite.dismiss();
		});
		// Daemon, so a dialog that never appears cannot keep the JVM alive; the join is bounded to
		// 10 seconds and then checked.
		utilisateur.setDaemon(true);
		utilisateur.start();
		WDAPIJava.showErrorWithStack("boom", new Throwable().getStackTrace());
		utilisateur.join(10000);
		assertFalse(utilisateur.isAlive());
		// The shown message contains the given text.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("boom"));

		File fichier = File.createTempFile("erreur", ".err");
		WDProjet.getInstance().setFichierErrWL(fichier);
		try
		{
			// Demander la cause d'une erreur n'affiche rien
			assertNull(new WDException("x").getCause());
			// The file is still empty at this point.
			assertEquals(0, fichier.length());
			WDAPIJava.erreurGeneration("génération impossible");
			// The text is written exactly, with no prefix or line break.
			assertEquals("génération impossible", new String(Files.readAllBytes(fichier.toPath())));
		}
		finally
		{
			// Cleared in finally so later code does not write to the deleted file.
			WDProjet.getInstance().setFichierErrWL(null);
			fichier.delete();
		}
	}
}
