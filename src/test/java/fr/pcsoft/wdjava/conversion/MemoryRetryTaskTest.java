/*
 * Checks that runWithMemoryRetry calls execute() a second time after one OutOfMemoryError and
 * turns a second one into a WDException, plus expected LabelTable codes for a few inputs.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.Test;

/**
 * Tâche relancée une fois après un manque de mémoire ; un second manque lève l'erreur du langage.
 * Tables des libellés de types.
 */
public class MemoryRetryTaskTest
{
	/**
	 * execute() throws OutOfMemoryError on its first echecs calls and returns normally after;
	 * essais counts every call.
	 */
	private static class Tache extends MemoryRetryTask
	{
		int essais = 0;
		final int echecs;

		Tache(int echecs)
		{
			this.echecs = echecs;
		}

		@Override
		protected void execute()
		{
			if (++essais <= echecs)
				throw new OutOfMemoryError();
		}
	}

	@Test
	public void nouvelEssaiApresManqueDeMemoire()
	{
		Tache t = new Tache(1);
		t.runWithMemoryRetry();
		// One failure then one success: two calls in all.
		assertEquals(2, t.essais);
		try
		{
			// Two failures go past the single retry, so the error reaches the caller.
			new Tache(2).runWithMemoryRetry();
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("Not enough memory."));
		}
	}

	@Test
	public void tablesDesLibelles()
	{
		assertEquals(201, LabelTable.toCode(19));
		assertEquals(212, LabelTable.toCode(30));
		assertEquals(5, LabelTable.toCode(1000));
		assertEquals(7, LabelTable.mapCodeA(1));
		assertEquals(0, LabelTable.mapCodeA(1000));
	}
}
