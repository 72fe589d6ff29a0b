package fr.pcsoft.wdjava.framework.ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Le clic d'un bouton exécute son code dans la pile d'appels ; une erreur du code est signalée
 * dans une boîte et l'application continue.
 */
@RunWith(RobolectricTestRunner.class)
public class WDBoutonTest
{
	@Test
	public void clickErrorIsReportedInADialogAndTheAppGoesOn() throws Exception
	{
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setActivity(activite);
		final int[] clics = {0};
		WDBouton bouton = new WDBouton()
		{
			@Override
			public void clicSurBoutonGauche()
			{
				if (clics[0]++ == 0)
					WDErrorHandler.throwException("boom");
			}
		};
		bouton.activerEcouteurClic();
		View vue = bouton.creerVueChamp(activite);

		// L'utilisateur ferme la boîte : la boucle de messages de la boîte modale se termine.
		Thread utilisateur = new Thread(() -> {
			AlertDialog boite;
			while ((boite = ShadowAlertDialog.getLatestAlertDialog()) == null || !boite.isShowing())
				Thread.onSpinWait();
			boite.dismiss();
		});
		utilisateur.setDaemon(true);
		utilisateur.start();
		vue.performClick();
		utilisateur.join(10000);
		assertFalse(utilisateur.isAlive());

		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("boom"));
		assertEquals(0, WDAppelContexte.getContexte().getTaillePileAppel());
		vue.performClick();
		assertEquals(2, clics[0]);
	}
}
