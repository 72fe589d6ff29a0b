/*
 * Checks WDObjet defaults: a subclass overriding getValeur() gets conversions, comparisons and
 * assignment applied to that value, one without it refuses them with WDException, and WDObjet.NULL
 * reads as empty and zero. It also shows getClone copies fields by reference and equals compares
 * identity.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Comportement par défaut d'une valeur : délégation à getValeur(), refus sinon, valeur NULL.
 */
public class WDObjetTest
{
	/** Un objet qui porte une valeur, comme un champ porte son contenu. */
	static class Porteur extends WDObjet
	{
		/**
		 * The value every delegated call reads or writes.
		 */
		final WDChaine contenu = new WDChaine("1234");

		@Override
		public WDObjet getValeur()
		{
			return contenu;
		}
	}

	@Test
	public void aHolderWorksThroughItsValue()
	{
		Porteur p = new Porteur();
		assertTrue(p.opEgal(new WDChaine("1234")));
		assertEquals(1234, p.getInt());
		assertEquals("1234", p.toString());
		// Assignment also goes through getValeur(), so it changes contenu, not the holder.
		p.setValeur("");
		assertEquals("", p.contenu.getString());
		assertEquals("12", new WDEntier(1).opPlus(new WDChaine("2")).getString());
	}

	@Test
	public void anObjectWithoutValueRefusesConversionsOperatorsAndProperties()
	{
		// Without a getValeur() override, conversions, operators, assignment and properties raise,
		// while type and null tests answer normally.
		final WDObjet vide = new WDObjet() {};
		ArithmeticRulesTest.assertRaises(new Runnable() { public void run() { vide.getInt(); } });
		ArithmeticRulesTest.assertRaises(new Runnable() { public void run() { vide.opEgal(new WDEntier(1)); } });
		ArithmeticRulesTest.assertRaises(new Runnable() { public void run() { vide.setValeur(1); } });
		ArithmeticRulesTest.assertRaises(new Runnable() { public void run() { vide.getLibelle(); } });
		ArithmeticRulesTest.assertRaises(new Runnable() { public void run() { new WDEntier(1).setTitre("t"); } });
		ArithmeticRulesTest.assertRaises(new Runnable() { public void run() { new WDTypeComplexe() {}.getString(); } });
		ArithmeticRulesTest.assertRaises(new Runnable() { public void run() { new WDVoid("x").getInt(); } });
		assertFalse(vide.isChaine());
		assertFalse(vide.isNull());
		assertTrue(vide.isNotNull());
	}

	@Test
	public void nullValue()
	{
		assertTrue(WDObjet.NULL.isNull());
		assertTrue(WDObjet.NULL.isValeurNull());
		assertEquals("", WDObjet.NULL.getString());
		assertEquals(0, WDObjet.NULL.getInt());
		// Zero is a value, not NULL.
		assertFalse(new WDEntier(0).isValeurNull());
	}

	@Test
	public void cloneIsAShallowIndependentCopy()
	{
		WDEntier e = new WDEntier(5);
		WDObjet copie = e.getClone();
		assertNotSame(e, copie);
		e.setValeur(6);
		assertEquals(5, copie.getInt());
		Porteur p = new Porteur();
		// The clone shares contenu with the original, so only the holder is copied.
		assertSame(p.contenu, ((Porteur) p.getClone()).contenu);
		// equals compares identity; value equality needs opEgal.
		assertFalse(new WDChaine("a").equals(new WDChaine("a")));
	}
}
