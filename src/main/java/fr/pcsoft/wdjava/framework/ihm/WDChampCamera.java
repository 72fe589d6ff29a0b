package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import fr.pcsoft.wdjava.framework.media.MediaException;
import fr.pcsoft.wdjava.framework.media.MediaSession;

/**
 * Champ caméra : montre l'aperçu de la caméra sur une surface, enregistre une vidéo ou prend une
 * photo dans un fichier. La caméra est celle de {@link MediaSession}.
 */
public class WDChampCamera extends WDAbstractChamp implements SurfaceHolder.Callback
{
	/**
	 * Type de capture : photo (les autres valeurs enregistrent une vidéo).
	 */
	public static final int CAPTURE_PHOTO = 2;

	/**
	 * Images par seconde d'une vidéo.
	 */
	private static final int IMAGES_PAR_SECONDE = 15;

	/**
	 * Surface de l'aperçu, null tant qu'elle n'est pas créée
	 */
	private SurfaceHolder surface = null;

	/**
	 * Aperçu demandé : il démarre dès que la surface est créée
	 */
	private boolean apercuDemande = false;

	@Override
	public boolean isChampCamera()
	{
		return true;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		final SurfaceView vueSurface = new SurfaceView(contexte);
		vueSurface.getHolder().addCallback(this);
		return vueSurface;
	}

	/**
	 * Démarre l'aperçu de la caméra dans le champ.
	 */
	public void demarrerFlux()
	{
		apercuDemande = true;
		if (surface != null)
			MediaSession.startPreview(surface);
	}

	/**
	 * Arrête l'aperçu (la caméra est libérée) et/ou l'enregistrement vidéo en cours.
	 */
	public void arreterFlux(boolean arreterApercu, boolean arreterEnregistrement)
	{
		if (arreterEnregistrement && MediaSession.isRecording())
			MediaSession.stopRecorder(null, arreterApercu ? null : surface);
		if (arreterApercu)
		{
			apercuDemande = false;
			MediaSession.release();
		}
	}

	/**
	 * Capture le flux de la caméra dans un fichier.
	 * 
	 * @param fichier fichier de destination.
	 * @param type {@link #CAPTURE_PHOTO} pour une photo, sinon une vidéo.
	 * @param format format du fichier (celui de l'enregistreur).
	 * @param dureeMax durée maximale de la vidéo en secondes.
	 * @param audio capture du son (le micro est toujours enregistré avec la vidéo).
	 */
	public void capturerFlux(String fichier, int type, int format, int dureeMax, boolean audio) throws MediaException
	{
		if (type == CAPTURE_PHOTO)
			MediaSession.applyParameters(surface, fichier);
		else
			MediaSession.startRecording(surface, fichier, dureeMax, IMAGES_PAR_SECONDE, audio);
	}

	/**
	 * @return l'état du flux : 1 si l'aperçu est affiché, plus 2 si une vidéo est enregistrée.
	 */
	public int getEtatAffichageFlux()
	{
		return (MediaSession.isPreviewing() ? 1 : 0) | (MediaSession.isRecording() ? 2 : 0);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		surface = holder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int largeur, int hauteur)
	{
		surface = holder;
		if (apercuDemande && !MediaSession.isRecording())
			MediaSession.startPreview(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		surface = null;
		MediaSession.stopPreview();
	}
}
