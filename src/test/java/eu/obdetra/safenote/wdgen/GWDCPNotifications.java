package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;

/**
 * Collection de procédures des tests des notifications, déclarée comme le code généré la déclare.
 */
public class GWDCPNotifications extends WDCollProc
{
	/** Titre de la notification reçue par la dernière procédure de clic, null si aucune. */
	public static volatile String titreClique;
	/** Réponse de la procédure de clic : vrai pour retirer la notification. */
	public static volatile boolean retirer;

	/** Procédure appelée au clic d'une notification. */
	public static WDObjet fWD_clic(WDObjet notification)
	{
		titreClique = notification.getTitre().getString();
		return new WDBooleen(retirer);
	}
}
