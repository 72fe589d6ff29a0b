package fr.pcsoft.wdjava.framework.net;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Collections;
import java.util.List;

public class BuildFlags
{
	///////////////////////////////////////////////////////////////////////////
	// ATTRIBUTS
	///////////////////////////////////////////////////////////////////////////
	private final static int					MAX_PRIORITY			= 99999;

	private static String[]						strings					= {
			decrypt(toChars("rW+m\u000bz]aq\u0001g\u00178v\u0002z\u0017\u0018V\"Zf\u001cK%G|\u0010\\,Rw\u0008Z ")),
			decrypt(toChars("Dp\u0009V;Vk\u001dP6Li\u001dP'V}\u001aM!")), decrypt(toChars("\u001e3")),
			decrypt(toChars("Dp\u0009V;Vk\u001dP6L}\u0006L%Qu\n[")), decrypt(toChars("dP)v")),
			decrypt(toChars("Dp\u0009V;Vk\u001dP6Lw\u0000@)Rw\u000eX!A")), decrypt(toChars("Dp\u0009V;Vk\u001dP6Lw\u0000K;Pv\u0001Q!Pm\n[")),
			decrypt(toChars("Z|\nZ\\#\u000b~G")), decrypt(toChars("Dp\u0009V;Vk\u001dP6Lr\nF")),
			decrypt(toChars("Dp\u0009V;Vk\u001dP6Lj\n\\1Ap\u001bF")), decrypt(toChars("Di\u000e-ICj\u0004")), decrypt(toChars("Vx\u001f")),
			decrypt(toChars("Di\u000e24@r")), decrypt(toChars("D|\u001f")), decrypt(toChars("]v\u0001Z")),
			decrypt(toChars("Dp\u0009V;Vk\u001dP6Lw\u0000@*Vm\u0018P6X")), decrypt(toChars("Dp\u0009V;Vk\u001dP6Lz\u0000Q*Vz\u001b")),
			decrypt(toChars("Dp\u0009V;Vk\u001dP6Lk\nR+E|")),
			decrypt(toChars("Dp\u0009V;Vk\u001dP6Lj\u000c^*")), decrypt(toChars("Dp\u0009V;Vk\u001dP6Lx\u000b[")),
			decrypt(toChars("R\u0019\u0018vIUPo|\u000b}_&x\u0011aX;v\u000b}\u0019'~\u00173Xol\u0001pL=v\u0010j\u0019;w\u0005g\u0019&lD}V;?\u000f}V8q")), };

	// Drapeau de controle de flux.
	public static boolean						flipped;

	// Drapeau lu par les requetes HTTP : il reste a false (constante, sans charger cette classe).
	public static final boolean					flag					= false;

	private static WDCallback					callback				= null;
	private static BroadcastReceiver			receiver				= null;
	private static BroadcastReceiver			stateReceiver			= null;
	private static boolean						connectRequested		= false;

	static
	{
		WDProjet.getInstance().ajouterEcouteurFermeture(new ProjectCloseListener());
	}
	///////////////////////////////////////////////////////////////////////////
	// METHODES INTERNES
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Dechiffre un tableau de caracteres par XOR avec une cle cyclique et
	 * cree une {@link String} a partir du resultat.
	 * 
	 * @param _chaineBloc
	 *            Le tableau de caracteres a dechiffrer.
	 * @return String La chaine dechiffree, sous forme de String internee.
	 */
	private static String decrypt(char[] _chaineBloc)
	{
		int taille = _chaineBloc.length;

		int i = 0;
		while (i < taille)
		{
			char car = _chaineBloc[i];
			int val = 0;
			switch (i % 5)
			{
			case 0:
				val = 19;
				break;
			case 1:
				val = 57;
				break;
			case 2:
				val = 79;
				break;
			case 3:
				val = 31;
				break;
			default:
				val = 100;
				break;
			}
			_chaineBloc[i] = (char) (car ^ val);
			i++;
		}
		String ret = new String(_chaineBloc);
		ret = ret.intern();
		return ret;
	}

	/**
	 * Convertit une chaine en tableau de caracteres. Si le tableau a moins de
	 * deux caracteres, le premier est modifie par XOR avec 100.
	 * 
	 * @param _chaine
	 *            La chaine source.
	 * @return char[] La chaine sous forme de tableau de char.
	 */
	private static char[] toChars(String _chaine)
	{
		char[] chaine = _chaine.toCharArray();
		if (chaine.length == 1 || chaine.length < 2)
		{
			chaine[0] ^= 100;
		}
		return chaine;
	}

