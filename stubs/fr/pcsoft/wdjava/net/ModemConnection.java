package fr.pcsoft.wdjava.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Tient lieu d'une connexion par modem ou port série, qu'Android n'a pas : l'ouverture échoue
 * toujours par une erreur d'entrée-sortie qui le dit (ConnectionFactory la rend en ConnectionException).
 */
public class ModemConnection extends BaseConnection
{
	public ModemConnection(String port, String init, int speed) throws IOException
	{
		throw new IOException("Port " + port + ": modems and serial ports are not available on this system");
	}

	@Override
	public boolean isOpen() { return false; }

	@Override
	public boolean waitForData(int pnTimeout) { return false; }

	@Override
	public ClientConnection accept() { return null; }

	@Override
	public void setTimeout(int pnTempsAttente) { }

	@Override
	public boolean isReady() { return false; }

	@Override
	public int getPort() { return -1; }

	@Override
	public String getHost() { return ""; }

	@Override
	public InputStream getInputStream() { return null; }

	@Override
	public OutputStream getOutputStream() { return null; }
}
