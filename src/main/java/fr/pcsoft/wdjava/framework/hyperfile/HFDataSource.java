package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Objet qui désigne une source de données (fichier ou requête).
 */
public interface HFDataSource
{
  /**
   * @return la source de données désignée
   */
  ConnexionGroup getSourceDonnees();
}
