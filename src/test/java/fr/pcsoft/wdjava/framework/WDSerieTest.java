/*
 * Checks how WDSerie.getNbElementSerie writes element counts per nesting depth into the caller's
 * array, keeping the largest count at each depth and refusing a series that mixes values and
 * sub-series at one depth.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertArrayEquals;

import fr.pcsoft.wdjava.framework.exception.WDRuntimeException;

import java.util.Arrays;

import org.junit.Test;

/**
 * Tailles relevées dans une série de valeurs ([a, b], [[a, b], [c]]...).
 */
public class WDSerieTest
{
	private static WDSerie serie(WDObjet... valeurs)
	{
		return new WDSerie(valeurs);
	}

	private static int[] tailles(WDSerie s)
	{
		// Slots start at -1 so unreached depths stay visible; filling starts at depth 0.
		int[] tailles = new int[3];
		Arrays.fill(tailles, -1);
		s.getNbElementSerie(tailles, 0, false);
		return tailles;
	}

	@Test
	public void sizesPerDepthKeepTheLargest()
	{
		assertArrayEquals(new int[] { 3, -1, -1 }, tailles(serie(new WDEntier(1), new WDEntier(2), new WDEntier(3))));
		// The outer series has 2 elements; the inner ones have 2 and 3, and 3 is kept.
		assertArrayEquals(new int[] { 2, 3, -1 }, tailles(serie(serie(new WDEntier(1), new WDEntier(2)), serie(new WDEntier(3), new WDEntier(4), new WDEntier(5)))));
	}

	@Test(expected = WDRuntimeException.class)
	public void mixingSeriesAndValuesAtOneDepthIsRefused()
	{
		tailles(serie(new WDEntier(1), serie(new WDEntier(2))));
	}
}
