/*
 * Runs the language procedure registered for Wi-Fi changes each time a Wi-Fi state broadcast
 * arrives, passing it the new state as its only integer argument.
 */
package fr.pcsoft.wdjava.framework.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

/**
 * Changement d'état du Wi-Fi : appelle la procédure du langage donnée à WiFiEtat avec le nouvel état.
 */
final class WifiEventReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		final WDCallback callback = BuildFlags.getCallback();
		// With no procedure registered, the broadcast is ignored.
		if (callback == null)
			return;
		// If the intent has no state extra, WIFI_STATE_UNKNOWN is used, and BuildFlags.toWifiState
		// converts that value.
		final int etat = BuildFlags.toWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
		try
		{
			callback.executerProcedureCallback(new WDObjet[] { new WDEntier(etat) }, true);
		}
		catch (Exception e)
		{
			// Errors raised by the procedure are logged and not rethrown.
			Logger.logError(e.getMessage(), e);
		}
	}
}
