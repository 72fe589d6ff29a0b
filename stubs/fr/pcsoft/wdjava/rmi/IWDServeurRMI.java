package fr.pcsoft.wdjava.rmi;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;

/**
 * Tient lieu de l'interface du serveur RMI du fournisseur, qui héberge le moteur de données natif et
 * que HFManager.openHFServer obtient par WDNaming.lookup. Ce serveur n'est pas disponible ici : seuls
 * les membres qu'appelle le code compilé sont déclarés.
 */
public interface IWDServeurRMI
{
	/** Publie l'accès distant (WDAccesHFDistant) construit sur ce serveur */
	void export() throws HFAccessException;

	/** Retire l'accès distant publié */
	void unexport() throws HFAccessException;

	/** Ferme la session du client sur le serveur */
	void deconnection() throws HFAccessException;

	/** @return l'accès au moteur de données du serveur */
	HFQueryHandler getHF() throws HFAccessException;
}
