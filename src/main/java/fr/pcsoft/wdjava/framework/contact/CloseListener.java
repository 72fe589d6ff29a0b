package fr.pcsoft.wdjava.framework.contact;

import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet.IEcouteurFermetureProjet;

/**
 * Ferme le parcours des contacts à la fermeture du projet.
 */
final class CloseListener implements IEcouteurFermetureProjet
{
	@Override
	public void onFermetureProjet()
	{
		ContactStore.releaseCursor();
	}
}
