package fr.pcsoft.wdjava.framework.ihm.util;

import fr.pcsoft.wdjava.framework.ihm.menu.MenuBase;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;

import java.util.List;

/**
 * Options d'un menu, énumérées à partir de 1.
 */
public final class MenuIndex
{
	private final List<WDOptionMenu> options;

	private MenuIndex( List<WDOptionMenu> options )
	{
		this.options = options;
	}

	public static MenuIndex of( MenuBase menu )
	{
		return new MenuIndex( menu.getOptions() );
	}

	public int size()
	{
		return options.size();
	}

	/**
	 * @param n rang de l'option, à partir de 1.
	 * @throws IndexOutOfBoundsException si le rang est hors du menu.
	 */
	public WDOptionMenu get( int n )
	{
		if( n < 1 || n > options.size() )
			throw new IndexOutOfBoundsException( String.valueOf( n ) );
		return options.get( n - 1 );
	}
}
