package fr.pcsoft.wdjava.framework.ihm.ui;

import java.io.File;

/**
 * Notions de l'interface des postes de travail utilisées par les parcours de fichiers.
 * Elles n'existent pas sous Android : cette classe en tient lieu avec leur valeur neutre
 * (pas d'interruption par la touche ESC, pas d'attribut "système" sur les fichiers).
 */
public final class UiMode
{
	private UiMode()
	{
	}

	/**
	 * Indique si l'utilisateur a demandé l'interruption du traitement en cours (touche ESC).
	 * 
	 * @param _option Option de la vérification (non utilisée)
	 * @return Toujours <code>false</code> : il n'y a pas de touche ESC sous Android.
	 */
	public static boolean isInterrupted(int _option)
	{
		return false;
	}

	/**
	 * Indique si un fichier porte l'attribut "système".
	 * 
	 * @param _f Fichier à tester
	 * @return Toujours <code>false</code> : cet attribut n'existe pas sous Android.
	 */
	public static boolean isSystemFile(File _f)
	{
		return false;
	}
}
