package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ présentant une liste d'éléments (liste, zone répétée...).
 */
public abstract class WDAbstractChampListe extends WDAbstractChamp
{
	@Override
	public boolean isChampListe()
	{
		return true;
	}

	/**
	 * @return <code>true</code> si les éléments sont en mémoire, <code>false</code> s'ils sont lus dans un fichier.
	 */
	public abstract boolean isMemoire();
}
