package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Filtre de saisie d'un champ de texte selon un masque. Chaque opération porte deux noms (anglais
 * pour le masque numérique, français pour le masque de date) : chacun appelle l'autre, le filtre
 * définit l'un des deux.
 */
public interface InputFilter
{
	/**
	 * Saisie d'un texte dans le champ.
	 * 
	 * @param champ le champ.
	 * @param texte texte saisi (vide pour un effacement).
	 * @param debut position de la saisie dans le texte affiché.
	 * @param nb nombre de caractères affichés que la saisie remplace.
	 * @return si le filtre accepte la saisie libre ({@link #accepteSaisieLibre()}), le texte accepté
	 *         à la place du texte saisi (vide s'il est refusé) ; sinon tout le texte à afficher, la
	 *         sélection étant donnée par {@link #getSelectionDebut()} et {@link #getSelectionFin()}.
	 */
	default String filterInput( TextControl champ, String texte, int debut, int nb )
	{
		return saisirValeur( champ, texte, debut, nb );
	}

	default String saisirValeur( TextControl champ, String texte, int debut, int nb )
	{
		return filterInput( champ, texte, debut, nb );
	}

	default String filterInputWithState( TextControl champ, String texte, int debut, int nb, boolean collage, boolean accepte )
	{
		return saisirValeurAvecOptions( champ, texte, debut, nb, collage, accepte );
	}

	default String saisirValeurAvecOptions( TextControl champ, String texte, int debut, int nb, boolean collage, boolean accepte )
	{
		return filterInputWithState( champ, texte, debut, nb, collage, accepte );
	}

	/**
	 * Définit le masque de saisie.
	 */
	default void setPattern( String masque )
	{
		definirMasque( masque );
	}

	default void definirMasque( String masque )
	{
		setPattern( masque );
	}

	/**
	 * Libère le filtre quand son champ n'en a plus besoin.
	 */
	default void release()
	{
		liberer();
	}

	default void liberer()
	{
		release();
	}

	/**
	 * @return <code>false</code> si la dernière saisie a été refusée.
	 */
	default boolean isValid()
	{
		return true;
	}

	default int getMaxLength()
	{
		return 0;
	}

	default int getMinLength()
	{
		return 0;
	}

	/**
	 * @return <code>true</code> si le texte saisi s'insère tel quel (le filtre ne fait que
	 *         l'accepter ou le refuser), <code>false</code> si le filtre réécrit tout le texte.
	 */
	default boolean accepteSaisieLibre()
	{
		return true;
	}

	default int getSelectionDebut()
	{
		return 0;
	}

	default int getSelectionFin()
	{
		return 0;
	}
}
