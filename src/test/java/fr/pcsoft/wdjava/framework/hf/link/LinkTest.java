/*
 * Tests Link.parse on linked values written as "file.rubrique", followed by tab-separated
 * "file.key.rubrique" parts. Each later part finds the record of its file whose key equals the
 * previous value and takes the named rubrique. For example, t1.c = 5 finds the t2 record with k =
 * 5, whose f = "abc", which finds the t3 record with m = "abc", whose g = "xyz". The analysis and
 * the rubrique helper come from HFManagerTest.
 */
package fr.pcsoft.wdjava.framework.hf.link;

import static fr.pcsoft.wdjava.framework.hyperfile.HFManagerTest.rubrique;
import static org.junit.Assert.*;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.HFManager;
import fr.pcsoft.wdjava.framework.hyperfile.HFManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Valeurs liées "fichier.rubrique" résolues par l'enregistrement en cours et par recherche sur les fichiers liés.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkTest
{
	/** Crée le fichier et y ajoute un enregistrement (rubrique, valeur, ...). */
	private static void ajoute(String fichier, Object... valeurs)
	{
		// The values come in pairs, a rubrique name then its value. Each value is set as text
		// through toString.
		WDChaine f = new WDChaine(fichier);
		assertTrue(HFManager.createFileIfMissing(f, "", "", "", 0));
		assertTrue(HFManager.openFile(f, null, 0));
		for (int i = 0; i < valeurs.length; i += 2)
			rubrique(f, (String) valeurs[i]).setValeur(valeurs[i + 1].toString());
		assertTrue(HFManager.addRecord(f, 0));
	}

	@Test
	public void valeursLiees() throws Exception
	{
		HFManagerTest.chargeAnalyse();
		ajoute("t1", "c", 5);
		ajoute("t2", "k", 4, "f", "non");
		ajoute("t2", "k", 5, "f", "abc");
		ajoute("t3", "m", "abc", "g", "xyz");
		WDChaine t1 = new WDChaine("t1");
		assertTrue(HFManager.readFirst(t1, null, true, 0));
		// The current t2 record is now the first one, k = 4, f = "non". The check after the linked
		// lookups shows that resolving a link leaves this record where it was.
		HFManager.readFirst(new WDChaine("t2"), null, true, 0);

		// "T1" resolves to the file t1, so the file name is matched without regard to case.
		assertEquals(5, Link.parse("T1.c").getValue().getInt());
		WDObjet f = Link.parse("t1.c\tt2.k.f").getValue();
		assertEquals("abc", f.getString());
		assertEquals("non", rubrique(new WDChaine("t2"), "f").getString());
		assertEquals("xyz", Link.parse("t1.c\tt2.k.f\tt3.m.g").getValue().getString());

		rubrique(t1, "c").setValeur("6");
		// With c now 6, no t2 record has k = 6, and the link returns the shared Link.emptyValue
		// itself, as does an unknown file.
		assertSame(Link.emptyValue, Link.parse("t1.c\tt2.k.f").getValue());
		assertSame(Link.emptyValue, Link.parse("t9.c").getValue());
		// Une partie sans sa rubrique lue ne lie rien
		assertSame(Link.emptyValue, Link.parse("t1.c\tt2.k").getValue());
		assertSame(Link.emptyValue, Link.parse("t1.c\tt2.k.f\tt3.m").getValue());
	}
}
