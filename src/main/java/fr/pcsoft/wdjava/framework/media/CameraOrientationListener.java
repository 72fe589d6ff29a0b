package fr.pcsoft.wdjava.framework.media;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Suit l'orientation de l'appareil : la rotation des photos en est déduite.
 */
class CameraOrientationListener extends OrientationEventListener
{
	CameraOrientationListener(Context context)
	{
		super(context);
	}

	@Override
	public void onOrientationChanged(int orientation)
	{
		if (orientation != ORIENTATION_UNKNOWN)
			MediaSession.setOrientation(orientation);
	}
}
