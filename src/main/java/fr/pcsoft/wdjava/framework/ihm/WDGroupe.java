package fr.pcsoft.wdjava.framework.ihm;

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
	 * Un groupe n'a pas de vue : il ne prend pas le focus.
	 */
	@Override
	public void prendreFocus()
	{
	}
}
