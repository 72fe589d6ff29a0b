package fr.pcsoft.wdjava.framework.hyperfile;

import java.util.ArrayList;

/**
 * Bloc d'enregistrements lus par une requête de parcours sur une rubrique (mode SQL) et
 * position de l'enregistrement courant dans ce bloc. Les lectures suivantes dans le bloc se font
 * sans nouvelle requête ; le fichier sait, par ses indicateurs, si un enregistrement a été lu.
 */
public class HFRecordInfo implements RowCallback
{
  /**
   * Nombre de lignes lues par défaut par une requête de parcours.
   */
  private static final int TAILLE_BLOC = 10;

  private final ColumnInfo column;
  private int compteur;
  private String searchValue = null;
  private boolean beginMatch = false;
  private boolean unique = false;
  private boolean forward = true;
  private int blockSize = TAILLE_BLOC;
  private int requested = TAILLE_BLOC;
  private final ArrayList rows = new ArrayList();
  private int position = -1;
  private boolean limited = false;
  private boolean fetched = false;
  private boolean contiguous = true;
  private boolean stale = false;
  private Object[] boundValues = null;

  public HFRecordInfo(ColumnInfo column, int compteur)
  {
    this.column = column;
    this.compteur = compteur;
  }

  /**
   * @param search valeur recherchée
   * @param beginMatch vrai pour une recherche à l'identique, faux pour une recherche générique (commence par)
   * @param unique vrai pour ne garder qu'un enregistrement
   */
  public HFRecordInfo(ColumnInfo column, int compteur, String search, boolean beginMatch, boolean unique)
  {
    this(column, compteur);
    this.searchValue = search;
    this.beginMatch = beginMatch;
    this.unique = unique;
    if (unique)
      blockSize = 1;
  }

  public void onRow(Object[] row, int i)
  {
    if (i == 0)
    {
      rows.clear();
      requested = blockSize;
      position = -1;
    }
    rows.add(row);
    fetched = true;
    stale = false;
  }

  public void setFetchSize(int size)
  {
    if (!unique)
      blockSize = size;
  }

  public int getBlockSize()
  {
    return blockSize;
  }

  public int getCompteur()
  {
    return compteur;
  }

  public void setCompteur(int compteur)
  {
    this.compteur = compteur;
  }

  public String getSearchValue()
  {
    return searchValue;
  }

  /**
   * Change la valeur recherchée (null : le bloc ne sert plus pour une recherche).
   */
  public void setName(String search)
  {
    this.searchValue = search;
  }

  public boolean isBeginMatch()
  {
    return beginMatch;
  }

  /**
   * @return vrai si le bloc lu est encore utilisable
   */
  public boolean isValid()
  {
    return fetched && !stale;
  }

  /**
   * Indique que le bloc doit être relu (le fichier a changé).
   */
  public void setReady(boolean relire)
  {
    stale = relire;
  }

  public boolean isForward()
  {
    return forward;
  }

  public void setForward(boolean forward)
  {
    this.forward = forward;
  }

  /**
   * @return vrai si le bloc contient toutes les lignes restantes de la requête (faux s'il doit
   *         être relu)
   */
  public boolean isComplete()
  {
    return !stale && (limited || (fetched && rows.size() < requested));
  }

  /**
   * Indique que la dernière lecture n'était pas limitée en nombre de lignes.
   */
  public void setLimited(boolean limited)
  {
    this.limited = limited;
  }

  public void setFetched(boolean fetched)
  {
    this.fetched = fetched;
  }

  /**
   * Indique si le bloc suit directement l'enregistrement courant (faux après un saut).
   */
  public void setContiguous(boolean contiguous)
  {
    this.contiguous = contiguous;
  }

  /**
   * @return vrai si le bloc a été lu après un saut d'enregistrements
   */
  public boolean isPartial()
  {
    return !contiguous;
  }

  /**
   * @return vrai si le bloc contient, sans saut, toutes les lignes restantes
   */
  public boolean hasAllRows()
  {
    return contiguous && isComplete();
  }

  /**
   * @return vrai si la lecture a dépassé la fin du bloc
   */
  public boolean isEndReached()
  {
    return position >= rows.size();
  }

  public int getCurrentIndex()
  {
    return position;
  }

  public void setPosition(int position)
  {
    this.position = position;
  }

  public Object[] getBoundValues()
  {
    return boundValues;
  }

  public void setBoundValues(Object[] values)
  {
    this.boundValues = values;
  }

  /**
   * Se place sur la ligne <code>i</code> du bloc.
   * @return les valeurs de la ligne (copie), null hors du bloc ; le fichier est placé en
   * conséquence (enregistrement trouvé ou en dehors)
   */
  private Object[] lire(int i, ConnexionGroup cg)
  {
    Object[] row = null;
    if (i < 0)
      position = -1;
    else if (i >= rows.size())
      position = rows.size();
    else
    {
      position = i;
      row = (Object[]) ((Object[]) rows.get(i)).clone();
    }
    cg.setCasseIgnoree(row != null && correspond(row));
    cg.setReady(row == null);
    return row;
  }

  /**
   * @return vrai si la ligne a la valeur recherchée (la recherche lit aussi les lignes qui suivent cette valeur)
   */
  private boolean correspond(Object[] row)
  {
    if (searchValue == null || column.isCompositeKey() || column.getIndex() < 0)
      return true;
    String valeur = String.valueOf(row[column.getIndex()]);
    return beginMatch ? valeur.equals(searchValue) : valeur.toLowerCase().startsWith(searchValue.toLowerCase());
  }

  public Object[] readFirst(ConnexionGroup cg)
  {
    return lire(0, cg);
  }

  public Object[] readLast(ConnexionGroup cg)
  {
    return lire(rows.size() - 1, cg);
  }

  public Object[] readNext(ConnexionGroup cg)
  {
    return lire(position + 1, cg);
  }

  public Object[] readPrevious(ConnexionGroup cg)
  {
    return lire(position - 1, cg);
  }

  public Object[] skipForward(int n, ConnexionGroup cg)
  {
    return lire(position + n, cg);
  }

  public Object[] skipBackward(int n, ConnexionGroup cg)
  {
    return lire(position - n, cg);
  }
}
