package fr.pcsoft.wdjava.framework.contact;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

/**
 * Erreur d'une fonction de gestion des contacts : un message et son détail.
 */
public class ContactException extends FrameworkException
{
	public ContactException(String message)
	{
		super(message);
	}

	public ContactException(String message, String detail)
	{
		super(message, detail);
	}
}
