package fr.pcsoft.wdjava.framework.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recrée une notification passée dans l'intent de son clic.
 */
class NotificationCreator implements Parcelable.Creator<WDNotification>
{
	@Override
	public WDNotification createFromParcel( Parcel in )
	{
		return new WDNotification( in );
	}

	@Override
	public WDNotification[] newArray( int taille )
	{
		return new WDNotification[taille];
	}
}
