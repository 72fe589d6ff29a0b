package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Variable de type source de données : désigne le fichier ou la requête qui lui a été associé.
 */
public class WDSourceDonnees extends WDObjet implements HFDataSource
{
  private ConnexionGroup source = null;

  /**
   * Associe la variable à une source de données.
   */
  public void setValeur(ConnexionGroup source)
  {
    this.source = source;
  }

  public ConnexionGroup getSourceDonnees()
  {
    return source;
  }

  @Override
  public boolean isSourceDonnees()
  {
    return source != null;
  }

  @Override
  public String getString()
  {
    return source == null ? "" : source.getSourceName();
  }
}
