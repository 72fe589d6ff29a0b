package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

/**
 * Erreur d'une connexion réseau (socket, named pipe, modem) : un message et le détail donné par le système.
 */
public class ConnectionException extends FrameworkException
{
	public ConnectionException(String message)
	{
		super(message);
	}

	public ConnectionException(String message, String detail)
	{
		super(message, detail);
	}
}
