/*
 * Checks comparison operators between language values: mixed numeric types compare by value, a
 * string on either side makes the comparison textual, and the soft equalities relax case and outer
 * spaces, the very soft one also accents and the apostrophe.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Règles de comparaison : les nombres entre eux numériquement, les chaînes (et tout ce qui est comparé
 * à une chaîne) comme du texte.
 */
public class ComparisonRulesTest
{
	@Test
	public void numbersOfAnyKindCompareByValue()
	{
		assertTrue(new WDEntier(10).opSup(new WDReel(9.5)));
		assertTrue(new WDReel(9.5).opInf(new WDEntier(10)));
		assertTrue(new WDEntier8(5000000000L).opSup(new WDEntier(1)));
		assertTrue(new WDEntier(1).opInf(new WDEntier8(5000000000L)));
		// true counts as 1, and a WDMonetaire compares numerically too.
		assertTrue(new WDBooleen(true).opEgal(new WDEntier(1)));
		assertTrue(new WDEntier(2).opSup(new WDMonetaire("1.5")));
		// rounding errors of reals do not break equality
		assertTrue(new WDReel(0.1 + 0.2).opEgal(new WDReel(0.3)));
		assertFalse(new WDReel(0.1 + 0.2).opDiff(new WDReel(0.3)));
	}

	@Test
	public void stringsCompareAsTextEvenAgainstNumbers()
	{
		// "10" comes before "9" as text, and the same holds when only one side is a string.
		assertTrue(new WDChaine("10").opInf(new WDChaine("9")));
		assertTrue(new WDEntier(10).opInf(new WDChaine("9")));
		assertTrue(new WDChaine("10").opInf(new WDEntier(9)));
		assertTrue(new WDEntier(5).opEgal("5"));
		// The number is written as "5" before comparing, so "05" differs; a trailing space also
		// counts.
		assertFalse(new WDEntier(5).opEgal("05"));
		assertFalse(new WDChaine("abc").opEgal(new WDChaine("abc ")));
		assertTrue(new WDChaine("abc").opInfEgal(new WDChaine("abd")));
		assertTrue(new WDChaine("abd").opSupEgal(new WDChaine("abd")));
	}

	@Test
	public void flexibleEqualities()
	{
		// opEgalSouple ignores case and outer spaces but not accents; opEgalTresSouple also
		// ignores accents and the apostrophe.
		assertTrue(new WDChaine(" Abc ").opEgalSouple(new WDChaine("aBC")));
		assertFalse(new WDChaine("élève").opEgalSouple(new WDChaine("eleve")));
		assertTrue(new WDChaine("L'élève").opEgalTresSouple(new WDChaine("leleve")));
		assertTrue(new WDEntier(2).opEgalSouple(new WDReel(2.0)));
		assertTrue(new WDChaine("abcdef").opCommencePar(new WDChaine("abc")));
	}
}
