/*
 * Checks WDTableauSimple and WDTableauFixe: growing, shrinking and copying, sorting and searching
 * with 1-based results, text round trips through versChaine and depuisChaine, and the WDException
 * from each refused call. One sort calls a procedure made available by GWDCPProcedures.declarer(),
 * paired with oublier() in a finally block.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.obdetra.safenote.wdgen.GWDCPProcedures;

import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Les tableaux du langage : dynamiques à une et deux dimensions, fixes, tri, recherche,
 * conversion en chaîne, copie.
 */
@RunWith(RobolectricTestRunner.class)
public class WDTableauSimpleTest
{
	/**
	 * One-dimensional array sized to the values and filled through 1-based get(i + 1); 19 is the
	 * last argument of every array here except one in valuesSortByTheirType.
	 */
	private static WDTableauSimple chaines(String... valeurs)
	{
		WDTableauSimple t = new WDTableauSimple(1, new int[] { valeurs.length }, 0, 19);
		for (int i = 0; i < valeurs.length; i++)
			t.get(i + 1).setValeur(valeurs[i]);
		return t;
	}

	/**
	 * Rows are joined with ";" and the columns of a row with ",", as the two-dimensional results
	 * show.
	 */
	private static String contenu(TableauAbstrait t)
	{
		StringBuffer sb = new StringBuffer();
		t.versChaine(sb, ";", ",");
		return sb.toString();
	}

	@Test
	public void dynamicArrays()
	{
		WDTableauSimple t = chaines("a", "b", "c");
		// Both return the new element's index: 4 after the three, then 1 at the front.
		assertEquals(4, t.ajouterElement(new WDChaine("z")));
		assertEquals(1, t.insererElement(new WDChaine("y"), 1));
		// y, a, b, c, z loses "a"; resizing to 2 then keeps the first two.
		t.supprimerElement(2);
		assertEquals("y;b;c;z", contenu(t));
		t.redimensionner(new int[] { 2 }, 0);
		assertEquals("y;b", contenu(t));
		assertEquals("b", t.getXiemeElement(2).getString());

		WDTableauSimple m = new WDTableauSimple(2, new int[] { 2, 3 }, 0, 19);
		assertEquals(2, m.getNbElement(1));
		assertEquals(3, m.getNbElement(2));
		assertEquals(6, m.getNbElementTotal());
		m.get(2).get(2).setValeur("x");
		// Elements are counted row by row: row 2, column 2 of a 3-column array is (2 − 1) × 3 + 2
		// = 5.
		assertEquals("x", m.getXiemeElement(5).getString());
		assertEquals(2, TableauAbstrait.getTableauInfo(m, 1, 0));
		assertEquals(3, TableauAbstrait.getTableauInfo(m, 2, 2));
		assertEquals(6, TableauAbstrait.getTableauInfo(m, 7, 0));

		WDTableauSimple copie = new WDTableauSimple(1, new int[] { 0 }, 0, 19);
		copie.copierTableau(t);
		assertEquals("y;b", contenu(copie));
		WDTableauSimple clone = (WDTableauSimple) t.getClone();
		// The clone owns its elements, so changing one leaves t untouched.
		clone.get(1).setValeur("changé");
		assertEquals("y", t.get(1).getString());
		t.viderTableau();
		assertEquals(0, t.getNbElementTotal());
		copie.setValeur(WDObjet.NULL);
		assertTrue(copie.isNull());
		// razVariable must not raise on an array set to NULL.
		copie.razVariable();
	}

