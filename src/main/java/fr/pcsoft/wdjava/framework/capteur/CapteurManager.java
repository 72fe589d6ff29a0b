package fr.pcsoft.wdjava.framework.capteur;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.HashMap;
import java.util.Map;

/**
 * Capteurs de l'appareil : détection des changements d'accélération et d'orientation sur un axe
 * (1 X, 2 Y, 3 Z ; pour l'orientation : azimut, tangage, roulis en degrés), du début et de la fin des
 * secousses ; la procédure du langage est appelée avec la nouvelle valeur. Une détection remplace la
 * précédente du même genre ; termine() les arrête toutes.
 */
public class CapteurManager
{
	private static final String MSG_CAPTEUR = "SENSOR_ERROR_MISSING";
	private static final String MSG_PROCEDURE = "SENSOR_ERROR_PROCEDURE";

	private static final int ACCELERATION = 1;
	private static final int ORIENTATION = 2;
	private static final int DEBUT_SECOUSSES = 3;
	private static final int FIN_SECOUSSES = 4;

	// Attente de la première mesure de l'orientation (ms).
	private static final int ATTENTE_MESURE = 1000;

	private static final Map<Integer, SensorEventListener> detections = new HashMap<Integer, SensorEventListener>();

	// Dernière orientation mesurée.
	private static float[] orientation = null;

	private static SensorManager getManager()
	{
		return (SensorManager) ActivityHolder.getActivity().getSystemService(Context.SENSOR_SERVICE);
	}

	private static Sensor getCapteur(int type) throws CapteurException
	{
		Sensor capteur = getManager().getDefaultSensor(type);
		if (capteur == null)
		{
			throw new CapteurException(WDMSG.getPatternMessage(MSG_CAPTEUR));
		}
		return capteur;
	}

	private static WDCallback getProcedure(String nom) throws CapteurException
	{
		WDCallback procedure = WDCallback.chercherProcedure(nom, -1);
		if (procedure == null)
		{
			throw new CapteurException(WDMSG.getFormattedMessage(MSG_PROCEDURE, nom));
		}
		return procedure;
	}

	private static void appeler(WDCallback procedure, WDObjet valeur)
	{
		try
		{
			procedure.executerProcedureCallback(new WDObjet[] { valeur }, true);
		}
		catch (Exception e)
		{
			Logger.logError(e.getMessage(), e);
		}
	}

	/**
	 * Remplace la détection de ce genre par un nouvel écouteur du capteur, mesuré freq fois par seconde.
	 */
	private static synchronized void detecter(int genre, int type, int freq, SensorEventListener ecouteur)
			throws CapteurException
	{
		Sensor capteur = getCapteur(type);
		arreter(genre);
		if (!getManager().registerListener(ecouteur, capteur, 1000000 / Math.max(1, freq)))
		{
			throw new CapteurException(WDMSG.getPatternMessage(MSG_CAPTEUR));
		}
		detections.put(genre, ecouteur);
	}

	private static void arreter(int genre)
	{
		SensorEventListener ecouteur = detections.remove(genre);
		if (ecouteur != null)
			getManager().unregisterListener(ecouteur);
	}

	/**
	 * Écouteur qui appelle la procédure quand la valeur de l'axe s'écarte de plus de la précision de
	 * la valeur signalée en dernier (la première mesure sert de référence).
	 */
	private static abstract class Changement implements SensorEventListener
	{
		private final WDCallback procedure;
		private final int axe;
		private final double precision;
		private Float reference = null;

		Changement(WDCallback procedure, int axe, double precision)
		{
			this.procedure = procedure;
			this.axe = Math.min(Math.max(axe, 1), 3) - 1;
			this.precision = precision;
		}

		abstract WDObjet valeur(float mesure);

		@Override
		public void onSensorChanged(SensorEvent event)
		{
			float mesure = event.values[axe];
			if (reference == null)
			{
				reference = mesure;
			}
			else if (Math.abs(mesure - reference) > precision)
			{
				reference = mesure;
				appeler(procedure, valeur(mesure));
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy)
		{
		}
	}

	public static void detecteChangementAcceleration(String proc, int freq, int axe, double precision)
			throws CapteurException
	{
		detecter(ACCELERATION, Sensor.TYPE_ACCELEROMETER, freq, new Changement(getProcedure(proc), axe, precision)
		{
			@Override
			WDObjet valeur(float mesure)
			{
				return new WDReel(mesure);
			}
		});
	}

