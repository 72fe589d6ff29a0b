package fr.pcsoft.wdjava.framework.indirection;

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
}
