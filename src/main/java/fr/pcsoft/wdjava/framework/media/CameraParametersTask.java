package fr.pcsoft.wdjava.framework.media;

import android.hardware.Camera;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.WaitableTask;

import java.io.FileOutputStream;

/**
 * Prend une photo avec les paramètres de la caméra et écrit l'image JPEG dans le fichier donné.
 */
class CameraParametersTask extends WaitableTask implements Camera.PictureCallback
{
	private final String file;
	private final Camera.Parameters parameters;

	CameraParametersTask(String file, Camera.Parameters parameters)
	{
		this.file = file;
		this.parameters = parameters;
	}

	/**
	 * @return la caméra qui prend la photo.
	 */
	Camera getCamera()
	{
		return MediaSession.getCamera();
	}

	@Override
	protected void execute()
	{
		Camera camera = getCamera();
		if (parameters != null)
			camera.setParameters(parameters);
		camera.takePicture(null, null, this);
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera)
	{
		try (FileOutputStream out = new FileOutputStream(FileUtil2.createFileAt(file, true)))
		{
			out.write(data);
		}
		catch (Exception e)
		{
			setError(e);
		}
		complete();
	}
}
