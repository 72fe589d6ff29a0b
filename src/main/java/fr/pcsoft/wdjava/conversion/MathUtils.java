package fr.pcsoft.wdjava.conversion;

/**
 * Calculs sur les réels.
 */
public class MathUtils
{
	/**
	 * Ecart relatif en deçà duquel deux réels sont égaux.
	 */
	private static final double PRECISION = 1e-12;

	/**
	 * Indique si deux réels sont égaux aux erreurs d'arrondi près.
	 */
	public static boolean areEqual(double d1, double d2)
	{
		return d1 == d2 || Math.abs(d1 - d2) <= PRECISION * Math.max(Math.abs(d1), Math.abs(d2));
	}
}
