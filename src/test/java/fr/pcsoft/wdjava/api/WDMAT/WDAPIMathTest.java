/*
 * Tests the math functions. Angles are in degrees, and a failing scalar call throws a WDException,
 * checked by erreur on part of its message. Matrices are named by strings, the name is
 * case-insensitive ("M" writes to "m"), and rows and columns start at 1. A failing matrix
 * operation returns false, records a non-fatal error read by derniereErreur, and leaves a code for
 * matErreur.
 */
package fr.pcsoft.wdjava.api.WDMAT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import org.junit.Test;

/**
 * Fonctions mathématiques : trigonométrie en degrés, logarithmes, puissances et racines, opérations
 * binaires, parties entière et décimale, arrondis et matrices.
 */
public class WDAPIMathTest
{
	/**
	 * Fails the test if the call does not throw, and checks that the message contains the expected
	 * text.
	 */
	private static void erreur(Runnable appel, String message)
	{
		try
		{
			appel.run();
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	private static String derniereErreur()
	{
		return WDAppelContexte.getContexte().getDerniereErreurNonFatale().getMessage();
	}

	@Test
	public void fonctionsMathematiques()
	{
		// Angles in degrees: cos 60 = sin 30 = 0.5 and tan 45 = 1.
		assertEquals(0.5, WDAPIMath.cosinus(60).getDouble(), 1e-15);
		assertEquals(0.5, WDAPIMath.sinus(30).getDouble(), 1e-15);
		assertEquals(1, WDAPIMath.tang(45).getDouble(), 1e-15);
		assertEquals(45, WDAPIMath.arcTang(1).getDouble(), 1e-12);
		assertEquals(30, WDAPIMath.arcSinus(0.5).getDouble(), 1e-12);
		assertEquals(60, WDAPIMath.arcCosinus(0.5).getDouble(), 1e-12);
		assertEquals(1, WDAPIMath.coTang(45).getDouble(), 1e-15);
		// The cotangent of 90 is exactly 0, while at 180 the tangent is 0, so the call throws.
		assertEquals(0, WDAPIMath.coTang(90).getDouble(), 0);
		erreur(() -> WDAPIMath.coTang(180), "The cotangent of this angle is infinite.");
		assertEquals(2, WDAPIMath.log(100).getDouble(), 1e-15);
		assertEquals(1, WDAPIMath.ln(WDAPIMath.exp(1).getDouble()).getDouble(), 1e-15);
		assertEquals(1024, WDAPIMath.puissance(2, 10).getDouble(), 0);
		assertEquals(3, WDAPIMath.racine(9).getDouble(), 0);
		// An odd root of a negative number is allowed: the cube root of -8 is -2.
		assertEquals(-2, WDAPIMath.racine(-8, 3).getDouble(), 1e-15);
		erreur(() -> WDAPIMath.racine(-4, 2), "An even root of a negative number is not defined.");
		erreur(() -> WDAPIMath.racine(8, 0), "A root of order 0 is not defined.");

		// 12 is 1100 and 10 is 1010: AND gives 1000 = 8, OR 1110 = 14, XOR 0110 = 6; NOT 0 sets
		// every bit, giving -1.
		assertEquals(8, WDAPIMath.etBinaire(12, 10).getInt());
		assertEquals(14, WDAPIMath.ouBinaire(12, 10).getInt());
		assertEquals(6, WDAPIMath.ouExclusifBinaire(12, 10).getInt());
		assertEquals(-1, WDAPIMath.nonBinaire(0).getInt());
		// The high and low halves give 1 * 65536 + 2 = 65538, and poidsFort and poidsFaible split
		// it back into 1 and 2.
		assertEquals(65538, WDAPIMath.construitEntier(1, 2).getInt());
		assertEquals(1, WDAPIMath.poidsFort(65538).getInt());
		assertEquals(2, WDAPIMath.poidsFaible(65538).getInt());

		// Rounds toward negative infinity: -1.5 gives -2, not -1.
		assertEquals(-2, WDAPIMath.partieEntiere(new WDReel(-1.5)).getInt());
		assertEquals(0.75, WDAPIMath.partieDecimale(new WDReel(2.75)).getDouble(), 1e-15);
		// The decimal part of a currency value stays a currency value.
		assertTrue(WDAPIMath.partieDecimale(new WDMonetaire("2.5")).isMonetaire());
		assertEquals(3, WDAPIMath.abs(new WDEntier(-3)).getInt());
		assertEquals(2.5, WDAPIMath.abs(new WDReel(-2.5)).getDouble(), 0);
		erreur(() -> WDAPIMath.abs(new WDChaine("x")), "The parameter of Abs is not numeric.");
		erreur(() -> WDAPIMath.partieEntiere(new WDChaine("x")), "is not numeric.");
	}

	@Test
	public void arrondis()
	{
		// 2.345 to 2 decimals gives 2.35, and -2.5 gives -3.
		assertEquals(2.35, WDAPIMath.arrondi(new WDReel(2.345), 2).getDouble(), 0);
		assertEquals(-3, WDAPIMath.arrondi(new WDReel(-2.5)).getDouble(), 0);
		// A negative number of decimals rounds to tens, hundreds and so on: 1234 to -2 gives 1200.
		assertEquals(1200, WDAPIMath.arrondi(new WDEntier(1234), -2).getDouble(), 0);
		assertEquals(2.34, WDAPIMath.arrondiInferieur(new WDReel(2.349), 2).getDouble(), 0);
		// Rounding down goes toward negative infinity, so -2.1 gives -3.
		assertEquals(-3, WDAPIMath.arrondiInferieur(new WDReel(-2.1)).getDouble(), 0);
		assertEquals(2.35, WDAPIMath.arrondiSuperieur(new WDReel(2.341), 2).getDouble(), 0);
		WDObjet monetaire = WDAPIMath.arrondi(new WDMonetaire("2.345"), 2);
		// Rounding currency keeps the currency type.
		assertTrue(monetaire.isMonetaire());
		assertEquals("2.35", monetaire.getString());
	}

	@Test
	public void matrices()
	{
		assertTrue(WDAPIMath.matCree("m").getBoolean());
		WDAPIMath.matEcrit("m", 1, 1, 1);
		WDAPIMath.matEcrit("m", 2, 1, 2);
		WDAPIMath.matEcrit("m", 3, 2, 1);
		// matEcrit takes the value, then the row, then the column, so m is [[1,2],[3,4]], whose
		// determinant is 1*4 - 2*3 = -2.
		assertTrue(WDAPIMath.matEcrit("M", 4, 2, 2).getBoolean());
		assertEquals(2, WDAPIMath.matNbLigne("m").getInt());
		assertEquals(2, WDAPIMath.matNbColonne("m").getInt());
		assertEquals(-2, WDAPIMath.matDeterminant("m").getDouble(), 1e-12);
		assertTrue(WDAPIMath.matTranspose("m", "t").getBoolean());
		// Row 1, column 2 of the transpose is m's row 2, column 1, which is 3.
		assertEquals(3, WDAPIMath.matLit("t", 1, 2).getDouble(), 0);
		assertEquals("1\t2", WDAPIMath.matLitLigne("m", 1).getString());
		// Column 2 is joined with the given separator instead of a tab.
		assertEquals("2;4", WDAPIMath.matLitColonne("m", 2, ";").getString());

		assertTrue(WDAPIMath.matInverse("m", "i").getBoolean());
		// m times its inverse gives the identity, within rounding.
		assertTrue(WDAPIMath.matMultiplie("m", "i", "p").getBoolean());
		assertEquals(1, WDAPIMath.matLit("p", 1, 1).getDouble(), 1e-12);
		assertEquals(0, WDAPIMath.matLit("p", 1, 2).getDouble(), 1e-12);
		assertEquals(0, WDAPIMath.matLit("p", 2, 1).getDouble(), 1e-12);
		assertEquals(1, WDAPIMath.matLit("p", 2, 2).getDouble(), 1e-12);
		assertTrue(WDAPIMath.matAdditionne("m", "m", "s").getBoolean());
		WDAPIMath.matReelMultiplie("s", 0.5);
		WDAPIMath.matReelAdditionne("s", 1);
		// s = m + m = [[2,4],[6,8]]; halved, then plus 1, it is [[2,3],[4,5]].
		assertEquals("4\t5", WDAPIMath.matLitLigne("s", 2).getString());
		assertTrue(WDAPIMath.matCopie("s", "c").getBoolean());
		WDAPIMath.matEcrit("s", 0, 1, 1);
		// Writing into s after the copy leaves c(1,1) at 2, so the copy is independent.
		assertEquals(2, WDAPIMath.matLit("c", 1, 1).getDouble(), 0);
		// Fills with 7, and row 1 now has three columns.
		assertTrue(WDAPIMath.matRemplie("c", 7, 1, 3).getBoolean());
		assertEquals("7\t7\t7", WDAPIMath.matLitLigne("c", 1).getString());

		assertFalse(WDAPIMath.matMultiplie("c", "m", "x").getBoolean());
		// c has three columns but m only two rows, so the product fails, and matErreur reports
		// code 1 for c.
		assertEquals("The dimensions of the matrices do not match.", derniereErreur());
		assertEquals(1, WDAPIMath.matErreur("c").getInt());
		// une fois les dimensions accordées, l'opération réussit et l'erreur est effacée
		WDAPIMath.matEcrit("m", 5, 3, 1);
		assertTrue(WDAPIMath.matMultiplie("c", "m", "x").getBoolean());
		assertEquals(0, WDAPIMath.matErreur("c").getInt());
		WDAPIMath.matRemplit("c", 1, 2, 2);
		assertFalse(WDAPIMath.matInverse("c", "x").getBoolean());
		// Filled with 1 over 2 by 2, c has determinant 0, so the inverse fails with code 2.
		assertEquals(2, WDAPIMath.matErreur("c").getInt());
		// Row 0 is outside the matrix; matEcrit returns false with a non-fatal error, while matLit
		// throws for its out-of-range row.
		assertFalse(WDAPIMath.matEcrit("c", 1, 0, 1).getBoolean());
		assertEquals("Line 0, column 1 is outside the matrix.", derniereErreur());
		erreur(() -> WDAPIMath.matLit("c", 3, 1), "Line 3, column 1 is outside the matrix.");

		WDAPIMath.matSupprime("m");
		assertFalse(WDAPIMath.matExiste("m").getBoolean());
		// Once deleted, the matrix name throws on use.
		erreur(() -> WDAPIMath.matDeterminant("m"), "The matrix m does not exist.");
	}
}
