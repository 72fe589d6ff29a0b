package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

/**
 * Compare deux valeurs du langage par ses opérateurs &lt; et &gt;, dans l'ordre croissant ou
 * décroissant.
 */
class WDValueComparator implements Comparator<WDObjet>
{
	private final boolean croissant;

	WDValueComparator(boolean croissant)
	{
		this.croissant = croissant;
	}

	/**
	 * @return -1, 0 ou 1 selon l'ordre croissant des deux valeurs.
	 */
	static int comparer(WDObjet valeur1, WDObjet valeur2)
	{
		if (valeur1.opInf(valeur2))
			return -1;
		return valeur1.opSup(valeur2) ? 1 : 0;
	}

	@Override
	public int compare(WDObjet valeur1, WDObjet valeur2)
	{
		return croissant ? comparer(valeur1, valeur2) : comparer(valeur2, valeur1);
	}
}
