/*
 * Drives a window holding a camera control through Robolectric. Handing the view a fake surface
 * starts the preview on the camera that MediaSession keeps in static state. The tests then go
 * through video capture, photo capture, stop and state codes via WDAPIMedia, and also check how
 * the preview size is chosen and how camera parameters are read and written. Before each test,
 * MediaSession's cached parameters are cleared by reflection, the application is relaunched and a
 * fresh window is built. After each test, the session is released and the application ended.
 */
package fr.pcsoft.wdjava.framework.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import eu.obdetra.safenote.Hote;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;
import eu.obdetra.safenote.wdgen.Relance;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIMedia;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.ihm.WDChampCamera;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * Le champ caméra d'une fenêtre (aperçu, vidéo, photo, état) et les paramètres de la caméra.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraControlTest
{
	/** Fenêtre avec un champ caméra, comme une fenêtre générée. */
	public static class FEN_Camera extends WDFenetre
	{
		/**
		 * The activity class reads its window from this static field, so it must be set before the
		 * activity is built.
		 */
		static FEN_Camera fenetre;
		final WDChampCamera camera = new WDChampCamera();

		@Override
		protected void creerChamps()
		{
			// Registered as "CAM_Apercu", the name the tests use to find its SurfaceView.
			ajouter("CAM_Apercu", camera);
		}

		@Override
		public void initialiserObjet()
		{
			setNom("FEN_Camera");
			camera.setFenetre(this);
			camera.setNom("CAM_Apercu");
			// Initial size 300×225; the surface handed in later is a different size (600×450), and
			// preview sizing follows the surface.
			camera.setTailleInitiale(300, 225);
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			@Override
			protected WDFenetre getFenetre()
			{
				// Gives the activity the window instance that ouvrir created.
				return fenetre;
			}
		}
	}

	private Activity activite;

	@Before
	public void ouvrir() throws Exception
	{
		// Paramètres de la caméra oubliés, comme au lancement d'un nouveau processus
		Field cache = MediaSession.class.getDeclaredField("cachedParameters");
		cache.setAccessible(true);
		cache.set(null, null);
		Relance.lancer();
		FEN_Camera.fenetre = new FEN_Camera();
		// The window is created first, because setup() calls getFenetre while building the
		// activity.
		activite = Robolectric.buildActivity(FEN_Camera.WDActiviteFenetre.class).setup().get();
	}

	@After
	public void fin()
	{
		// The session is released before the application ends, so the camera is not left open
		// across tests.
		MediaSession.release();
		GWDPTPNXTRAK.ms_Project.terminerApplication();
	}

	/** L'appareil crée la surface de la vue du champ. */
	private void creerSurface(int largeur, int hauteur)
	{
		// The proxy answers getSurfaceFrame with a rectangle of the given size, false for boolean
		// methods and null otherwise.
		SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{SurfaceHolder.class},
				(objet, methode, arguments) -> methode.getName().equals("getSurfaceFrame") ? new Rect(0, 0, largeur, hauteur)
						: methode.getReturnType() == boolean.class ? false : null);
		SurfaceView vue = (SurfaceView) Hote.vue(activite, "CAM_Apercu");
		// Every callback registered on the view gets surfaceCreated and then surfaceChanged, in
		// the order a device calls them.
		for (SurfaceHolder.Callback rappel : shadowOf(vue).getFakeSurfaceHolder().getCallbacks())
		{
			rappel.surfaceCreated(surface);
			rappel.surfaceChanged(surface, PixelFormat.RGBX_8888, largeur, hauteur);
		}
	}

	@Test
	public void apercuVideoPhotoEtat()
	{
		WDChampCamera champ = FEN_Camera.fenetre.camera;
		creerSurface(600, 450);
		assertTrue(WDAPIMedia.videoAffiche(champ).getBoolean());
		Camera camera = MediaSession.getCamera();
		assertTrue(shadowOf(camera).isPreviewing());
		// La taille d'aperçu permise la plus proche de la surface
		assertEquals(640, camera.getParameters().getPreviewSize().width);
		assertEquals(480, camera.getParameters().getPreviewSize().height);
		// State codes seen here: 1 while previewing, 2 while recording, 0 once the camera is
		// released.
		assertEquals(1, WDAPIMedia.videoEtat(champ).getInt());

		File video = new File(activite.getFilesDir(), "videos/v.3gp");
		assertTrue(WDAPIMedia.videoCapture(champ, video.getPath(), 1).getBoolean());
		assertTrue(video.exists());
		assertEquals(2, WDAPIMedia.videoEtat(champ).getInt());
		// Enregistrement arrêté : l'aperçu reprend
		assertTrue(WDAPIMedia.videoArrete(champ, 2).getBoolean());
		assertEquals(1, WDAPIMedia.videoEtat(champ).getInt());

		File photo = new File(activite.getFilesDir(), "photo.jpg");
		assertTrue(WDAPIMedia.videoCapture(champ, photo.getPath(), WDChampCamera.CAPTURE_PHOTO).getBoolean());
		assertTrue(photo.exists());
		// The photo is taken with rotation parameter "0".
		assertEquals("0", MediaSession.getCamera().getParameters().get("rotation"));

		// Dans l'émulateur, l'enregistrement est refusé
		ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:15/AE3A.240806.005/12228598:userdebug/dev-keys");
		// The refusal comes back as false, a non-fatal error recorded on the call context, and no
		// recording left running.
		assertFalse(WDAPIMedia.videoCapture(champ, video.getPath(), 1).getBoolean());
		assertNotNull(WDAppelContexte.getContexte().getDerniereErreurNonFatale());
		assertFalse(MediaSession.isRecording());

		// A reference is kept before stopping so its release can be checked afterwards.
		camera = MediaSession.getCamera();
		assertTrue(WDAPIMedia.videoArrete(champ).getBoolean());
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(0, WDAPIMedia.videoEtat(champ).getInt());
	}

	@Test
	public void enregistrementSansSurfaceEchoue()
	{
		try
		{
			// With a null surface, recording throws MediaException and the recording flag is not
			// left on.
			MediaSession.startRecording(null, new File(activite.getFilesDir(), "v.3gp").getPath(), 1, 15, false);
			fail();
		}
		catch (MediaException e)
		{
			assertFalse(MediaSession.isRecording());
		}
	}

	@Test
	public void tailleDApercu() throws Exception
	{
		// Les tailles illisibles sont ignorées ; une taille permise égale à la surface est prise
		MediaSession.open();
		MediaSession.getCamera().getParameters().set("preview-size-values", "axb,1280x720,320x240");
		creerSurface(1200, 700);
		WDAPIMedia.videoAffiche(FEN_Camera.fenetre.camera);
		// For a 1200×700 surface, "axb" is skipped and 1280×720 is chosen over 320×240.
		assertEquals(1280, MediaSession.getCamera().getParameters().getPreviewSize().width);
		// surfaceChanged alone applies the new size: a 320×240 surface matches an allowed size
		// exactly.
		creerSurface(320, 240);
		assertEquals(320, MediaSession.getCamera().getParameters().getPreviewSize().width);
		assertEquals(240, MediaSession.getCamera().getParameters().getPreviewSize().height);
	}

	@Test
	public void parametres()
	{
		// Les tailles de photo, triées par surface
		assertEquals("auto", WDAPIMedia.videoParametre("flash-mode").getString());
		MediaSession.getCamera().getParameters().set("picture-size-values", "1024x768,320x240,640x480");
		// Sorted by area (320×240=76800, 640×480=307200, 1024×768=786432), with a tab inside each
		// size and CRLF between sizes.
		assertEquals("320\t240\r\n640\t480\r\n1024\t768", WDAPIMedia.videoListeParametre("picture-size").getString());
		assertEquals("auto\r\non\r\noff", WDAPIMedia.videoListeParametre("flash-mode").getString());
		// A size is written in the same "width<tab>height" form it is listed in.
		assertTrue(WDAPIMedia.videoParametre("picture-size", new WDChaine("640\t480")).getBoolean());
		assertEquals("640\t480", WDAPIMedia.videoParametre("picture-size").getString());

		// Une valeur permise, une valeur inconnue
		assertTrue(WDAPIMedia.videoParametre("flash-mode", new WDChaine("on")).getBoolean());
		assertEquals("on", MediaSession.getCamera().getParameters().getFlashMode());
		// An unknown value is refused and the earlier "on" stays in place.
		assertFalse(WDAPIMedia.videoParametre("flash-mode", new WDChaine("xenon")).getBoolean());
		assertEquals("on", WDAPIMedia.videoParametre("flash-mode").getString());

		// Le zoom se lit et s'écrit en rapport (100 : pas de zoom)
		Camera.Parameters p = MediaSession.getCamera().getParameters();
		p.set("zoom-supported", "true");
		p.set("zoom-ratios", "100,150,200");
		// Zoom is stored as an index into zoom-ratios; index 2 reads back as ratio 200.
		p.set("zoom", 2);
		assertEquals(200, WDAPIMedia.videoParametre("zoom").getInt());
		assertTrue(WDAPIMedia.videoParametre("zoom", new WDChaine("150")).getBoolean());
		// Writing ratio 150 stores its index, 1.
		assertEquals(1, p.getInt("zoom"));
		// An empty value resets to ratio 100, that is, index 0.
		assertTrue(WDAPIMedia.videoParametre("zoom", new WDChaine("")).getBoolean());
		assertEquals(100, WDAPIMedia.videoParametre("zoom").getInt());
		assertEquals("100\r\n150\r\n200", WDAPIMedia.videoListeParametre("zoom").getString());

		// Qualité JPEG de 1 à 100
		assertTrue(WDAPIMedia.videoParametre("jpeg-quality", new WDEntier(85)).getBoolean());
		assertEquals(85, WDAPIMedia.videoParametre("jpeg-quality").getInt());
		// 0 is outside 1–100, so it is refused.
		assertFalse(WDAPIMedia.videoParametre("jpeg-quality", new WDEntier(0)).getBoolean());

		// La position GPS des photos
		WDGeoPosition position = new WDGeoPosition();
		position.setLatitude(48.85);
		position.setLongitude(2.35);
		position.setAltitude(35);
		// The measurement date is given as milliseconds since the epoch, in text.
		position.setDateMesure("1700000000000");
		assertTrue(WDAPIMedia.videoParametre("gps-position", position).getBoolean());
		// Latitude is written as the text "48.85" and the timestamp keeps its millisecond value.
		assertEquals("48.85", p.get("gps-latitude"));
		assertEquals("1700000000000", p.get("gps-timestamp"));
		// Reading gps-position rebuilds a WDGeoPosition from the stored parameters.
		WDGeoPosition lue = (WDGeoPosition) WDAPIMedia.videoParametre("gps-position");
		assertEquals(2.35, lue.getLongitude().getDouble(), 0);
		assertEquals(35, lue.getAltitude().getDouble(), 0);
		assertEquals(1700000000000L, lue.getDateMesure().getTimeInMillis());
	}
}
