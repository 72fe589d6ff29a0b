package fr.pcsoft.wdjava.framework.poo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import eu.obdetra.safenote.wdgen.GWDCPProcedures;
import eu.obdetra.safenote.wdgen.GWDCPoint;
import eu.obdetra.safenote.wdgen.GWDCSafe;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Les instances des classes du langage et les objets DINO.
 */
@RunWith(RobolectricTestRunner.class)
public class WDClasseTest
{
	/** Objet DINO à une propriété, comme ceux du framework. */
	public static class Etiquette extends WDDino
	{
		private String titre = "";

		@Override
		public String getNomType()
		{
			return "etiquette";
		}

		@Override
		public String[] getTabProprieteDINO()
		{
			return new String[] { "Titre" };
		}

		@Override
		public WDChaine getTitre()
		{
			return new WDChaine(titre);
		}

		@Override
		public void setTitre(String valeur)
		{
			titre = valeur;
		}
	}

	private static GWDCPoint point(int x, int y)
	{
		GWDCPoint p = new GWDCPoint();
		p.mWD_x.setValeur(x);
		p.mWD_y.setValeur(y);
		return p;
	}

	@Test
	public void classInstances() throws Throwable
	{
		GWDCPProcedures.projetGenere();
		GWDCPoint p = point(1, 2);
		GWDCPoint copie = (GWDCPoint) p.getClone();
		copie.mWD_x.setValeur(5);
		assertEquals(1, p.mWD_x.getInt());
		assertEquals("1\t2", p.membresVersChaine());
		copie.chaineVersMembre(new String[] { "7", "8" });
		assertEquals(8, copie.mWD_y.getInt());
		assertSame(p.mWD_y, p.wdInvoquerMembre("Y"));
		assertEquals(3, p.wdInvoquerMethode("Somme", new WDObjet[0]).getInt());
		GWDCPoint autre = new GWDCPoint();
		autre.setValeur(copie);
		assertEquals(7, autre.mWD_x.getInt());
		autre.setValeur(new WDSerie(new WDObjet[] { new WDEntier(4), new WDEntier(6) }));
		assertEquals(6, autre.mWD_y.getInt());
		autre.setValeur(WDObjet.NULL);
		assertTrue(autre.isNull());
		assertSame(WDObjet.NULL, autre.getValeur());

		GWDCPProcedures.detruitDans = null;
		Thread ramasseMiettes = new Thread(() -> {
			try
			{
				p.ramasser();
			}
			catch (Throwable e)
			{
				throw new IllegalStateException(e);
			}
		});
		ramasseMiettes.start();
		ramasseMiettes.join();
		assertNull(GWDCPProcedures.detruitDans);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(Looper.getMainLooper().getThread(), GWDCPProcedures.detruitDans);
	}

	@Test
	public void cloneLeavesOriginal()
	{
		GWDCPoint p = point(1, 2);
		p.mWD_y = p.mWD_x;
		WDEntier a = p.mWD_x;
		GWDCPoint copie = (GWDCPoint) p.getClone();
		assertSame(a, p.mWD_x);
		assertSame(p.mWD_x, p.mWD_y);
		assertNotSame(a, copie.mWD_x);
		copie.mWD_x.setValeur(5);
		assertEquals(1, p.mWD_x.getInt());
	}

	@Test
	public void recordBoundToMembers() throws Exception
	{
		GWDCPProcedures.projetGenere();
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		Field instance = ConfigListener.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ConnexionGroup safedata = WDAPIHF.getFichierSansCasseNiAccent("safedata");
		WDChaine motDePasse = new WDChaine("universe");
		WDAPIHF.hCreationSiInexistant(safedata, motDePasse);
		WDAPIHF.hOuvre(safedata, motDePasse);
		safedata.getRubriqueSansCasseNiAccent("safecode").setValeur("4321");
		safedata.getRubriqueSansCasseNiAccent("safedata").setValeur("note");
		assertTrue(WDAPIHF.hAjoute(safedata).getBoolean());
		assertTrue(WDAPIHF.hLitPremier(safedata).getBoolean());

		GWDCSafe enregistrement = new GWDCSafe();
		enregistrement.binderFichier(safedata, true);
		assertEquals("4321", enregistrement.mWD_safecode.getString());
		assertEquals("note", enregistrement.mWD_safedata.getString());
		enregistrement.mWD_safedata.setValeur("autre note");
		enregistrement.binderFichier(safedata, false);
		assertEquals("autre note", safedata.getRubriqueSansCasseNiAccent("safedata").getString());
		WDAPIHF.hFerme(safedata);
	}

	@Test
	public void dinoObjects()
	{
		Etiquette etiquette = new Etiquette();
		WDObjet titre = etiquette.wdInvoquerMembre("titre");
		titre.setValeur("Bonjour");
		assertEquals("Bonjour", etiquette.wdInvoquerMembre("Titre").getString());
		assertSame(WDGeoPosition.class, WDDino.getClasseDinoFromName("wdgeoposition"));
		assertNull(WDDino.getClasseDinoFromName("point"));
		try
		{
			etiquette.wdInvoquerMembre("Largeur");
			fail();
		}
		catch (WDException e)
		{
			assertFalse(e.getMessage().equals(""));
		}
		try
		{
			etiquette.setValeur(new WDBooleen(true));
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("etiquette"));
		}
	}
}
