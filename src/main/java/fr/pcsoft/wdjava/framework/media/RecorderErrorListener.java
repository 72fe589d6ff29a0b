/*
 * Any recorder error stops recording through the inherited stop, as a reached limit does: through
 * the camera manager if one was given, otherwise through the surface holder.
 */
package fr.pcsoft.wdjava.framework.media;

import android.media.MediaRecorder;
import android.view.SurfaceHolder;

/**
 * Arrête l'enregistrement vidéo sur une erreur de l'enregistreur.
 */
class RecorderErrorListener extends RecorderInfoListener implements MediaRecorder.OnErrorListener
{
	RecorderErrorListener(CameraManager manager)
	{
		super(manager);
	}

	RecorderErrorListener(SurfaceHolder holder)
	{
		super(holder);
	}

	@Override
	public void onError(MediaRecorder recorder, int what, int extra)
	{
		stop(recorder);
	}
}
