package fr.pcsoft.wdjava.framework.xmldom;

/**
 * Erreur de lecture d'un document XML.
 */
public class XmlParseException extends Exception
{
	public XmlParseException(String message)
	{
		super(message);
	}
}
