package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ liste rempli par le parcours d'un fichier, vu par sa navigation.
 */
public interface RecordListControl
{
	/**
	 * Sélectionne une ligne.
	 * 
	 * @param ligne indice de la ligne, à partir de 1.
	 */
	void getPosition( int ligne );

	/**
	 * Réaffiche le champ (voir les modes WDListe.AFFICHE_*).
	 */
	void listeAffiche( int mode );
}
