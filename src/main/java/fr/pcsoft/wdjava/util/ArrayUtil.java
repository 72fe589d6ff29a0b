package fr.pcsoft.wdjava.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utilitaires sur les tableaux.
 */
public class ArrayUtil
{
  /**
   * @return la liste des éléments du tableau (liste vide pour null)
   */
  public static List wrap(Object[] values)
  {
    return values == null ? new ArrayList() : Arrays.asList(values);
  }
}
