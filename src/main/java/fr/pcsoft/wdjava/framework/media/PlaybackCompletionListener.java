package fr.pcsoft.wdjava.framework.media;

import android.media.MediaPlayer;

/**
 * Libère le lecteur à la fin d'un son joué sans attente.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
	private final AudioPlayer player;

	PlaybackCompletionListener(AudioPlayer player)
	{
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer)
	{
		AudioPlayer.releasePlayer(player);
	}
}
