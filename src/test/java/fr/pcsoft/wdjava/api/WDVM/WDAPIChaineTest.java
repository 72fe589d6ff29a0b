/*
 * Checks the string functions of WDAPIChaine on text and on raw bytes. The helper c wraps text as
 * WDChaine, and memo wraps bytes as a BinaryMemoValue so that functions work on bytes. Positions
 * are numbered from 1 and 0 means not found. Option flags, bounds past the ends and malformed
 * input are each traced with small values, and calls that cannot produce a result raise
 * WDException.
 */
package fr.pcsoft.wdjava.api.WDVM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.framework.BinaryMemoValue;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.exception.WDException;

import java.io.File;

import org.junit.Test;

/**
 * Les fonctions du langage sur les chaînes : jeux de caractères, codes, extraction, recherche,
 * remplacement, nombres et tailles.
 */
public class WDAPIChaineTest
{
	private static WDChaine c(String s)
	{
		return new WDChaine(s);
	}

	/**
	 * Wrapping the bytes as a binary memo makes the functions below count and cut bytes, not
	 * characters.
	 */
	private static WDObjet memo(byte[] octets)
	{
		return new BinaryMemoValue(new WDChaine(octets));
	}

	@Test
	public void stringFunctions()
	{
		// jeux de caractères, dans les deux sens
		assertEquals("é", WDAPIChaine.UTF8VersChaine(new WDChaine(new byte[] { (byte) 0xC3, (byte) 0xA9 })).getString());
		// é is encoded in UTF-8 as the two bytes C3 A9.
		assertArrayEquals(new byte[] { (byte) 0xC3, (byte) 0xA9 }, WDAPIChaine.chaineVersUTF8(c("é")).getDonneeBinaire());
		// The Unicode form is UTF-16 little-endian, two bytes per character, so A becomes 41 00.
		assertArrayEquals(new byte[] { 0x41, 0 }, WDAPIChaine.ansiVersUnicode(c("A")).getDonneeBinaire());
		// E9 00 is é in UTF-16 little-endian, and é exists in the ANSI code page.
		assertEquals("é", WDAPIChaine.UnicodeVersAnsi(new WDChaine(new byte[] { (byte) 0xE9, 0 })).getString());
		// codes des caractères
		assertEquals(65, WDAPIChaine.asc(c("A")).getInt());
		assertEquals("é", WDAPIChaine.caract(233).getString());
		// A code point above U+FFFF needs a surrogate pair, so the Java string has length 2.
		assertEquals(2, WDAPIChaine.caractUnicode(0x1F600).getString().length());
		assertEquals(0x1F600, WDAPIChaine.caractUnicode(0x1F600).getString().codePointAt(0));
		// extraction et complément
		assertEquals("abc", WDAPIChaine.gauche(c("abcdef"), 3).getString());
		assertEquals("ef", WDAPIChaine.droite(c("abcdef"), 2).getString());
		// milieu starts at position 2 and takes 3 characters: "bcd".
		assertEquals("bcd", WDAPIChaine.milieu(c("abcdef"), 2, 3).getString());
		// The default separator is a tab, so the second field is "b".
		assertEquals("b", WDAPIChaine.extraitChaine(c("a\tb\tc"), 2).getString());
		// The default padding is spaces.
		assertEquals("ab  ", WDAPIChaine.complete(c("ab"), 4).getString());
		assertEquals("abab", WDAPIChaine.repete(c("ab"), 2).getString());
		assertEquals("cba", WDAPIChaine.inverse(c("abc")).getString());
		assertEquals("ABC", WDAPIChaine.majuscule(c("abc")).getString());
		assertEquals("ete", WDAPIChaine.sansAccent(c("été")).getString());
		// Leading and trailing spaces and tabs go, and the inner space stays.
		assertEquals("a b", WDAPIChaine.sansEspace(c("  a b \t")).getString());
		assertEquals("1 + 2", WDAPIChaine.chaineConstruit(c("%1 + %2"), new String[] { "1", "2" }).getString());
		assertEquals("ETE", WDAPIChaine.chaineFormate(c(" été "), 0x01 | 0x04 | 0x08).getString());
		assertEquals(3, WDAPIChaine.taille(c("abc")).getInt());
		// recherche, comparaison, remplacement
		assertEquals(6, WDAPIChaine.position(c("abcabc"), c("c"), 4).getInt());
		// One-dimensional array of two elements, filled with "x" and "c".
		WDTableauSimple mots = new WDTableauSimple(1, new int[] { 2 }, 0, 19);
		mots.get(1).setValeur("x");
		mots.get(2).setValeur("c");
		// With an array of searches, "x" is absent and "c" is first at 3.
		assertEquals(3, WDAPIChaine.position(c("abcabc"), mots).getInt());
		// The second b of "abcabc" is at 5.
		assertEquals(5, WDAPIChaine.positionOccurrence(c("abcabc"), c("b"), 2).getInt());
		assertEquals(2, WDAPIChaine.chaineOccurrence(c("abcabc"), c("bc")).getInt());
		assertEquals(-1, WDAPIChaine.chaineCompare(c("a"), c("b")).getInt());
		// The common prefix is "abc", so the size is 3.
		assertEquals(3, WDAPIChaine.tailleCommune(c("abcd"), c("abcX")).getInt());
		assertEquals("aYa", WDAPIChaine.remplace(c("aXa"), c("X"), c("Y")).getString());
		assertTrue(WDAPIChaine.verifieExpressionReguliere(c("123"), "[0-9]+").getBoolean());
		assertFalse(WDAPIChaine.verifieExpressionReguliere(c("12a"), "[0-9]+").getBoolean());
		// nombres, tailles, répertoires
		assertEquals(12.5, WDAPIChaine.val(c("12.5")).getDouble(), 0);
		assertEquals(255, WDAPIChaine.val(c("ff"), 16).getInt());
		// ffffffff is 4294967295, beyond the int range, so it is read with getDouble, where a
		// signed int would give -1.
		assertEquals(4294967295d, WDAPIChaine.val(c("ffffffff"), 16).getDouble(), 0);
		assertEquals(255, WDAPIChaine.val(c("ff"), "x").getInt());
		// "o" reads octal, so 10 gives 8.
		assertEquals(8, WDAPIChaine.val(c("10"), "o").getInt());
		// 1536 divided by 1024 is 1.5.
		assertEquals("1.5 KB", WDAPIChaine.tailleVersChaine(1536).getString());
		assertEquals("/a" + File.separator, WDAPIChaine.completeRep("/a").getString());
		assertEquals("/a", WDAPIChaine.decompleteRep("/a" + File.separator).getString());
	}

