package fr.pcsoft.wdjava.framework.hyperfile;

import java.util.Iterator;

/**
 * Accès SQL d'une connexion : classe de base des bases de données (SQLite, dialectes JDBC)
 * sur lesquelles les fichiers de données sont lus et écrits par des requêtes.
 */
public abstract class DbAccess
{
  /**
   * Code de la dernière erreur du SGBD (0 si aucune).
   */
  protected int errorCode = 0;

  /**
   * Message de la dernière erreur du SGBD.
   */
  protected String errorMessage = null;

  /**
   * Nom de la base de données ouverte.
   */
  protected String databaseName = null;

  /**
   * Ouvre la base de données.
   * @param source source (serveur ou chemin) de la base
   * @param user nom de l'utilisateur
   * @param pwd mot de passe
   * @param base nom de la base
   * @param ext informations étendues (pilote)
   * @return vrai si la base est ouverte
   */
  public abstract boolean connect(String source, String user, String pwd, String base, String ext);

  /**
   * Ferme la base de données.
   * @return vrai si la base est fermée
   */
  public abstract boolean disconnect();

  /**
   * Libère la base de données et ses ressources.
   */
  public abstract void release();

  /**
   * @return vrai si la base est ouverte
   */
  public abstract boolean isConnected();

  /**
   * @return le nom du fournisseur (type de base)
   */
  public abstract String getProviderName();

  /**
   * Exécute une requête.
   * @param sql la requête
   * @param withCursor vrai pour garder le résultat en vue de sa lecture
   * @return vrai si la requête a été exécutée
   */
  public abstract boolean executeStatement(String sql, boolean withCursor);

  /**
   * Exécute une requête de lecture dont les paramètres (?) prennent les valeurs <code>args</code> et garde son
   * résultat pour fetchCount. Seule la base des fichiers de données (SQLite) lit ainsi.
   * @return vrai si la requête a été exécutée
   */
  public boolean executeSelect(String sql, Object[] args)
  {
    return false;
  }

  /**
   * Exécute une suite de requêtes, jusqu'à la première qui échoue.
   * @return vrai si toutes les requêtes ont été exécutées
   */
  public abstract boolean execute(String[] sqls);

  /**
   * Exécute une requête de modification portant au plus sur <code>maxRows</code> lignes.
   */
  public abstract boolean execute(String sql, int maxRows);

  /**
   * Exécute une requête de modification avec des paramètres liés.
   */
  public abstract boolean execute(String sql, int maxRows, Object[] args);

  /**
   * Exécute une requête d'insertion avec des paramètres liés et mémorise la clé générée.
   */
  public abstract boolean executeWithArgs(String sql, Object[] args);

  /**
   * @return la dernière clé générée par une insertion
   */
  public abstract Object getLastValue();

  /**
   * @return la plus grande valeur de la rubrique dans la table, -1 en cas d'erreur
   */
  public abstract long queryLongValue(ConnexionGroup group, ColumnInfo column);

  /**
   * @return vrai si la rubrique est alimentée automatiquement par la base
   */
  public abstract boolean recordExists(ConnexionGroup group, ColumnInfo column);

  /**
   * Construit une requête de lecture.
   * @param list liste des colonnes (précédée d'un espace)
   * @param from table lue
   * @param where condition (avec son mot clé) ou ""
   * @param order tri (avec son mot clé) ou ""
   * @param limit nombre maximum de lignes, -1 pour toutes
   */
  public abstract String buildSelect(String list, String from, String where, String order, int limit);

  /**
   * Construit une requête de lecture d'une page de lignes.
   */
  public abstract String buildPagedSelect(String list, String from, String where, String order, long offset, long count, String column, boolean forward);

  /**
   * @return vrai si la base sait lire une page de lignes à partir d'un rang
   */
  public abstract boolean supportsPaging();

  /**
   * Lit les lignes du résultat de la dernière requête et les passe à <code>callback</code>.
   * @return le nombre de lignes lues, -1 en cas d'erreur
   */
  public abstract int fetchCount(ConnexionGroup group, RowCallback callback);

