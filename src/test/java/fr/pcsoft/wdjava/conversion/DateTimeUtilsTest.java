/*
 * Calls the static DateTimeUtils helpers with fixed values and compares the results with expected
 * strings and numbers. Dates are YYYYMMDD strings, and times are HHMMSS followed by three digits
 * of milliseconds. Date-times join the two, as in 20240102010101100. masquesEtNoms builds a
 * WDProjet first, and in this setup day and month names come out in English. heureLocaleEtUtc
 * switches the default time zone and restores it.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Test;

import java.util.TimeZone;

/**
 * Calendrier : Pâques, masques de date, d'heure et de durée, noms des mois et des jours, écarts,
 * heure locale et UTC.
 */
public class DateTimeUtilsTest
{
	@Test
	public void paquesEtEcarts()
	{
		assertEquals("20240331", DateTimeUtils.getEasterDate(2024));
		assertEquals("20250420", DateTimeUtils.getEasterDate(2025));
		// A year such as 1500 yields an empty string instead of a date.
		assertEquals("", DateTimeUtils.getEasterDate(1500));
		// 00000124 reads as 0 years, 1 month and 24 days: from 20200115 one month reaches
		// 20200215, then 14 days to the end of February 2020 plus 10 gives 24. Reversed dates give
		// an empty string. From 20210131 to 20210302 the expected result is 1 month and 2 days.
		assertEquals("00000124", DateTimeUtils.getDateDifference(new WDDate("20200115"), new WDDate("20200310")));
		assertEquals("", DateTimeUtils.getDateDifference(new WDDate("20200310"), new WDDate("20200115")));
		// Le jour de départ dépasse la longueur du mois précédant celui de fin
		assertEquals("00000102", DateTimeUtils.getDateDifference(new WDDate("20210131"), new WDDate("20210302")));
		// 55 = 16 days left in January + 29 in February 2020 + 10 in March.
		assertEquals(55, DateTimeUtils.diffDays(new WDDate("20200115"), new WDDate("20200310")));
		// The result is a sign, 7 digits of days, then two digits each for hours, minutes, seconds
		// and hundredths: 1 day, 1 h, 1 min, 1 s and 100 ms give +0000001 01 01 01 10.
		assertEquals("+000000101010110",
				DateTimeUtils.formatDateTimeDiff(new WDDateHeure("20240101000000000"), new WDDateHeure("20240102010101100")));
		// When the end is before the start, the sign is a minus, here for exactly one day.
		assertEquals("-000000100000000",
				DateTimeUtils.formatDateTimeDiff(new WDDateHeure("20240102000000000"), new WDDateHeure("20240101000000000")));
		assertEquals(DateTimeUtils.getCurrentDate(), DateTimeUtils.getTodayString());
	}

	@Test
	public void masquesEtNoms()
	{
		new WDProjet();
		WDDate date = new WDDate("20240205");
		// French tokens (J, M, A) and English ones (D, M, Y) both work. JJJJ is the full day name,
		// a single J or D is the day without a leading zero, MMMM is the full month, AA is a
		// two-digit year, and * gives the default form.
		assertEquals("05/02/2024", DateTimeUtils.formatDate(date, "JJ/MM/AAAA"));
		assertEquals("Monday 5 February 24", DateTimeUtils.formatDate(date, "JJJJ J MMMM AA"));
		assertEquals("Mon. 2 Feb. 2024", DateTimeUtils.formatDate(date, "DDD M MMM YYYY"));
		assertEquals("05/02/2024", DateTimeUtils.formatDate(date, "*"));
		assertTrue(DateTimeUtils.isDateMask("DD/MM/YY"));
		assertFalse(DateTimeUtils.isDateMask("HH:MM"));
		assertEquals("Sunday", DateTimeUtils.getDayName(DateTimeUtils.DIMANCHE));
		assertEquals("S", DateTimeUtils.getDayInitial(DateTimeUtils.SAMEDI));
		// A two-digit year is widened: 24 gives 2024 and 99 gives 1999.
		assertEquals("2024", DateTimeUtils.extractLastToken("05/02/24", "JJ/MM/AA", "AA"));
		assertEquals("1999", DateTimeUtils.extractLastToken("05/02/99", "JJ/MM/AA", "AA"));

		// Under AM/PM, 12:30 is shown as PM and 00:15 as 12:15 AM.
		assertEquals("12:30 PM", DateTimeUtils.formatTime(new WDHeure("123005000"), "HH:MM AM/PM"));
		assertEquals("12:15 AM", DateTimeUtils.formatTime(new WDHeure("001500000"), "HH:MM AM/PM"));
		// CC shows hundredths, so 250 ms gives 25.
		assertEquals("13:05:07:25", DateTimeUtils.formatTime(new WDHeure("130507250"), "HH:MM:SS:CC"));
		// 90061001 ms = 86400000 (1 day) + 3600000 + 60000 + 1000 + 1, hence 1 01:01:01 001.
		assertEquals("1 01:01:01 001", DateTimeUtils.formatDuration(new WDDuree(90061001L), "J HH:MM:SS LLL"));
		// A negative duration keeps its minus sign even with a + mask.
		assertTrue(DateTimeUtils.formatDuration(new WDDuree(-90061001L), "+HH").startsWith("-"));
	}

	@Test
	public void heureLocaleEtUtc()
	{
		TimeZone avant = TimeZone.getDefault();
		try
		{
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
			// Paris is one hour ahead of UTC at instant 0 and two hours ahead at the summer
			// instant, and toUtcMillis reverses toLocalTime.
			assertEquals(3600000L, DateTimeUtils.toLocalTime(0));
			long ete = 1720000000000L;
			assertEquals(ete + 7200000L, DateTimeUtils.toLocalTime(ete));
			assertEquals(ete, DateTimeUtils.toUtcMillis(DateTimeUtils.toLocalTime(ete)));
		}
		finally
		{
			// Restored so later tests see the original default zone.
			TimeZone.setDefault(avant);
		}
	}
}
