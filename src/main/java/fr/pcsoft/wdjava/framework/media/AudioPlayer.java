package fr.pcsoft.wdjava.framework.media;

import android.media.MediaPlayer;
import android.net.Uri;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.RawResourceManager;

import java.io.File;

public class AudioPlayer
{
   private static String errorTag = decodeString(toCharBuffer("Z\u0019%X\u0011)\u0006<W\u000ck\u00173]Uo\u00179Z\u0010m"));

	private static AudioPlayer instance = null;

	private MediaPlayer mediaPlayer = null;
	private AudioPlayer()
	{
		super();
		WDProjet.getInstance().ajouterEcouteurFermeture(new PlayerCloseListener(this));
	}
	public static AudioPlayer getInstance()
	{
		if (instance == null)
		{
			instance = new AudioPlayer();
		}
		return instance;
	}
	static void releasePlayer(AudioPlayer player)
	{
		player.releaseMediaPlayer();
	}
	static MediaPlayer getMediaPlayer(AudioPlayer player)
	{
		return player.mediaPlayer;
	}
	private void releaseMediaPlayer()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	private void stopPlayback()
	{
		if (mediaPlayer != null)
		{
			if (mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
			}
		}
	}

	private static String decodeString(char[] data)
	{
	   int n = data.length;
	   int index = 0;
	   while(n > index)
	   {
	      char ch = data[index];
	      int key;
	      switch(index % 5)
	      {
	         case 0 :
	            key = 9;
	            break;
	         case 1 :
	            key = 118;
	            break;
	         case 2 :
	            key = 80;
	            break;
	         case 3 :
	            key = 54;
	            break;
	         default :
	            key = 117;
	      }
	      data[index] = (char)(ch ^ key);
	      ++index;
	   }
	   return new String(data).intern();
	}
	private static char[] toCharBuffer(String input)
	{
	   char[] cs = input.toCharArray();
	   if(cs.length < 2)
	   {
	      char c = cs[0];
	      cs[0] = (char)(c ^ 117);
	   }
	   return cs;
	}
	public void play(String path, boolean attendreFin, boolean boucle)
	{
      int recordCount = MediaSession.loopFlag;
		if (mediaPlayer != null)
		{
			stopPlayback();
			releaseMediaPlayer();
		}

		
		int _id = RawResourceManager.getId(path);
		if (_id > 0)
		{
			mediaPlayer = MediaPlayer.create(ActivityHolder.getCurrentActivity().getApplicationContext(), _id);
		}
		if (_id <= 0 || recordCount != 0)
		{
			File fichier = FileUtil2.toFile(path);
			if (!fichier.exists())
			{
				return;
			}

			mediaPlayer = MediaPlayer.create(ActivityHolder.getCurrentActivity().getApplicationContext(), Uri.fromFile(fichier));
		}

		if (mediaPlayer != null)
		{
			if (attendreFin)
			{
				PlaybackTask _task = new PlaybackTask(this);
				try
				{
					_task.waitFor(0,"",0);
				}
				catch (Exception ex)
				{
               Logger.logException(errorTag, ex);
					return;
				}
				finally
				{
					releaseMediaPlayer();
				}

				if(recordCount == 0)
               return;
			}
			
			if(boucle)
			{
				mediaPlayer.setLooping(true);
			}
			// A looping sound gets no completion listener
			if(!boucle || recordCount != 0)
			{
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			}
			mediaPlayer.start();
		}
	}

}
