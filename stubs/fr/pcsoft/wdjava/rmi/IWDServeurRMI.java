package fr.pcsoft.wdjava.rmi;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;

/**
 * Tient lieu de l'interface du serveur RMI du fournisseur, qui héberge le moteur de données natif et
 * que HFManager.openHFServer obtient par WDNaming.lookup. Ce serveur n'est pas disponible ici : seul
 * le membre qu'appelle le code compilé est déclaré.
 */
public interface IWDServeurRMI
{
	/** @return l'accès au moteur de données du serveur */
	HFQueryHandler getHF() throws HFAccessException;
}
