package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Fenêtre : objet de l'interface qui contient les champs et qui s'ouvre et se ferme.
 */
public abstract class WDAbstractFenetre extends Control
{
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
}
