package fr.pcsoft.wdjava.framework.ihm.util;

import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractChamp;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import java.util.List;

/**
 * Noms des éléments de la fenêtre en cours.
 */
public final class ElementNames
{
	private ElementNames()
	{
	}

	/**
	 * @return le nom de l'objet en cours, chaîne vide si aucun.
	 */
	public static String getElementName()
	{
		final Control objet = WDAppelContexte.getContexte().getObjetEnCours();
		return objet != null ? objet._getNom() : "";
	}

	/**
	 * @param rang rang du champ dans la fenêtre en cours, à partir de 1.
	 * @return son nom, chaîne vide s'il n'y en a pas à ce rang.
	 */
	public static String getElementName( int rang )
	{
		final WDAbstractFenetre fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
		if( fenetre == null )
			return "";
		final List<WDAbstractChamp> champs = fenetre.getChamps();
		return ( rang >= 1 && rang <= champs.size() ) ? champs.get( rang - 1 )._getNom() : "";
	}
}
