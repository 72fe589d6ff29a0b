/*
 * Reads the project analysis "safenote" through ConfigListener and checks the connection and the
 * data file it describes. The private static field "instance" is cleared by reflection, so
 * getInstance builds a new listener for the analysis name set just before, not one kept by an
 * earlier test. An activity is placed in ActivityHolder before this happens.
 */
package fr.pcsoft.wdjava.framework.hf.config;

import static org.junit.Assert.*;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.cache.SqliteDatabase;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.WDHF_Connexion;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Lecture de l'analyse du projet (R.raw.safenote).
 */
@RunWith(RobolectricTestRunner.class)
public class XmlConfigHandlerTest
{
	@Test
	public void litLAnalyseDuProjet() throws Exception
	{
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		new WDProjet().setNomAnalyseProjet("safenote");
		Field instance = ConfigListener.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ConfigListener analyse = ConfigListener.getInstance();
		analyse.ensureInitialized();

		assertTrue(analyse.isReady());
		WDHF_Connexion connexion = analyse.getConnexion("safenote");
		// The "safenote" connection has base type 17 and reaches its data through a
		// SqliteDatabase.
		assertEquals(17, connexion._getTypeBase());
		assertTrue(connexion.getDBAccess() instanceof SqliteDatabase);
		ConnexionGroup fichier = analyse.getSource("safedata");
		assertEquals(3, fichier.getNiveau());
		assertEquals("[idsafedata, safecode, safedata]", fichier.getRubriques().keySet().toString());
		assertEquals(24, fichier.getRubrique("idsafedata").getHfType());
		assertEquals(2, fichier.getRubrique("safecode").getHfType());
		assertEquals(2, fichier.getRubrique("safedata").getHfType());
	}
}
