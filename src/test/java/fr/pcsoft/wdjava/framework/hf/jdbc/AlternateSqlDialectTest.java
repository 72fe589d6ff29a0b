package fr.pcsoft.wdjava.framework.hf.jdbc;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.framework.hyperfile.WDHF_Connexion;

import org.junit.Test;

import java.sql.Connection;

/**
 * Dialecte de forme SQL Server (connexion de type 3). Aucun SQL Server ici : H2 en mode MSSQLServer en
 * tient lieu, l'URL JDBC étant la source de la connexion.
 */
public class AlternateSqlDialectTest
{
	@Test
	public void topConversionsDesDatesEtIsolation() throws Exception
	{
		WDHF_Connexion connexion = new WDHF_Connexion("serveur", 3);
		connexion.setSource("jdbc:h2:mem:alternate;MODE=MSSQLServer");
		connexion.setUtilisateur("sa");
		connexion.setMotDePasse("");
		connexion.setInfosEtendues("org.h2.Driver");
		assertTrue(connexion.connecte(true, null));
		AlternateSqlDialect base = (AlternateSqlDialect) connexion.getDBAccess();
		assertEquals(Connection.TRANSACTION_READ_UNCOMMITTED, base.connection.getTransactionIsolation());

		assertTrue(base.executeStatement("CREATE TABLE t (id INT, d DATETIME, h DATETIME, dh DATETIME)", false));
		assertTrue(base.executeStatement("INSERT INTO t VALUES (1, '2024-03-05 00:00:00', '1970-01-01 13:45:07', '2024-03-05 13:45:07'),"
				+ " (2, '2025-01-02 00:00:00', '1970-01-01 08:00:00', '2025-01-02 08:00:00')", false));

		// Les dates, heures et dates-heures comparées comme texte, la première ligne seulement
		String condition = " WHERE " + AlternateSqlDialect.castColumn("d", 14) + " LIKE '2024-03-05%' AND "
				+ AlternateSqlDialect.castColumn("h", 11) + " LIKE '13:45:07%' AND "
				+ AlternateSqlDialect.castColumn("dh", 34) + " LIKE '2024-03-05 13:45:07%'";
		assertTrue(base.executeStatement(base.buildSelect(" id", "t", condition, "", -1), true));
		assertEquals(Integer.valueOf(1), base.fetchInteger(1, false));
		assertNull(base.fetchInteger(1, true));

		// SELECT TOP 1 : seule la plus grande valeur revient
		assertTrue(base.executeStatement(base.buildSelect(" id", "t", "", " ORDER BY id DESC", 1), true));
		assertEquals(Integer.valueOf(2), base.fetchInteger(1, false));
		assertNull(base.fetchInteger(1, true));
	}
}
