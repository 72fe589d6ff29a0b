/*
 * Registers a procedure to be called later under a numeric id, then checks that taking the id
 * calls it once with its stored value. projetGenere and the collection name make the procedure
 * reponse of GWDCPStandard reachable by name. GWDCPStandard records the value it received in
 * valeurRecue and the id current during the call in entreeEnCours.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.obdetra.safenote.wdgen.GWDCPProcedures;
import eu.obdetra.safenote.wdgen.GWDCPStandard;
import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;

import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Procédures en attente d'une réponse : appelées une fois, avec leur valeur, quand la réponse arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackRegistryTest
{
	@After
	public void fin()
	{
		GWDCPProcedures.oublier();
	}

	@Test
	public void procedureEnAttente()
	{
		GWDCPProcedures.projetGenere();
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[] { "GWDCPStandard" });
		GWDCPStandard.valeurRecue = 0;
		// registerCallback returns the id, 42, and calls nothing yet.
		assertEquals(42, CallbackRegistry.registerCallback("reponse", 7, 42, true));
		assertEquals(0, GWDCPStandard.valeurRecue);
		// takeCallback removes the entry and runs it: 7 arrives with 42 as the current id, which
		// is back to -1 afterwards, and a second take finds nothing.
		assertEquals(42, CallbackRegistry.takeCallback(42).getId());
		assertEquals(7, GWDCPStandard.valeurRecue);
		assertEquals(42, GWDCPStandard.entreeEnCours);
		assertEquals(-1, CallbackRegistry.getCurrentId());
		assertNull(CallbackRegistry.takeCallback(42));

		// Une entrée non démarrée n'appelle pas sa procédure
		GWDCPStandard.valeurRecue = 0;
		// Registered with false, the entry is removed on take without calling reponse.
		CallbackRegistry.registerCallback("reponse", 8, 43, false);
		CallbackRegistry.takeCallback(43);
		assertEquals(0, GWDCPStandard.valeurRecue);

		// Une entrée de même identifiant remplace l'entrée en attente
		CallbackRegistry.registerCallback("reponse", 8, 45, false);
		// The second registration under 45 replaces the first, so 9 arrives instead of 8 and
		// nothing is left to take.
		CallbackRegistry.registerCallback("reponse", 9, 45, true);
		CallbackRegistry.takeCallback(45);
		assertEquals(9, GWDCPStandard.valeurRecue);
		assertNull(CallbackRegistry.takeCallback(45));

		try
		{
			// An unknown procedure is refused at registration, not when the id is taken.
			CallbackRegistry.registerCallback("absente", 1, 44, true);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("The procedure absente does not exist."));
		}
	}
}
