/*
 * Checks reading, validity, writing and comparison of WDDate, WDHeure, WDDateHeure and WDDuree
 * values built from digit strings, and both verifDate behaviours on an invalid date.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Dates, heures, dates-heures et durées : lecture, validité, écriture et comparaison.
 */
public class DateTimeValuesTest
{
	@Test
	public void dateValidityAndDayNumbers()
	{
		// 2024 is a leap year and 2023 is not; month 13 is invalid.
		assertTrue(new WDDate("20240229").estValide());
		assertFalse(new WDDate("20230229").estValide());
		assertFalse(new WDDate("20241301").estValide());
		assertEquals("20240229", new WDDate("2024-02-29").getString());
		// Day numbers count 1 January 1800 as day 1.
		assertEquals(1, new WDDate("18000101").getInt());
		assertEquals(366, new WDDate("20241231").nbJourAnneeCourante());
		assertEquals(2, new WDDate("20240229").getMois().getInt());
		assertTrue(new WDDate("20240101").opInf(new WDDate("20240229")));
		ArithmeticRulesTest.assertRaises(new Runnable() { public void run() { new WDDate("20230229").verifDate(true); } });
		WDDate d = new WDDate("20230229");
		// With false, an invalid date is reset to zeros instead of raising.
		d.verifDate(false);
		assertEquals("00000000", d.getString());
	}

	@Test
	public void timesReadFractionsOfSeconds()
	{
		assertEquals("123000000", new WDHeure("1230").getString());
		// Digits after the seconds are a fraction: "50" gives 500 ms and "005" gives 5 ms.
		assertEquals("123000500", new WDHeure("12300050").getString());
		assertEquals("123000005", new WDHeure("123000005").getString());
		assertFalse(new WDHeure("2460").estValide());
		WDDateHeure dh = new WDDateHeure("20240229101112123");
		assertEquals("20240229", dh.getDate());
		assertEquals("101112123", dh.getHeure());
		assertEquals("20240229", new WDDate(dh).getString());
		assertEquals(10, dh.getTHeure().getInt());
	}

	@Test
	public void durationsCountMilliseconds()
	{
		// 90061001 = 86400000 + 3600000 + 60000 + 1000 + 1, one day, hour, minute, second and
		// millisecond; the first value drops the day and is negative.
		WDDuree negative = new WDDuree(0, 1, 1, 1, 1, -1);
		assertEquals(-3661001L, negative.getDuree());
		assertEquals(90061001L, new WDDuree(1, 1, 1, 1, 1, 1).getDuree());
		assertTrue(negative.opInf(new WDDuree()));
	}
}
