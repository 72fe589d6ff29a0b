/*
 * Exercises the HFManager entry points that generated code calls, on file t (nom, age) of the
 * essai analysis stored in SQLite. The tests cover reading in key order, seeks, counts, filters,
 * saved positions, connections, SQL queries, memo copy, aliases and error codes. chargeAnalyse
 * drops the ConfigListener singleton through reflection and reloads essai.xml, so each test starts
 * from fresh HF state. ConnexionGroupRulesTest reuses chargeAnalyse and the helpers remplit,
 * rubrique and enCours through a static import. Records are added by setting field values and then
 * calling addRecord, and the current record is checked as the text "nom/age".
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import static org.junit.Assert.*;

import android.app.Activity;

import fr.pcsoft.wdjava.api.WDHF.WDAPISQL;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.config.XmlLoader;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Fonctions HF que le code généré appelle, sur le fichier t (nom, age) de l'analyse d'essai (connexion SQLite).
 */
@RunWith(RobolectricTestRunner.class)
public class HFManagerTest
{
	/**
	 * Names are passed as WDChaine because the HFManager entry points take WDObjet arguments.
	 */
	static final WDChaine T = new WDChaine("t");
	static final WDChaine NOM = new WDChaine("nom");

	/** Charge l'analyse d'essai dans un contexte HF neuf. */
	public static void chargeAnalyse() throws Exception
	{
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		new WDProjet().setNomAnalyseProjet("");
		// Clearing the private instance field makes getInstance build a new listener, instead of
		// reusing the sources and connections of the previous test.
		Field instance = ConfigListener.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ConfigListener.getInstance().ensureInitialized();
		XmlLoader.load(ConfigListener.getInstance(), HFManagerTest.class.getResourceAsStream("essai.xml"));
	}

	/** Crée et ouvre le fichier, puis y ajoute (nom, age) pour chaque paire. */
	static void remplit(WDObjet fichier, Object... valeurs)
	{
		// Creates t only if it is missing, then opens it. With no values, nothing is added, so any
		// existing records stay.
		assertTrue(HFManager.createFileIfMissing(fichier, "", "", "", 0));
		assertTrue(HFManager.openFile(fichier, null, 0));
		// Values are read in pairs: a String nom at even indexes and an Integer age at odd ones.
		// An odd count fails on valeurs[i + 1], and a wrong type fails the cast.
		for (int i = 0; i < valeurs.length; i += 2)
		{
			rubrique(fichier, "nom").setValeur(new WDChaine((String) valeurs[i]));
			rubrique(fichier, "age").setValeur(new WDEntier((Integer) valeurs[i + 1]));
			assertTrue(HFManager.addRecord(fichier, 0));
		}
	}

	public static ColumnInfo rubrique(WDObjet fichier, String nom)
	{
		return HFManager.getSourceByName(fichier.getString()).getRubrique(nom);
	}

	static String enCours(WDObjet fichier)
	{
		// For example "b/40"; getInt is used, so the age is shown as a whole number.
		return rubrique(fichier, "nom").getString() + "/" + rubrique(fichier, "age").getInt();
	}

	@Before
	public void demarre() throws Exception
	{
		chargeAnalyse();
	}

