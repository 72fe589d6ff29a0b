package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Remplacement d'un élément d'un format par un autre (voir {@link ConstantesDate}). L'opération
 * porte deux noms : chacun appelle l'autre, le convertisseur définit l'un des deux.
 */
interface ValueConverter
{
	default String convert( String texte, int mode, TextControl champ )
	{
		return format( texte, mode, champ );
	}

	default String format( String texte, int mode, TextControl champ )
	{
		return convert( texte, mode, champ );
	}
}
