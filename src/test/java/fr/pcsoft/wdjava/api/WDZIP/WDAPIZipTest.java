/*
 * Drives the WDAPIZip functions on archives in a temporary folder, always under the archive name
 * z. The tests create and fill archives from files, lists and directories, then list, search,
 * measure, extract, rename and delete entries. They also check the numeric codes returned for a
 * missing or unreadable archive. In these tests a function returns 0 on success and a numeric code
 * otherwise, and an entry is addressed by a 1-based index or by its stored path. An archive stays
 * registered under z between calls until zipFerme.
 */
package fr.pcsoft.wdjava.api.WDZIP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Archives ZIP : création, ajouts, contenu, extraction, suppression, renommage et erreurs.
 */
public class WDAPIZipTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Closes z if a test ended with it still open, so no archive stays open from one test to the
	 * next.
	 */
	@After
	public void fin()
	{
		if (WDAPIZip.zipExiste("z").getBoolean())
			WDAPIZip.zipFerme("z");
	}

	/**
	 * Creates the parent directories first so nested paths such as rep/sous/deux.dat can be
	 * written.
	 */
	private File fichier(String chemin, String contenu) throws Exception
	{
		File f = new File(tmp.getRoot(), chemin);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), contenu.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static String lire(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	private static String chemin(File f)
	{
		return f.getAbsolutePath();
	}

	@Test
	public void creerRemplirEtExtraire() throws Exception
	{
		File archive = new File(tmp.getRoot(), "a.zip");
		File f = fichier("src/f.txt", "bonjour");
		File d = new File(tmp.getRoot(), "rep");
		fichier("rep/un.txt", "1");
		fichier("rep/sous/deux.dat", "22");
		assertEquals(0, WDAPIZip.zipCree("z", chemin(archive)).getInt());
		// With 0, the file is stored under its bare name f.txt.
		assertEquals(0, WDAPIZip.zipAjouteFichier("z", chemin(f), new WDEntier(0)).getInt());
		// The directory is added recursively with 16, with paths relative to rep, and sous/ gets
		// its own entry: f.txt, un.txt, sous/ and sous/deux.dat make 4.
		assertEquals(0, WDAPIZip.zipAjouteRepertoire("z", chemin(d), true, new WDEntier(16)).getInt());
		assertEquals(4, WDAPIZip.zipNbFichier("z").getInt());
		// The listing separates names with CRLF, and it is sorted first so entry order does not
		// matter.
		assertEquals("f.txt\r\nsous/\r\nsous/deux.dat\r\nun.txt", sorted(WDAPIZip.zipListeFichier("z").getString()));
		WDAPIZip.zipFerme("z");

		// The closed archive is read by the external unzip command as a check that it is a valid
		// ZIP file; this needs unzip on the path, and error output is merged so it appears in the
		// assertion message.
		Process unzip = new ProcessBuilder("unzip", "-l", chemin(archive)).redirectErrorStream(true).start();
		String liste = new String(unzip.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, unzip.waitFor());
		assertTrue(liste, liste.contains("f.txt") && liste.contains("sous/deux.dat"));

		assertEquals(0, WDAPIZip.zipOuvre("z", chemin(archive)).getInt());
		File sortie = new File(tmp.getRoot(), "sortie");
		assertEquals(0, WDAPIZip.zipExtraitTout("z", new WDChaine(chemin(sortie))).getInt());
		assertEquals("bonjour", lire(new File(sortie, "f.txt")));
		assertEquals("22", lire(new File(sortie, "sous/deux.dat")));
		assertEquals(4, WDAPIZip.zipNbFichier("z").getInt());
	}

	@Test
	public void contenuEtModifications() throws Exception
	{
		File archive = new File(tmp.getRoot(), "b.zip");
		File f = fichier("f.txt", "bonjour");
		File g = fichier("g.bin", "abcdefabcdefabcdefabcdef");
		File h = fichier("h.txt", "h");
		assertEquals(0, WDAPIZip.zipCree("z", chemin(archive)).getInt());
		// Two absolute paths in one CRLF-separated string become entries 1 and 2, so h, added
		// next, becomes entry 3.
		assertEquals(0, WDAPIZip.zipAjouteListeFichier("z", chemin(f) + "\r\n" + chemin(g)).getInt());
		assertEquals(0, WDAPIZip.zipNiveauCompression("z", 9).getInt());
		// With the temporary root as the second argument, h is stored relative to it as h.txt.
		assertEquals(0, WDAPIZip.zipAjouteFichier("z", chemin(h), new WDChaine(chemin(tmp.getRoot()))).getInt());
		assertEquals("h.txt", WDAPIZip.zipExtraitChemin("z", 3).getString());
		assertEquals(chemin(h), WDAPIZip.zipFichierEnCours("z").getString());
		String stockeF = WDAPIZip.zipExtraitChemin("z", 1).getString();
		// The stored path of f is a tail of its absolute path that is longer than the bare name,
		// so adding by list keeps directory parts.
		assertTrue(stockeF, chemin(f).endsWith(stockeF) && stockeF.length() > "f.txt".length());
		// With 12 as the third argument, only the file name is returned.
		assertEquals("f.txt", WDAPIZip.zipExtraitChemin("z", 1, 12).getString());

		// *.BIN matches g.bin, so a search from index 1 gives 2; ?.txt searched from 2 skips f and
		// finds h at 3; no match gives -1.
		assertEquals(2, WDAPIZip.zipChercheFichier("z", "*.BIN", false, 1).getInt());
		assertEquals(3, WDAPIZip.zipChercheFichier("z", "?.txt", false, 2).getInt());
		assertEquals(-1, WDAPIZip.zipChercheFichier("z", "x.txt").getInt());
		// g holds 24 bytes; with true the compressed size is returned, which is smaller because
		// the content repeats.
		assertEquals(24, WDAPIZip.zipTailleFichier("z", new WDEntier(2)).getLong());
		assertTrue(WDAPIZip.zipTailleFichier("z", new WDEntier(2), true).getLong() < 24);
		// 32 = 7 + 24 + 1, the uncompressed sizes of f, g and h.
		assertEquals(32, WDAPIZip.zipTaille("z").getLong());
		assertTrue(WDAPIZip.zipInfoFichier("z", new WDChaine("h.txt")).getString().startsWith("h.txt\t1\t"));

		File sortie = new File(tmp.getRoot(), "sortie");
		File application = tmp.newFolder("application");
		// The application directory is global state, so it is restored in finally.
		String avant = FileUtil2.getApplicationDirectory();
		try
		{
			FileUtil2.setApplicationDirectory(chemin(application));
			// With 0 as the destination, g.bin is written directly in the application directory.
			assertEquals(0, WDAPIZip.zipExtraitFichier("z", new WDEntier(2), new WDEntier(0)).getInt());
			assertEquals("abcdefabcdefabcdefabcdef", lire(new File(application, "g.bin")));
			assertEquals(0, WDAPIZip.zipExtraitFichier("z", new WDChaine("h.txt"), new WDChaine(chemin(sortie))).getInt());
			assertEquals("h", lire(new File(sortie, "h.txt")));
			// f is extracted by its full stored path with 0 and lands as application/f.txt,
			// without its directories.
			assertEquals(0, WDAPIZip.zipExtraitListeFichier("z", stockeF + "\r\nh.txt", new WDEntier(0)).getInt());
			assertEquals("bonjour", lire(new File(application, "f.txt")));
		}
		finally
		{
			FileUtil2.setApplicationDirectory(avant);
		}

		assertEquals(0, WDAPIZip.zipChangeChemin("z", new WDEntier(3), "doc/h2.txt").getInt());
		// Renaming an entry to the path it already has returns 13, not 0.
		assertEquals(13, WDAPIZip.zipChangeChemin("z", new WDChaine("doc/h2.txt"), "doc/h2.txt").getInt());
		assertEquals(0, WDAPIZip.zipSupprimeFichier("z", new WDChaine("doc/h2.txt")).getInt());
		// Deleting an entry that is already gone returns 5.
		assertEquals(5, WDAPIZip.zipSupprimeFichier("z", new WDChaine("doc/h2.txt")).getInt());
		assertEquals(0, WDAPIZip.zipSupprimeListeFichier("z", stockeF).getInt());
		// After f is deleted by list, only g.bin remains.
		assertEquals(1, WDAPIZip.zipNbFichier("z").getInt());
		assertEquals(0, WDAPIZip.zipSupprimeTout("z").getInt());
		assertEquals(0, WDAPIZip.zipNbFichier("z").getInt());
	}

	@Test
	public void archiveAbsente() throws Exception
	{
		String absente = new File(tmp.getRoot(), "absente.zip").getAbsolutePath();
		// Opening an absent archive with 1 returns code 1. Its message is available both from
		// zipMsgErreur and as the call context's last non-fatal error, z is not registered, and no
		// file is created.
		assertEquals(1, WDAPIZip.zipOuvre("z", absente, 1).getInt());
		assertEquals("The archive does not exist.", WDAPIZip.zipMsgErreur(1).getString());
		assertEquals("The archive does not exist.", WDAppelContexte.getContexte().getDerniereErreurNonFatale().getMessage());
		assertFalse(WDAPIZip.zipExiste("z").getBoolean());
		assertFalse(new File(absente).exists());
		// Une archive illisible n'est pas gardée ouverte
		assertEquals(3, WDAPIZip.zipOuvre("z", chemin(fichier("pas.zip", "abc")), 1).getInt());
		assertFalse(WDAPIZip.zipExiste("z").getBoolean());
	}

	private static String sorted(String liste)
	{
		String[] l = liste.split("\r\n");
		java.util.Arrays.sort(l);
		return String.join("\r\n", l);
	}
}
