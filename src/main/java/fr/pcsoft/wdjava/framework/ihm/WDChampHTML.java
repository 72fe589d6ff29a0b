package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ HTML : il affiche une page ; les fenêtres générées qui en ont un en héritent.
 */
public abstract class WDChampHTML extends WDAbstractChamp
{
	/**
	 * Navigue dans les pages affichées par le champ.
	 * 
	 * @param sens sens de la navigation (page précédente, suivante...).
	 */
	public abstract void naviguer( int sens );
}
