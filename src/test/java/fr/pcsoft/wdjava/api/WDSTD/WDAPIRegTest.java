/*
 * Checks INI file access through WDAPIReg against a file in a fresh temporary folder. Writes go
 * through iniEcrit, and the exact bytes of the file are compared after writes and deletions. Reads
 * go through iniLit, which returns the default for a missing file, section or key, and lists
 * section or key names when those arguments are empty.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.WDChaine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Fichiers INI : écriture, lecture, valeur par défaut, listes et suppressions.
 */
public class WDAPIRegTest
{
	/**
	 * Gives each test its own empty folder, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fichierIni() throws Exception
	{
		String ini = new File(tmp.getRoot(), "x.ini").getAbsolutePath();
		assertTrue(WDAPIReg.iniEcrit("S", new WDChaine("k"), new WDChaine("v"), ini).getBoolean());
		assertTrue(WDAPIReg.iniEcrit("S", new WDChaine("k2"), new WDChaine("w"), ini).getBoolean());
		assertTrue(WDAPIReg.iniEcrit("T", new WDChaine("k"), new WDChaine("t"), ini).getBoolean());
		// Section and key are matched ignoring case: the value of k is replaced and the key is
		// respelled K, while the section keeps its first spelling S; lines end with CRLF.
		assertTrue(WDAPIReg.iniEcrit("s", new WDChaine("K"), new WDChaine("v2"), ini).getBoolean());
		assertEquals("[S]\r\nK=v2\r\nk2=w\r\n[T]\r\nk=t\r\n", new String(Files.readAllBytes(new File(ini).toPath()), StandardCharsets.UTF_8));
		assertEquals("v2", WDAPIReg.iniLit("S", "k", "", ini).getString());
		assertEquals("d", WDAPIReg.iniLit("S", "absente", "d", ini).getString());
		assertEquals("d", WDAPIReg.iniLit("U", "k", "d", ini).getString());
		assertEquals("d", WDAPIReg.iniLit("S", "k", "d", new File(tmp.getRoot(), "absent.ini").getPath()).getString());
		// An empty key lists the section's keys, and an empty section as well lists the sections,
		// each joined by CRLF.
		assertEquals("K\r\nk2", WDAPIReg.iniLit("S", "", "", ini).getString());
		assertEquals("S\r\nT", WDAPIReg.iniLit("", "", "", ini).getString());

		// A NULL value deletes the key, so the next read falls back to the default.
		assertTrue(WDAPIReg.iniEcrit("S", new WDChaine("k"), fr.pcsoft.wdjava.framework.WDObjet.NULL, ini).getBoolean());
		assertEquals("d", WDAPIReg.iniLit("S", "k", "d", ini).getString());
		// NULL for both key and value deletes the whole section T.
		assertTrue(WDAPIReg.iniEcrit("T", fr.pcsoft.wdjava.framework.WDObjet.NULL, fr.pcsoft.wdjava.framework.WDObjet.NULL, ini).getBoolean());
		assertEquals("[S]\r\nk2=w\r\n", new String(Files.readAllBytes(new File(ini).toPath()), StandardCharsets.UTF_8));
	}
}
