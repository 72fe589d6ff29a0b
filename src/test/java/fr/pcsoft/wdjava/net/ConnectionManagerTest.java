/*
 * Tests ConnectionManager over the loopback address, with connections registered under string ids.
 * Every test uses fixed ids, and the @After method closes any of them still registered, so one
 * test's sockets do not leak into the next. TCP tests go through connexion(): the listener waits
 * for the client and accepts it, and the accepted connection gets its own id. Most tests sleep
 * briefly after sending, so that several writes are buffered together and receive has to split
 * them.
 */
package fr.pcsoft.wdjava.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.After;
import org.junit.Test;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * Sockets TCP et UDP sur la boucle locale : écoute, connexion, envoi et réception dans les quatre modes,
 * options ; connexions par named pipe et modem, absentes ici.
 */
public class ConnectionManagerTest
{
	/**
	 * Binding port 0 lets the system pick an unused port; the socket is closed on return so
	 * ConnectionManager can bind the same port.
	 */
	private static int portLibre() throws Exception
	{
		try (ServerSocket s = new ServerSocket(0))
		{
			return s.getLocalPort();
		}
	}

	private static byte[] octets(String s)
	{
		return s.getBytes(StandardCharsets.US_ASCII);
	}

	private static String texte(byte[] b)
	{
		// A null result is passed through, so a receive that timed out can be checked with
		// assertNull.
		return b == null ? null : new String(b, StandardCharsets.US_ASCII);
	}

	@After
	public void fermeture() throws Exception
	{
		for (String id : new String[] { "srv", "cli", "u1", "u2" })
			if (ConnectionManager.exists(id))
				ConnectionManager.close(id);
	}

	/** Ouvre un serveur "srv" et un client "cli" connecté ; renvoie l'identifiant du client accepté. */
	private static String connexion() throws Exception
	{
		int port = portLibre();
		// "srv" is the side that later waits and accepts; "cli" connects to it.
		assertTrue(ConnectionManager.openConnection("srv", "127.0.0.1", port, false));
		assertTrue(ConnectionManager.openServer("cli", port, "127.0.0.1", 2000));
		assertTrue(ConnectionManager.waitFor("srv", 2000));
		return ConnectionManager.acceptConnection("srv");
	}

	@Test
	public void tcpDansLesQuatreModes() throws Exception
	{
		String accepte = connexion();
		// On the accepted connection, option 1 gives the peer address and option 2 its port.
		assertEquals("127.0.0.1", ConnectionManager.getOption(accepte, 1));
		assertTrue(Integer.parseInt(ConnectionManager.getOption(accepte, 2)) > 0);

		// Mode 1 (par défaut) : taille puis données.
		ConnectionManager.send("cli", octets("hello"));
		assertEquals("hello", texte(ConnectionManager.receive(accepte, false, 2000, 0)));

		// Mode 2 : messages délimités ; deux messages arrivés ensemble sont reçus l'un après l'autre.
		ConnectionManager.setOption("cli", 2, "\r\n");
		ConnectionManager.setOption(accepte, 2, "\r\n");
		ConnectionManager.send("cli", octets("m1"));
		ConnectionManager.send("cli", octets("m2"));
		// The sleep lets both messages arrive in one buffer, so the receiver must split them at
		// the delimiter.
		Thread.sleep(200);
		assertEquals("m1", texte(ConnectionManager.receive(accepte, false, 2000, 0)));
		assertEquals("m2", texte(ConnectionManager.receive(accepte, false, 2000, 0)));

		// Mode 3 : un nombre d'octets donné ; le reste attend la réception suivante.
		ConnectionManager.setOption("cli", 3, "");
		ConnectionManager.setOption(accepte, 3, "");
		ConnectionManager.send("cli", octets("0123456789"));
		Thread.sleep(200);
		// Ten bytes read 4 at a time give "0123", then "4567", then the "89" that remains.
		assertEquals("0123", texte(ConnectionManager.receive(accepte, false, 2000, 4)));
		assertEquals("4567", texte(ConnectionManager.receive(accepte, false, 2000, 4)));
		assertEquals("89", texte(ConnectionManager.receive(accepte, false, 2000, 4)));
		// Rien n'arrive : le délai s'écoule.
		assertNull(ConnectionManager.receive(accepte, false, 200, 4));

		// Mode 0 : des données qui suivent le délimiteur sont une erreur.
		ConnectionManager.setOption(accepte, 0, "\r\n");
		// The sender is still in mode 3, so these raw bytes arrive without framing; the exception
		// message holds all of the received text.
		ConnectionManager.send("cli", octets("x\r\ny"));
		Thread.sleep(200);
		try
		{
			ConnectionManager.receive(accepte, false, 2000, 0);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("x\r\ny"));
		}

