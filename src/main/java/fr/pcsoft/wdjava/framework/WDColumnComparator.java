package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

/**
 * Compare deux lignes d'un tableau à deux dimensions par la valeur d'une colonne (numérotée
 * à partir de 1).
 */
class WDColumnComparator implements Comparator<WDObjet>
{
	private final int colonne;

	private final boolean croissant;

	WDColumnComparator(int colonne, boolean croissant)
	{
		this.colonne = colonne;
		this.croissant = croissant;
	}

	@Override
	public int compare(WDObjet ligne1, WDObjet ligne2)
	{
		final int ordre = WDValueComparator.comparer(ligne1.get(colonne), ligne2.get(colonne));
		return croissant ? ordre : -ordre;
	}
}
