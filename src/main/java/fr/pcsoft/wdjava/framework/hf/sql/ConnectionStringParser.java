package fr.pcsoft.wdjava.framework.hf.sql;

import java.util.ArrayList;

/**
 * Lecture des paramètres d'un texte de requête SQL : les éléments {nom} (ou {nom#rang}).
 */
public class ConnectionStringParser
{
  /**
   * @return les noms des paramètres, dans l'ordre de leur première apparition, hors des
   * chaînes entre apostrophes ; null si le texte n'en contient pas
   */
  public static String[] extractParameters(String sql)
  {
    if (sql == null)
      return null;
    ArrayList noms = new ArrayList();
    boolean dansChaine = false;
    for (int i = 0, l = sql.length(); i < l; i++)
    {
      char c = sql.charAt(i);
      if (c == '\'')
        dansChaine = !dansChaine;
      else if (c == '{' && !dansChaine)
      {
        int fin = sql.indexOf('}', i + 1);
        if (fin < 0)
          break;
        String nom = sql.substring(i + 1, fin).trim();
        int rang = nom.indexOf('#');
        if (rang >= 0)
          nom = nom.substring(0, rang).trim();
        if (nom.length() > 0 && !noms.contains(nom))
          noms.add(nom);
        i = fin;
      }
    }
    return noms.isEmpty() ? null : (String[]) noms.toArray(new String[noms.size()]);
  }
}
