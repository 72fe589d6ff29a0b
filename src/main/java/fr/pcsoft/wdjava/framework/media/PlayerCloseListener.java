package fr.pcsoft.wdjava.framework.media;

import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet.IEcouteurFermetureProjet;

/**
 * Libère le lecteur de sons à la fermeture du projet.
 */
final class PlayerCloseListener implements IEcouteurFermetureProjet
{
	private final AudioPlayer player;

	PlayerCloseListener(AudioPlayer player)
	{
		this.player = player;
	}

	@Override
	public void onFermetureProjet()
	{
		AudioPlayer.releasePlayer(player);
	}
}
