package fr.pcsoft.wdjava.framework.ihm.gallery;

import android.media.MediaScannerConnection;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Galerie de l'appareil.
 */
public final class GalleryHelper
{
	private GalleryHelper()
	{
	}

	/**
	 * Fait connaître un fichier à la galerie (analyse du fichier par le scanner de médias).
	 * 
	 * @param chemin chemin du fichier.
	 * @param type type de média (1 : image).
	 * @param options options (0 : aucune).
	 */
	public static void registerFile(String chemin, int type, int options)
	{
		MediaScannerConnection.scanFile(ActivityHolder.getActivity().getApplicationContext(), new String[]{chemin}, null, null);
	}
}
