package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

/**
 * Compare deux lignes d'un tableau à deux dimensions sur plusieurs colonnes, dans l'ordre où
 * elles sont données : un numéro de colonne négatif trie cette colonne dans l'ordre décroissant.
 */
class WDColumnsComparator implements Comparator<WDObjet>
{
	private final int[] colonnes;

	WDColumnsComparator(int[] colonnes)
	{
		this.colonnes = colonnes;
	}

	@Override
	public int compare(WDObjet ligne1, WDObjet ligne2)
	{
		for (int i = 0; i < colonnes.length; i++)
		{
			final int colonne = Math.abs(colonnes[i]);
			final int ordre = WDValueComparator.comparer(ligne1.get(colonne), ligne2.get(colonne));
			if (ordre != 0)
				return colonnes[i] < 0 ? -ordre : ordre;
		}
		return 0;
	}
}
