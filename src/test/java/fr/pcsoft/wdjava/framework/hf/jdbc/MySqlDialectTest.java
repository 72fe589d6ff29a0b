package fr.pcsoft.wdjava.framework.hf.jdbc;

import static org.junit.Assert.*;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.config.XmlLoader;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.DbAccess;
import fr.pcsoft.wdjava.framework.hyperfile.HFManager;
import fr.pcsoft.wdjava.framework.hyperfile.HFQuery;
import fr.pcsoft.wdjava.framework.hyperfile.WDHF_Connexion;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Requêtes sur un serveur MariaDB (connexion de type 6, dialecte MySQL). Le serveur est celui des
 * réglages safenote.mariadb.host, .port, .user, .password et .database (par défaut ce poste :
 * 127.0.0.1:3306, utilisateur et base safenote) ; .ci/run le démarre.
 */
@RunWith(RobolectricTestRunner.class)
public class MySqlDialectTest
{
	private ConfigListener analyse;
	private DbAccess base;

	private static String reglage(String nom, String defaut)
	{
		return System.getProperty("safenote.mariadb." + nom, defaut);
	}

	/** L'analyse du test décrit la connexion au serveur ; le code du langage la renseigne et l'ouvre. */
	@Before
	public void connecte() throws Exception
	{
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		new WDProjet().setNomAnalyseProjet("safenote");
		Field instance = ConfigListener.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		analyse = ConfigListener.getInstance();
		XmlLoader.load(analyse, getClass().getResourceAsStream("analyse-serveur.xml"));
		WDHF_Connexion serveur = analyse.getConnexion("serveur");
		serveur.setSource("mariadb://" + reglage("host", "127.0.0.1") + ":" + reglage("port", "3306") + "/");
		serveur.setUtilisateur(reglage("user", "safenote"));
		serveur.setMotDePasse(reglage("password", "safenote"));
		serveur.setBaseDeDonnees(reglage("database", "safenote"));
		serveur.setInfosEtendues("org.mariadb.jdbc.Driver");
		assertTrue(serveur.connecte(true, null));
		base = serveur.getDBAccess();
		assertTrue(base instanceof MySqlDialect);
		// La table du fichier client, recréée comme le fait la création d'un fichier
		assertTrue(base.executeStatement(base.buildTableRef("client"), false));
		assertTrue(base.execute(base.buildRecordRef(analyse.getSource("client"))));
	}

	private boolean ajoute(int id, String nom)
	{
		return HFManager.executeRequete(new WDChaine("ajout"), "serveur", 0, new WDObjet[] { new WDEntier(id), new WDChaine(nom) });
	}

	@Test
	public void creeAjouteEtRelitParPages()
	{
		HFQuery ajout = new HFQuery("ajout");
		analyse.addRequete(ajout);
		ajout.setSourceText("INSERT INTO client (id, nom) VALUES ({pid#0}, {pnom#1})");
		assertTrue(ajoute(1, "a"));
		assertTrue(ajoute(2, "b"));

		assertTrue(HFManager.openRequete(new WDChaine("lecture"), "serveur", 0, "SELECT id, nom FROM client ORDER BY id"));
		assertTrue(HFManager.readFirst(new WDChaine("lecture"), null, true, 0));
		assertEquals("a", analyse.getRequete("lecture").getRubrique("nom").getString());
		assertTrue(HFManager.readNext(new WDChaine("lecture"), null, true, 0));
		assertEquals("b", analyse.getRequete("lecture").getRubrique("nom").getString());

		// Colonne calculée : sa valeur vient de la ligne du serveur
		assertTrue(ajoute(3, "c"));
		assertTrue(HFManager.openRequete(new WDChaine("compte"), "serveur", 0, "SELECT COUNT(*) AS n FROM client"));
		assertTrue(HFManager.readFirst(new WDChaine("compte"), null, true, 0));
		assertEquals(3, analyse.getRequete("compte").getRubrique("n").getInt());

		// Deuxième page d'une ligne (LIMIT 1, 1), lue selon les rubriques du fichier
		ConnexionGroup client = analyse.getSource("client");
		assertTrue(base.executeStatement(base.buildPagedSelect(base.getSelectPrefix(client), "client", "", " ORDER BY id", 1, 1, "", true), true));
		Object[] ligne = base.fetchPage(client.getRubriques().values().toArray(), 2, 1);
		assertEquals(Integer.valueOf(2), ligne[0]);
		assertEquals("b", ligne[1]);

		// Une apostrophe et une barre oblique inverse restent dans la valeur du texte ; la requête d'ajout est exécutée
		assertTrue(ajoute(4, "l'a\\"));
		assertTrue(ajout.isExecuted());
		assertTrue(HFManager.openRequete(new WDChaine("relue"), "serveur", 0, "SELECT nom FROM client WHERE id = 4"));
		assertTrue(HFManager.readFirst(new WDChaine("relue"), null, true, 0));
		assertEquals("l'a\\", analyse.getRequete("relue").getRubrique("nom").getString());
	}

	@Test
	public void lesErreursDuServeurPrennentLeurCodeEtSonMessage()
	{
		HFQuery ajout = new HFQuery("ajout");
		analyse.addRequete(ajout);
		ajout.setSourceText("INSERT INTO client (id, nom) VALUES ({pid#0}, {pnom#1})");
		assertTrue(ajoute(1, "a"));
		// Doublon : code 1, le traitement continue
		assertFalse(ajoute(1, "a"));
		assertEquals(1, HFManager.getLastErrorCode(0));
		assertTrue(HFManager.getErrorMessage(1071).contains("Duplicate"));
		// Table absente : 70018
		assertFalse(HFManager.openRequete(new WDChaine("absente"), "serveur", 0, "INSERT INTO absente (id) VALUES (1)"));
		assertEquals(70018, HFManager.getLastErrorCode(0));
		assertTrue(HFManager.getErrorMessage(1071).contains("absente"));
		// Colonne inconnue : 3
		assertFalse(HFManager.openRequete(new WDChaine("colonne"), "serveur", 0, "SELECT id, zz FROM client"));
		assertEquals(3, HFManager.getLastErrorCode(0));
		assertTrue(HFManager.getErrorMessage(1071).contains("zz"));
		// Toute autre erreur lève l'erreur du runtime sur la requête
		try
		{
			HFManager.openRequete(new WDChaine("syntaxe"), "serveur", 0, "INSERT INTO client VALUES (");
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("syntaxe"));
		}
	}
}
