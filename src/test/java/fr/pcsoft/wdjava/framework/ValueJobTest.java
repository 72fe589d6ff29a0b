package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Le travail des valeurs dans l'application : le compteur d'essais et la comparaison du code saisi.
 */
public class ValueJobTest
{
	@Test
	public void attemptCounterAndPasscodeComparison()
	{
		WDObjet attemptno = new WDEntier();
		for (int i = 0; i < 3; i++)
			attemptno.setValeur(attemptno.opPlus(1));
		assertEquals(3, attemptno.getInt());
		assertTrue(attemptno.opInf(4));
		assertFalse(attemptno.opInf(3));
		attemptno.setValeur(0);
		assertEquals(0, attemptno.getInt());

		WDObjet saisie = new WDChaine("1234");
		assertTrue(saisie.opEgal(new WDChaine("1234")));
		assertFalse(saisie.opEgal(new WDChaine("12345")));
	}
}