	@Test
	public void parcoursRechercheSuppressionEtCompte()
	{
		// Reading by nom sorts the records as a, b, c whatever the insertion order.
		remplit(T, "b", 40, "a", 20, "c", 35);
		assertTrue(HFManager.readFirst(T, NOM, true, 0));
		assertEquals("a/20", enCours(T));
		assertTrue(HFManager.readNext(T, NOM, true, 0));
		assertEquals("b/40", enCours(T));
		assertTrue(HFManager.readNext(T, NOM, true, 0));
		assertEquals("c/35", enCours(T));
		assertFalse(HFManager.isOutOfFile(T));
		// Past the last record, readNext returns false and the file is marked out of file.
		assertFalse(HFManager.readNext(T, NOM, true, 0));
		assertTrue(HFManager.isOutOfFile(T));

		assertTrue(HFManager.readLast(T, NOM, true, 0));
		assertEquals("c/35", enCours(T));
		assertTrue(HFManager.readPrevious(T, NOM, true, 0));
		assertEquals("b/40", enCours(T));

		// "b" exists, so the seek lands on it and hasRecordAt is true.
		assertTrue(HFManager.checkFieldIndex(T, NOM, new WDChaine("b"), true, 0x80000));
		assertTrue(HFManager.hasRecordAt(T));
		assertEquals("b/40", enCours(T));
		// "bb" is absent: the seek lands on the next greater key c, and hasRecordAt is false.
		HFManager.checkFieldIndex(T, NOM, new WDChaine("bb"), true, 0x80000);
		assertFalse(HFManager.hasRecordAt(T));
		assertEquals("c/35", enCours(T));
		// "z" is above every key, so the seek fails and leaves the file out of file.
		assertFalse(HFManager.checkFieldIndex(T, NOM, new WDChaine("z"), true, 0x80000));
		assertTrue(HFManager.isOutOfFile(T));
		// Option de position sans filtre en cours
		assertTrue(HFManager.checkFieldIndex(T, NOM, new WDChaine("b"), true, 0x80000 | 16384));
		assertTrue(HFManager.checkFieldIndex(T, NOM, new WDChaine("c"), true, 0));
		assertTrue(HFManager.hasRecordAt(T));
		assertEquals("c/35", enCours(T));

		// getLongValue(T, 0) gives the record count. The call with 0L removes the current record
		// c: the count drops to 2, and the traversal ends after b.
		assertEquals(3L, HFManager.getLongValue(T, 0));
		assertTrue(HFManager.checkRecordPosition(T, 0L, 0));
		assertEquals(2L, HFManager.getLongValue(T, 0));
		assertTrue(HFManager.readFirst(T, NOM, true, 0));
		assertEquals("a/20", enCours(T));
		assertTrue(HFManager.readNext(T, NOM, true, 0));
		assertEquals("b/40", enCours(T));
		assertFalse(HFManager.readNext(T, NOM, true, 0));
	}

	/** Lit le fichier selon la rubrique donnée et liste les enregistrements lus. */
	static String parcours(WDObjet fichier, WDObjet rubrique)
	{
		// Reads from readFirst and then readNext until one returns false. Records are joined by
		// one space, and an empty file gives "".
		StringBuilder lus = new StringBuilder();
		for (boolean ok = HFManager.readFirst(fichier, rubrique, true, 0); ok; ok = HFManager.readNext(fichier, rubrique, true, 0))
			lus.append(lus.length() > 0 ? " " : "").append(enCours(fichier));
		return lus.toString();
	}

