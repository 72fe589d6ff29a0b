package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet.IEcouteurFermetureProjet;

/**
 * Ecouteur de fermeture du projet : ferme les connexions réseau encore ouvertes.
 */
final class CloseListener implements IEcouteurFermetureProjet
{
	@Override
	public void onFermetureProjet()
	{
		ConnectionManager.shutdown();
	}
}
