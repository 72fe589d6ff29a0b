package fr.pcsoft.wdjava.rmi;

import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Tient lieu de l'annuaire RMI du fournisseur, qui donne le serveur de données (IWDServeurRMI) d'une
 * adresse. Ce serveur n'est pas disponible ici : toute recherche échoue.
 */
public class WDNaming
{
	/** Clé du message : le serveur de données distant n'est pas disponible ({0} : son adresse) */
	private static final String MSG_SERVEUR_INDISPONIBLE = "HF_RMI_SERVER_UNAVAILABLE";

	/**
	 * @param adresse adresse du serveur
	 * @return jamais : lève toujours l'erreur disant que le serveur distant n'est pas disponible
	 */
	public static Object lookup( String adresse )
	{
		throw new WDException( WDMSG.getFormattedMessage( MSG_SERVEUR_INDISPONIBLE, adresse ) );
	}
}
