package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDRuntimeException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Série de valeurs écrite entre crochets dans le langage ([a, b, [c, d]]) ;
 * ses éléments peuvent être eux-mêmes des séries.
 */
public class WDSerie extends WDObjet
{
	private final WDObjet[] tabValeurs;

	public WDSerie(WDObjet[] tabValeurs)
	{
		this.tabValeurs = tabValeurs;
	}

	/**
	 * Renvoie les éléments de la série.
	 */
	public WDObjet[] getTabValeurs()
	{
		return tabValeurs;
	}

	/**
	 * Relève le nombre d'éléments de la série pour chaque profondeur à partir de celle donnée :
	 * tailles[profondeur] reçoit le nombre d'éléments de la série (le plus grand nombre quand
	 * plusieurs séries sont à la même profondeur, ou le seul admis si tailleUnique est vrai).
	 *
	 * @throws WDRuntimeException si la série mêle séries et valeurs à une même profondeur,
	 *         dépasse le nombre de profondeurs de tailles, ou si tailleUnique est vrai et que
	 *         deux séries d'une même profondeur n'ont pas la même taille.
	 */
	public void getNbElementSerie(int[] tailles, int profondeur, boolean tailleUnique)
	{
		if (profondeur >= tailles.length || tailleUnique && tailles[profondeur] >= 0 && tailles[profondeur] != tabValeurs.length)
			throw new WDRuntimeException(WDMSG.getPatternMessage("SERIES_INVALID"));
		tailles[profondeur] = Math.max(tailles[profondeur], tabValeurs.length);
		int nbSeries = 0;
		for (int i = 0; i < tabValeurs.length; i++)
		{
			WDObjet valeur = tabValeurs[i].getValeur();
			if (valeur.isSerie())
			{
				nbSeries++;
				((WDSerie) valeur).getNbElementSerie(tailles, profondeur + 1, tailleUnique);
			}
		}
		if (nbSeries != 0 && nbSeries != tabValeurs.length)
			throw new WDRuntimeException(WDMSG.getPatternMessage("SERIES_INVALID"));
	}

	@Override
	public boolean isSerie()
	{
		return true;
	}
}
