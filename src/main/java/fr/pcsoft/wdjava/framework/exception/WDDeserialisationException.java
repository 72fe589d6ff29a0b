package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur levée quand un document XML ne peut pas être relu dans une valeur.
 */
public class WDDeserialisationException extends WDXmlException
{
	public WDDeserialisationException(String message)
	{
		super(message);
	}
}