  /**
   * Lit la ligne de rang <code>rowNo</code> du résultat de la dernière requête.
   * @param columns les rubriques lues
   * @param count taille de la ligne renvoyée
   * @return les valeurs indicées par rubrique, null si la ligne n'existe pas
   */
  public abstract Object[] fetchPage(Object[] columns, int count, int rowNo);

  /**
   * Lit l'entier de la colonne <code>colNo</code> (à partir de 1) de la ligne suivante du résultat.
   */
  public abstract Integer fetchInteger(int colNo, boolean autoClose);

  /**
   * @return les requêtes de création de la table du fichier
   */
  public abstract String[] buildRecordRef(ConnexionGroup group);

  /**
   * @return la requête de suppression de la table si elle existe
   */
  public abstract String buildTableRef(String table);

  /**
   * @return la définition SQL d'une colonne
   */
  public abstract String describeColumn(ConnexionGroup group, ColumnInfo column);

  /**
   * Remise à zéro de l'état de l'accès.
   */
  public void reset()
  {
    errorCode = 0;
    errorMessage = null;
    databaseName = null;
  }

  /**
   * Ferme l'accès.
   */
  public void close()
  {
    reset();
  }

  /**
   * @return un nouvel accès, non connecté, de même type
   */
  public DbAccess copy()
  {
    try
    {
      return (DbAccess) getClass().newInstance();
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Appelée après chaque requête réussie : efface l'erreur précédente.
   */
  protected void onExecuted()
  {
    errorCode = 0;
    errorMessage = null;
  }

  /**
   * @return le code d'erreur interne (1 doublon, 3 colonne inconnue, 70018 table absente, 99 autre)
   */
  public int getErrorCode()
  {
    return errorCode;
  }

  /**
   * @return le code d'erreur du SGBD
   */
  public int getNativeErrorCode()
  {
    return errorCode;
  }

  /**
   * @return le message d'erreur du SGBD
   */
  public String getErrorMessage()
  {
    return errorMessage == null ? "" : errorMessage;
  }

  /**
   * @return le complément de l'erreur : la base concernée
   */
  public String getErrorDetail()
  {
    return databaseName == null ? "" : databaseName;
  }

  /**
   * @return la liste des colonnes lues d'un fichier, précédée d'un espace : les rubriques
   * qui ne sont pas des clés composées, dans l'ordre de leur indice
   */
  public String getSelectPrefix(ConnexionGroup group)
  {
    StringBuffer liste = new StringBuffer(" ");
    int nb = 0;
    for (Iterator it = group.getRubriques().values().iterator(); it.hasNext();)
    {
      ColumnInfo col = (ColumnInfo) it.next();
      if (col.isCompositeKey())
        continue;
      if (nb > 0)
        liste.append(", ");
      liste.append(col.getName());
      nb++;
    }
    return liste.toString();
  }

  /**
   * Adapte une requête d'insertion à la base.
   */
  public String formatStatement(String sql, String table)
  {
    return sql;
  }

  /**
   * Adapte un nom de table à la base.
   */
  public String decorateName(String name)
  {
    return name;
  }

  /**
   * @return la requête complémentaire de création d'une rubrique clé (index), "" si la rubrique n'en demande pas
   */
  public static String buildColumnStatement(ConnexionGroup group, ColumnInfo column)
  {
    if (!column.needsExtraStatement())
      return "";
    String table = group.getTableName(true, null);
    StringBuffer req = new StringBuffer(column.isUniqueKey() ? "CREATE UNIQUE INDEX " : "CREATE INDEX ");
    req.append(table).append('_').append(column.getName()).append(" ON ").append(table).append(" (");
    if (column.isCompositeKey())
    {
      int i = 0;
      for (Iterator it = column.getNames(); it.hasNext(); i++)
      {
        if (i > 0)
          req.append(", ");
        req.append(it.next());
      }
    }
    else
      req.append(column.getName());
    return req.append(')').toString();
  }
}
