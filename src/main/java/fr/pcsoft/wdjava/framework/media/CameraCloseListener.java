package fr.pcsoft.wdjava.framework.media;

import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet.IEcouteurFermetureProjet;

/**
 * Arrête l'enregistrement et libère la caméra à la fermeture du projet.
 */
final class CameraCloseListener implements IEcouteurFermetureProjet
{
	@Override
	public void onFermetureProjet()
	{
		MediaSession.shutdown();
	}
}
