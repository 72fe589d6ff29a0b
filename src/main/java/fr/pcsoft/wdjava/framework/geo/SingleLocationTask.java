package fr.pcsoft.wdjava.framework.geo;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import fr.pcsoft.wdjava.conversion.WaitableTask;

/**
 * Demande une position au fournisseur sélectionné et attend la première reçue.
 */
class SingleLocationTask extends WaitableTask implements LocationListener
{
	private final GeoLocationManager manager;
	private final LocationManager locationManager;

	SingleLocationTask(GeoLocationManager manager, LocationManager locationManager)
	{
		this.manager = manager;
		this.locationManager = locationManager;
	}

	@Override
	protected void execute()
	{
		// The manager removes this listener once the wait is over
		GeoLocationManager.setListener(manager, this);
		locationManager.requestLocationUpdates(manager.getSelectedProvider(), 0, 0, this);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		if (getUserData() == null)
		{
			setUserData(location);
			complete();
		}
	}
}
