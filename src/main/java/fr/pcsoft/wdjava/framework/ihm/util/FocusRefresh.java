package fr.pcsoft.wdjava.framework.ihm.util;

import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Relevé du focus après un changement demandé par le code.
 */
public final class FocusRefresh
{
	private FocusRefresh()
	{
	}

	/**
	 * La fenêtre du champ qui a maintenant le focus le relève (son champ précédent change).
	 */
	public static void refresh()
	{
		final Control champ = WDProjet.getInstance().getChampFocus();
		if( champ != null && champ.getFenetreMere() != null )
			champ.getFenetreMere().noterFocus();
	}
}
