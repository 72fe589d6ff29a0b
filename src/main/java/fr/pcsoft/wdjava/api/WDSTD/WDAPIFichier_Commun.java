package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.WDChaine;

/**
 * Fonctions du langage de gestion des fichiers communes aux plateformes.
 */
public class WDAPIFichier_Commun
{
	/**
	 * Indicateur lu et écrit par les fonctions standard ; il reste à 0.
	 */
	public static int sharedFlag = 0;

	/**
	 * @return le répertoire en cours de l'application.
	 */
	public static WDChaine fRepEnCours()
	{
		return new WDChaine(FileUtil2.getApplicationDirectory());
	}
}
