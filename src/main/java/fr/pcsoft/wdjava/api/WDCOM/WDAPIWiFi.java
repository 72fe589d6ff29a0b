package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.IWDElement;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.net.BuildFlags;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIWiFi
{
	private static String[] sm_chaines = {
		unscramble(toScrambledChars("\u0009GS\u007fg\u0006BNc\u007f\u0001JBcd\n")),
		unscramble(toScrambledChars("\u0009GS\u007fg\u0006BNas\u001bMQe")),
		unscramble(toScrambledChars("\u0009GS\u007fg\u0006BNed\u000eP")),
		unscramble(toScrambledChars("\u0009GS\u007fg\u0006BNly\u001cPBru\u001cAFu")),
		unscramble(toScrambledChars("\u0009GS\u007fg\u0006BNaz\u0000QSeb\nWBae")),
		unscramble(toScrambledChars("\u0009GS\u007fg\u0006BNse\u001fTUi}\nVBsu\u000eQ")),
		unscramble(toScrambledChars("\u0009GS\u007fg\u0006BNdu\u001bADtu\u001fKNnd\u000eGDec")),
		unscramble(toScrambledChars("\u0009GS\u007fg\u0006BNi~\u0009KDo~\u0001A_i\u007f\u0001"))};
	/**
	 * Active ou désactive le WiFi.
	 */	
	public static WDEntier wifiActive()
	{
		// On l'active par défaut.
		return wifiActive(true);
	}
	/**
	 * Active ou désactive le WiFi.
	 */	
	public static WDEntier wifiActive(boolean par_bActive)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[1],true);
		try
		{
			return new WDEntier(BuildFlags.setWifiEnabledState(par_bActive));
		} catch(WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDEntier(-1);
		} finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Ajoute un réseau WiFi.
	 */
	public static WDChaine wifiAjouteReseau(String par_ssid, String par_motPasse, String par_motCle)
	{
		return wifiAjouteReseau(par_ssid,par_motPasse,par_motCle,"",false);
	}
	/**
	 * Ajoute un réseau WiFi.
	 */
	public static WDChaine wifiAjouteReseau(String par_ssid, String par_motPasse, String par_motCle, String par_identifiantEap)
	{
		return wifiAjouteReseau(par_ssid,par_motPasse,par_motCle,par_identifiantEap,false);
	}
	/**
	 * Ajoute un réseau WiFi.
	 */
	public static WDChaine wifiAjouteReseau(String par_ssid, String par_motPasse, String par_motCle, String par_identifiantEap, boolean par_bHidden)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[4],true);
		try
		{
			return new WDChaine(String.valueOf(BuildFlags.addNetwork(par_ssid,par_identifiantEap,par_motPasse,par_motCle,par_bHidden)));
		}catch (WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDChaine("");
		}finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Connecte l'appareil à un réseau WiFi.
	 */
	public static WDBooleen wifiConnecte()
	{
		return wifiConnecte("","");
	}
	/**
	 * Connecte l'appareil à un réseau WiFi.
	 */
	public static WDBooleen wifiConnecte(String par_ssid)
	{
		return wifiConnecte(par_ssid,"");
	}
	/**
	 * Connecte l'appareil à un réseau WiFi.
	 */
	public static WDBooleen wifiConnecte(String par_ssid, String par_motPasse)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[0],true);
		try
		{
			BuildFlags.connect(par_ssid,par_motPasse);
			return new WDBooleen(true);
		}catch (WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDBooleen(false);
		}finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Détecte les points d'accès disponibles.
	 */
	public static WDChaine wifiDetectePointAcces()
	{
		return wifiDetectePointAcces(0);
	}
	/**
	 * Détecte les points d'accès disponibles.
	 */
	public static WDChaine wifiDetectePointAcces(int par_timeOut)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[6],true);
		try
		{
			return new WDChaine(BuildFlags.scanNetworks(par_timeOut));
		}catch (WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDChaine();
		}finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Retourne l'état de la connexion WiFi.
	 */
	public static WDEntier wifiEtat()
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[2],true);
		try
		{
			return new WDEntier(BuildFlags.getWifiState());
		}catch (WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDEntier(-1);
		}finally
		{
			contexte.finExecFoncWL();
		}
	}
	/**
	 * Définit l'état de la connexion WiFi.
	 */
	public static void wifiEtat(IWDElement par_etat)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[2],true);
		try
		{
			BuildFlags.setCallbackProcedure(par_etat.toString());
		}catch (WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
		}finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Retourne la liste des paramètres du réseau du WiFi auquel l'appareil est connecté.
	 */
	public static WDChaine wifiInfoConnexion()
	{
		return wifiInfoConnexion(63);
	}
	/**
	 * Retourne la liste des paramètres du réseau du WiFi auquel l'appareil est connecté.
	 */
	public static WDChaine wifiInfoConnexion(int filtre)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[7],true);
		try
		{
			return new WDChaine(BuildFlags.getConnectionInfo(filtre));
		}catch (WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDChaine("");
		}finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Retourne la liste des réseaux WiFi.
	 */
	public static WDChaine wifiListeReseau()
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[3],true);
		try
		{
			return new WDChaine(BuildFlags.getNetworkList());
		}catch (WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDChaine("");
		}finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Supprime un réseau WiFi.
	 */
	public static WDBooleen wifiSupprimeReseau(String par_ssid)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[5],true);
		try
		{
			BuildFlags.removeNetwork(par_ssid);
			return new WDBooleen(true);
		}catch (WDException2 e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDBooleen(false);
		}finally
		{
			contexte.finExecFoncWL();
		}
	}

	// Decodes the characters in place with a 5-byte XOR key.
	private static String unscramble(char[] par_chars)
	{
		final int length = par_chars.length;
		for(int index = 0; length > index ; ++index)
		{
			final char current = par_chars[index];
			int key = 0;
			switch(index % 5)
			{
				case 0:
					key = 79;
				break;
				case 1:
					key = 4;
				break;
				case 2:
					key = 7;
				break;
				case 3:
					key = 32;
				break;
				default:
					key = 48;
				break;
			}
			par_chars[index] = (char)(current^key);
		}
		return new String(par_chars).intern();
	}
	private static char[] toScrambledChars(String par_source)
	{
		final char[] chars = par_source.toCharArray();
		final int minLength = 2;
		if(chars.length < minLength)
		{
			final int firstIndex = 0;
			chars[firstIndex] ^= 48;
		}
		return chars;
	}
}
