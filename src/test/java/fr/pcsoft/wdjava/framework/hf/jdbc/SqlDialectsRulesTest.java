/*
 * Checks, with no database, the SQL that each dialect builds for row limits and pages, and how
 * database errors become runtime codes. MySqlDialect and GenericSqlDialect2 page with LIMIT
 * offset, count. AlternateSqlDialect can only limit from the first row, and GenericSqlDialect
 * returns null for a page.
 */
package fr.pcsoft.wdjava.framework.hf.jdbc;

import static org.junit.Assert.*;

import org.junit.Test;

import java.sql.SQLException;

/**
 * Règles des dialectes sur lesquelles reposent les requêtes : la lecture par pages de chaque dialecte
 * et la conversion des erreurs de la base en codes du runtime.
 */
public class SqlDialectsRulesTest
{
	@Test
	public void lectureParPagesSelonLeDialecte()
	{
		MySqlDialect mysql = new MySqlDialect();
		// Parts are joined as given, so the select list and the clauses bring their own leading
		// space: " a" gives "SELECT a FROM t", then " WHERE b=1", then " LIMIT 10".
		assertEquals("SELECT a FROM t WHERE b=1 LIMIT 10", mysql.buildSelect(" a", "t", " WHERE b=1", "", 10));
		// A limit of -1 adds no LIMIT clause.
		assertEquals("SELECT a FROM t ORDER BY a", mysql.buildSelect(" a", "t", "", " ORDER BY a", -1));
		assertEquals("SELECT a FROM t LIMIT 10, 5", mysql.buildPagedSelect(" a", "t", "", "", 10, 5, "", true));
		assertTrue(mysql.supportsPaging());

		AlternateSqlDialect serveur = new AlternateSqlDialect();
		assertEquals("SELECT TOP 5 a FROM t", serveur.buildPagedSelect(" a", "t", "", "", 0, 5, "", true));
		// With a non-zero offset, TOP cannot express the page, so the result is empty text;
		// GenericSqlDialect returns null in the same case.
		assertEquals("", serveur.buildPagedSelect(" a", "t", "", "", 10, 5, "", true));
		assertFalse(serveur.supportsPaging());

		assertEquals("SELECT a FROM t FETCH FIRST 5 ROWS ONLY", new GenericSqlDialect().buildSelect(" a", "t", "", "", 5));
		assertNull(new GenericSqlDialect().buildPagedSelect(" a", "t", "", "", 10, 5, "", true));
		assertEquals("SELECT a FROM t LIMIT 10, 5", new GenericSqlDialect2().buildPagedSelect(" a", "t", "", "", 10, 5, "", true));
	}

	/** Dialecte MySQL dont la dernière erreur native est donnée */
	private static int codeMySql(final int natif)
	{
		// The anonymous subclass sets the protected errorCode in its initializer, so getErrorCode
		// maps a chosen native code without a server.
		return new MySqlDialect()
		{
			{
				errorCode = natif;
			}
		}.getErrorCode();
	}

	@Test
	public void codesDesErreurs()
	{
		// Duplicate key, unknown column and missing table give 1, 3 and 70018, as on a live server
		// in MySqlDialectTest; other errors give 99.
		assertEquals(1, codeMySql(1062));
		assertEquals(3, codeMySql(1054));
		assertEquals(70018, codeMySql(1146));
		assertEquals(99, codeMySql(1064));

		GenericSqlDialect2 sqlite = new GenericSqlDialect2();
		// These SQLExceptions carry only a message, so the SQLite mapping works from the message
		// text: "no such table" gives 70018, a UNIQUE constraint gives 1, anything else gives 99.
		assertEquals(70018, sqlite.mapErrorCode(new SQLException("[SQLITE_ERROR] SQL error or missing database (no such table: t)")));
		assertEquals(1, sqlite.mapErrorCode(new SQLException("[SQLITE_CONSTRAINT_UNIQUE] A UNIQUE constraint failed (UNIQUE constraint failed: t.a)")));
		assertEquals(99, sqlite.mapErrorCode(new SQLException("[SQLITE_ERROR] SQL error or missing database (near \"x\": syntax error)")));
	}
}
