package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.HFManager;

/**
 * Fonctions du langage sur les fichiers de données (hOuvre, hLitPremier, hAjoute...) : chacune
 * appelle l'accès aux données de {@link HFManager}.
 */
public class WDAPIHF{
	/**
	 * @return le fichier de données (ou la requête) de ce nom, sans tenir compte de la casse ni des accents
	 */
	public static ConnexionGroup getFichierSansCasseNiAccent(String nom){
		return HFManager.getSourceByName(nom);
	}

	/**
	 * Crée le fichier de données s'il n'existe pas.
	 * @return vrai si le fichier a été créé ou s'il existait déjà
	 */
	public static WDBooleen hCreationSiInexistant(WDObjet fichier, WDObjet motDePasse){
		return new WDBooleen(HFManager.createFileIfMissing(fichier, motDePasse.getString(), "", "", 0));
	}

	/**
	 * Ouvre le fichier de données en lecture/écriture, sans mot de passe.
	 */
	public static WDBooleen hOuvre(WDObjet fichier){
		return new WDBooleen(HFManager.openFile(fichier, null, 0));
	}

	/**
	 * Ouvre le fichier de données en lecture/écriture.
	 */
	public static WDBooleen hOuvre(WDObjet fichier, WDObjet motDePasse){
		return new WDBooleen(HFManager.openFile(fichier, motDePasse, 0));
	}

	/**
	 * Lit le premier enregistrement du fichier selon sa rubrique de parcours par défaut.
	 */
	public static WDBooleen hLitPremier(WDObjet fichier){
		return new WDBooleen(HFManager.readFirst(fichier, null, true, 0));
	}

	/**
	 * Lit l'enregistrement de numéro <code>numero</code>.
	 */
	public static WDBooleen hLit(WDObjet fichier, long numero){
		return new WDBooleen(HFManager.readRecord(fichier, numero, 0));
	}

	/**
	 * Ajoute l'enregistrement en cours au fichier.
	 */
	public static WDBooleen hAjoute(WDObjet fichier){
		return new WDBooleen(HFManager.addRecord(fichier, 0));
	}

	/**
	 * Écrit l'enregistrement en cours (0 : celui qui a été lu) dans le fichier.
	 */
	public static WDBooleen hModifie(WDObjet fichier, long numero){
		return new WDBooleen(HFManager.modifyRecord(fichier, numero, 0));
	}

	/**
	 * Ferme le fichier de données ; l'enregistrement en cours reste lisible.
	 */
	public static void hFerme(WDObjet fichier){
		HFManager.closeFile(fichier);
	}

	/**
	 * @return vrai si la dernière lecture n'a pas trouvé d'enregistrement
	 */
	public static WDBooleen hEnDehors(WDObjet fichier){
		return new WDBooleen(HFManager.isOutOfFile(fichier));
	}

	/**
	 * Copie les champs de la fenêtre en cours liés à un fichier dans leurs rubriques.
	 */
	public static void ecranVersFichier(){
		HFManager.writeScreenToFile(new WDChaine(""), new WDChaine(""));
	}

	/**
	 * Affiche les rubriques des fichiers dans les champs liés de la fenêtre en cours.
	 */
	public static void fichierVersEcran(){
		HFManager.readFileToScreen(new WDChaine(""), new WDChaine(""));
	}
}
