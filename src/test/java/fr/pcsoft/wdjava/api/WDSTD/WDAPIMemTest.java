/*
 * Checks memory lists kept under a name and reached only through static WDAPIMem calls. Each list
 * keeps a current position and a found flag that browsing, searching and changing calls read and
 * update. Because of that, the order of the calls in each test matters. The overloads without a
 * name work on a default list.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

import org.junit.Test;

/**
 * Listes en mémoire : ajout avec clés, tri, parcours, recherche, modification et suppression.
 */
public class WDAPIMemTest
{
	@Test
	public void listeEnMemoire()
	{
		WDAPIMem.memCree("L");
		// Names are matched ignoring case: a list created as "L" is found as "l".
		assertTrue(WDAPIMem.memExiste("l").getBoolean());
		assertFalse(WDAPIMem.memExiste("autre").getBoolean());
		WDChaine valeur = new WDChaine("b");
		WDAPIMem.memAjoute("L", valeur, new WDEntier(2));
		// Changing the passed object after the add does not change the stored value, which is
		// still read back as "b".
		valeur.setValeur("x");
		WDAPIMem.memAjoute("L", new WDChaine("a"), new WDEntier(1));
		WDAPIMem.memAjoute("L", new WDChaine("c"), new WDEntier(10));
		// Keys are compared as numbers, so 1, 2 and 10 sort to a, b, c, where text order would put
		// "10" before "2".
		WDAPIMem.memTrie("L");
		assertEquals("a", WDAPIMem.memPremier("L").getString());
		// Positions are numbered from 1.
		assertEquals(1, WDAPIMem.memEnCours("L").getInt());
		assertEquals("b", WDAPIMem.memSuivant("L").getString());
		assertEquals("c", WDAPIMem.memDernier("L").getString());
		assertEquals("b", WDAPIMem.memPrecedent("L").getString());
		// Counting does not move the cursor: the next step from b still reaches c.
		assertEquals(3, WDAPIMem.memOccurrence("L").getInt());
		assertEquals("c", WDAPIMem.memSuivant("L").getString());
		// Stepping past the last element leaves the list outside, and the found flag is cleared.
		WDAPIMem.memSuivant("L");
		assertTrue(WDAPIMem.memEnDehors("L").getBoolean());
		assertFalse(WDAPIMem.memTrouve("L").getBoolean());

		assertEquals("b", WDAPIMem.memRecherche("L", new WDEntier(2)).getString());
		assertTrue(WDAPIMem.memTrouve("L").getBoolean());
		assertEquals(2, WDAPIMem.memValCle("L").getInt());
		// With false as the extra argument, the text "1" finds the entry whose integer key is 1.
		assertEquals("a", WDAPIMem.memRecherche("L", new WDChaine("1"), false).getString());
		WDAPIMem.memRecherche("L", new WDEntier(5));
		assertFalse(WDAPIMem.memTrouve("L").getBoolean());

		// Descending sort: keys 10, 2, 1 give c, b, a.
		WDAPIMem.memTrie("L", false);
		assertEquals("c", WDAPIMem.memPositionne("L", 1).getString());
		// Index 0 changes the current element, c at position 1; the NULL key leaves its key at 10.
		WDAPIMem.memModifie("L", new WDChaine("z"), WDObjet.NULL, 0);
		assertEquals("z", WDAPIMem.memRecupere("L", 1).getString());
		assertEquals(10, WDAPIMem.memValCle("L").getInt());
		// Deleting position 2 (b) moves a from position 3 to position 2.
		WDAPIMem.memSupprime("L", 2);
		assertEquals("a", WDAPIMem.memRecupere("L", 2).getString());
		WDAPIMem.memSupprimeTout("L");
		assertEquals(0, WDAPIMem.memOccurrence("L").getInt());

		WDAPIMem.memAjoute(new WDChaine("sans nom"), WDObjet.NULL);
		assertEquals("sans nom", WDAPIMem.memPremier().getString());
		// With a NULL key, the key read back is the value itself.
		assertEquals("sans nom", WDAPIMem.memValCle().getString());
		WDAPIMem.memSupprimeTout();
	}

	@Test
	public void numeroHorsDeLaListe()
	{
		// Position 9 for delete and position 7 for change are beyond three elements; both leave
		// the list untouched, with no error.
		WDAPIMem.memCree("H");
		for (String v : new String[] { "a", "b", "c" })
			WDAPIMem.memAjoute("H", new WDChaine(v), WDObjet.NULL);
		WDAPIMem.memSupprime("H", 9);
		WDAPIMem.memModifie("H", new WDChaine("z"), WDObjet.NULL, 7);
		assertEquals(3, WDAPIMem.memOccurrence("H").getInt());
		assertEquals("c", WDAPIMem.memRecupere("H", 3).getString());
		WDAPIMem.memSupprimeTout("H");
	}
}
