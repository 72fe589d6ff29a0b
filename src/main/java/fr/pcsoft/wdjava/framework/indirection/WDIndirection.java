package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;

/**
 * Indirection : objet désigné par son nom.
 */
public class WDIndirection
{
	/**
	 * Nature d'objet : rubrique de fichier de données (nom "fichier.rubrique").
	 */
	private static final int	RUBRIQUE	= 6;

	/**
	 * Renvoie l'objet désigné par un nom.
	 * 
	 * @param nom nom de l'objet.
	 * @param nature nature de l'objet : 6 pour une rubrique de fichier de données ("fichier.rubrique"), sinon
	 *            objet de l'interface ou variable (4).
	 * @return l'objet, <code>null</code> si aucun objet de ce nom n'existe.
	 */
	public static WDObjet get( String nom, int nature )
	{
		if( nature == RUBRIQUE )
		{
			final int point = nom.lastIndexOf( '.' );
			if( point <= 0 )
				return null;
			final ConnexionGroup fichier = ConfigListener.getInstance().findSource( nom.substring( 0, point ) );
			return fichier != null ? fichier.getRubriqueNormalisee( nom.substring( point + 1 ) ) : null;
		}
		return WDObjetFinder.getInstance().getVariable( nom, ObjectLookup.TYPE_ANY );
	}

	public static WDObjet get2( String nom, int nature )
	{
		return get( nom, nature );
	}
}
