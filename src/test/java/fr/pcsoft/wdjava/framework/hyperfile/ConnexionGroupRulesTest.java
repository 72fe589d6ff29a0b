/*
 * Checks three rules of the HF layer on file t of the test analysis. A language condition becomes
 * an SQL WHERE clause, or it is refused with error code 73001. Saved positions can be restored,
 * kept or freed. A database failure that the engine did not cause is reported as engine error
 * 73001, with the SQLite text in message 1071. Each test reloads the analysis through
 * HFManagerTest.chargeAnalyse, so sources and connections don't carry over from one test to the
 * next.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import static fr.pcsoft.wdjava.framework.hyperfile.HFManagerTest.*;
import static org.junit.Assert.*;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Règles sur lesquelles reposent les fonctions HF : traduction d'une condition du langage en SQL, pile des
 * positions sauvées, erreurs de la base traduites en erreurs du moteur.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnexionGroupRulesTest
{
	@Before
	public void demarre() throws Exception
	{
		chargeAnalyse();
	}

	/**
	 * Sets the condition as the filter of t, then returns the clause that t's buffer built from
	 * it. A refused condition throws WDException before the clause is read.
	 */
	private static String sql(String condition)
	{
		HFManager.getFieldTextWithFormat(T, null, null, null, condition);
		return HFManager.getSourceByName("t").buffer.getClause();
	}

	/** La condition est refusée ; le message nomme <code>cause</code>. */
	private static void refusee(String condition, String cause)
	{
		try
		{
			sql(condition);
			// Reached only when the condition was accepted, which fails the test with the
			// condition as its message.
			fail(condition);
		}
		catch (WDException e)
		{
			// contains("") is true for any message, so for the unclosed quote only the error code
			// below is really checked.
			assertTrue(e.getMessage(), e.getMessage().contains(cause));
			assertEquals(73001, HFManager.getLastErrorCode(0));
		}
	}

	@Test
	public void conditionEnSQL()
	{
		remplit(T);
		// ET and OU become AND and OR, and the whole condition is wrapped in parentheses. The "="
		// operator comes out with two spaces on each side, while ">=" keeps one.
		assertEquals("(nom  =  'a' AND age >= 30)", sql("nom = 'a' ET age >= 30"));
		assertEquals("(nom  =  'a' AND age<>3)", sql("nom == 'a' and age<>3"));
		// Both "]" and "~]" become LIKE with the value wrapped in %, so 'b' gives '%b%'.
		assertEquals("(nom  LIKE  '%b%' OR nom  LIKE  '%c%')", sql("nom ] 'b' OU nom ~] 'c'"));
		assertEquals("((age < 30 OR age <= 40) AND nom > 'b')", sql("(age < 30 OR age <= 40) AND nom > 'b'"));
		// "]=" becomes a prefix match, 'a' giving 'a%'. A prefix naming the file itself (t.) is
		// kept in the clause.
		assertEquals("(t.nom  LIKE  'a%')", sql("t.nom ]= 'a'"));
		refusee("nom = 'a", "");
		refusee("inconnu = 1", "inconnu");
		refusee("nom = 'a' ET", "ET");
		refusee("(nom = 'a'", "(");
		// A prefix naming another file is refused, and the message names that prefix.
		refusee("u.nom = 'a'", "u");
		refusee("nom ~= 'a'", "~=");
	}

	@Test
	public void pileDesPositions()
	{
		// Inserted out of order; reading by nom visits a/20, b/40, c/35.
		remplit(T, "b", 40, "a", 20, "c", 35);
		HFManager.readFirst(T, NOM, true, 0);
		// Saves the position on a and returns a handle to it; the next call saves b with a null
		// key.
		int surA = HFManager.getFieldIndex(T, NOM);
		HFManager.readNext(T, NOM, true, 0);
		int surB = HFManager.getFieldIndex(T, null);
		HFManager.readNext(T, NOM, true, 0);
		assertNotEquals(surA, surB);

		// Restores a and moves the current record back to it; with option 2 the handle stays
		// usable, as the last restore shows.
		assertTrue(HFManager.deleteRecordFrom(surA, 2));
		assertEquals("a/20", enCours(T));
		// With option 0 the handle is freed after restoring, so the second use of surB throws.
		assertTrue(HFManager.deleteRecordFrom(surB, 0));
		assertEquals("b/40", enCours(T));
		// Reading resumes from the restored record: after b comes c.
		assertTrue(HFManager.readNext(T, NOM, true, 0));
		assertEquals("c/35", enCours(T));
		try
		{
			HFManager.deleteRecordFrom(surB, 0);
			fail();
		}
		catch (WDException e)
		{
		}
		assertTrue(HFManager.deleteRecordFrom(surA, 0));
		assertEquals("a/20", enCours(T));
	}

	@Test
	public void erreursDeLaBase()
	{
		assertTrue(HFManager.openFile(T, null, 0));
		rubrique(T, "nom").setValeur(new WDChaine("a"));
		assertTrue(HFManager.addRecord(T, 0));
		assertTrue(HFManager.readFirst(T, NOM, true, 0));

		// Replaces t behind the engine with a table that has no age column, so the next read of t
		// fails in SQLite.
		DbAccess base = HFManager.getConnexionByName("essai").getDBAccess();
		assertTrue(base.executeStatement("DROP TABLE t", false));
		assertTrue(base.executeStatement("CREATE TABLE t (nom TEXT)", false));
		assertFalse(HFManager.readFirst(T, NOM, true, 0));
		assertEquals(73001, HFManager.getLastErrorCode(0));
		assertTrue(HFManager.getErrorMessage(1071).contains("no such column: age"));
	}
}