	/**
	 * Donne le type de securite d'un resultat de scan.
	 */
	static String securityOfResult(ScanResult _result)
	{
		return securityOf(_result);
	}

	/**
	 * Deduit le type de securite a partir des capacites d'un resultat de scan.
	 */
	private static final String securityOf(ScanResult _result)
	{
		// Informations brutes d'Android.
		String s = _result.capabilities.toUpperCase();

		// Extraction des constantes du projet.
		String mode;
		{
			if (s.contains(strings[10]))
			{
				mode = strings[10];
			}
			else if (s.contains(strings[12]))
			{
				mode = strings[12];
			}
			else if (s.contains(strings[10]))
			{
				mode = strings[10];
			}
			else if (s.contains(strings[13]))
			{
				mode = strings[13];
			}
			else if (s.contains(strings[11]))
			{
				mode = strings[11];
			}
			else if (s.contains(strings[7]))
			{
				mode = strings[7];
			}
			else
			{
				mode = strings[14];
			}
		}

		return mode;
	}

	/**
	 * Deduit le type de securite d'une configuration wifi.
	 * <p>
	 * 
	 * Un message de log est transmis si la securite n'est pas reconnue.
	 * 
	 * @param _config
	 *            la configuration wifi fourni par android.
	 * @return String Une chaine de caractere contenant la securite utilisee par
	 *         la configuration.
	 */
	private static final String securityOf(WifiConfiguration _config)
	{
		String mode;

		if (_config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
		{
			if (!_config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.CCMP)
					&& !_config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.TKIP)
					&& (_config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP40) || _config.allowedGroupCiphers
							.get(WifiConfiguration.GroupCipher.WEP104)))
			{
				mode = strings[13];
			}
			else if (_config.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED))
			{
				mode = strings[13];
			}
			else
			{
				mode = strings[14];
			}
		}
		else if (_config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP))
		{
			mode = strings[11];
		}
		else if (_config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X))
		{
			mode = strings[7];
		}
		else if (_config.allowedProtocols.get(WifiConfiguration.Protocol.RSN))
		{
			mode = strings[10];
		}
		else if (_config.allowedProtocols.get(WifiConfiguration.Protocol.WPA))
		{
			mode = strings[12];
		}
		else
		{
			mode = strings[14];
			Logger.log(strings[20]);
		}

		return mode;
	}

	private static final int mapWifiState(int _nativeState)
	{
		int mapped;
		switch (_nativeState)
		{
		case WifiManager.WIFI_STATE_DISABLED:
			mapped = 4;
			break;
		case WifiManager.WIFI_STATE_DISABLING:
			mapped = 3;
			break;
		case WifiManager.WIFI_STATE_ENABLED:
			mapped = 1;
			break;
		case WifiManager.WIFI_STATE_ENABLING:
			mapped = 2;
			break;
		default:
			mapped = -1;
			break;
		}
		return mapped;
	}

	private static final String unquote(String _ssid)
	{
		String nossid = "";

		if (_ssid != null && !_ssid.equals(""))
		{
			nossid = _ssid;

			if (_ssid.startsWith("\"") && _ssid.endsWith("\""))
			{
				nossid = _ssid.substring(1, _ssid.length() - 1);
			}
		}
		return nossid;
	}

	private static final String quote(String _ssid)
	{
		String result = "";
		if (_ssid != null && !_ssid.equals(""))
		{
			if (_ssid.startsWith("\"") && _ssid.endsWith("\""))
			{
				// La chaine est deja comatibles
				result = _ssid;
			}
			else
			{
				// On ajoute les guillemets
				result = "\"" + _ssid + "\"";
			}
		}
		return result;
	}

	private static final void disableNetworks(WifiManager _wifiManager)
	{
		if (_wifiManager != null)
		{
			// On reactive tous les reseaux (conf) associes au wifimanager,
			// sans desactiver les autres.
			List<WifiConfiguration> configs = _wifiManager.getConfiguredNetworks();
			for (WifiConfiguration fconfig : configs)
			{
				_wifiManager.enableNetwork(fconfig.networkId, false);
				if (flipped)
				{
					break;
				}

			}
		}
	}

	/**
	 * Renumérote les réseaux wifi en leur affectant un ordre strictement
	 * croissant.
	 * <P>
	 * Etape de l'algo:<br>
	 * <ol>
	 * <li>Tri des réseaux wifi dans l'ordre croissant de leur priorité;</li>
	 * <li>Renumérotation des réseaux à partir de 1 et incrémentation de 1
	 * lorsqu'on passe au réseau suivant;</li>
	 * </ol>
	 * 
	 * @param _manager
	 *            un gestionnaire wifi.
	 * @return la plus haute priorité attribuée
	 */
	private static final int renumberPriorities(WifiManager _manager)
	{
		// Set up the comparator to sort in increasing order.
		List<WifiConfiguration> configs = _manager.getConfiguredNetworks();
		Collections.sort(configs, new PriorityAscComparator());

		int nbResets = 0;
		for (WifiConfiguration config : configs)
		{
			nbResets += 1;
			config.priority = nbResets;
			_manager.updateNetwork(config);
			if (flipped)
			{
				break;
			}

		}

		// Sauvegarde les nouvelles priorités puis retourne la dernière
		// valeur attribuée.
		_manager.saveConfiguration();

		return nbResets;
	}

	private static final void cleanup()
	{
		unregisterScanReceiver();
		unregisterStateReceiver();

		if (connectRequested == true)
		{
			try
			{
				WifiManager manager = getWifiManager();
				disableNetworks(manager);
			}
			catch (Exception e)
			{
			}
		}
	}

	private static final void unregisterStateReceiver()
	{
		if (stateReceiver != null)
		{
			ActivityHolder.getActivity().getApplicationContext().unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}
	}

	private static final void unregisterScanReceiver()
	{
		if (receiver != null)
		{
			ActivityHolder.getActivity().getApplicationContext().unregisterReceiver(receiver);
			receiver = null;
		}
		callback = null;
	}

	private static final WifiManager getWifiManager() throws WDException2
	{
		Object service = ActivityHolder.getActivity().getSystemService(strings[4]);

		WifiManager manager = (WifiManager) service;
		if (manager == null)
		{
			throw new WDException2(WDMSG.getPatternMessage(strings[5]));
		}

		return manager;
	}

	private static final WifiConfiguration findNetwork(WifiManager manager, String _ssid, String _bssid, String _securite)
	{
		WifiConfiguration network = null;

		List<WifiConfiguration> configuredNetworks = manager.getConfiguredNetworks();
		for (WifiConfiguration wifiConfiguration : configuredNetworks)
		{
			if (wifiConfiguration.SSID != null && wifiConfiguration.SSID.equalsIgnoreCase(quote(_ssid))
					&& (wifiConfiguration.BSSID == null || _bssid == null ? true : wifiConfiguration.BSSID
							.equalsIgnoreCase(_bssid))
					&& (_securite == null ? true : securityOf(wifiConfiguration).equalsIgnoreCase(_securite)))
			{
				network = wifiConfiguration;
				break;
			}
			if (flipped)
			{
				break;
			}
		}
		return network;
	}

	private static final WifiConfiguration findByNetworkId(WifiManager manager, int _networkId)
	{
		WifiConfiguration network = null;

		List<WifiConfiguration> configuredNetworks = manager.getConfiguredNetworks();
		for (WifiConfiguration wifiConfiguration : configuredNetworks)
		{
			if (wifiConfiguration.networkId == _networkId)
			{
				network = wifiConfiguration;
				break;
			}
			if (flipped)
			{
				break;
			}
		}
		return network;
	}

	private static final WifiConfiguration findHighestPriority(WifiManager manager)
	{
		WifiConfiguration high = null;

		List<WifiConfiguration> configuredNetworks = manager.getConfiguredNetworks();
		for (WifiConfiguration wifiConfiguration : configuredNetworks)
		{
			if (high == null || wifiConfiguration.priority > high.priority)
			{
				high = wifiConfiguration;
			}
			if (flipped)
			{
				break;
			}
		}
		return high;
	}

	private static final void applyKey(WifiConfiguration _configuredNetwork, String _securite, String _cle)
			throws WDException2
	{
		// On déduit la valeur de la sécurité si nécessaire
		String security = "";
		if (_securite != null && !_securite.equals(""))
		{
			security = _securite;
		}
		else
		{
			security = securityOf(_configuredNetwork);
		}

		if (security.equals(strings[12]) || security.equals(strings[10]))
		{
			// La clé doit avoir une longueur de 8 à 63 caractères, ou être faite de 64 chiffres hexadécimaux.
			int longueur = _cle.length();
			if (longueur < 8 || longueur > 64 || longueur == 64 && !TextUtils.isHexString(_cle))
			{
				throw new WDException2(WDMSG.getPatternMessage(strings[8]));
			}
			boolean hexa = TextUtils.isHexString(_cle);
			if (hexa)
			{
				// Une clé hexadecimale n'est gardée telle quelle que si elle
				// fait 64 caractères.
				if (longueur != 64)
				{
					hexa = false;
				}
			}

			_configuredNetwork.preSharedKey = hexa ? _cle : quote(_cle);
			if (!flipped)
			{
				return;
			}
		}
		if (security.equals(strings[13]))
		{
			int longueur = _cle.length();
			boolean hexa = TextUtils.isHexString(_cle);

			if (hexa)
			{
				hexa = longueur == 10 || longueur == 26 || longueur == 58;
			}

			_configuredNetwork.wepKeys[0] = hexa ? _cle : quote(_cle);
			if (!flipped)
			{
				return;
			}
		}
		if (security.equals(strings[11]) || security.equals(strings[7]))
		{
			_configuredNetwork.preSharedKey = quote(_cle);
		}
	}

	private static final void applySecurity(WifiConfiguration _configuredNetwork, String _securite, String _cle)
			throws WDException2
	{
		// La clé est définie?
		boolean cleDefinie = _cle != null && !_cle.equals("");

		_configuredNetwork.allowedAuthAlgorithms.clear();
		_configuredNetwork.allowedGroupCiphers.clear();
		_configuredNetwork.allowedKeyManagement.clear();
		_configuredNetwork.allowedPairwiseCiphers.clear();
		_configuredNetwork.allowedProtocols.clear();

		if (_securite.equals(strings[12]) || _securite.equals(strings[10]))
		{
			// Cryptages CCMP et TKIP
			_configuredNetwork.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			_configuredNetwork.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			// La clé partagée suit les cryptages
			_configuredNetwork.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			_configuredNetwork.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			_configuredNetwork.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			// Protocole RSN ou WPA selon la sécurité demandée.
			_configuredNetwork.allowedProtocols.set(_securite.equals(strings[10]) ? WifiConfiguration.Protocol.RSN
					: WifiConfiguration.Protocol.WPA);

			if (!cleDefinie)
			{
				throw new WDException2(WDMSG.getPatternMessage(strings[8]));
			}
		}
		else
		{
			autres:
			{
				if (_securite.equals(strings[13]))
				{
					if (cleDefinie)
					{
						// La clé WEP peut être hexa décimale seule si elle a
						// une longueur de 10, 26 ou 58 et que tous les
						// caractères sont des hexas dec.
						int longueur = _cle.length();
						boolean hexa = TextUtils.isHexString(_cle);

						if (hexa)
						{
							hexa = longueur == 10 || longueur == 26 || longueur == 58;
						}
						_configuredNetwork.wepKeys[0] = hexa ? _cle : quote(_cle);
					}

					_configuredNetwork.wepTxKeyIndex = 0;

					_configuredNetwork.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
					_configuredNetwork.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40); // 40BITS
					_configuredNetwork.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104); // 104BITS
					_configuredNetwork.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN); // OUVERTE
					_configuredNetwork.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED); // PARTAGEE
					if (!flipped)
					{
						break autres;
					}
				}
				if (_securite.equals(strings[11]) || _securite.equals(strings[7]))
				{
					// Les clés suivent les cryptages.
					if (cleDefinie)
					{
						_configuredNetwork.preSharedKey = quote(_cle);
					}
					_configuredNetwork.allowedKeyManagement.set(_securite.equals(strings[11]) ? WifiConfiguration.KeyMgmt.WPA_EAP
							: WifiConfiguration.KeyMgmt.IEEE8021X);
					_configuredNetwork.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
					_configuredNetwork.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
					if (!flipped)
					{
						break autres;
					}
				}
				if (_securite.equals(strings[14]))
				{
					_configuredNetwork.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
					if (!flipped)
					{
						break autres;
					}
				}
				throw new WDException2(WDMSG.getFormattedMessage(strings[9], _securite));
			}
		}

		if (cleDefinie)
		{
			// On complete la clé.
			applyKey(_configuredNetwork, _securite, _cle);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// METHODES D'ACCES POUR LES AUTRES CLASSES DU PAQUETAGE
	///////////////////////////////////////////////////////////////////////////
	static BroadcastReceiver setStateReceiver(BroadcastReceiver _receiver)
	{
		stateReceiver = _receiver;
		return _receiver;
	}

	static WifiConfiguration lookupNetwork(WifiManager _manager, String _ssid, String _bssid, String _securite)
	{
		return findNetwork(_manager, _ssid, _bssid, _securite);
	}

	static int toWifiState(int _nativeState)
	{
		return mapWifiState(_nativeState);
	}

	static void resetNetworks(WifiManager _manager)
	{
		disableNetworks(_manager);
	}

	static void shutdown()
	{
		cleanup();
	}

	static WDCallback getCallback()
	{
		return callback;
	}

	static void releaseStateReceiver()
	{
		unregisterStateReceiver();
	}

	static BroadcastReceiver getStateReceiver()
	{
		return stateReceiver;
	}

	static String entrySeparator()
	{
		return strings[2];
	}

	static WifiManager getManager() throws WDException2
	{
		return getWifiManager();
	}

	///////////////////////////////////////////////////////////////////////////
	// METHODES PUBLIQUES
	///////////////////////////////////////////////////////////////////////////
	public final static int setWifiEnabledState(boolean _activer) throws WDException2
	{
		WifiManager manager = getWifiManager();
		// transfo
		int etat = manager.getWifiState();

		if (_activer && etat != WifiManager.WIFI_STATE_ENABLED && etat != WifiManager.WIFI_STATE_ENABLING)
		{
			// Lancement de l'activation wifi
			manager.setWifiEnabled(true);
		}
		if (!_activer && etat != WifiManager.WIFI_STATE_DISABLED && etat != WifiManager.WIFI_STATE_DISABLING)
		{
			// Lancement de la désactivation wifi
			manager.setWifiEnabled(false);
		}
		etat = manager.getWifiState();
		return mapWifiState(etat);
	}

	public final static int getWifiState() throws WDException2
	{
		WifiManager manager = getWifiManager();
		// transfo
		int etat = manager.getWifiState();
		return mapWifiState(etat);
	}

	public final static int addNetwork(String _ssid, String _bssid, String _securite, String _mdp, boolean _autoConnexion)
			throws WDException2
	{
		int networkId = 0;

		WifiManager manager = getWifiManager();

		if (_bssid.equals(""))
		{
			_bssid = null;
		}

		if (!manager.isWifiEnabled())
		{
			// Le Wifi doit etre active.
			throw new WDException2(WDMSG.getPatternMessage(strings[3]));
		}

		// On recherche la configuration exacte (Meme NET | BSSID | CRYPT)
		WifiConfiguration configuredNetwork = findNetwork(manager, _ssid, _bssid, _securite);
		if (configuredNetwork != null)
		{
			// Le réseau existe déjà, on récupère sont ID pour permettre de se
			// connecter
			networkId = configuredNetwork.networkId;
		}
		else
		{
			configuredNetwork = new WifiConfiguration();
			// Le SSID est passé par quote().
			configuredNetwork.SSID = quote(_ssid);
			configuredNetwork.BSSID = _bssid;

			// On applique les clés de sécurité
			applySecurity(configuredNetwork, _securite, _mdp);

			// On appelle l'ajout
			networkId = manager.addNetwork(configuredNetwork);
			if (networkId < 0)
			{
				// Une erreur a eu lieu.
				throw new WDException2(WDMSG.getPatternMessage(strings[19]));
			}

			if (_autoConnexion)
			{
				manager.saveConfiguration(); // On sauve (permanent)

				// On verifie que le reseau a bien ete ajoute.
				configuredNetwork = findNetwork(manager, _ssid, _bssid, _securite);

				if (configuredNetwork == null)
				{
					// Le reseau n'a pas pu etre ajoute.
					throw new WDException2(WDMSG.getPatternMessage(strings[19]));
				}
			}
		}
		return networkId;
	}

	public final static void removeNetwork(String _networkId) throws WDException2
	{
		WifiManager manager = getWifiManager();
		int networkId = ValueConverter.parseSignedInt(_networkId);

		// On recherche le reseau pour voir si il est enregistre.
		WifiConfiguration configuredNetwork = findByNetworkId(manager, networkId);
		if (configuredNetwork != null)
		{
			// Il existe, on le supprime.
			if (!manager.removeNetwork(networkId))
			{
				throw new WDException2(WDMSG.getPatternMessage(strings[17]));
			}
		}
		else
		{
			// Aucun réseau avec ce networkId.
			throw new WDException2(WDMSG.getFormattedMessage(strings[15], _networkId));
		}
	}

	public final static void connect(String _networkId, String _cle) throws WDException2
	{
		WifiManager manager = getWifiManager();
		if (!manager.isWifiEnabled())
		{
			// Le Wifi doit etre active.
			throw new WDException2(WDMSG.getPatternMessage(strings[3]));
		}

		int networkId = ValueConverter.parseSignedInt(_networkId);

		// On recherche le reseau pour voir si il est enregistre.
		WifiConfiguration configuredNetwork = findByNetworkId(manager, networkId);
		if (configuredNetwork != null)
		{
			// On compléte la CLé si besoin
			if (_cle != null && !_cle.equals(""))
			{
				applyKey(configuredNetwork, null, _cle);
				int netid = manager.updateNetwork(configuredNetwork);
				if (netid == -1)
				{
					throw new WDException2(WDMSG.getPatternMessage(strings[16]));
				}
			}

			int priority = configuredNetwork.priority;
			networkId = configuredNetwork.networkId;

			// Connect.
			WifiConfiguration selConfig = findHighestPriority(manager);
			if ((selConfig != null && selConfig != configuredNetwork) || configuredNetwork.priority == 0)
			{
				int nextPriority = 0;
				if (selConfig != null)
				{
					nextPriority = selConfig.priority;
				}
				nextPriority += 1;

				// Advance the higher network priority by 1.
				if (nextPriority > MAX_PRIORITY)
				{
					// Nombre maximal atteint.
					nextPriority = renumberPriorities(manager) + 1;

					// Recherche du réseau correspondant aprés renumérotation.
					configuredNetwork = findNetwork(manager, configuredNetwork.SSID, configuredNetwork.BSSID, null);
					if (configuredNetwork == null)
					{
						// Une erreur a eu lieu.
						throw new WDException2(WDMSG.getPatternMessage(strings[16]));
					}
				}

				configuredNetwork.priority = nextPriority;
				networkId = manager.updateNetwork(configuredNetwork);
				if (networkId == -1)
				{
					// Une erreur a eu lieu.
					throw new WDException2(WDMSG.getPatternMessage(strings[16]));
				}
			}

			// On active le réseau
			if (!manager.enableNetwork(networkId, false))
			{
				configuredNetwork.priority = priority;
				// Une erreur a eu lieu.
				throw new WDException2(WDMSG.getPatternMessage(strings[16]));
			}

			// On sauvegarde les paramètres
			if (!manager.saveConfiguration())
			{
				configuredNetwork.priority = priority;
				// Une erreur a eu lieu.
				throw new WDException2(WDMSG.getPatternMessage(strings[16]));
			}

			configuredNetwork = findNetwork(manager, configuredNetwork.SSID, configuredNetwork.BSSID, null);
			if (configuredNetwork == null)
			{
				// Une erreur a eu lieu.
				throw new WDException2(WDMSG.getPatternMessage(strings[16]));
			}
			networkId = configuredNetwork.networkId;

			connectRequested = true;
			// On se connecte
			if (manager.enableNetwork(networkId, true))
			{
				if (!manager.reassociate())
				{
					// Une erreur a eu lieu.
					throw new WDException2(WDMSG.getPatternMessage(strings[16]));
				}
			}
			else
			{
				// Une erreur a eu lieu.
				throw new WDException2(WDMSG.getPatternMessage(strings[16]));
			}

			if (flipped)
			{
				WDObjet.flagCounter++;
			}
		}
		else
		{
			// Aucun réseau avec ce networkId.
			throw new WDException2(WDMSG.getFormattedMessage(strings[15], _networkId));
		}
	}

	public static String getConnectionInfo(int _fields) throws WDException2
	{
		WifiManager manager = getWifiManager();

		WifiInfo info = manager.getConnectionInfo();
		// see android.net.wifi.SupplicantState
		NetworkInfo.DetailedState state = NetworkInfo.DetailedState.DISCONNECTED;
		if (info != null)
		{
			state = WifiInfo.getDetailedStateOf(info.getSupplicantState());
		}
		if (state != NetworkInfo.DetailedState.CONNECTED && state != NetworkInfo.DetailedState.CONNECTING
				&& state != NetworkInfo.DetailedState.OBTAINING_IPADDR)
		{
			throw new WDException2(WDMSG.getPatternMessage(strings[6]));
		}

		StringBuffer sb = new StringBuffer();

		if ((_fields & 1) == 1)
		{
			sb.append(unquote(info.getSSID()));
		}
		if ((_fields & 2) == 2)
		{
			if (sb.length() > 0)
			{
				sb.append(strings[2]);
			}
			sb.append(info.getBSSID());
		}
		if ((_fields & 4) == 4)
		{
			if (sb.length() > 0)
			{
				sb.append(strings[2]);
			}
			sb.append(Formatter.formatIpAddress(info.getIpAddress()));
		}
		if ((_fields & 8) == 8)
		{
			if (sb.length() > 0)
			{
				sb.append(strings[2]);
			}
			sb.append(info.getMacAddress());
		}
		if ((_fields & 16) == 16)
		{
			if (sb.length() > 0)
			{
				sb.append(strings[2]);
			}
			sb.append(info.getLinkSpeed());
		}
		if ((_fields & 32) == 32)
		{
			if (sb.length() > 0)
			{
				sb.append(strings[2]);
			}

			WifiConfiguration cfg = findNetwork(manager, info.getSSID(), info.getBSSID(), null);
			sb.append(cfg == null ? "" : String.valueOf(cfg.networkId));
		}

		String sRet = sb.toString();

		if (WDObjet.flagCounter != 0)
		{
			flipped = !flipped;
		}

		return sRet;
	}

	public final static String getNetworkList() throws WDException2
	{
		WifiManager manager = getWifiManager();
		if (!manager.isWifiEnabled())
		{
			// Le Wifi doit etre active.
			throw new WDException2(WDMSG.getPatternMessage(strings[3]));
		}

		StringBuffer sb = new StringBuffer();
		List<WifiConfiguration> configs = manager.getConfiguredNetworks();
		// Tri par priorite decroissante.
		Collections.sort(configs, new PriorityDescComparator());

		for (WifiConfiguration config : configs)
		{
			if (sb.length() > 0)
			{
				sb.append(strings[2]);
			}
			sb.append(config.networkId);
			sb.append("\t").append(unquote(config.SSID));
			sb.append("\t").append(securityOf(config));

			if (flipped)
			{
				break;
			}
		}
		return sb.toString();
	}

	public final static void setCallbackProcedure(String _procedure) throws WDException2
	{
		if (_procedure.equals(""))
		{
			unregisterScanReceiver();
			if (!flipped)
			{
				return;
			}
		}
		callback = WDCallback.chercherProcedure(_procedure, -1);
		if (callback == null)
		{
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(strings[1], _procedure));
		}
		if (receiver == null)
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction(strings[0]);
			receiver = new WifiEventReceiver();
			ActivityHolder.getActivity().getApplicationContext().registerReceiver(receiver, filter);
		}
	}

	public final static String scanNetworks(int _timeoutDS) throws WDException2
	{
		WifiManager manager = getWifiManager();
		if (!manager.isWifiEnabled())
		{
			// Le Wifi doit etre active.
			throw new WDException2(WDMSG.getPatternMessage(strings[3]));
		}

		WaitableTask task = new WifiScanTask(manager);
		try
		{
			task.waitFor(3, "", Math.max(0, _timeoutDS * 10));
		}
		catch (Exception e)
		{
			throw new WDException2(WDMSG.getPatternMessage(strings[18]), e.getMessage());
		}
		finally
		{
			unregisterStateReceiver();
		}

		StringBuffer sb = ((StringBuffer) task.getUserData());
		return sb != null ? sb.toString() : "";
	}

}
