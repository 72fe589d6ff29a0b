package fr.pcsoft.wdjava.framework.media;

import android.media.MediaPlayer;

import fr.pcsoft.wdjava.conversion.WaitableTask;

/**
 * Joue le son du lecteur et attend la fin de la lecture.
 */
class PlaybackTask extends WaitableTask implements MediaPlayer.OnCompletionListener
{
	private final AudioPlayer player;

	PlaybackTask(AudioPlayer player)
	{
		this.player = player;
	}

	@Override
	protected void execute()
	{
		MediaPlayer mediaPlayer = AudioPlayer.getMediaPlayer(player);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.start();
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer)
	{
		complete();
	}
}
