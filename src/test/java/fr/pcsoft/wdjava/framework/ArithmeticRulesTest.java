/*
 * Checks operator results between language values: + with a string on either side concatenates,
 * other operators take their result type from the left operand, invalid operations raise
 * WDException, and opInc changes its operand while opMoinsUnaire does not. assertRaises is also
 * used by DateTimeValuesTest and WDObjetTest.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.Test;

/**
 * Règles des opérateurs : le type de l'opérande gauche décide du type du résultat,
 * l'addition avec une chaîne est une concaténation.
 */
public class ArithmeticRulesTest
{
	@Test
	public void addingAStringConcatenates()
	{
		OperationResult r = new WDEntier(1).opPlus(new WDChaine("2"));
		assertTrue(r.isChaine());
		assertEquals("12", r.getString());
		assertEquals("21", new WDChaine("2").opPlus(1).getString());
		// The real is written as "2.5" before "1" is appended.
		assertEquals("2.51", new WDReel(2.5).opPlus(new WDChaine("1")).getString());
	}

	@Test
	public void leftOperandDecidesTheResultType()
	{
		// An integer on the left keeps the sum an integer, 2, while the reverse order gives 2.5.
		OperationResult r = new WDEntier(1).opPlus(new WDReel(1.5));
		assertTrue(r.isEntier());
		assertEquals(2, r.getInt());
		assertEquals("2.5", new WDReel(1.5).opPlus(new WDEntier(1)).getString());
		assertEquals(3, new WDEntier(7).opDiv(new WDEntier(2)).getInt());
		assertEquals("3.5", new WDReel(7).opDiv(new WDEntier(2)).getString());
		// 5000000000 × 2 = 10000000000 is past the int range, so the 8-byte left operand keeps the
		// whole result.
		assertEquals(10000000000L, new WDEntier8(5000000000L).opMult(new WDEntier(2)).getLong());
		OperationResult b = new WDBooleen(true).opPlus(new WDEntier(1));
		assertTrue(b.isEntier());
		assertEquals(2, b.getInt());
		assertEquals(1, new WDEntier(7).opMod(new WDEntier(3)).getInt());
	}

	@Test
	public void refusedOperationsRaiseTheRuntimeError()
	{
		// Division by zero, and -, * or opInc involving a string, are refused.
		assertRaises(new Runnable() { public void run() { new WDEntier(1).opDiv(new WDEntier(0)); } });
		assertRaises(new Runnable() { public void run() { new WDChaine("5").opMoins(new WDEntier(1)); } });
		assertRaises(new Runnable() { public void run() { new WDEntier(5).opMult(new WDChaine("2")); } });
		assertRaises(new Runnable() { public void run() { new WDChaine("a").opInc(); } });
	}

	@Test
	public void incrementChangesTheValueInPlace()
	{
		WDEntier e = new WDEntier(41);
		assertEquals(42, e.opInc().getInt());
		assertEquals(42, e.getInt());
		assertEquals(-42, e.opMoinsUnaire().getInt());
		assertEquals(42, e.getInt());
	}

	/**
	 * Passes only when r throws WDException; any other exception escapes and fails the calling
	 * test.
	 */
	static void assertRaises(Runnable r)
	{
		try
		{
			r.run();
			fail("WDException expected");
		}
		catch (WDException e)
		{
		}
	}
}
