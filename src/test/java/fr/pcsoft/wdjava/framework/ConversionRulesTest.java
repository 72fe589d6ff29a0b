/*
 * Checks conversions between language values: strings read the number at their start, numbers and
 * booleans write their shortest text, assignment converts to the target's type, and a string built
 * from bytes keeps them. Substring positions start at 1.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Conversions entre chaînes, nombres et booléens, et affectations entre types.
 */
public class ConversionRulesTest
{
	@Test
	public void aStringConvertsToTheNumberAtItsStart()
	{
		assertEquals(12, new WDChaine("12abc").getInt());
		assertEquals(42, new WDChaine(" 42 ").getInt());
		// Surrounding spaces are skipped, reading stops at the first unusable character, and -7.9
		// becomes -7, cut toward zero.
		assertEquals(-7, new WDChaine("-7.9").getInt());
		assertEquals(0.3, new WDChaine("0.3").getDouble(), 0);
		assertEquals(1000.0, new WDChaine("1e3").getDouble(), 0);
		assertEquals(0, new WDChaine("abc").getDouble(), 0);
		assertEquals(5000000000L, new WDChaine("5000000000").getLong());
		// compareTo ignores scale, so 12.50 and 12.5 count as equal here, where BigDecimal.equals
		// would not.
		assertEquals(0, new BigDecimal("12.5").compareTo(new WDChaine("12.50").getMonetaire()));
	}

	@Test
	public void numbersWriteWithoutUselessZeros()
	{
		assertEquals("2", new WDReel(2.0).getString());
		assertEquals("0.5", new WDReel(0.5).getString());
		assertEquals("-3", new WDReel(-3).getString());
		// 1e20 is written in full, without an exponent.
		assertEquals("100000000000000000000", new WDReel(1e20).getString());
		assertEquals("-12", new WDEntier(-12).getString());
	}

	@Test
	public void booleansReadAndWriteAsOneOrZero()
	{
		assertEquals("1", new WDBooleen(true).getString());
		assertEquals("0", new WDBooleen(false).getString());
		assertFalse(new WDChaine("0").getBoolean());
		assertFalse(new WDChaine("abc").getBoolean());
		// Text reads as the number at its start, so "abc" is 0 and false while "2" is true.
		assertTrue(new WDChaine("2").getBoolean());
		WDBooleen b = new WDBooleen();
		b.setValeur("1");
		assertTrue(b.getBoolean());
		b.setValeur(new WDEntier(0));
		assertFalse(b.getBoolean());
	}

	@Test
	public void assignmentConvertsToTheTargetType()
	{
		WDObjet e = new WDEntier();
		e.setValeur("17");
		assertEquals(17, e.getInt());
		e.setValeur(new WDReel(2.9));
		// The target stays an integer, so 2.9 is cut to 2.
		assertEquals(2, e.getInt());
		WDObjet r = new WDReel(0);
		r.setValeur(new WDChaine("0.3"));
		assertEquals("0.3", r.getString());
		WDObjet c = new WDChaine();
		c.setValeur(new WDReel(2.5));
		assertEquals("2.5", c.getString());
		c.setValeur(true);
		assertEquals("1", c.getString());
	}

	@Test
	public void bytesAndTextOfAString()
	{
		byte[] octets = { (byte) 0xC3, (byte) 0xA9 };
		WDChaine binaire = new WDChaine(octets);
		assertArrayEquals(octets, binaire.getDonneeBinaire());
		// A string built from bytes counts one character per byte, and its copy keeps the same
		// bytes.
		assertEquals(2, binaire.getNbCaractere());
		WDChaine copie = new WDChaine(binaire);
		assertArrayEquals(octets, copie.getDonneeBinaire());
		assertEquals("é", new WDChaine(new WDChaine("é").getDonneeBinaire()).getString());
	}

	@Test
	public void substringOperators()
	{
		WDChaine s = new WDChaine("abcdef");
		// Positions start at 1: 3 gives the third character, extraireFinChaine(4) keeps from the
		// fourth on, and extrairePartieChaine(2, 3) takes three from the second.
		assertEquals("c", s.extraireChaine(3).getString());
		assertEquals("abc", s.extraireDebutChaine(3).getString());
		assertEquals("def", s.extraireFinChaine(4).getString());
		assertEquals("bcd", s.extrairePartieChaine(2, 3).getString());
		assertEquals("bcde", s.extraireSousChaine(2, 5).getString());
		// Both bounds are inclusive, and reversed bounds give an empty string.
		assertEquals("", s.extraireSousChaine(5, 2).getString());
		// With a separator the position counts fields: from the second field to the end.
		assertEquals("b,c", new WDChaine("a,b,c").extraireFinChaine(2, ",").getString());
	}
}
