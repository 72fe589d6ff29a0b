package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur de sérialisation ou de désérialisation XML.
 */
public class WDXmlException extends WDException
{
	public WDXmlException(String message)
	{
		super(message);
	}

	public WDXmlException(String message, String detail)
	{
		super(message, detail, true);
	}
}
