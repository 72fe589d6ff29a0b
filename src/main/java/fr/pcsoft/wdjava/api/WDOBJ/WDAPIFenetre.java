package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;

/**
 * Fonctions de gestion des fenêtres : ouverture et fermeture.
 */
public class WDAPIFenetre
{
	/**
	 * Ouvre une fenêtre fille non modale : la fenêtre s'affiche et le code continue aussitôt ; une
	 * fenêtre déjà ouverte revient au premier plan.
	 */
	public static void ouvreFille( WDFenetre fenetre )
	{
		fenetre.ouvre( 0, new WDObjet[0] );
	}

	/**
	 * Ferme la fenêtre en cours.
	 */
	public static void ferme()
	{
		ferme( new WDChaine( "" ) );
	}

	/**
	 * Ferme une fenêtre ; la fermeture de la première fenêtre du projet termine l'application.
	 * 
	 * @param fenetre la fenêtre ou son nom, chaîne vide pour la fenêtre en cours.
	 */
	public static void ferme( WDObjet fenetre )
	{
		final WDAbstractFenetre f = WDObjetFinder.getInstance().verifChampFenetre( fenetre, true, false );
		if( f.estOuverte() )
			( (WDFenetre)f ).ferme();
	}
}
