/*
 * Exercises the FileUtil2 file services in a temporary folder. It covers relative paths resolved
 * against the application directory, files handled through an integer handle, copy and move with
 * masks and an overwrite question, deletion, comparison, sizes and dates. It also covers listings
 * and scans that call a language procedure for each entry. An activity is installed before each
 * test so the overwrite question can appear as a dialog, which repondre answers by clicking a
 * button. Files are written and read as ISO-8859-1, so each character is one byte and sizes match
 * string lengths.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import eu.obdetra.safenote.wdgen.GWDCPProcedures;
import eu.obdetra.safenote.wdgen.GWDCPStandard;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;

import fr.pcsoft.wdjava.framework.IWDConstante;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Services de fichiers : chemins relatifs, fichiers ouverts par identifiant, copie et déplacement
 * (masques, question avant d'écraser), suppression, comparaison, tailles, dates, listes et parcours.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtil2ServicesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void fin()
	{
		GWDCPProcedures.oublier();
	}

	@Before
	public void activite()
	{
		// A live activity is registered in ActivityHolder so that dialogs opened by moveFile have
		// a window to attach to.
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
	}

	private File fichier(String chemin, String contenu) throws Exception
	{
		File f = new File(tmp.getRoot(), chemin);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), contenu.getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}

	private static String lire(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	private String chemin(String relatif)
	{
		return new File(tmp.getRoot(), relatif).getAbsolutePath();
	}

	@Test
	public void cheminsRelatifs() throws Exception
	{
		// The application directory is global state, so it is restored in finally.
		String avant = FileUtil2.getApplicationDirectory();
		try
		{
			FileUtil2.setApplicationDirectory(tmp.getRoot().getPath());
			// A relative path is resolved under the application directory, while an absolute path
			// is kept as is.
			assertEquals(chemin("a/b.txt"), FileUtil2.toFile("a/b.txt").getPath());
			assertEquals("/x/y.txt", FileUtil2.toFile("/x/y.txt").getPath());
			fichier("a/b.txt", "b");
			assertEquals(1, FileUtil2.getFileSize("a/b.txt"));
		}
		finally
		{
			FileUtil2.setApplicationDirectory(avant);
		}
	}

	@Test
	public void fichiersParIdentifiant() throws Exception
	{
		String p = chemin("t.txt");
		// The handle comes from opening with 0x200. writeLine appends CRLF, and writeBytes2 writes
		// the 4 bytes cd CR LF.
		int h = FileUtil2.openFile(p, 0x200);
		FileUtil2.writeLine(h, "ab");
		FileUtil2.writeBytes2(h, "cd\r\n".getBytes(), 4);
		assertEquals(p, FileUtil2.getFileName(h));
		FileUtil2.closeFile(h);
		// Reopened with 0x800 | 2, the file is appended to, giving 11 bytes in all.
		h = FileUtil2.openFile(p, 0x800 | 2);
		FileUtil2.writeLine(h, "e");
		FileUtil2.closeFile(h);
		assertEquals("ab\r\ncd\r\ne\r\n", lire(new File(p)));

		h = FileUtil2.openFile(p, 0);
		// Origin 0 counts from the start: position 4 is where cd begins, and readLine consumes the
		// CRLF, leaving the position at 8.
		assertEquals(4, FileUtil2.seekFile(h, 0, 4));
		assertEquals("cd", FileUtil2.readLine(h));
		// Origin 1 is relative: 8 - 7 = 1, so the next two bytes are b and CR.
		assertEquals(1, FileUtil2.seekFile(h, 1, -7));
		assertArrayEquals("b\r".getBytes(), FileUtil2.readBytes(h, 2));
		// Origin 2 counts from the end: 11, where readLine returns EOF_VALUE.
		assertEquals(11, FileUtil2.seekFile(h, 2, 0));
		assertEquals(IWDConstante.EOF_VALUE, FileUtil2.readLine(h));
		FileUtil2.closeFile(h);

		h = FileUtil2.openFile(p, 2);
		// Truncated to 2 bytes the file holds ab; closing the same handle a second time returns
		// -1.
		FileUtil2.setFileLength(h, 2);
		FileUtil2.closeFile(h);
		assertEquals("ab", lire(new File(p)));
		assertEquals(-1, FileUtil2.closeFile(h));
	}

	/** Clique, dans la prochaine boîte de dialogue affichée, sur le bouton de ce libellé. */
	private static void repondre(final String libelle)
	{
		// Posted to the main looper so the click runs once the dialog is shown, and it targets the
		// latest dialog shown.
		new Handler(Looper.getMainLooper()).post(() -> cliquer(ShadowDialog.getLatestDialog().getWindow().getDecorView(), libelle));
	}

	/**
	 * Searches the view tree depth-first for the first Button whose text equals the label, and
	 * returns true once it has been clicked.
	 */
	private static boolean cliquer(View vue, String libelle)
	{
		if (vue instanceof Button && ((Button) vue).getText().toString().equals(libelle))
			return vue.performClick();
		if (vue instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
				if (cliquer(((ViewGroup) vue).getChildAt(i), libelle))
					return true;
		return false;
	}

	@Test
	public void copieEtDeplacement() throws Exception
	{
		fichier("src/a.txt", "nouveau a");
		fichier("src/b.txt", "b");
		fichier("src/c.dat", "c");
		fichier("src/sous/d.txt", "d");
		fichier("dst/a.txt", "ancien a");

		// Answering No keeps the existing dst/a.txt while b.txt is copied; c.dat is outside the
		// *.txt mask.
		repondre("No");
		FileUtil2.moveFile(chemin("src") + "/*.txt", chemin("dst"), 4, true, false);
		assertEquals("ancien a", lire(new File(chemin("dst/a.txt"))));
		assertEquals("b", lire(new File(chemin("dst/b.txt"))));
		assertFalse(new File(chemin("dst/c.dat")).exists());

		// Answering Yes lets src/a.txt overwrite dst/a.txt.
		repondre("Yes");
		FileUtil2.moveFile(chemin("src/a.txt"), chemin("dst/a.txt"), 4, true, false);
		assertEquals("nouveau a", lire(new File(chemin("dst/a.txt"))));

		// With 1 the whole tree is copied, including sous; false as the last argument leaves the
		// source in place, as the comparisons with src show.
		FileUtil2.moveFile(chemin("src"), chemin("copie"), 1, false, false);
		assertEquals("d", lire(new File(chemin("copie/sous/d.txt"))));
		// compareFiles returns 0 for the same content, 1 when contents differ and -2 when a file
		// is missing.
		assertEquals(0, FileUtil2.compareFiles(chemin("src/c.dat"), chemin("copie/c.dat")));
		assertEquals(1, FileUtil2.compareFiles(chemin("src/a.txt"), chemin("src/b.txt")));
		assertEquals(-2, FileUtil2.compareFiles(chemin("src/a.txt"), chemin("absent")));

		// With true as the last argument the directory is moved, so the source is gone.
		FileUtil2.moveFile(chemin("copie"), chemin("deplace"), 1, false, true);
		assertFalse(new File(chemin("copie")).exists());
		assertEquals("c", lire(new File(chemin("deplace/c.dat"))));

		// Un déplacement dont le renommage échoue est une erreur : un fichier à la place d'un répertoire
		// non vide, un répertoire sous un répertoire absent.
		fichier("occupe/c.dat/x", "x");
		for (String[] deplacement : new String[][] { { "deplace/c.dat", "occupe" }, { "deplace", "absent/deplace" } })
		{
			try
			{
				// The fourth argument is true only for the file move; after the exception, the
				// source must still be there.
				FileUtil2.moveFile(chemin(deplacement[0]), chemin(deplacement[1]), 1, deplacement[0].endsWith(".dat"), true);
				fail();
			}
			catch (FrameworkException e)
			{
				assertTrue(new File(chemin(deplacement[0])).exists());
			}
		}
	}

	@Test
	public void suppressionTaillesEtDates() throws Exception
	{
		fichier("r/a.txt", "123");
		fichier("r/b.txt", "4567");
		fichier("r/s/c.dat", "89");
		// 3 + 4 + 2 = 9 bytes with the subdirectory, 3 + 4 = 7 without it.
		assertEquals(9, FileUtil2.getDirectorySize(chemin("r"), true, false));
		assertEquals(7, FileUtil2.getDirectorySize(chemin("r"), false, false));
		assertEquals(4, FileUtil2.getFileSize(chemin("r/b.txt")));

		// setFileDate returns the date that was set; called with an empty date, it returns the
		// date already in place, which getFileDateTime then begins with.
		assertEquals("20200102", FileUtil2.setFileDate(chemin("r/a.txt"), "20200102", 0));
		assertEquals("20200102", FileUtil2.setFileDate(chemin("r/a.txt"), "", 0));
		assertTrue(FileUtil2.getFileDateTime(chemin("r/a.txt"), "", 0).startsWith("20200102"));

		// The mask deletes only the top-level .txt files, so s/c.dat survives until the directory
		// itself is removed with 1.
		assertTrue(FileUtil2.deleteFiles(chemin("r") + "/*.txt", 0));
		assertFalse(new File(chemin("r/a.txt")).exists());
		assertTrue(new File(chemin("r/s/c.dat")).exists());
		assertTrue(FileUtil2.deleteFileOrDirectory(chemin("r"), 1));
		assertFalse(new File(chemin("r")).exists());
	}

	@Test
	public void listesEtParcours() throws Exception
	{
		fichier("l/a.txt", "a");
		fichier("l/b.dat", "b");
		fichier("l/s/c.txt", "c");
		// 0x2 lists only the top level, while 0 includes subdirectories; with a mask, listPaths
		// also searches subdirectories.
		assertEquals(chemin("l/a.txt") + "\r\n" + chemin("l/b.dat"), FileUtil2.listFilePaths(chemin("l"), 0x2));
		assertEquals(chemin("l/a.txt") + "\r\n" + chemin("l/b.dat") + "\r\n" + chemin("l/s/c.txt"), FileUtil2.listFilePaths(chemin("l"), 0));
		assertEquals(chemin("l/a.txt") + "\r\n" + chemin("l/s/c.txt"), FileUtil2.listPaths(chemin("l") + "/*.txt", 0));
		java.util.Set<String> noms = new java.util.TreeSet<String>();
		// A call with a mask starts a listing and calls with an empty path continue it. The order
		// is not fixed, hence the TreeSet, and the call after the last name returns an empty
		// string.
		noms.add(FileUtil2.nextFileInList(chemin("l") + "/*", 0x27));
		noms.add(FileUtil2.nextFileInList("", 0x27));
		assertEquals("[a.txt, b.dat]", noms.toString());
		assertEquals("", FileUtil2.nextFileInList("", 0x27));
		// With 0x37 the listing returns the subdirectory s.
		assertEquals("s", FileUtil2.nextFileInList(chemin("l") + "/*", 0x37));

		// Makes the procedure note of GWDCPStandard reachable; it appends
		// directory|name|number|parameter to vus for each entry.
		GWDCPProcedures.projetGenere();
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[] { "GWDCPStandard" });
		GWDCPStandard.vus.clear();
		// The two .txt files are a.txt at the top level and c.txt in s; each directory is given
		// with a trailing slash, and the parameter x comes last.
		assertEquals(2, FileUtil2.scanWithCallback(chemin("l") + "/*.txt", "note", new WDChaine("x"), 0));
		assertEquals(2, GWDCPStandard.vus.size());
		assertEquals(chemin("l") + "/|a.txt|2|x", GWDCPStandard.vus.get(0));
		assertEquals(chemin("l/s") + "/|c.txt|1|x", GWDCPStandard.vus.get(1));
		// Parcours des répertoires, arrêté par la procédure sur "stop"
		new File(chemin("l/stop")).mkdir();
		new File(chemin("l/z")).mkdir();
		GWDCPStandard.vus.clear();
		// The count is 2: s and stop are visited and z never is; a null parameter leaves the last
		// field empty.
		assertEquals(2, FileUtil2.countWithCallback(chemin("l"), "note", null, 0));
		assertEquals("[" + chemin("l") + "/|s|1|, " + chemin("l") + "/|stop|0|]", GWDCPStandard.vus.toString());
	}
}
