/*
 * Starts an FTP server and a loopback listening socket, opens one client connection to each, ends
 * the application through the project singleton and checks that both connections were closed by
 * it.
 */
package fr.pcsoft.wdjava.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtp;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtpTest;

import org.apache.ftpserver.FtpServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * Fermeture du projet : les sockets et les connexions FTP encore ouvertes sont fermées.
 */
public class ProjectCloseTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void laFermetureDuProjetFermeLesConnexions() throws Exception
	{
		int portFtp = WDAPIFtpTest.portLibre();
		FtpServer ftp = WDAPIFtpTest.demarrer(dossier.getRoot(), portFtp);
		// Port 0 lets the system pick a free port, which getLocalPort then hands to openServer.
		try (ServerSocket distant = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")))
		{
			assertTrue(ConnectionManager.openServer("fermee", distant.getLocalPort(), "127.0.0.1", 2000));
			Socket pair = distant.accept();
			int session = WDAPIFtp.ftpConnecte("127.0.0.1", "user", "pw", portFtp).getInt();
			assertTrue(session >= 0);

			WDProjet.getInstance().terminerApplication();

			// read gives -1 only at end of stream, so the peer sees the socket closed by
			// terminerApplication.
			assertEquals(-1, pair.getInputStream().read());
			WDAppelContexte.getContexte().isErreurDetectee(true);
			// Disconnecting must fail because ending the application already closed this session.
			assertFalse(WDAPIFtp.ftpDeconnecte(session).getBoolean());
			assertTrue(WDAppelContexte.getContexte().isErreurDetectee(true));
			ConnectionManager.disconnect("fermee");
		}
		finally
		{
			ftp.stop();
		}
	}
}
