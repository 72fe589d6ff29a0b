package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.sablier.Hourglass;

/**
 * Fenêtre : objet de l'interface qui contient les champs et qui s'ouvre et se ferme.
 */
public abstract class WDAbstractFenetre extends Control
{
	/**
	 * Nom du champ qui avait le focus avant le champ en cours, null si aucun
	 */
	private String			champPrecedent	= null;
	/**
	 * Champ qui avait le focus au dernier relevé, null si aucun
	 */
	private WDAbstractChamp	champFocus		= null;

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	/**
	 * Ouvre la fenêtre.
	 * 
	 * @param mode mode d'ouverture.
	 * @param parametres paramètres passés à la fenêtre.
	 */
	public abstract void ouvre( int mode, WDObjet[] parametres );

	/**
	 * @return <code>true</code> si la fenêtre est ouverte.
	 */
	public abstract boolean estOuverte();

	/**
	 * Copie la valeur des champs liés à un fichier de données dans l'enregistrement en cours
	 * de ce fichier.
	 * 
	 * @param nomFichier nom du fichier, chaîne vide pour tous les fichiers.
	 */
	public abstract void ecranVersFichier( String nomFichier );

	/**
	 * Affiche dans les champs liés à un fichier de données la valeur de l'enregistrement en
	 * cours de ce fichier.
	 * 
	 * @param nomFichier nom du fichier, chaîne vide pour tous les fichiers.
	 */
	public abstract void fichierVersEcran( String nomFichier );

	/**
	 * Relève le champ qui a le focus : s'il a changé, le champ qui l'avait devient le champ précédent.
	 */
	public void noterFocus()
	{
		final WDAbstractChamp champ = getChampAvecFocus();
		if( champ == null )
			return;
		if( champ != champFocus && champFocus != null )
			champPrecedent = champFocus._getNom();
		champFocus = champ;
	}

	/**
	 * @return le champ dont la vue a le focus, <code>null</code> si aucun.
	 */
	protected WDAbstractChamp getChampAvecFocus()
	{
		for( Control objet : fils.values() )
		{
			if( objet instanceof WDAbstractChamp && ( (WDAbstractChamp)objet ).vue != null && ( (WDAbstractChamp)objet ).vue.hasFocus() )
				return (WDAbstractChamp)objet;
		}
		return null;
	}

	/**
	 * @return le nom du champ qui avait le focus avant le champ en cours, <code>null</code> si aucun.
	 */
	public String getChampPrecedent()
	{
		return champPrecedent;
	}

	/**
	 * Renvoie un champ navigable (atteint par la navigation au clavier, actif et visible).
	 * 
	 * @param rang rang du champ parmi les champs navigables, dans l'ordre de la fenêtre, à partir de 0.
	 * @return le champ, <code>null</code> s'il n'y en a pas à ce rang.
	 */
	public WDAbstractChamp getChampNavigable( int rang )
	{
		for( Control objet : fils.values() )
		{
			if( objet instanceof WDAbstractChamp )
			{
				final WDAbstractChamp champ = (WDAbstractChamp)objet;
				if( champ.navigable && champ.actif && champ.visible && rang-- == 0 )
					return champ;
			}
		}
		return null;
	}

	/**
	 * Affiche le sablier sur la fenêtre.
	 */
	public void afficherSablier()
	{
		Hourglass.getInstance().show( "", false );
	}

	/**
	 * Masque le sablier.
	 */
	public void masquerSablier()
	{
		Hourglass.getInstance().hide();
	}

	/**
	 * Affiche une jauge de progression sur la fenêtre.
	 * 
	 * @param titre texte de la jauge.
	 * @param max valeur de la jauge pleine.
	 * @param valeur valeur atteinte.
	 */
	public abstract void afficherJauge( String titre, int max, int valeur );

	/**
	 * Masque la jauge de la fenêtre.
	 */
	public abstract void masquerJauge();
}