	@Test
	public void sortAndSearch()
	{
		WDTableauSimple t = chaines("b", "c", "a");
		t.trier(true);
		assertEquals("a;b;c", contenu(t));
		// Results are 1-based positions, and -1 means the value is absent.
		assertEquals(2, t.rechercheDichotomique(t.getTableau(), new WDChaine("b"), -1));
		t.trier(false);
		assertEquals("c;b;a", contenu(t));
		assertEquals(3, t.recherche(t.getTableau(), new WDChaine("a"), 2, -1, -1));
		assertEquals(-1, t.recherche(t.getTableau(), new WDChaine("d"), 2, -1, -1));

		WDTableauSimple m = new WDTableauSimple(2, new int[] { 3, 2 }, 0, 19);
		m.depuisChaine("b,2;a,3;b,1", ";", ",");
		// The sort is stable: the two "b" rows keep their order, b,2 before b,1.
		m.trierColonne(1, true);
		assertEquals("a,3;b,2;b,1", contenu(m));
		m.trierColonnes("1,2");
		assertEquals("a,3;b,1;b,2", contenu(m));
		// A minus sign sorts that column descending; column 2 then breaks the tie ascending.
		m.trierColonnes("-1,2");
		assertEquals("b,1;b,2;a,3", contenu(m));
		// With 1 as the last argument the search finds "a" in row 3, where the last sort put it.
		assertEquals(3, m.recherche(m.getTableau(), new WDChaine("a"), 2, -1, 1));

		GWDCPProcedures.declarer();
		try
		{
			WDTableauSimple mots = chaines("ab", "abcd", "a", "abc");
			// The order comes from the declared procedure named PlusLongue: longer strings first.
			mots.trierTableauAvecCallback("PlusLongue");
			assertEquals("abcd;abc;ab;a", contenu(mots));
		}
		finally
		{
			GWDCPProcedures.oublier();
		}
	}

	@Test
	public void stringConversionRoundTrips()
	{
		WDTableauSimple t = chaines("x", "y");
		WDTableauSimple lu = new WDTableauSimple(1, new int[] { 0 }, 0, 19);
		// lu starts empty and grows to the fields read; the 1×1 array below grows to 2×2, where
		// element 4 is row 2, column 2.
		lu.depuisChaine(contenu(t), ";", ",");
		assertEquals(1, lu.getNbDimension());
		assertEquals("x;y", contenu(lu));
		WDTableauSimple m = new WDTableauSimple(2, new int[] { 1, 1 }, 0, 19);
		m.depuisChaine("1,2;3,4", ";", ",");
		assertEquals(2, m.getNbElement(1));
		assertEquals("4", m.getXiemeElement(4).getString());
	}

	@Test
	public void valuesSortByTheirType()
	{
		WDTableauSimple textes = chaines("9", "10");
		textes.trier(true);
		// With 19 the strings sort as text, so "10" comes first; with 4 the same values, even "10"
		// given as text, sort and match as numbers.
		assertEquals("10;9", contenu(textes));
		WDTableauSimple entiers = new WDTableauSimple(1, new int[] { 2 }, 0, 4);
		entiers.get(1).setValeur("10");
		entiers.get(2).setValeur(9);
		entiers.trier(true);
		assertEquals("9;10", contenu(entiers));
		assertEquals(2, entiers.recherche(entiers.getTableau(), new WDChaine("10"), 2, -1, -1));
	}

	@Test
	public void refusedOperationsRaiseTheLanguageError()
	{
		final WDTableauFixe fixe = new WDTableauFixe(1, new int[] { 2 }, 0, 19);
		final WDTableauSimple m = new WDTableauSimple(2, new int[] { 2, 2 }, 0, 19);
		final WDTableauSimple t = chaines("b", "a");
		// Refused: adding to or resizing a fixed array, adding one value to a 2-D array, index 3
		// of 2, deleting 5, binary search on the never-sorted t, and sorting column 3 of 2.
		Runnable[] appels = { () -> fixe.ajouterElement(new WDChaine("x")), () -> fixe.redimensionner(new int[] { 3 }, 0),
				() -> m.ajouterElement(new WDChaine("x")), () -> t.get(3), () -> t.supprimerElement(5),
				() -> t.rechercheDichotomique(t.getTableau(), new WDChaine("a"), -1), () -> m.trierColonne(3, true) };
		for (int i = 0; i < appels.length; i++)
		{
			try
			{
				appels[i].run();
				fail("appel " + i);
			}
			catch (WDException e)
			{
				// Each call must raise WDException with a non-empty message; i names the call that
				// did not.
				assertFalse("appel " + i, e.getMessage().equals(""));
			}
		}
	}
}
