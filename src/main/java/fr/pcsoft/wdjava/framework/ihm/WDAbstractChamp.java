package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ d'une fenêtre.
 */
public abstract class WDAbstractChamp extends Control
{
	@Override
	public boolean isChamp()
	{
		return true;
	}

	/**
	 * Renvoie le premier attribut de zone répétée lié au champ.
	 * 
	 * @return l'attribut, <code>null</code> pour un champ hors zone répétée.
	 */
	public WDAttribut getPremierAttribut()
	{
		return null;
	}
}
