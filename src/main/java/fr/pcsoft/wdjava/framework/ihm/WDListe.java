package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ liste.
 */
public abstract class WDListe extends WDAbstractChampListe
{
	@Override
	public boolean isListe()
	{
		return true;
	}
}
