package fr.pcsoft.wdjava.framework.media;

import android.media.MediaRecorder;
import android.view.SurfaceHolder;

/**
 * Arrête l'enregistrement vidéo quand sa durée ou sa taille maximale est atteinte ; l'aperçu
 * reprend sur la surface donnée.
 */
class RecorderInfoListener implements MediaRecorder.OnInfoListener
{
	private final CameraManager manager;
	private final SurfaceHolder holder;

	RecorderInfoListener(CameraManager manager)
	{
		this.manager = manager;
		this.holder = null;
	}

	RecorderInfoListener(SurfaceHolder holder)
	{
		this.manager = null;
		this.holder = holder;
	}

	/**
	 * Arrête l'enregistrement.
	 */
	void stop(MediaRecorder recorder)
	{
		if (manager != null)
			CameraManager.stopRecording(manager, recorder);
		else
			MediaSession.stopRecorder(recorder, holder);
	}

	@Override
	public void onInfo(MediaRecorder recorder, int what, int extra)
	{
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED)
			stop(recorder);
	}
}
