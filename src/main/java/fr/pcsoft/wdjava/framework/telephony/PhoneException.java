package fr.pcsoft.wdjava.framework.telephony;

import fr.pcsoft.wdjava.framework.exception.WDException2;

/**
 * Erreur de la numérotation d'un appel : numéro absent ou caractère qui ne peut être composé.
 */
public class PhoneException extends WDException2
{
	/**
	 * Indicateur d'exécution lu par la numérotation (valeur neutre : false).
	 */
	public static boolean compatMode = false;

	public PhoneException(String message)
	{
		super(message);
	}
}
