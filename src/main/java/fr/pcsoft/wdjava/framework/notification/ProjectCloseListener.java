package fr.pcsoft.wdjava.framework.notification;

import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet;

/**
 * A la fermeture du projet, retire les notifications affichées.
 */
class ProjectCloseListener implements WDAbstractProjet.IEcouteurFermetureProjet
{
	@Override
	public void onFermetureProjet()
	{
		NotificationHelper.onProjectClosed();
	}
}
