/*
 * Checks WDMonetaire writing, arithmetic with integers, booleans and reals, concatenation with
 * text and date-times, and equality against reals.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Monétaire : décimal exact à 6 décimales, écrit sans zéros inutiles.
 */
public class WDMonetaireTest
{
	@Test
	public void writesWithoutTrailingZeros()
	{
		assertEquals("1.1", new WDMonetaire("1.10").getString());
		assertEquals("2", new WDMonetaire("2").getString());
		assertEquals("0", new WDMonetaire().getString());
		assertEquals("3", new WDMonetaire("2").opInc().getString());
		assertEquals("1", new WDMonetaire("2").opDec().getString());
	}

	@Test
	public void computesWithOtherNumbers()
	{
		assertEquals("14.5", new WDMonetaire("12.50").opPlus(new WDEntier(2)).getString());
		// true counts as 1.
		assertEquals("4", new WDMonetaire("3").opPlus(new WDBooleen(true)).getString());
		// The result is exact, unlike the double sum 0.1 + 0.2.
		assertEquals("0.3", new WDMonetaire("0.1").opPlus(new WDReel(0.2)).getString());
		assertEquals("7.5", new WDMonetaire("2.5").opMult(new WDEntier(3)).getString());
		assertEquals("5", new WDMonetaire("2.5").opDiv(new WDReel(0.5)).getString());
	}

	@Test
	public void addingTextOrDatesConcatenates()
	{
		assertEquals("1.5x", new WDMonetaire("1.5").opPlus(new WDChaine("x")).getString());
		// The date-time is appended in its written form after "1".
		assertEquals("120240229101112123", new WDMonetaire("1").opPlus(new WDDateHeure("20240229101112123")).getString());
	}

	@Test
	public void equalityAndDifferenceAgreeWithReals()
	{
		WDMonetaire m = new WDMonetaire("0.3");
		WDReel r = new WDReel(0.1 + 0.2);
		// The real 0.1 + 0.2 counts as equal to 0.3, and opDiff agrees with opEgal.
		assertTrue(m.opEgal(r));
		assertFalse(m.opDiff(r));
		assertTrue(m.opDiff(new WDReel(0.4)));
		assertTrue(new WDMonetaire("2").opEgal(new WDEntier(2)));
	}
}
