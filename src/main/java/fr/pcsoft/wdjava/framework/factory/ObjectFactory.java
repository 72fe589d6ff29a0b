package fr.pcsoft.wdjava.framework.factory;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.BinaryMemoValue;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDObjetDynamique;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Création des valeurs du langage à partir du code de leur type (éléments des tableaux).
 */
public class ObjectFactory
{
	/**
	 * Crée une valeur vide du type donné.
	 *
	 * @param typeElement code du type de la valeur.
	 * @param constructeur constructeur sans paramètre de la classe, pour les structures, classes et objets DINO.
	 * @param instanceLocale vrai pour créer une instance de la classe, faux pour une référence
	 *        (objet dynamique) vers une instance de cette classe, sans instance au départ.
	 */
	public static WDObjet create(int typeElement, Constructor constructeur, boolean instanceLocale)
	{
		switch (typeElement)
		{
			case 1:
				return new WDBooleen();
			case 4:
			case 5:
				return new WDEntier();
			case 8:
			case 9:
				return new WDEntier8(0L);
			case 10:
				return new WDMonetaire();
			case 12:
			case 14:
				return new WDReel(0);
			case 17:
			case 19:
			case 21:
			case 22:
			case 23:
				return new WDChaine();
			case 24:
				return new WDDate();
			case 25:
				return new WDHeure();
			case 26:
				return new WDDateHeure("");
			case 27:
				return new WDDuree();
			case 30:
				return new BinaryMemoValue();
			case 36:
			case 37:
			case 111:
				if (!instanceLocale)
					return new WDObjetDynamique(constructeur.getDeclaringClass());
				try
				{
					return (WDObjet) constructeur.newInstance();
				}
				catch (Exception e)
				{
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					if (cause instanceof RuntimeException)
						throw (RuntimeException) cause;
					WDErrorHandler.throwException(cause.toString(), cause.getStackTrace());
					return null;
				}
			default:
				WDAPIJava.showError(WDMSG.getFormattedMessage("ELEMENT_TYPE_UNKNOWN", String.valueOf(typeElement)));
				return null;
		}
	}

	/**
	 * Voir {@link #create(int, Constructor, boolean)}.
	 */
	public static WDObjet creerElement(int typeElement, Constructor constructeur, boolean instanceLocale)
	{
		return create(typeElement, constructeur, instanceLocale);
	}

	/**
	 * Voir {@link #create(int, Constructor, boolean)}.
	 */
	public static WDObjet createObject(int typeElement, Constructor constructeur, boolean instanceLocale)
	{
		return create(typeElement, constructeur, instanceLocale);
	}

	/**
	 * Crée une valeur vide d'un type simple (ni structure, ni classe, ni objet DINO).
	 */
	public static WDObjet createObjet(int type)
	{
		return create(type, null, true);
	}
}
