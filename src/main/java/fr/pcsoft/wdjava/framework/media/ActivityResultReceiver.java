/*
 * Turns the scan result that the activity rebroadcasts into a WDCodeBarres set as the launcher's
 * user data. The receiver unregisters itself first and, through finally, completes the launch even
 * when an error is reported.
 */
package fr.pcsoft.wdjava.framework.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

/**
 * Reçoit le résultat de l'application de lecture de codes-barres (rediffusé par l'activité) et
 * termine l'attente du lancement : le code lu devient un {@link WDCodeBarres}.
 */
class ActivityResultReceiver extends BroadcastReceiver
{
	private final IntentLauncher launcher;

	ActivityResultReceiver(IntentLauncher launcher)
	{
		this.launcher = launcher;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			// Unregistered at once so this receiver handles only the result of its own launch.
			launcher.activity.unregisterReceiver(this);
			// A missing result code counts as cancelled, which leaves no user data.
			if (intent.getIntExtra(WDActivite.EXTRA_CODE_RESULTAT, Activity.RESULT_CANCELED) == Activity.RESULT_OK)
			{
				WDCodeBarres codeBarres = new WDCodeBarres();
				String contenu = intent.getStringExtra(BarcodeScanner.EXTRA_RESULTAT_SCAN);
				codeBarres.setContenu(contenu != null ? contenu : "");
				String format = intent.getStringExtra(BarcodeScanner.EXTRA_FORMAT_LU);
				// Type 0 when the scanner gave no format.
				codeBarres.setTypeCodeBarres(format != null ? BarcodeScanner.formatCodeOf(format) : 0);
				launcher.setUserData(codeBarres);
			}
		}
		catch (Exception e)
		{
			IntentLauncher.reportError(launcher, e);
		}
		finally
		{
			// Runs on success, cancel and error alike, so the waiting caller is released.
			IntentLauncher.completeLaunch(launcher);
		}
	}
}
