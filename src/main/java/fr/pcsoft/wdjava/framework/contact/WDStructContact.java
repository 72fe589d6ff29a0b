/*
 * Holds the members of the current contact as shared static language values, so every user of the
 * class sees the same contact. reset clears them all. Email is handled apart: reset releases it
 * and replaces it with a new empty array, so code must read the field again after reset rather
 * than keep the old reference.
 */
package fr.pcsoft.wdjava.framework.contact;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;

/**
 * Structure Contact du langage : le contact en cours, lu et écrit par {@link ContactStore}.
 */
public final class WDStructContact
{
	public static final WDEntier8 ID = new WDEntier8();
	public static final WDChaine Nom = new WDChaine();
	public static final WDChaine Prenom = new WDChaine();
	public static final WDChaine Notes = new WDChaine();
	public static final WDBooleen EnDehors = new WDBooleen();
	/**
	 * NbEmail is a separate member; nothing here keeps it in step with the size of Email, except
	 * reset clearing both.
	 */
	public static final WDEntier NbEmail = new WDEntier();
	/**
	 * Adresses e-mail (tableau de chaînes)
	 */
	public static WDTableauSimple Email = new WDTableauSimple(1, new int[]{0}, 0, 19);
	public static final WDChaine TelephoneDomicile = new WDChaine();
	public static final WDChaine TelephoneBureau = new WDChaine();
	public static final WDChaine TelephoneMobile = new WDChaine();
	public static final WDChaine TelephoneMobileBureau = new WDChaine();
	public static final WDChaine TelephonePager = new WDChaine();
	public static final WDChaine FaxDomicile = new WDChaine();
	public static final WDChaine FaxBureau = new WDChaine();
	public static final WDChaine AdresseDomicile = new WDChaine();
	public static final WDChaine AdresseBureau = new WDChaine();
	public static final WDChaine VilleDomicile = new WDChaine();
	public static final WDChaine VilleBureau = new WDChaine();
	public static final WDChaine EtatDomicile = new WDChaine();
	public static final WDChaine EtatBureau = new WDChaine();
	public static final WDChaine PaysDomicile = new WDChaine();
	public static final WDChaine PaysBureau = new WDChaine();
	public static final WDChaine Societe = new WDChaine();
	public static final WDChaine Service = new WDChaine();

	/**
	 * Everything is static, so instances are never needed.
	 */
	private WDStructContact()
	{
	}

	/**
	 * Vide tous les membres de la structure.
	 */
	public static void reset()
	{
		// Any member added to the class must also be added to this list, or reset will leave its
		// value unchanged. Email is left out here and handled below.
		for (WDObjet membre : new WDObjet[]{ID, Nom, Prenom, Notes, EnDehors, NbEmail, TelephoneDomicile, TelephoneBureau,
				TelephoneMobile, TelephoneMobileBureau, TelephonePager, FaxDomicile, FaxBureau, AdresseDomicile, AdresseBureau,
				VilleDomicile, VilleBureau, EtatDomicile, EtatBureau, PaysDomicile, PaysBureau, Societe, Service})
		{
			membre.razVariable();
		}
		// The old array is released before it is dropped. The new one is built with the same
		// arguments as the field initializer, so after reset Email looks as it did when the class
		// was loaded.
		Email.release();
		Email = new WDTableauSimple(1, new int[]{0}, 0, 19);
	}
}
