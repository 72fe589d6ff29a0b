/*
 * Checks FileUtil2 path splitting, mask matching, a masked recursive move, URL encoding and
 * line-by-line access through integer handles. Each test uses literal inputs or files under the
 * temporary folder, and the last one needs writeLine, closeFile and the reopen to happen in that
 * order.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.IWDConstante;
import fr.pcsoft.wdjava.framework.file.filter.mask.FileMaskFilter;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Découpage des chemins, masques, encodage d'URL et lecture ligne à ligne de FileUtil2.
 */
public class FileUtil2Test
{
	/**
	 * JUnit makes a fresh folder before each test and deletes it afterwards, so files from one
	 * test never reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void pathsSplitIntoDriveDirectoryNameAndExtension()
	{
		String p = "/sdcard/dir/file.tar.gz";
		// The name is cut at its last dot: 4 gives "file.tar", 8 gives ".gz", and 12 gives the two
		// joined, "file.tar.gz".
		assertEquals("file.tar.gz",FileUtil2.splitPath(p,12));
		assertEquals("/sdcard/dir/",FileUtil2.splitPath(p,2));
		assertEquals("file.tar",FileUtil2.splitPath(p,4));
		assertEquals(".gz",FileUtil2.splitPath(p,8));
		// Backslashes come back as forward slashes, and the directory keeps its trailing
		// separator, as with 2 above.
		assertEquals("C:/dir/",FileUtil2.splitPath("C:\\dir\\a",3));
		assertEquals("a/b/c",FileUtil2.normalizePath("a\\b/c"));
		assertEquals("a/",FileUtil2.addTrailingSeparator("a"));
		assertEquals("a",FileUtil2.removeTrailingSeparator("a/"));
	}

	@Test
	public void masksMatchNamesWithoutCase()
	{
		// Matching ignores case and covers the whole name, so "a.txt2" fails "*.txt"; ".*" also
		// accepts a name with no dot.
		assertTrue(new FileMaskFilter("*.TXT").accept(new File("/x/a.txt")));
		assertFalse(new FileMaskFilter("*.txt").accept(new File("/x/a.txt2")));
		assertTrue(new FileMaskFilter("?b.*").accept(new File("/x/ab")));
		assertTrue(new FileMaskFilter("*.*").accept(new File("/x/README")));
	}

	@Test
	public void recursiveCopyWithMaskCopiesOnlyMatches() throws Exception
	{
		File src = tmp.newFolder("src");
		new File(src,"sub").mkdir();
		new File(src,"a.csv").createNewFile();
		new File(src,"skip.doc").createNewFile();
		new File(src,"sub/b.csv").createNewFile();
		new File(src,"sub/c.doc").createNewFile();
		File flat = new File(tmp.getRoot(),"flat");
		// Only the mask after the last slash filters names; the file in sub keeps its relative
		// path under flat, which did not exist before the call.
		FileUtil2.moveFile(src.getPath() + "/*.csv",flat.getPath(),1,true,false);
		assertTrue(new File(flat,"a.csv").exists());
		assertTrue(new File(flat,"sub/b.csv").exists());
		assertFalse(new File(flat,"skip.doc").exists());
		assertFalse(new File(flat,"sub/c.doc").exists());
	}

	@Test
	public void urlsAreEncodedInUtf8WithSpacesAsPercent20()
	{
		// A space becomes %20 rather than +, and é is written as its UTF-8 bytes.
		assertEquals("a%20b%26%C3%A9",FileUtil2.urlEncode("a b&é"));
		assertEquals("a b",FileUtil2.urlDecode("a%20b"));
	}

	@Test
	public void linesWrittenAreReadBackThenEndOfFile() throws Exception
	{
		String p = new File(tmp.getRoot(),"t.txt").getAbsolutePath();
		int h = FileUtil2.openFile(p,0x200);
		FileUtil2.writeLine(h,"ab");
		FileUtil2.writeLine(h,"c");
		FileUtil2.closeFile(h);
		h = FileUtil2.openFile(p,0);
		assertEquals("ab",FileUtil2.readLine(h));
		assertEquals("c",FileUtil2.readLine(h));
		// readLine returns lines without their line end, and after the last one it returns
		// IWDConstante.EOF_VALUE.
		assertEquals(IWDConstante.EOF_VALUE,FileUtil2.readLine(h));
		FileUtil2.closeFile(h);
	}
}
