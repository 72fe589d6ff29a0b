package fr.pcsoft.wdjava.conversion;

/**
 * Code d'authentification d'un message (hachage avec clé), calculé par l'algorithme nommé.
 */
abstract class MacBase
{
	private final String algorithme;

	MacBase(String algorithme)
	{
		this.algorithme = algorithme;
	}

	/**
	 * @return le nom de l'algorithme (par exemple "HmacSHA256").
	 */
	public String getAlgorithm()
	{
		return algorithme;
	}

	public abstract byte[] compute(byte[] donnees);
}
