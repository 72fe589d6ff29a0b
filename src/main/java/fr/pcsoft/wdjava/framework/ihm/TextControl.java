package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ de texte vu par un filtre de saisie (masque numérique, de date ou d'heure) : le texte
 * affiché, la sélection, et la valeur du champ que le filtre tire du texte saisi.
 */
public interface TextControl
{
	/**
	 * @return le texte affiché par le champ (avant la saisie en cours).
	 */
	String getTexteAffiche();

	/**
	 * Change la valeur du champ sans changer le texte affiché.
	 */
	void modifValeurInterne( String valeur );

	/**
	 * Sélectionne tout le texte affiché.
	 */
	void selectionnerTout();

	/**
	 * @return <code>true</code> si le focus passe au champ suivant quand le masque est rempli.
	 */
	boolean isFinSaisieAutomatique();

	int getDebutSelection();

	int getFinSelection();
}