	@Test
	public void binaryValuesWorkOnBytes()
	{
		WDObjet octets = memo(new byte[] { 1, 2, 3, 4 });
		assertArrayEquals(new byte[] { 1, 2 }, WDAPIChaine.gauche(octets, 2).getDonneeBinaire());
		assertArrayEquals(new byte[] { 4 }, WDAPIChaine.droite(octets, 1).getDonneeBinaire());
		assertArrayEquals(new byte[] { 2, 3 }, WDAPIChaine.milieu(octets, 2, 2).getDonneeBinaire());
		// The padding text "\0" pads with zero bytes up to a length of 6.
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 0, 0 }, WDAPIChaine.complete(octets, 6, "\0").getDonneeBinaire());
		assertArrayEquals(new byte[] { 1, 9, 3, 4 }, WDAPIChaine.remplace(octets, memo(new byte[] { 2 }), memo(new byte[] { 9 })).getDonneeBinaire());
		assertEquals(3, WDAPIChaine.position(octets, memo(new byte[] { 3 })).getInt());
		// 1 and 2 match and 3 differs from 9, so the common size is 2.
		assertEquals(2, WDAPIChaine.tailleCommune(octets, memo(new byte[] { 1, 2, 9 })).getInt());
		assertEquals(4, WDAPIChaine.taille(octets).getInt());
		// 0x81 n'a pas de caractère en windows-1252 : son code est rendu tel quel
		assertEquals(0x81, WDAPIChaine.asc(memo(new byte[] { (byte) 0x81 })).getInt());
		assertEquals("é", WDAPIChaine.UTF8VersChaine(memo(new byte[] { (byte) 0xC3, (byte) 0xA9 })).getString());
		// The single ANSI byte E9 becomes the two UTF-16 bytes E9 00.
		assertArrayEquals(new byte[] { (byte) 0xE9, 0 }, WDAPIChaine.ansiVersUnicode(memo(new byte[] { (byte) 0xE9 })).getDonneeBinaire());
	}

	@Test
	public void searchOptionsAndEdges()
	{
		// casse ignorée (2), mot complet (1), recherche vers le début (4)
		assertEquals(2, WDAPIChaine.position(c("ABC"), c("b"), 1, 2).getInt());
		// Without options the case must match, so b is not found in "ABC".
		assertEquals(0, WDAPIChaine.position(c("ABC"), c("b")).getInt());
		// As a whole word, the a inside "cat" at 2 is skipped, and the lone a at 5 is found.
		assertEquals(5, WDAPIChaine.position(c("cat a"), c("a"), 1, 1).getInt());
		// Searching backwards from 6 finds the a at 4.
		assertEquals(4, WDAPIChaine.position(c("abcabc"), c("a"), 6, 4).getInt());
		// Option 2 ignores case, so y is replaced by Y.
		assertEquals("x Y", WDAPIChaine.remplace(c("x y"), c("Y"), c("Y"), 2).getString());
		assertEquals("catY", WDAPIChaine.remplace(c("catX"), c("X"), c("Y")).getString());
		// With option 4, only the standalone a is replaced; the a inside "cat" is kept.
		assertEquals("cat Y", WDAPIChaine.remplace(c("cat a"), c("a"), c("Y"), 4).getString());
		// "abc" holds a single b, so asking for the second gives 0.
		assertEquals(0, WDAPIChaine.positionOccurrence(c("abc"), c("b"), 2).getInt());
		assertEquals(0, WDAPIChaine.positionOccurrence(c("abc"), c("a"), 2, 4).getInt());
		// With options 2 and 4, "Été" matches "ete", then X and y still differ, giving 3.
		assertEquals(3, WDAPIChaine.tailleCommune(c("ÉtéX"), c("etey"), 2 | 4).getInt());
		// au-delà des bornes
		assertEquals("abc", WDAPIChaine.gauche(c("abc"), 10).getString());
		// A start past the end gives an empty string.
		assertEquals("", WDAPIChaine.milieu(c("abc"), 5, 2).getString());
		// A target shorter than the text truncates it instead of padding it.
		assertEquals("ab", WDAPIChaine.complete(c("abc"), 2).getString());
		// Asking past the last field returns the one-character string of code 4, not an empty
		// string.
		assertEquals(String.valueOf((char) 4), WDAPIChaine.extraitChaine(c("a\tb"), 3).getString());
		// un séparateur vide ne découpe pas la chaîne
		assertEquals("a;b", WDAPIChaine.extraitChaine(c("a;b"), 1, c("")).getString());
	}

	@Test
	public void outOfRangeCodesAndBadExpressionsRaiseTheLanguageError()
	{
		try
		{
			// The error message quotes the rejected code.
			WDAPIChaine.caract(300);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("300"));
		}
		try
		{
			// An invalid pattern raises a language error that quotes it, instead of returning
			// false.
			WDAPIChaine.verifieExpressionReguliere(c("a"), "[");
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("["));
		}
		try
		{
			// Field numbers start at 1, so 0 is rejected.
			WDAPIChaine.extraitChaine(c("a"), 0);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("0"));
		}
	}
}