	@Test
	public void filtres()
	{
		// "ab" sorts between "a" and "b" under nom.
		remplit(T, "b", 40, "a", 20, "c", 35, "ab", 45);
		// Returns the column the filter is keyed on; here nom, from the "]=" test on it.
		String rub = HFManager.getFieldTextWithFormat(T, null, null, null, "nom ]= 'a' ET age > 30");
		assertEquals("nom", rub);
		// Only ab/45 both starts with a and has an age above 30.
		assertEquals("ab/45", parcours(T, new WDChaine(rub)));
		// Each new filter replaces the previous one: with OU, both a/20 and c/35 match.
		HFManager.getFieldTextWithFormat(T, null, null, null, "nom = 'c' OU age < 30");
		assertEquals("a/20 c/35", parcours(T, NOM));
		// getFieldTextAlt keeps only the exact value "a", while getFieldText below also keeps keys
		// starting with "a".
		assertEquals("nom", HFManager.getFieldTextAlt(T, NOM, new WDChaine("a")));
		assertEquals("a/20", parcours(T, NOM));
		HFManager.getFieldText(T, NOM, new WDChaine("a"));
		assertEquals("a/20 ab/45", parcours(T, NOM));
		// Disabling shows all four records; enabling again brings back the last filter set, not
		// the first one.
		assertTrue(HFManager.getSourceByName("t").desactiverFiltre());
		assertEquals("a/20 ab/45 b/40 c/35", parcours(T, NOM));
		assertTrue(HFManager.getSourceByName("t").activerFiltre());
		assertEquals("a/20 ab/45", parcours(T, NOM));
		try
		{
			HFManager.getFieldTextWithFormat(T, null, null, null, "nom = '");
			fail();
		}
		catch (WDException e)
		{
			assertEquals("A quoted string is not closed in the condition.", e.getMessage());
		}
		try
		{
			// A missing operand gives a message that names the operator.
			HFManager.getFieldTextWithFormat(T, null, null, null, "age > ");
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains(">"));
		}
		// The lookup ignores case and returns the same ColumnInfo instance, not a copy.
		assertSame(rubrique(T, "nom"), HFManager.getSourceByName("t").getRubriqueSansCasseNiAccent("Nom"));
	}

	@Test
	public void positions()
	{
		remplit(T, "b", 40, "a", 20, "c", 35);
		HFManager.readFirst(T, NOM, true, 0);
		int position = HFManager.getFieldIndex(T, NOM);
		assertTrue(position > 0);
		HFManager.readNext(T, NOM, true, 0);
		assertEquals("b/40", enCours(T));
		// Option 2 restores a and keeps the handle, so it can still be passed to deleteRecord
		// below.
		assertTrue(HFManager.deleteRecordFrom(position, 2));
		assertEquals("a/20", enCours(T));
		HFManager.readNext(T, NOM, true, 0);
		assertEquals("b/40", enCours(T));
		// Frees the handle, so the restore that follows throws.
		assertTrue(HFManager.deleteRecord(position));
		try
		{
			HFManager.deleteRecordFrom(position, 0);
			fail();
		}
		catch (WDException e)
		{
			// la position libérée n'existe plus
		}
	}

	@Test
	public void connexions()
	{
		WDHF_Connexion essai = HFManager.getConnexionByName("essai");
		assertEquals("essai", essai.getNom().getString());
		assertEquals(17, essai._getTypeBase());
		essai.setSource("essai.db");
		assertEquals("essai.db", essai.getSource().getString());
		try
		{
			// Asking a connection for its field count throws, with a message that names the
			// connection.
			essai.getNbRubrique();
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("essai"));
		}
		assertTrue(HFManager.connectConnexion(new WDChaine("essai")));
		assertTrue(essai.isConnexionActive());
		assertTrue(HFManager.disconnectConnexion(new WDChaine("essai")));
		assertFalse(essai.isConnexionActive());

		// Reuses essai's provider text, so the new connection also uses SQLite.
		String sqlite = essai.getProvider().getString();
		assertTrue(HFManager.connectHF("autre", "", "", "autre.db", "", sqlite, 0, "", 0));
		// With option 0x20 the names come in registration order, separated by CRLF.
		assertEquals("essai\r\nautre", HFManager.listConnexions(0x20));
		// Switching t between connections switches tables: x/1 lives only in autre, and essai's
		// table stays empty.
		assertTrue(HFManager.connectSources(T, new WDChaine("autre")));
		remplit(T, "x", 1);
		assertEquals("x/1", parcours(T, NOM));
		assertTrue(HFManager.connectSources(T, new WDChaine("essai")));
		remplit(T);
		assertEquals("", parcours(T, NOM));
		assertTrue(HFManager.connectSources(T, new WDChaine("autre")));
		assertEquals("x/1", parcours(T, NOM));
		try
		{
			// An unsupported provider throws, and the connection is not left registered.
			HFManager.connectHF("ora", "", "", "x", "", "Oracle", 0, "", 0);
			fail();
		}
		catch (WDException e)
		{
			assertNull(ConfigListener.getInstance().getConnexion("ora"));
		}
	}

	@Test
	public void requetesSQL() throws Exception
	{
		remplit(T, "b", 40, "a", 20, "c", 35);
		WDChaine r = new WDChaine("r");
		// Runs the SQL on essai under the name r; the count is 2 because only b and c are older
		// than 30.
		assertTrue(HFManager.openRequete(r, "essai", 0, "SELECT nom FROM t WHERE age > 30 ORDER BY nom"));
		assertEquals(2L, HFManager.getLongValue(r, 0));
		// With a null key, reading follows the query's own ORDER BY.
		assertTrue(HFManager.readFirst(r, null, true, 0));
		assertEquals("b", rubrique(r, "nom").getString());
		assertTrue(HFManager.readNext(r, null, true, 0));
		assertEquals("c", rubrique(r, "nom").getString());
		assertFalse(HFManager.readNext(r, null, true, 0));
		assertTrue(HFManager.isOutOfFile(r));

		WDChaine e = new WDChaine("e");
		try
		{
			HFManager.openRequete(e, "essai", 0, "SELECT nom FROM t WHERE age >");
			fail();
		}
		catch (WDException ex)
		{
			// The detail carries SQLite's syntax error text.
			assertTrue(ex.getMessageDetail(), ex.getMessageDetail().contains("incomplete input"));
		}
		// The name e can be reused after the failed open.
		assertTrue(HFManager.openRequete(e, "essai", 0, "SELECT nom FROM t WHERE age < 30"));
		assertTrue(HFManager.readFirst(e, null, true, 0));
		assertEquals("a", rubrique(e, "nom").getString());

		assertFalse(WDAPISQL.Erreur.getString().equals(""));
		assertFalse(WDAPISQL.EnDehors.getBoolean());
		assertEquals(0, WDAPISQL.NbLig.getInt());
		assertNotNull(WDAPISQL.TitreCol);

		// Un paramètre texte comparé à une rubrique texte garde sa valeur ; il se retrouve quelle que soit sa casse
		HFQuery q = new HFQuery("q");
		ConfigListener.getInstance().addRequete(q);
		// {pNom#0} is bound to the first element of the array passed to executeRequete.
		q.setSourceText("SELECT nom, age FROM t WHERE t.nom = {pNom#0}");
		assertTrue(HFManager.executeRequete(new WDChaine("q"), "essai", 0, new WDObjet[] { new WDChaine("a") }));
		assertTrue(HFManager.readFirst(new WDChaine("q"), null, true, 0));
		assertEquals("a/20", enCours(new WDChaine("q")));
		// The parameter can be found as a field of the query under any case.
		assertNotNull(q.getRubriqueSansCasseNiAccent("PNom"));
		// La copie d'une requête a sa propre rubrique principale
		HFQuery copie = (HFQuery) ConfigListener.getInstance().getRequete("r").getClone();
		Field principale = HFQuery.class.getDeclaredField("mainField");
		principale.setAccessible(true);
		assertSame(copie.getRubriqueNormalisee("nom"), principale.get(copie));
	}

	@Test
	public void requetesAvecColonnesCalculees()
	{
		remplit(T, "paul", 61, "ines", 24, "omar", 47, "nora", 70);
		WDChaine c = new WDChaine("c");
		// COUNT(*) gives an unnamed column, which is read through the default field: 4 rows.
		assertTrue(HFManager.openRequete(c, "essai", 0, "SELECT COUNT(*) FROM t"));
		assertTrue(HFManager.readFirst(c, null, true, 0));
		assertEquals(4, HFManager.getSourceByName("c").getRubriqueParDefaut().getInt());

		// Une requête en erreur puis corrigée repart de zéro
		WDChaine d = new WDChaine("d");
		try
		{
			// The unknown column taille makes the open fail; the same name d is then opened again
			// with a valid query.
			HFManager.openRequete(d, "essai", 0, "SELECT nom, taille FROM t");
			fail();
		}
		catch (WDException ex)
		{
		}
		assertTrue(HFManager.openRequete(d, "essai", 0, "SELECT nom, age*2 AS dbl FROM t"));
		String lu = "";
		for (boolean ok = HFManager.readFirst(d, null, true, 0); ok; ok = HFManager.readNext(d, null, true, 0))
			lu += rubrique(d, "nom").getString() + "/" + rubrique(d, "dbl").getInt() + " ";
		// dbl is age*2: ines 24 gives 48, nora 70 gives 140, omar 47 gives 94, paul 61 gives 122.
		assertEquals("ines/48 nora/140 omar/94 paul/122 ", lu);
	}

	@Test
	public void copieEtMemos() throws Exception
	{
		WDChaine u = new WDChaine("u");
		remplit(T, "b", 40);
		remplit(u);
		assertTrue(HFManager.readFirst(T, NOM, true, 0));
		// Copies the current record of t into the fields of u, so u shows b/40 before anything is
		// saved.
		assertTrue(HFManager.searchField(u, T, null, null, 0));
		assertEquals("b/40", enCours(u));

		// 300 bytes from the formula i*7 cast to byte; the copy must match this whole array.
		byte[] octets = new byte[300];
		for (int i = 0; i < octets.length; i++)
			octets[i] = (byte) (i * 7);
		File dossier = RuntimeEnvironment.getApplication().getCacheDir();
		File image = new File(dossier, "image.bin");
		Files.write(image.toPath(), octets);
		// Loads the file into the photo memo of u; addRecord then stores it with the copied
		// values.
		assertTrue(HFManager.exportFieldToFile(u, new WDChaine("photo"), image.getPath(), 0, ""));
		assertTrue(HFManager.addRecord(u, 0));

		remplit(u);
		assertTrue(HFManager.readFirst(u, NOM, true, 0));
		File copie = new File(dossier, "copie.bin");
		// Writes the stored memo of the record read to copie.bin, which must be byte-for-byte
		// equal to the source.
		assertTrue(HFManager.checkFieldValue(u, new WDChaine("photo"), copie.getPath()));
		assertArrayEquals(octets, Files.readAllBytes(copie.toPath()));
	}

	@Test
	public void alias()
	{
		remplit(T, "b", 40, "a", 20);
		// The alias is registered under "a" and has its own position: after opening, a reads a/20
		// while t stays on b/40.
		ConnexionGroup alias = HFManager.getSourceByName("t").creerSource("a");
		WDChaine a = new WDChaine("a");
		assertSame(alias, HFManager.getSourceByName("a"));
		assertTrue(HFManager.openFile(a, null, 0));
		assertTrue(HFManager.readFirst(T, NOM, true, 0));
		assertTrue(HFManager.readNext(T, NOM, true, 0));
		assertTrue(HFManager.readFirst(a, NOM, true, 0));
		assertEquals("a/20", enCours(a));
		assertEquals("b/40", enCours(T));

		// Closing removes the alias from the listener; a second close returns false. t keeps
		// working after that.
		assertTrue(HFManager.closeSource("a"));
		assertNull(ConfigListener.getInstance().findSource("a"));
		assertFalse(HFManager.closeSource("a"));
		assertTrue(HFManager.readFirst(T, NOM, true, 0));
		assertEquals("a/20", enCours(T));
	}

	@Test
	public void erreurs()
	{
		try
		{
			// An unknown file name throws. Error code 70018 is set, and message 1070 names the
			// file.
			HFManager.readFirst(new WDChaine("inconnu"), null, true, 0);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("inconnu"));
		}
		assertEquals(70018, HFManager.getLastErrorCode(0));
		assertTrue(HFManager.getErrorMessage(1070).contains("inconnu"));

		remplit(T, "b", 40);
		// Drops t under the open file, so the next add fails.
		assertTrue(HFManager.getConnexionByName("essai").getDBAccess().executeStatement("DROP TABLE t", false));
		rubrique(T, "nom").setValeur(new WDChaine("c"));
		// A failing add returns false. Message 1070 carries the code, and message 1071 carries
		// SQLite's text.
		assertFalse(HFManager.addRecord(T, 0));
		assertEquals(70018, HFManager.getLastErrorCode(0));
		assertTrue(HFManager.getErrorMessage(1070).contains("70018"));
		assertTrue(HFManager.getErrorMessage(1071).contains("no such table: t"));
	}
}
