package fr.pcsoft.wdjava.framework;

/**
 * Informations communes aux tableaux du langage.
 */
public interface IWDTableau
{
	/**
	 * Indique si le tableau peut changer de taille.
	 */
	boolean estDynamique();

	int getNbDimension();

	/**
	 * Nombre d'éléments de la première dimension.
	 */
	int getNbElement();

	/**
	 * Nombre d'éléments de la dimension donnée (à partir de 1).
	 */
	int getNbElement(int dimension);

	/**
	 * Nombre d'éléments de toutes les dimensions.
	 */
	int getNbElementTotal();

	/**
	 * Type des clés du tableau.
	 */
	int getTypeCleTableau();

	/**
	 * Type des éléments du tableau.
	 */
	int getTypeElement();

	boolean isAlloue();

	/**
	 * Indique si le tableau accepte plusieurs éléments de même clé.
	 */
	boolean isAvecDoublons();
}
