/*
 * Checks ValueConverter number parsing that stops at the first unusable character, identifier
 * cleaning, padding of partial date and time strings, and fixed date formats.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Analyse des nombres, identifiants et normalisation des dates/heures de ValueConverter.
 */
public class ValueConverterTest
{
	@Test
	public void numbersAreReadUpToTheFirstForeignCharacter()
	{
		// The leading space is skipped, the exponent is read and parsing ends at "x": -1.5 × 10² =
		// -150.
		assertEquals(-150.0,ValueConverter.parseDoubleLiteral(" -1.5e2x"),0.0);
		// Parsing stops at "z", not a base-16 digit, so "ff" gives 255; "Z" shows letters are read
		// in upper case too.
		assertEquals(255.0,ValueConverter.parseRadixNumber("ffz",16),0.0);
		assertEquals(35.0,ValueConverter.parseRadixNumber("Z",36),0.0);
		assertEquals(-42,ValueConverter.parseSignedInt(" -42abc"));
	}

	@Test
	public void identifiersLoseAccentsAndForbiddenCharacters()
	{
		assertEquals("Safe_Note_",ValueConverter.toIdentifier("Safe Note!",false));
		assertEquals("_lEve",ValueConverter.toIdentifier("1lÈve",true));
		assertEquals("nomA",ValueConverter.toIdentifier("Nom@",true));
	}

	@Test
	public void missingDateAndTimePartsGetDefaults()
	{
		// A missing month and day become 01; null gives all zeros while an empty string stays
		// empty.
		assertEquals("20240101",ValueConverter.normalizeDate("2024"));
		assertEquals("20240315",ValueConverter.normalizeDate("20240315"));
		assertEquals("00000000",ValueConverter.normalizeDate(null));
		assertEquals("",ValueConverter.normalizeDate(""));
		// Times are padded to nine digits, hours through milliseconds; "12" after the date becomes
		// the hour.
		assertEquals("123000000",ValueConverter.normalizeTime("1230"));
		assertEquals("20240105120000000",ValueConverter.normalizeDateTime("2024010512"));
	}

	@Test
	public void dateFormatsAreTheKernelOnes()
	{
		// GregorianCalendar months start at 0, so 2 is March; formatDateShort gives only hours,
		// minutes and seconds.
		GregorianCalendar c = new GregorianCalendar(2024,2,5,7,8,9);
		assertEquals("20240305",ValueConverter.formatDateIso(c.getTime()));
		assertEquals("20240305070809",ValueConverter.formatDateTimeShort(c.getTime()));
		assertEquals("070809",ValueConverter.formatDateShort(c.getTime()));
	}
}
