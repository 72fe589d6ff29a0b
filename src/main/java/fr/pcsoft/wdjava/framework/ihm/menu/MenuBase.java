package fr.pcsoft.wdjava.framework.ihm.menu;

import java.util.List;

/**
 * Menu : une liste d'options.
 */
public interface MenuBase
{
	/**
	 * @return les options du menu, dans leur ordre.
	 */
	List<WDOptionMenu> getOptions();
}
