package fr.pcsoft.wdjava.framework.media;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

/**
 * Erreur d'une fonction multimédia (caméra, son, code-barres) : un message et son détail.
 */
public class MediaException extends FrameworkException
{
	public MediaException(String message)
	{
		super(message);
	}

	public MediaException(String message, String detail)
	{
		super(message, detail);
	}

	/**
	 * @return le détail de l'erreur, chaîne vide si aucun.
	 */
	public String getErrorDetail()
	{
		return getDetails();
	}
}
