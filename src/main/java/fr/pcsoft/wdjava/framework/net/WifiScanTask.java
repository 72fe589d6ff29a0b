package fr.pcsoft.wdjava.framework.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Détection des points d'accès : lance un scan Wi-Fi et se termine quand ses résultats arrivent, avec
 * la liste des points d'accès (SSID, BSSID, sécurité, niveau ; un point d'accès par ligne).
 */
final class WifiScanTask extends WaitableTask
{
	private final WifiManager manager;

	WifiScanTask(WifiManager manager)
	{
		this.manager = manager;
	}

	@Override
	protected void execute()
	{
		final BroadcastReceiver resultats = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				final StringBuffer sb = new StringBuffer();
				for (ScanResult r : manager.getScanResults())
				{
					if (sb.length() > 0)
						sb.append(BuildFlags.entrySeparator());
					sb.append(r.SSID).append("\t").append(r.BSSID).append("\t")
						.append(BuildFlags.securityOfResult(r)).append("\t").append(r.level);
				}
				setUserData(sb);
				complete();
			}
		};
		ActivityHolder.getActivity().getApplicationContext().registerReceiver(BuildFlags.setStateReceiver(resultats),
			new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		manager.startScan();
	}
}
