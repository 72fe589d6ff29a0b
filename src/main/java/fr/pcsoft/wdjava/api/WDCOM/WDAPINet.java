/*
 * Exposes IP address and host name lookups as static functions returning WDChaine, each passing
 * its arguments to HostInfo and wrapping the string result; no state is kept between calls.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.net.HostInfo;

public class WDAPINet
{
	/**
	 * API_WX_netAdresseIP ( [ < Nom du serveur > [, < Numéro du réseau > ]] ) : Chaîne
	 *
	 * Description
	 * Obtient l'adresse IP du serveur spécifié.
	 */
	public static WDChaine netAdresseIP()
	{
		return new WDChaine(HostInfo.getIpAddressAt("", 0));
	}

	public static WDChaine netAdresseIP(WDObjet wdObjetNumeroReseau)
	{
		// A single argument is read as a network number when numeric, paired with an empty server
		// name; otherwise its string is the server name and its integer value the network number.
		if( wdObjetNumeroReseau.isNumerique() )
			return new WDChaine(HostInfo.getIpAddressAt("", wdObjetNumeroReseau.getInt()));
		else	
			return new WDChaine(HostInfo.getIpAddressAt(wdObjetNumeroReseau.getString(), wdObjetNumeroReseau.getInt()));
	}

	public static WDChaine netAdresseIP(String sNomServeur,int nNumeroReseau )
	{
		return new WDChaine(HostInfo.getIpAddressAt(sNomServeur,nNumeroReseau));
	}

	public static WDChaine netNomMachine()
	{
		return new WDChaine(HostInfo.getHostName(""));
	}

	public static WDChaine netNomMachine(String sIP)
	{
		return new WDChaine(HostInfo.getHostName(sIP));
	}

}
