package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractChamp;

/**
 * Recherche des objets (variables, fenêtres, champs...) par leur nom et vérification de leur type.
 */
public class WDObjetFinder extends ObjectLookup
{
	protected WDObjetFinder()
	{
	}

	/**
	 * @return l'instance de recherche des objets.
	 */
	public static synchronized WDObjetFinder getInstance()
	{
		if( instance == null )
		{
			instance = new WDObjetFinder();
		}
		return (WDObjetFinder)instance;
	}

	/**
	 * Retrouve le champ désigné par un objet (le champ lui-même ou son nom).
	 * 
	 * @return le champ ; une erreur est levée si l'objet ne désigne pas un champ.
	 */
	public WDAbstractChamp find(WDObjet objet)
	{
		return verifChamp(objet);
	}
}