	public static void detecteChangementOrientation(String proc, int freq, int axe, int precision)
			throws CapteurException
	{
		detecter(ORIENTATION, Sensor.TYPE_ORIENTATION, freq, new Changement(getProcedure(proc), axe, precision)
		{
			@Override
			public void onSensorChanged(SensorEvent event)
			{
				orientation = event.values.clone();
				super.onSensorChanged(event);
			}

			@Override
			WDObjet valeur(float mesure)
			{
				return new WDEntier(Math.round(mesure));
			}
		});
	}

	/**
	 * Détecte le début (debut) ou la fin des secousses. Une mesure est prise au plus toutes les
	 * intervalle ms ; elle secoue quand la vitesse du mouvement (variation de la somme des
	 * accélérations, x 10000 par ms) dépasse la sensibilité. Les secousses finissent après duree ms
	 * sans mesure qui secoue. La procédure reçoit la vitesse mesurée.
	 */
	public static void detecteSecousses(String proc, final int sensibilite, final int duree, final int intervalle,
			final boolean debut) throws CapteurException
	{
		final WDCallback procedure = getProcedure(proc);
		detecter(debut ? DEBUT_SECOUSSES : FIN_SECOUSSES, Sensor.TYPE_ACCELEROMETER, 1000 / Math.max(1, intervalle),
				new SensorEventListener()
				{
					private long derniereMesure = -1;
					private float derniereSomme;
					private long derniereSecousse = -1;

					@Override
					public void onSensorChanged(SensorEvent event)
					{
						long instant = event.timestamp / 1000000;
						float somme = event.values[0] + event.values[1] + event.values[2];
						if (derniereMesure >= 0 && instant - derniereMesure < intervalle)
							return;
						if (derniereMesure >= 0)
						{
							double vitesse = Math.abs(somme - derniereSomme) / Math.max(1, instant - derniereMesure) * 10000;
							if (vitesse > sensibilite)
							{
								if (derniereSecousse < 0 && debut)
									appeler(procedure, new WDReel(vitesse));
								derniereSecousse = instant;
							}
							else if (derniereSecousse >= 0 && instant - derniereSecousse >= duree)
							{
								derniereSecousse = -1;
								if (!debut)
									appeler(procedure, new WDReel(vitesse));
							}
						}
						derniereMesure = instant;
						derniereSomme = somme;
					}

					@Override
					public void onAccuracyChanged(Sensor sensor, int accuracy)
					{
					}
				});
	}

	/**
	 * Orientation de l'appareil sur l'axe (en degrés) : la dernière mesurée, sinon une mesure prise
	 * à l'instant.
	 */
	public static int recupereOrientation(int axe) throws CapteurException
	{
		float[] valeurs = orientation;
		if (valeurs == null)
		{
			final Sensor capteur = getCapteur(Sensor.TYPE_ORIENTATION);
			final float[][] mesure = new float[1][];
			final SensorEventListener[] ecouteur = new SensorEventListener[1];
			WaitableTask tache = new WaitableTask()
			{
				@Override
				protected void execute()
				{
					ecouteur[0] = new SensorEventListener()
					{
						@Override
						public void onSensorChanged(SensorEvent event)
						{
							mesure[0] = event.values.clone();
							complete();
						}

						@Override
						public void onAccuracyChanged(Sensor sensor, int accuracy)
						{
						}
					};
					getManager().registerListener(ecouteur[0], capteur, SensorManager.SENSOR_DELAY_UI);
				}
			};
			try
			{
				tache.waitFor(WaitableTask.OPTION_EXCEPTION_TIMEOUT, "", ATTENTE_MESURE);
			}
			catch (Exception e)
			{
				throw new CapteurException(e.getMessage());
			}
			finally
			{
				getManager().unregisterListener(ecouteur[0]);
			}
			valeurs = mesure[0];
		}
		return Math.round(valeurs[Math.min(Math.max(axe, 1), 3) - 1]);
	}

	/**
	 * Arrête toutes les détections.
	 */
	public static synchronized void termine() throws CapteurException
	{
		for (SensorEventListener ecouteur : detections.values())
			getManager().unregisterListener(ecouteur);
		detections.clear();
		orientation = null;
	}
}
