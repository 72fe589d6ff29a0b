package fr.pcsoft.wdjava.framework.capteur;

import fr.pcsoft.wdjava.framework.exception.WDException2;

/**
 * Erreur d'une fonction des capteurs : capteur absent ou procédure introuvable.
 */
public class CapteurException extends WDException2
{
	public CapteurException(String message)
	{
		super(message);
	}
}
