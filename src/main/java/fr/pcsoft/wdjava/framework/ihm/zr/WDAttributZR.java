package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.WDAttribut;

/**
 * Attribut de zone répétée : une valeur par ligne de la zone ; l'attribut indicé par une ligne
 * est la cellule de cette ligne ({@link AttributCellZR}).
 */
public abstract class WDAttributZR extends WDAttribut
{
	private WDAbstractZoneRepetee	zoneRepetee		= null;
	/**
	 * Rang de l'attribut dans sa zone répétée (à partir de 0)
	 */
	private int						indiceAttribut	= 0;
	/**
	 * Valeur de l'attribut dans une ligne qui n'en donne pas
	 */
	private final WDObjet			valeurDefaut	= new WDChaine( "" );

	@Override
	public boolean isAttributZR()
	{
		return true;
	}

	/**
	 * Rattache l'attribut à sa zone répétée.
	 */
	public void attacher( WDAbstractZoneRepetee zoneRepetee, int indiceAttribut )
	{
		this.zoneRepetee = zoneRepetee;
		this.indiceAttribut = indiceAttribut;
		pere = zoneRepetee;
	}

	public static WDAbstractZoneRepetee getZoneRepetee( WDAttributZR attribut )
	{
		return attribut.zoneRepetee;
	}

	public int getIndiceAttribut()
	{
		return indiceAttribut;
	}

	public WDObjet getValeurDefautAttribut()
	{
		return valeurDefaut;
	}

	/**
	 * @return la cellule de l'attribut dans une ligne (à partir de 1).
	 */
	@Override
	public WDObjet get( int indice )
	{
		return new AttributCellZR( this, indice - 1 );
	}

	@Override
	public void prendreFocus()
	{
		zoneRepetee.prendreFocus();
	}
}
