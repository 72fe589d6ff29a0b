package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDEntier;

import java.util.ArrayList;
import java.util.List;

/**
 * Groupe de champs d'une fenêtre : un nom qui désigne plusieurs champs ; il n'a pas de vue.
 */
public class WDGroupe extends Control
{
	/**
	 * @param nom nom du groupe.
	 */
	public void init( String nom )
	{
		setNom( nom );
	}

	@Override
	public boolean isGroupe()
	{
		return true;
	}

	/**
	 * @return le nombre de champs du groupe.
	 */
	@Override
	public WDEntier getOccurrence()
	{
		return new WDEntier( getChamps().size() );
	}

	/**
	 * @return les champs du groupe, dans l'ordre de leur fenêtre.
	 */
	@Override
	public List<WDAbstractChamp> getChamps()
	{
		final List<WDAbstractChamp> champs = new ArrayList<WDAbstractChamp>();
		if( pere != null )
		{
			for( WDAbstractChamp champ : pere.getChamps() )
			{
				if( champ.groupe == this )
					champs.add( champ );
			}
		}
		return champs;
	}

	/**
	 * Un groupe n'a pas de vue : il ne prend pas le focus.
	 */
	@Override
	public void prendreFocus()
	{
	}
}
