package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet.IEcouteurFermetureProjet;

/**
 * Ecouteur de fermeture du projet.
 */
final class ProjectCloseListener implements IEcouteurFermetureProjet
{
	// Ecouteur qui libere les ressources lors de la fermeture de l'application.
	@Override
	public void onFermetureProjet()
	{		
		BuildFlags.shutdown();
	}
}
