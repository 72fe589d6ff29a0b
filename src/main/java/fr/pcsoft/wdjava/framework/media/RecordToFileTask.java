package fr.pcsoft.wdjava.framework.media;

import android.hardware.Camera;

/**
 * Prend une photo avec la caméra du gestionnaire et l'écrit dans le fichier donné.
 */
class RecordToFileTask extends CameraParametersTask
{
	private final CameraManager manager;

	RecordToFileTask(CameraManager manager, String file)
	{
		super(file, null);
		this.manager = manager;
	}

	@Override
	Camera getCamera()
	{
		return CameraManager.getCamera(manager);
	}
}
