/*
 * Checks the SQL text that a ConnexionGroup sends for a read, an insert, an update and a read of
 * the nth record. The statements are captured by a recording SQLite database plugged into a
 * connection named essai. Each execute override stores the query before delegating to
 * SqliteDatabase, so base.sql always holds the last statement sent; executeSelect also stores its
 * parameters. Before each test, cree builds the file safedata with an id column and two text
 * columns, then creates and opens it.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import static org.junit.Assert.*;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.cache.SqliteDatabase;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Requêtes SQL construites par un fichier de données pour une lecture, un ajout et une modification.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnexionGroupSqlTest
{
	/** Base SQLite qui retient la dernière requête exécutée et ses paramètres. */
	private static class Enregistreur extends SqliteDatabase
	{
		/**
		 * Overwritten by every overridden execute call.
		 */
		String sql;
		/**
		 * Set only by executeSelect; the other calls leave the previous value in place.
		 */
		Object[] args;

		@Override
		public boolean executeStatement(String query, boolean withCursor)
		{
			sql = query;
			return super.executeStatement(query, withCursor);
		}

		@Override
		public boolean executeSelect(String query, Object[] params)
		{
			sql = query;
			args = params;
			return super.executeSelect(query, params);
		}

		@Override
		public boolean executeWithArgs(String query, Object[] params)
		{
			sql = query;
			return super.executeWithArgs(query, params);
		}

		@Override
		public boolean execute(String query, int mode, Object[] params)
		{
			sql = query;
			return super.execute(query, mode, params);
		}
	}

	private Enregistreur base;
	private ConnexionGroup fichier;

	@Before
	public void cree()
	{
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		WDHF_Connexion connexion = new WDHF_Connexion("essai", 17);
		// Every statement the file issues through this connection goes through the recorder.
		connexion.dbAccess = base = new Enregistreur();
		ConfigListener.getInstance().addConnexion(connexion);
		fichier = new ConnexionGroup("safedata");
		// The tests show this column is the key: it appears in ORDER BY and WHERE, and it is left
		// out of INSERT.
		fichier.addColumn(new ColumnInfo("idsafedata", 24));
		fichier.addColumn(new ColumnInfo("safecode"));
		fichier.addColumn(new ColumnInfo("safedata"));
		fichier.setDefaultConnection("essai");
		assertTrue(fichier.createFile("", "", "", 0, true));
		assertTrue(fichier.open("", 0));
	}

	/**
	 * The tests show that read(0) here issues the INSERT of the current field values, so each call
	 * adds one record.
	 */
	private void ajoute(String code)
	{
		fichier.getRubrique("safecode").setValeur(code);
		assertTrue(fichier.read(0));
	}

	@Test
	public void lectureDansLOrdreDeLIdentifiant()
	{
		ajoute("a");
		assertTrue(fichier.executeQuery(fichier.getRubriqueParDefaut(), true, true, 0));
		// Without an explicit key, rows are ordered by idsafedata, and the query is capped at 10
		// rows.
		assertEquals("SELECT idsafedata, safecode, safedata FROM safedata ORDER BY idsafedata ASC LIMIT 10", base.sql);
	}

	@Test
	public void ajout()
	{
		ajoute("a");
		// idsafedata is omitted so that the database assigns it, and the unset safedata column is
		// sent as ''.
		assertEquals("INSERT INTO safedata(safecode, safedata) VALUES ('a', '')", base.sql);
	}

	@Test
	public void modification()
	{
		ajoute("a");
		fichier.executeQuery(fichier.getRubriqueParDefaut(), true, true, 0);
		fichier.getRubrique("safedata").setValeur("x");
		// Writes the current record back; the WHERE clause uses idsafedata = 1, the id of the
		// single row inserted.
		assertTrue(fichier.positionner(0, 0));
		assertEquals("UPDATE safedata SET safecode = 'a', safedata = 'x' WHERE (idsafedata = 1)", base.sql);
	}

	@Test
	public void lectureDuNiemeEnregistrement()
	{
		ajoute("a");
		ajoute("b");
		// Record numbers count from 1: record 2 becomes OFFSET 1, and the offset is bound as a
		// Long parameter instead of being written into the SQL.
		assertTrue(fichier.loadRow(2, 0));
		assertEquals("SELECT idsafedata, safecode, safedata FROM safedata ORDER BY idsafedata ASC LIMIT 1 OFFSET ?", base.sql);
		assertArrayEquals(new Object[] { 1L }, base.args);
		assertEquals("b", fichier.getRubrique("safecode").getString());
	}
}
