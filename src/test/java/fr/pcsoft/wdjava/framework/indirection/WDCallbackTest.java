/*
 * Checks that a procedure declared in a project collection can be looked up by name and parameter
 * count, and called with an array of arguments. The name used in the call is matched without
 * regard to case. An unknown name gives null, and a call with the wrong number of arguments throws
 * IllegalArgumentException. Procedures are declared before each test and forgotten after it.
 */
package fr.pcsoft.wdjava.framework.indirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.obdetra.safenote.wdgen.GWDCPProcedures;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Une procédure d'une collection du projet trouvée et appelée par son nom.
 */
@RunWith(RobolectricTestRunner.class)
public class WDCallbackTest
{
	@Before
	public void declarer()
	{
		// The collection must be declared before lookup, or chercherProcedure has nothing to find.
		GWDCPProcedures.declarer();
	}

	@After
	public void oublier()
	{
		// Forgetting the declarations keeps later tests from finding these procedures.
		GWDCPProcedures.oublier();
	}

	@Test
	public void procedureFoundAndCalledByName() throws Exception
	{
		WDCallback procedure = WDCallback.chercherProcedure("PlusLongue", 2);
		assertEquals(2, procedure.getNbParametre());
		// The all-lowercase name still reaches PlusLongue; the call with "a" and "abc" returns 2.
		Object resultat = WDCallback.executerProcedureCallback("pluslongue", new WDObjet[] { new WDChaine("a"), new WDChaine("abc") });
		assertEquals(2, ((WDObjet) resultat).getInt());
		assertNull(WDCallback.chercherProcedure("Inconnue", 0));
		try
		{
			// Two parameters are declared but only one argument is passed, so the call fails and
			// the message must contain the expected count.
			WDCallback.executerProcedureCallback("PlusLongue", new WDObjet[] { new WDChaine("a") });
			fail();
		}
		catch (IllegalArgumentException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("2"));
		}
	}
}
