package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Champ d'une fenêtre qui prend le focus : {@link WDAbstractChamp} sous le nom que lui donnent
 * les filtres de saisie.
 */
public interface FocusableField
{
	/**
	 * Donne le focus au champ suivant de la fenêtre.
	 */
	void transfererFocus();

	void setValeur( String valeur );

	WDObjet getValeur();

	String getString();

	/**
	 * @return le nom du champ.
	 */
	WDChaine getNom();

	/**
	 * @return la fenêtre du champ.
	 */
	WDAbstractFenetre getFenetreMere();
}
