package fr.pcsoft.wdjava.framework.net;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDFonctionException;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth de l'appareil : activation et état (mêmes valeurs que le Wi-Fi : 1 actif, 2 en cours
 * d'activation, 3 en cours de désactivation, 4 inactif), visibilité, liste des périphériques
 * (appairés, ou détectés à portée) et procédure appelée à chaque changement d'état.
 */
public class BluetoothManager
{
	private static final String MSG_INDISPONIBLE = "BT_ERROR_UNAVAILABLE";
	private static final String MSG_PROCEDURE = "BT_ERROR_PROCEDURE";
	private static final String MSG_DETECTION = "BT_ERROR_DISCOVERY";

	// Service de port série : le périphérique qui se connecte le demande.
	private static final UUID SERVICE_SERIE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	// Durée d'attente d'une connexion entrante (ms).
	private static final int ATTENTE_CONNEXION = 120000;

	private static final String SEPARATEUR = "\r\n";

	private static WDCallback callback = null;
	private static BroadcastReceiver receiver = null;

	// Périphériques de la dernière liste, lus par infoPeripherique.
	private static List<BluetoothDevice> peripheriques = new ArrayList<BluetoothDevice>();

	private static BluetoothAdapter getAdapter() throws WDFonctionException
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null)
		{
			throw new WDFonctionException(WDMSG.getPatternMessage(MSG_INDISPONIBLE));
		}
		return adapter;
	}

	static int toEtat(int etatAndroid)
	{
		switch (etatAndroid)
		{
		case BluetoothAdapter.STATE_ON:
			return 1;
		case BluetoothAdapter.STATE_TURNING_ON:
			return 2;
		case BluetoothAdapter.STATE_TURNING_OFF:
			return 3;
		case BluetoothAdapter.STATE_OFF:
			return 4;
		default:
			return -1;
		}
	}

	public static int etat() throws WDFonctionException
	{
		return toEtat(getAdapter().getState());
	}

	public static int activer(boolean activer) throws WDFonctionException
	{
		BluetoothAdapter adapter = getAdapter();
		if (activer)
			adapter.enable();
		else
			adapter.disable();
		return toEtat(adapter.getState());
	}

	public static boolean estVisible() throws WDFonctionException
	{
		return getAdapter().getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
	}

	/**
	 * Rend l'appareil visible pendant la durée donnée (en secondes) : le système le demande à
	 * l'utilisateur. Le rend invisible s'il l'est.
	 */
	public static boolean changeVisibilite(boolean visible, int secondes) throws WDFonctionException
	{
		BluetoothAdapter adapter = getAdapter();
		if (visible)
		{
			Intent demande = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
			demande.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, secondes);
			ActivityHolder.getActivity().startActivity(demande);
			return true;
		}
		try
		{
			return adapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE
					|| adapter.setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE) == 0;
		}
		catch (SecurityException e)
		{
			throw new WDFonctionException(e.getMessage());
		}
	}

	/**
	 * Procédure du langage appelée avec le nouvel état à chaque changement ; "" l'oublie.
	 */
	public static void setEtat(String procedure) throws WDFonctionException
	{
		Context contexte = ActivityHolder.getActivity().getApplicationContext();
		if (procedure.equals(""))
		{
			callback = null;
			if (receiver != null)
			{
				contexte.unregisterReceiver(receiver);
				receiver = null;
			}
			return;
		}
		callback = WDCallback.chercherProcedure(procedure, -1);
		if (callback == null)
		{
			throw new WDFonctionException(WDMSG.getFormattedMessage(MSG_PROCEDURE, procedure));
		}
		if (receiver == null)
		{
			receiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					WDCallback procedureEtat = callback;
					if (procedureEtat == null)
						return;
					int etat = toEtat(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
					try
					{
						procedureEtat.executerProcedureCallback(new WDObjet[] { new WDEntier(etat) }, true);
					}
					catch (Exception e)
					{
						Logger.logError(e.getMessage(), e);
					}
				}
			};
			contexte.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		}
	}

	/**
	 * Liste des périphériques, un par ligne ("nom TAB adresse") : les périphériques appairés, ou
	 * ceux détectés à portée pendant la durée donnée (en dixièmes de seconde) ou jusqu'à la fin de
	 * la recherche du système, qui en règle seul le rythme (la fréquence est sans effet).
	 */
	public static String listePeripherique(boolean detecter, int duree, int frequence) throws WDFonctionException
	{
		BluetoothAdapter adapter = getAdapter();
		List<BluetoothDevice> liste = new ArrayList<BluetoothDevice>();
		if (detecter)
		{
			Detection detection = new Detection(adapter, liste);
			try
			{
				detection.waitFor(0, "", Math.max(0, duree * 100));
			}
			catch (Exception e)
			{
				throw new WDFonctionException(WDMSG.getPatternMessage(MSG_DETECTION));
			}
			finally
			{
				detection.terminer();
			}
		}
		else
		{
			liste.addAll(adapter.getBondedDevices());
		}

		peripheriques = liste;
		StringBuilder sb = new StringBuilder();
		synchronized (liste)
		{
			for (BluetoothDevice device : liste)
			{
				if (sb.length() > 0)
					sb.append(SEPARATEUR);
				sb.append(device.getName()).append("\t").append(device.getAddress());
			}
		}
		return sb.toString();
	}

	/**
	 * Information sur un périphérique de la dernière liste (indice à partir de 1) : 1 son nom, 2 son
	 * adresse, 3 sa classe. "" hors de la liste.
	 */
	public static String infoPeripherique(int indice, int info)
	{
		if (indice < 1 || indice > peripheriques.size())
			return "";
		BluetoothDevice device = peripheriques.get(indice - 1);
		switch (info)
		{
		case 1:
			return device.getName();
		case 2:
			return device.getAddress();
		case 3:
			return device.getBluetoothClass() == null ? "" : String.valueOf(device.getBluetoothClass().getDeviceClass());
		default:
			return "";
		}
	}

	/**
	 * Attend qu'un périphérique se connecte à l'appareil (service de port série).
	 */
	public static boolean accepteConnexion() throws WDFonctionException
	{
		BluetoothAdapter adapter = getAdapter();
		try
		{
			BluetoothServerSocket serveur = adapter.listenUsingRfcommWithServiceRecord(adapter.getName(), SERVICE_SERIE);
			try
			{
				BluetoothSocket socket = serveur.accept(ATTENTE_CONNEXION);
				socket.close();
				return true;
			}
			finally
			{
				serveur.close();
			}
		}
		catch (IOException e)
		{
			throw new WDFonctionException(e.getMessage());
		}
	}

	/**
	 * Détection des périphériques à portée : se termine quand le système a fini de chercher.
	 */
	private static final class Detection extends WaitableTask
	{
		private final BluetoothAdapter adapter;
		private final List<BluetoothDevice> liste;
		private BroadcastReceiver recepteur;

		Detection(BluetoothAdapter adapter, List<BluetoothDevice> liste)
		{
			this.adapter = adapter;
			this.liste = liste;
		}

		@Override
		protected void execute()
		{
			recepteur = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction()))
					{
						BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
						synchronized (liste)
						{
							if (device != null && !liste.contains(device))
								liste.add(device);
						}
					}
					else
					{
						complete();
					}
				}
			};
			IntentFilter filtre = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			filtre.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			ActivityHolder.getActivity().getApplicationContext().registerReceiver(recepteur, filtre);
			if (!adapter.startDiscovery())
			{
				setError(new IOException());
				complete();
			}
		}

		void terminer()
		{
			adapter.cancelDiscovery();
			ActivityHolder.getActivity().getApplicationContext().unregisterReceiver(recepteur);
		}
	}
}
