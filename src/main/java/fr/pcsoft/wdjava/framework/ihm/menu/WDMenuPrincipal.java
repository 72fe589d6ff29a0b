package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.WDPolice;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu principal d'une fenêtre : ses options forment le menu d'options de l'activité de la
 * fenêtre.
 */
public class WDMenuPrincipal extends Control implements MenuBase
{
	private final List<WDOptionMenu>	options	= new ArrayList<WDOptionMenu>();

	/**
	 * Initialise les options du menu (redéfinie par les menus générés).
	 */
	public void initialiserSousObjets()
	{
	}

	/**
	 * Initialise les propriétés du menu (redéfinie par les menus générés).
	 */
	public void initialiserObjet()
	{
	}

	/**
	 * Ajoute une option à la fin du menu.
	 */
	public void ajouterMenu( WDOptionMenu option )
	{
		options.add( option );
	}

	/**
	 * @return les options du menu, dans leur ordre.
	 */
	public List<WDOptionMenu> getOptions()
	{
		return options;
	}

	/**
	 * Un menu n'a pas de vue à lui : il ne prend pas le focus.
	 */
	@Override
	public void prendreFocus()
	{
	}

	// Styles des options de la conception : ceux du menu d'options d'Android

	public void setStyleOptionRepos( int couleur, int couleurFond, WDPolice police )
	{
	}

	public void setStyleOptionSurvol( int couleur, int couleurFond, WDPolice police )
	{
	}
}