		ConnectionManager.close(accepte);
		// Closing removes the id from the manager.
		assertFalse(ConnectionManager.exists(accepte));
	}

	@Test
	public void delimiteurCommenceDansUnDebutRompu() throws Exception
	{
		String accepte = connexion();
		ConnectionManager.setOption("cli", 3, "");
		ConnectionManager.setOption(accepte, 2, "\r\n");
		ConnectionManager.send("cli", octets("q\r\r\nnext\r\n"));
		Thread.sleep(200);
		// The first '\r' looks like the start of the delimiter, but the next byte is another '\r';
		// the match restarts there, so "\r\n" is found at the second '\r' and the message is
		// "q\r".
		assertEquals("q\r", texte(ConnectionManager.receive(accepte, false, 2000, 0)));
		assertEquals("next", texte(ConnectionManager.receive(accepte, false, 2000, 0)));
	}

	@Test
	public void optionsEtIdentifiants() throws Exception
	{
		connexion();
		// Each of these throws WDException with a message: setting option 4, reading option 3, and
		// using an unknown id. Since they run as Runnable, WDException must be unchecked.
		for (Runnable appel : new Runnable[] {
			() -> ConnectionManager.setOption("cli", 4, ""),
			() -> ConnectionManager.getOption("cli", 3),
			() -> ConnectionManager.getOption("inconnu", 1) })
		{
			try
			{
				appel.run();
				fail();
			}
			catch (WDException e)
			{
				assertFalse(e.getMessage().isEmpty());
			}
		}
		try
		{
			// Opening again under an id that is already in use fails, and the message names the
			// id.
			ConnectionManager.openServer("cli", 80, "127.0.0.1", 100);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("cli"));
		}
		try
		{
			// Connecting to a free port where nothing listens raises ConnectionException with
			// details.
			ConnectionManager.openServer("autre", portLibre(), "127.0.0.1", 2000);
			fail();
		}
		catch (ConnectionException e)
		{
			assertFalse(e.getDetails().isEmpty());
		}
	}

	@Test
	public void udpVersLaBoucleLocale() throws Exception
	{
		int p1 = portLibre(), p2 = portLibre();
		// Passing true opens a UDP connection, bound to its own port.
		assertTrue(ConnectionManager.openConnection("u1", "127.0.0.1", p1, true));
		assertTrue(ConnectionManager.openConnection("u2", "127.0.0.1", p2, true));
		ConnectionManager.sendTo("u1", octets("dgram"), "127.0.0.1", p2);
		assertEquals("dgram", texte(ConnectionManager.receive("u2", false, 2000, 0)));
		assertEquals("127.0.0.1", ConnectionManager.getOption("u2", 1));
		// After a datagram is received, options 1 and 2 give the sender's address and port p1.
		assertEquals(String.valueOf(p1), ConnectionManager.getOption("u2", 2));

		// On UDP, both the delimited mode and a send with no destination must fail with
		// WDException. A ConnectionException from send is turned into an AssertionError, so it
		// does not pass as the expected failure.
		for (Runnable appel : new Runnable[] {
			() -> ConnectionManager.setOption("u1", 2, "\r\n"),
			() -> {
				try
				{
					ConnectionManager.send("u1", octets("x"));
				}
				catch (ConnectionException e)
				{
					throw new AssertionError(e);
				}
			} })
		{
			try
			{
				appel.run();
				fail();
			}
			catch (WDException e)
			{
				assertFalse(e.getMessage().isEmpty());
			}
		}
	}

	/** Une réception sans délai en attente n'empêche pas un autre fil de fermer la connexion, en TCP comme en UDP. */
	@Test
	public void fermetureDUneReceptionEnAttente() throws Exception
	{
		assertTrue(ConnectionManager.openConnection("u1", "127.0.0.1", portLibre(), true));
		// connexion() runs when the array is built, so the accepted TCP id is handled first and
		// then "u1".
		for (String id : new String[] { connexion(), "u1" })
		{
			Thread reception = new Thread(() -> {
				try
				{
					// Passing true with a delay of 0 makes this receive wait for data with no time
					// limit.
					ConnectionManager.receive(id, true, 0, 0);
				}
				catch (ConnectionException e)
				{
					// la connexion fermée interrompt la réception
				}
			});
			// The daemon flag keeps a thread that is still blocked from keeping the JVM alive.
			reception.setDaemon(true);
			reception.start();
			// The sleep lets the receive start waiting before the close is called from another
			// thread.
			Thread.sleep(200);
			Thread fermeture = new Thread(() -> {
				try
				{
					ConnectionManager.close(id);
				}
				catch (ConnectionException e)
				{
					throw new AssertionError(e);
				}
			});
			fermeture.setDaemon(true);
			fermeture.start();
			fermeture.join(2000);
			assertFalse(fermeture.isAlive());
			reception.join(2000);
			// Both threads must end within 2 s: the close is not held up by the waiting receive,
			// and the receive returns.
			assertFalse(reception.isAlive());
		}
	}

	@Test
	public void pipesEtModemsAbsents()
	{
		try
		{
			// The pipe and modem opens end in ConnectionException; for the pipe, the message names
			// the id "p" and the details say "not available".
			ConnectionFactory.openPipe("p", "serveur", "tube");
			fail();
		}
		catch (ConnectionException e)
		{
			assertTrue(e.getMessage().contains("p"));
			assertTrue(e.getDetails().contains("not available"));
		}
		try
		{
			ConnectionFactory.openModem("m", "ATZ", "COM1", 9600);
			fail();
		}
		catch (ConnectionException e)
		{
			assertTrue(e.getMessage().contains("not available"));
		}
		// A failed open leaves no id registered.
		assertFalse(ConnectionManager.exists("p"));
		assertFalse(ConnectionManager.exists("m"));
	}
}
