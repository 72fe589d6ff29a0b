package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDElement;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Client FTP (fonctions FTP*) contre un serveur FTP lancé sur la boucle locale (Apache FtpServer).
 */
public class WDAPIFtpTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private FtpServer serveur;
	private int port;

	/** Procédures du langage appelées par FTPListeFichier : elles relèvent le fichier en cours. */
	public static class Procedures
	{
		static final List<String> vus = new ArrayList<String>();

		public static void fWD_surFichier()
		{
			// Records name, size and attribute, but only the lengths of the date and time strings,
			// whose values depend on when the file was written.
			vus.add(WDAPIFtp.ftpNom().getString() + "|" + WDAPIFtp.ftpTaille().getString() + "|"
				+ WDAPIFtp.ftpAttribut().getString() + "|" + WDAPIFtp.ftpDate().getString().length()
				+ "|" + WDAPIFtp.ftpHeure().getString().length());
		}
	}

	/**
	 * Démarre un serveur FTP sur la boucle locale, avec l'utilisateur "user" (mot de passe "pw").
	 */
	public static FtpServer demarrer(File racine, int port) throws Exception
	{
		FtpServerFactory fabrique = new FtpServerFactory();
		ListenerFactory ecoute = new ListenerFactory();
		// Listens on loopback only.
		ecoute.setServerAddress("127.0.0.1");
		ecoute.setPort(port);
		fabrique.addListener("default", ecoute.createListener());
		UserManager utilisateurs = new PropertiesUserManagerFactory().createUserManager();
		BaseUser utilisateur = new BaseUser();
		utilisateur.setName("user");
		utilisateur.setPassword("pw");
		utilisateur.setHomeDirectory(racine.getPath());
		// WritePermission lets the user upload, create, rename and delete, all of which the
		// session test does.
		utilisateur.setAuthorities(Collections.singletonList(new WritePermission()));
		// The user is saved in the manager before the manager is given to the factory.
		utilisateurs.save(utilisateur);
		fabrique.setUserManager(utilisateurs);
		FtpServer serveur = fabrique.createServer();
		serveur.start();
		return serveur;
	}

	/** Un port libre de la boucle locale. */
	public static int portLibre() throws Exception
	{
		// Port 0 makes the system pick a free port; the socket is closed on return so the server
		// can bind that port.
		try (ServerSocket libre = new ServerSocket(0))
		{
			return libre.getLocalPort();
		}
	}

	@Before
	public void serveur() throws Exception
	{
		port = portLibre();
		serveur = demarrer(dossier.newFolder("racine"), port);
		// The procedure name given to ftpListeFichier is looked up in the classes named here.
		WDProjet.getInstance().setNomCollectionProcedure(new String[] { Procedures.class.getName() });
		Procedures.vus.clear();
	}

	@After
	public void arret()
	{
		// Clears the registered collection so later tests do not resolve names into Procedures.
		WDProjet.getInstance().setNomCollectionProcedure(new String[0]);
		serveur.stop();
	}

	private String fichierLocal(String nom, String contenu) throws Exception
	{
		File f = new File(dossier.getRoot(), nom);
		// US-ASCII gives one byte per character, so sizes and offsets below equal string lengths.
		Files.write(f.toPath(), contenu.getBytes(StandardCharsets.US_ASCII));
		return f.getPath();
	}

	@Test
	public void sessionComplete() throws Exception
	{
		int s = WDAPIFtp.ftpConnecte("127.0.0.1", "user", "pw", port).getInt();
		// A valid handle is zero or more; -1 marks a failed connection, as in erreursNonFatales.
		assertTrue(s >= 0);

		assertTrue(WDAPIFtp.ftpRepCree(s, "sub").getBoolean());
		assertTrue(WDAPIFtp.ftpRepEnCours(s, "sub").getBoolean());
		// The current directory is reported as an absolute server path.
		assertEquals("/sub", WDAPIFtp.ftpRepEnCours(s).getString());
		assertTrue(WDAPIFtp.ftpRepEnCours(s, "/").getBoolean());

		// Envoi, puis reprise de l'envoi à l'octet 10 ; récupération reprise à l'octet 4.
		assertTrue(WDAPIFtp.ftpEnvoie(s, fichierLocal("a.bin", "0123456789"), "b.bin").getBoolean());
		// The first upload writes all ten bytes.
		assertEquals(10, WDAPIFtp.ftpTaille(s, "b.bin").getInt());
		// Resuming at 10 skips the first ten bytes of the 16-byte local file and appends "ABCDEF",
		// so the remote file grows to 16 bytes.
		assertTrue(WDAPIFtp.ftpEnvoie(s, fichierLocal("a2.bin", "0123456789ABCDEF"), "b.bin", null, 10).getBoolean());
		assertEquals(16, WDAPIFtp.ftpTaille(s, "b.bin").getInt());
		String recu = new File(dossier.getRoot(), "recu.bin").getPath();
		// Resuming the download at 4 writes bytes 4 to 15 of b.bin, the 12 bytes "456789ABCDEF",
		// into a new local file.
		assertTrue(WDAPIFtp.ftpRecupere(s, "b.bin", recu, null, 4).getBoolean());
		assertEquals("456789ABCDEF", new String(Files.readAllBytes(new File(recu).toPath()), StandardCharsets.US_ASCII));

		// Énumération par une procédure du langage : tous les fichiers, puis les fichiers seuls.
		assertEquals(2, WDAPIFtp.ftpListeFichier(s, "/", new WDElement("surFichier")).getInt());
		// Sorted because the server's listing order is not fixed.
		Collections.sort(Procedures.vus);
		// The folder reports size 0 and attribute D, the file an empty attribute; dates have 8
		// characters and times 9.
		assertEquals("[b.bin|16||8|9, sub|0|D|8|9]", Procedures.vus.toString());
		// With no procedure and a last argument of 1, only the single plain file is counted.
		assertEquals(1, WDAPIFtp.ftpListeFichier(s, "/", null, 1).getInt());

		assertTrue(WDAPIFtp.ftpDate(s, "b.bin").getString().matches("\\d{8}"));
		assertTrue(WDAPIFtp.ftpHeure(s, "b.bin").getString().matches("\\d{9}"));
		assertEquals("D", WDAPIFtp.ftpAttribut(s, "sub").getString());
		assertEquals("", WDAPIFtp.ftpAttribut(s, "b.bin").getString());

		// Commandes brutes, sans puis avec canal de données.
		WDChaine reponse = new WDChaine();
		// SYST needs no data channel; its reply line, starting with code 215, lands in the one
		// output string.
		assertTrue(WDAPIFtp.ftpCommande(s, "SYST", reponse).getBoolean());
		assertTrue(reponse.getString().startsWith("215"));
		WDChaine liste = new WDChaine();
		WDChaine infos = new WDChaine();
		// NLST opens a data channel: the listing goes into the first string and the closing reply,
		// code 226, into the second.
		assertTrue(WDAPIFtp.ftpCommande(s, "NLST /", liste, infos).getBoolean());
		assertTrue(liste.getString().contains("b.bin"));
		assertTrue(infos.getString().startsWith("226"));

		assertTrue(WDAPIFtp.ftpRenommeFichier(s, "b.bin", "c.bin").getBoolean());
		assertTrue(WDAPIFtp.ftpSupprimeFichier(s, "c.bin").getBoolean());
		// The sub folder is still empty, so it can be removed.
		assertTrue(WDAPIFtp.ftpRepSupprime(s, "sub").getBoolean());
		assertTrue(WDAPIFtp.ftpDeconnecte(s).getBoolean());
	}

	@Test
	public void erreursNonFatales()
	{
		WDContexte contexte = WDAppelContexte.getContexte();
		contexte.isErreurDetectee(true);
		// A wrong password gives -1 and a non-fatal error whose agent name starts with the
		// server's 530 reply.
		assertEquals(-1, WDAPIFtp.ftpConnecte("127.0.0.1", "user", "faux", port).getInt());
		assertTrue(contexte.isErreurDetectee(true));
		assertTrue(contexte.getDerniereErreurNonFatale().getNomAgent().startsWith("530"));

		int s = WDAPIFtp.ftpConnecte("127.0.0.1", "user", "pw", port).getInt();
		assertFalse(WDAPIFtp.ftpSupprimeFichier(s, "absent.bin").getBoolean());
		assertTrue(contexte.isErreurDetectee(true));
		// Queries on a missing file return -1 for the size and an empty attribute.
		assertEquals(-1, WDAPIFtp.ftpTaille(s, "absent.bin").getInt());
		assertEquals("", WDAPIFtp.ftpAttribut(s, "absent.bin").getString());
		assertTrue(WDAPIFtp.ftpDeconnecte(s).getBoolean());
		// Une connexion fermée n'est plus connue.
		assertFalse(WDAPIFtp.ftpDeconnecte(s).getBoolean());
		// The second disconnect fails and sets the error flag again.
		assertTrue(contexte.isErreurDetectee(true));
	}
}
