package fr.pcsoft.wdjava.framework.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;
import eu.obdetra.safenote.wdgen.Relance;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Les fonctions multimédia qui passent par une autre application ou par le lecteur de sons : lecture
 * d'un code-barres, photo par l'application caméra, son joué une fois, en boucle, en attendant sa fin.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIMediaTest
{
	private Activity fenetre;
	/** Demande reçue par l'application appelée. */
	private ShadowActivity.IntentForResult demande;

	@Before
	public void lancer()
	{
		fenetre = Relance.lancer();
	}

	@After
	public void fin()
	{
		GWDPTPNXTRAK.ms_Project.terminerApplication();
	}

	/**
	 * L'application appelée répondra quand la boucle de messages reprendra, pendant l'attente de la
	 * fonction : elle relève la demande, fait son travail puis rend son résultat.
	 */
	private void repondre(final int resultat, final Intent donnees, final Runnable travail)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			demande = shadowOf(fenetre).getNextStartedActivityForResult();
			if (travail != null)
				travail.run();
			shadowOf(fenetre).receiveResult(demande.intent, resultat, donnees);
		});
	}

	@Test
	public void lectureCodeBarres()
	{
		repondre(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931").putExtra("SCAN_RESULT_FORMAT", "EAN_13"), null);
		WDCodeBarres code = WDAPIMedia.cbCapture(3);
		assertEquals("com.google.zxing.client.android.SCAN", demande.intent.getAction());
		assertEquals("EAN_13", demande.intent.getStringExtra("SCAN_FORMATS"));
		assertEquals(0x1003, demande.requestCode);
		assertEquals("4006381333931", code.getContenu().getString());
		assertEquals(3, code.getTypeCodeBarres().getInt());

		// Un format que le langage ne nomme pas : le type par défaut
		repondre(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "x").putExtra("SCAN_RESULT_FORMAT", "PDF_417"), null);
		assertEquals(23, WDAPIMedia.cbCapture(23).getTypeCodeBarres().getInt());
		assertEquals("QR_CODE", demande.intent.getStringExtra("SCAN_FORMATS"));

		// Lecture annulée : code vide
		repondre(Activity.RESULT_CANCELED, null, null);
		code = WDAPIMedia.cbCapture();
		assertFalse(demande.intent.hasExtra("SCAN_FORMATS"));
		assertEquals("", code.getContenu().getString());
		assertEquals(0, code.getTypeCodeBarres().getInt());
	}

	@Test
	public void photoEtVideoParLApplicationCamera()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final File[] fichier = new File[1];
		Runnable enregistrer = () -> {
			// L'application caméra écrit le fichier du média donné
			Uri media = demande.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			try (Cursor ligne = fenetre.getContentResolver().query(media, new String[]{MediaStore.MediaColumns.DATA}, null, null, null))
			{
				ligne.moveToFirst();
				fichier[0] = new File(ligne.getString(0));
			}
		};
		repondre(Activity.RESULT_OK, new Intent(), enregistrer);
		String photo = WDAPIMedia.videoLanceAppli(2).getString();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, demande.intent.getAction());
		assertEquals(4097, demande.requestCode);
		assertEquals(fichier[0].getPath(), photo);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo));

		repondre(Activity.RESULT_OK, new Intent(), enregistrer);
		String video = WDAPIMedia.videoLanceAppli().getString();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, demande.intent.getAction());
		assertEquals(4098, demande.requestCode);
		assertEquals(fichier[0].getPath(), video);
	}

	private static MediaPlayer lecteur()
	{
		return AudioPlayer.getMediaPlayer(AudioPlayer.getInstance());
	}

	@Test
	public void son() throws Exception
	{
		File fichier = new File(fenetre.getFilesDir(), "bip.wav");
		// Le lecteur ne sait lire que le fichier du son, qui dure une seconde
		DataSource bip = DataSource.toDataSource(fenetre, Uri.fromFile(fichier));
		ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(bip) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			sortie.write(new byte[16]);
		}

		// Joué une fois : le lecteur est libéré à la fin du son
		WDAPIMedia.son(fichier.getPath());
		MediaPlayer joue = lecteur();
		assertTrue(joue.isPlaying());
		ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(lecteur());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(joue).getState());

		// En boucle jusqu'à l'arrêt (un son vide)
		WDAPIMedia.son(fichier.getPath(), 8);
		joue = lecteur();
		ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(joue.isLooping() && joue.isPlaying());
		WDAPIMedia.son("");
		assertNull(lecteur());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(joue).getState());

		// En attendant la fin : le temps passe pendant que le thread de l'interface attend
		new Thread(() -> {
			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
		}).start();
		WDAPIMedia.son(fichier.getPath(), 0);
		assertNull(lecteur());
	}
}
