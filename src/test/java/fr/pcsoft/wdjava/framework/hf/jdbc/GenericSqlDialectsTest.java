/*
 * Runs the two generic dialects against real databases. GenericSqlDialect2 works on a SQLite file
 * in a temporary folder and builds its table from a ConnexionGroup; GenericSqlDialect works on an
 * in-memory H2 database and limits rows with FETCH FIRST.
 */
package fr.pcsoft.wdjava.framework.hf.jdbc;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * Les deux dialectes génériques : GenericSqlDialect2 (syntaxe SQLite) sur un fichier SQLite par JDBC,
 * GenericSqlDialect (FETCH FIRST) sur H2.
 */
public class GenericSqlDialectsTest
{
	/**
	 * Each test gets a new folder, so notes.db starts empty and the generated ids start at 1, as
	 * the last-value check expects.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void syntaxeSQLiteSurUnFichierSQLite()
	{
		GenericSqlDialect2 base = new GenericSqlDialect2();
		assertTrue(base.connect(new File(dossier.getRoot(), "notes.db").getPath(), "", "", "", ""));
		ConnexionGroup fichier = new ConnexionGroup("note");
		fichier.addColumn(new ColumnInfo("id", 24));
		fichier.addColumn(new ColumnInfo("texte"));
		assertTrue(base.execute(base.buildRecordRef(fichier)));
		assertTrue(base.executeWithArgs("INSERT INTO note (texte) VALUES (?)", new Object[] { "a" }));
		assertTrue(base.executeWithArgs("INSERT INTO note (texte) VALUES (?)", new Object[] { "b" }));
		// Two inserts with no id given, so the generated id of the second row is 2.
		assertEquals(2L, base.getLastValue());

		assertTrue(base.executeStatement(base.buildSelect(base.getSelectPrefix(fichier), "note", "", " ORDER BY id", 10), true));
		// The page comes back as one value per rubrique, in the order of getRubriques: here id,
		// then texte.
		assertArrayEquals(new Object[] { 2L, "b" }, base.fetchPage(fichier.getRubriques().values().toArray(), 2, 2));

		assertFalse(base.executeStatement("SELECT texte FROM absente", true));
		// A missing table gives 70018, the same code SqlDialectsRulesTest expects for SQLite's "no
		// such table" message.
		assertEquals(70018, base.getErrorCode());
	}

	@Test
	public void premieresLignesSurH2()
	{
		GenericSqlDialect base = new GenericSqlDialect();
		assertTrue(base.connect("jdbc:h2:mem:generique", "sa", "", "", "org.h2.Driver"));
		assertTrue(base.executeStatement("CREATE TABLE t (id INT)", false));
		assertTrue(base.executeStatement("INSERT INTO t VALUES (1), (2), (3)", false));
		assertTrue(base.executeStatement(base.buildSelect(" id", "t", "", " ORDER BY id", 2), true));
		assertEquals(Integer.valueOf(1), base.fetchInteger(1, false));
		assertEquals(Integer.valueOf(2), base.fetchInteger(1, false));
		// The limit of 2 kept the third row out, so the third fetch finds nothing.
		assertNull(base.fetchInteger(1, true));
	}
}
