package fr.pcsoft.wdjava.framework.ihm;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Police d'un texte de champ, créée par {@link WDAbstractChamp#creerPolice(String, double, int)}.
 * <p>
 * La famille de la conception (polices Windows) n'existe pas sur Android : seule la taille est
 * reprise, en valeur absolue (la conception donne une hauteur négative), en pixels
 * indépendants de la densité.
 */
public class WDPolice
{
	private final double	taille;

	WDPolice( double taille )
	{
		this.taille = taille;
	}

	/**
	 * Applique la police à un texte.
	 */
	void appliquer( TextView texte )
	{
		if( taille != 0 )
			texte.setTextSize( TypedValue.COMPLEX_UNIT_DIP, (float)Math.abs( taille ) );
	}
}
