/*
 * Turns a proximity alert into a call to a language procedure. The constructor takes a fresh id
 * and builds a broadcast PendingIntent tagged with it, which getPendingIntent exposes so the alert
 * can be set up. onReceive passes that id to the callback. unregister removes the alert and this
 * receiver together.
 */
package fr.pcsoft.wdjava.framework.geo;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

/**
 * Alerte de proximité : reçoit l'alerte du gestionnaire de localisation et appelle la procédure du
 * langage (avec l'identifiant de l'alerte) quand l'appareil entre dans la zone.
 */
class ProximityReceiver extends BroadcastReceiver
{
	/**
	 * Action des alertes de proximité
	 */
	static final String ACTION_PROXIMITE = "fr.pcsoft.wdjava.geo.PROXIMITE";
	private static final String EXTRA_ID = "fr.pcsoft.wdjava.geo.ID_ALERTE";

	private final int id = GeoLocationManager.nextId();
	private final WDCallback callback;
	private final PendingIntent pendingIntent;

	ProximityReceiver(GeoLocationManager manager, Context context, WDCallback callback)
	{
		this.callback = callback;
		Intent intent = new Intent(ACTION_PROXIMITE).setPackage(context.getPackageName()).putExtra(EXTRA_ID, id);
		// Using the id as the request code gives each alert its own PendingIntent. FLAG_MUTABLE
		// lets the system add the entering/exiting extra.
		pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
	}

	static PendingIntent getPendingIntent(ProximityReceiver receiver)
	{
		return receiver.pendingIntent;
	}

	int getId()
	{
		return id;
	}

	/**
	 * Supprime l'alerte et cesse de recevoir ses notifications.
	 */
	void unregister(Context context, LocationManager locationManager)
	{
		locationManager.removeProximityAlert(pendingIntent);
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Broadcasts for exits, and for other alerts that share the action, are dropped. A missing
		// id reads as -1.
		if (intent.getIntExtra(EXTRA_ID, -1) != id || !intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false))
			return;
		// The array follows the procedure's declared parameter count. A procedure with no
		// parameters gets none.
		WDObjet[] parametres = new WDObjet[callback.getNbParametre()];
		if (parametres.length >= 1)
			parametres[0] = new WDEntier(id);
		try
		{
			callback.executerProcedureCallback(parametres, true);
		}
		catch (Exception e)
		{
			WDAPIJava.showError(e.getMessage());
		}
	}
}
