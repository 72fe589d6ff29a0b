package fr.pcsoft.wdjava.conversion;

/**
 * Tailles en octets des valeurs du langage.
 */
public class TypeSizes
{
	/**
	 * Taille d'une valeur du type donné ; les chaînes, tableaux et objets comptent pour une référence.
	 */
	public static int sizeOf(int type)
	{
		switch (type)
		{
			case 1:
				return 1;
			case 4:
			case 5:
			case 14:
				return 4;
			case 8:
			case 9:
			case 12:
			case 24:
			case 27:
				return 8;
			case 10:
				return 16;
			case 25:
				return 9;
			case 26:
				return 17;
			default:
				return 4;
		}
	}

	/**
	 * Taille d'un texte (deux octets par caractère).
	 */
	public static int sizeOf(String s)
	{
		return s == null ? 0 : s.length() * 2;
	}
}
