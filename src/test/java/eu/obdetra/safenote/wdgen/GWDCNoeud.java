package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.poo.WDClasse;

/**
 * Classe du langage déclarée pour les tests : un entier, une chaîne, un tableau et deux
 * références vers des instances d'une autre classe.
 */
public class GWDCNoeud extends WDClasse
{
	public WDEntier mWD_n = new WDEntier();

	public WDChaine mWD_nom = new WDChaine();

	public WDTableauSimple mWD_valeurs = new WDTableauSimple(1, new int[] { 0 }, 0, 4);

	public GWDCPoint mWD_a = new GWDCPoint();

	public GWDCPoint mWD_b = new GWDCPoint();
}
