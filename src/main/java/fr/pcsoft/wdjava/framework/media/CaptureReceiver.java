package fr.pcsoft.wdjava.framework.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

/**
 * Reçoit le résultat de l'application caméra (rediffusé par l'activité) et termine la capture :
 * le chemin du fichier créé devient le résultat de la tâche.
 */
class CaptureReceiver extends BroadcastReceiver
{
	private final MediaCaptureTask task;
	private final Uri uri;

	CaptureReceiver(MediaCaptureTask task, Uri uri)
	{
		this.task = task;
		this.uri = uri;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			task.activity.unregisterReceiver(this);
			if (intent.getIntExtra(WDActivite.EXTRA_CODE_RESULTAT, Activity.RESULT_CANCELED) == Activity.RESULT_OK)
			{
				Uri media = uri != null ? uri : (Uri) intent.getParcelableExtra(MediaSession.EXTRA_URI_MEDIA);
				task.setUserData(getChemin(media));
			}
		}
		finally
		{
			MediaCaptureTask.performCapture(task);
		}
	}

	/**
	 * @return le chemin du fichier du média donné ; sans média, celui du dernier média du type capturé
	 *         ajouté depuis le début de la capture ; chaîne vide s'il n'est pas trouvé.
	 */
	private String getChemin(Uri media)
	{
		String[] projection = {MediaStore.MediaColumns.DATA};
		Cursor cursor = media != null
				? task.activity.getContentResolver().query(media, projection, null, null, null)
				: task.activity.getContentResolver().query(
						task.captureType == 2 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						projection, MediaStore.MediaColumns.DATE_ADDED + ">=?", new String[]{String.valueOf(task.startTime)},
						MediaStore.MediaColumns.DATE_ADDED + " DESC");
		if (cursor == null)
			return "";
		try
		{
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		}
		finally
		{
			cursor.close();
		}
	}
}
