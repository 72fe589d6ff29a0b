package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Filtre posé sur un fichier de données (hFiltre) : condition SQL construite, condition
 * d'origine, rubrique de parcours et bornes.
 */
public class FiltreBornes
{
  private final String clause;
  private final String condition;
  private final String columnName;
  private final String borneMin;
  private final String borneMax;

  /**
   * @param clause condition SQL du filtre
   * @param condition condition telle qu'elle a été donnée
   * @param columnName rubrique de parcours du filtre
   * @param borneMin borne minimale (null si aucune)
   * @param borneMax borne maximale (null si aucune)
   */
  public FiltreBornes(String clause, String condition, String columnName, String borneMin, String borneMax)
  {
    this.clause = clause;
    this.condition = condition;
    this.columnName = columnName;
    this.borneMin = borneMin;
    this.borneMax = borneMax;
  }

  /**
   * @return la condition SQL du filtre
   */
  public String getClause()
  {
    return clause;
  }

  /**
   * @return la condition telle qu'elle a été donnée
   */
  public String getCondition()
  {
    return condition;
  }

  public String getColumnName()
  {
    return columnName;
  }

  public String getBorneMin()
  {
    return borneMin == null ? "" : borneMin;
  }

  public String getBorneMax()
  {
    return borneMax == null ? "" : borneMax;
  }

  /**
   * @return vrai si le filtre a au moins une borne
   */
  public boolean hasBornes()
  {
    return !getBorneMin().equals("") || !getBorneMax().equals("");
  }
}
