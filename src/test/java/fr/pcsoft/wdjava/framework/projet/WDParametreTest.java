package fr.pcsoft.wdjava.framework.projet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.obdetra.safenote.wdgen.GWDCNoeud;
import eu.obdetra.safenote.wdgen.GWDCPoint;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauAssociatif;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;

import org.junit.Test;

/**
 * Les paramètres des procédures : copie, conversion et vérification du type attendu.
 */
public class WDParametreTest
{
	@Test
	public void argumentsConvertedAndChecked()
	{
		WDObjet converti = WDParametre.traiterParametre(new WDEntier(5), 1, true, 19);
		assertEquals(19, converti.getTypeVar());
		assertEquals("5", converti.getString());
		WDChaine chaine = new WDChaine("a");
		assertSame(chaine, WDParametre.traiterParametre(chaine, 1, false, 19));

		GWDCPoint point = new GWDCPoint();
		assertSame(point, WDParametre.traiterParametreClasse(point, 1, false, "GWDCPoint", false));
		WDObjet copie = WDParametre.traiterParametreClasse(point, 1, true, "GWDCPoint", false);
		assertNotSame(point, copie);
		assertTrue(copie instanceof GWDCPoint);
		WDGeoPosition position = new WDGeoPosition();
		assertSame(position, WDParametre.traiterParametreClasse(position, 1, false, "WDGeoPosition", false));

		WDTableauSimple tableau = new WDTableauSimple(1, new int[] { 2 }, 0, 19);
		assertSame(tableau, WDParametre.traiterParametreTableau(tableau, 2, false, new int[] { 2 }, 19, ""));
		WDTableauAssociatif associatif = new WDTableauAssociatif(19);
		assertSame(associatif, WDParametre.traiterParametreTableauAssociatif(associatif, 3, false, 19, ""));
	}

	@Test
	public void wrongArgumentsRaiseTheLanguageError()
	{
		final WDTableauSimple tableau = new WDTableauSimple(1, new int[] { 2 }, 0, 19);
		Runnable[] appels = { () -> WDParametre.traiterParametre(new WDChaine("a"), 1, false, 4),
				() -> WDParametre.traiterParametreClasse(new GWDCPoint(), 1, false, "GWDCNoeud", false),
				() -> WDParametre.traiterParametreTableau(tableau, 1, false, new int[] { 3 }, 19, ""),
				() -> WDParametre.traiterParametreTableau(tableau, 1, false, new int[] { 2, 2 }, 19, ""),
				() -> WDParametre.traiterParametreTableau(tableau, 1, false, new int[] { 2 }, 4, ""),
				() -> WDParametre.traiterParametreTableauAssociatif(new WDTableauAssociatif(19), 1, true, 19, "") };
		for (int i = 0; i < appels.length; i++)
		{
			try
			{
				appels[i].run();
				fail("appel " + i);
			}
			catch (WDException e)
			{
				assertTrue("appel " + i + ": " + e.getMessage(), e.getMessage().startsWith("Parameter 1 is invalid."));
				assertFalse("appel " + i, e.getMessage().endsWith("\n"));
				if (i == 0)
					assertTrue(e.getMessage(), e.getMessage().endsWith("\nThe value passed is a string, where an integer is expected."));
			}
		}
	}

	@Test
	public void systemProperties()
	{
		System.setProperty("wdjava.test.booleen", "Oui");
		System.setProperty("wdjava.test.texte", "valeur");
		try
		{
			assertTrue(SystemProperties.getValeurBooleen("wdjava.test.booleen"));
			System.setProperty("wdjava.test.booleen", "0");
			assertFalse(SystemProperties.getValeurBooleen("wdjava.test.booleen"));
			assertFalse(SystemProperties.getValeurBooleen("wdjava.test.absent"));
			assertEquals("valeur", SystemProperties.getValeurString("wdjava.test.texte"));
			assertEquals("", SystemProperties.getValeurString("wdjava.test.absent"));
		}
		finally
		{
			System.clearProperty("wdjava.test.booleen");
			System.clearProperty("wdjava.test.texte");
		}
	}
}
