/*
 * Pins down TextUtils rules with literal inputs: literal replacement, splitting that keeps empty
 * fields, numbered %n markers, accent removal, option-driven comparison, regex quoting and
 * insert/join. No test shares state with another.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Règles de TextUtils sur lesquelles reposent les chemins, les clés composées, les modèles XML
 * et les noms de rubriques.
 */
public class TextUtilsTest
{
	@Test
	public void replaceIsLiteralAndLeavesTextAloneForAnEmptySearch()
	{
		// The search text is literal: a regex "." would replace every character, and "$1" is
		// inserted as is, not read as a group reference.
		assertEquals("a/b/c",TextUtils.replace("a.b.c",".","/"));
		assertEquals("x$1y",TextUtils.replace("x(1)y","(1)","$1"));
		assertEquals("ab",TextUtils.replace("ab","","/"));
	}

	@Test
	public void splitKeepsEveryFieldIncludingEmptyOnes()
	{
		String sep = String.valueOf('\u001f');
		// A trailing separator gives a last empty field, which String.split would drop, and an
		// empty input gives one empty field.
		assertArrayEquals(new String[] { "name", "" },TextUtils.split("name" + sep,sep));
		assertArrayEquals(new String[] { "a", "b", "c" },TextUtils.split("a::b::c","::"));
		assertArrayEquals(new String[] { "" },TextUtils.split("",sep));
	}

	@Test
	public void formatReplacesNumberedMarkersOnce()
	{
		assertEquals("<x a=\"y\">x</x>",TextUtils.format("<%1 a=\"%2\">%1</%1>",new String[] { "x", "y" }));
		// a marker without a parameter stays, and inserted values are not read again
		assertEquals("%3-%2",TextUtils.format("%3-%1",new String[] { "%2", "b" }));
		String[] dix = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "dix" };
		// Two digits after % are read as marker 10, not as marker 1 followed by "0".
		assertEquals("dix 1",TextUtils.format("%10 %1",dix));
		assertEquals(TextUtils.format("%1%%2",dix),TextUtils.replaceParameters("%1%%2",dix));
	}

	@Test
	public void normalizeFormsAgree()
	{
		assertEquals("eleve",TextUtils.normalize("élève"));
		assertEquals("cafe ca",TextUtils.removeAccents("café ça"));
		assertEquals(TextUtils.normalize("clé"),TextUtils.normalizeKey("clé"));
		assertEquals(TextUtils.normalize("clé"),TextUtils.normalizeName("clé"));
	}

	@Test
	public void compareHonoursCaseAndAccentOptions()
	{
		// With option 20 case and accents do not count; 0x04 alone is not enough, with 0 case
		// counts, and the sign gives the order.
		assertEquals(0,TextUtils.compare("Clé","cle",20));
		assertNotEquals(0,TextUtils.compare("Clé","cle",0x04));
		assertNotEquals(0,TextUtils.compare("Cle","cle",0));
		assertTrue(TextUtils.compare("a","b",0) < 0);
	}

	@Test
	public void escapeRegexQuotesOrTranslatesWildcards()
	{
		// With false every regex character is quoted, so "axbb(c)", which the unquoted pattern
		// would match, is refused.
		Pattern p = Pattern.compile(TextUtils.escapeRegex("a.b*(c)",false));
		assertTrue(p.matcher("a.b*(c)").matches());
		assertFalse(p.matcher("axbb(c)").matches());
		// With true, ? stands for one character and * for any run, here "12".
		assertTrue(Pattern.matches(TextUtils.escapeRegex("f?le*.t.t",true),"file12.t.t"));
	}

	@Test
	public void insertAndJoin()
	{
		// The index is the number of characters kept before the insert; an index past the end
		// appends.
		assertEquals("12.5",TextUtils.insertAt("125",2,"."));
		assertEquals("125.",TextUtils.insertAt("125",9,"."));
		assertEquals("a\nb",TextUtils.join(new String[] { "a", "b" },"\n"));
	}
}
