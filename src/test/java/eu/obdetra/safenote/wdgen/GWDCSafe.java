package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.poo.WDClasse;

/**
 * Classe du langage déclarée pour les tests, dont les membres portent le nom des rubriques du
 * fichier safedata.
 */
public class GWDCSafe extends WDClasse
{
	public WDChaine mWD_safecode = new WDChaine();

	public WDChaine mWD_safedata = new WDChaine();
}
