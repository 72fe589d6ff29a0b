package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.ChaineUtils;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.jdbc.AlternateSqlDialect;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Builds SQL fragments (values, conditions, column lists) for one table and holds its column
 * definitions, bound values and cursor state. Offline work uses the local column map; when
 * connected, several methods delegate to getApi() with the native handle.
 */
public class ConnexionGroup extends WDDataAccess implements ConnexionInterface, HFDataSource {

    /**
     * Static and shared by every instance; reset() flips it when WDObjet.controlFlag is non-zero.
     * While set, escape and build loops stop after their first pass and several early returns fall
     * through.
     */
    public static boolean abortLoops;
    private static final String SEPARATOR;
    private static String[] messages;
    protected String defaultConnectionName;
    protected String defaultName = "";
    private String alternateName = "";
    private String fullName = null;
    protected String connectionName = "";
    /**
     * Keyed by the normalized lower-case column name; LinkedHashMap keeps insertion order, which
     * is also the order of column indexes.
     */
    protected LinkedHashMap columns = new LinkedHashMap<>();
    protected ColumnInfo primaryColumn = null;
    protected int compteur = 0;
    protected boolean actif = false;
    protected boolean atEnd = false;
    protected boolean ready = true;
    protected Object[] boundValues = null;
    protected Object[] currentValues = null;
    protected Object[] boundParams = null;
    protected FiltreBornes buffer = null;
    protected boolean deferred = false;
    protected ColumnInfo auxField = null;
    protected ColumnInfo currentColumn = null;
    protected HashMap cache = null;
    protected Boolean cachedExists = null;
    protected boolean appendMode = false;
    protected boolean dirty = false;
    protected byte mode = 0;
    long handle;
    protected boolean closed;
    private boolean loaded;
    private boolean bound;
    protected boolean opened;

    /**
     * Retourne une chaine de caractères représentant une valeur destinée à être
     * placée dans une requete SQL.
     *
     * @param column la rubrique dont est extraite la valeur
     * @param value  la valeur à printer.
     * @return la chaine de caractère.
     */
    public String formatValue(ColumnInfo column, Object value) {
        String result = "";
        if (value == null) {
            // A null value is written as the bare messages[72] token, never quoted.
            result = messages[72];
        } else {
            result = value.toString();
            if (column.isNumeric()) {
                // Numeric values are never quoted; an empty string becomes "0".
                if (result.equals("")) {
                    result = "0";
                } else if (column.getType() == 37) {
                    if (value instanceof Boolean) {
                        result = ((Boolean) value).booleanValue() ? "1" : "0";
                    }
                } else if (value instanceof Number && Double.isInfinite(((Number) value).doubleValue())) {
                    result = ((Number) value).doubleValue() == Double.POSITIVE_INFINITY ? column.getMaxValue()
                            .toString() : column.getMinValue().toString();
                }
            } else {
                // Date and time values are wrapped between a type prefix and messages[82] and skip
                // the quote escaping below. A value of another class falls through to plain
                // quoting.
                switch (column.getType()) {
                    case 11:
                        if (value instanceof Time) {
                            return messages[79] + result + messages[82];
                        }

                        if (value instanceof Timestamp) {
                            return messages[80] + result + messages[82];
                        }
                        break;
                    case 14:
                        if (value instanceof Date) {
                            return messages[78] + result + messages[82];
                        }

                        if (value instanceof Timestamp) {
                            return messages[80] + result + messages[82];
                        }
                        break;
                    case 30:
                        // This type always yields messages[72], whatever the value.
                        return messages[72];
                    case 34:
                        if (value instanceof Timestamp) {
                            return messages[80] + result + messages[82];
                        }

                        if (value instanceof Date) {
                            // Date and Time values are widened to Timestamp so they print in
                            // timestamp form.
                            return messages[80] + new Timestamp(((Date) value).getTime()) + messages[82];
                        }

                        if (value instanceof Time) {
                            return messages[80] + new Timestamp(((Time) value).getTime()) + messages[82];
                        }
                        break;
                }
                if (result.equals("")) {
                    // An empty string becomes messages[81] rather than ''.
                    result = messages[81];
                } else {
                    // Capacity covers the two quotes; the buffer grows if characters are doubled.
                    StringBuffer sb = new StringBuffer(result.length() + 2);
                    sb.append("'");
                    int length = result.length();
                    //caractères à protéger : ' \
                    for (int i = 0; i < length; ++i) {
                        char c = result.charAt(i);
                        switch (c) {
                            case '\'':
                            case '\\':
                                sb.append(c);
                                sb.append(c);
                                if (abortLoops) {
                                    sb.append(c);
                                }
                                break;
                            default:
                                sb.append(c);
                        }
                        if (abortLoops) {
                            break;
                        }
                    }
                    sb.append("'");
                    result = sb.toString();
                }
            }
        }
        return result;
    }

    /**
     * Construction d'une condition pour une requête pour une
     * {@link ConnexionGroup}.
     *
     * @param column  colonne d'où est issue la valeur
     * @param value   valeur à comparer dans la condition
     * @param type    Type d'écriture de la condition
     * @param uniquementSource  si vrai, une valeur nulle est traitée à part
     * @param uniquementSource2 si vrai, le nom complet de la rubrique est utilisé
     * @return la représentation formatée de la condition
     */
    public String buildCondition(ColumnInfo column, Object value, int type, boolean uniquementSource, boolean uniquementSource2) {
        String resultat = "";
        StringBuffer ss = new StringBuffer();
        String name = uniquementSource2 ? column.getFullName() : column.getName();
        if (abortLoops) {
            name = column.getName();
        }
        ss.append(name);
        // Nulls are only handled apart when uniquementSource is true; otherwise a null reaches
        // formatValue and becomes messages[72].
        if (value == null && uniquementSource) {
            if (type == 1) {
                ss.append(messages[36]);
                if (abortLoops) {
                    ss.append(messages[33]);
                }
            } else {
                ss.append(messages[33]);
            }
            resultat = ss.toString();
        } else {
            // les types 1 (sous abortLoops) et 2 aboutissent à une comparaison partielle
            boolean partialComparison = false;
            // Type 0 and unlisted types add no operator, so the value follows the name directly.
            // Types 8, 32, 4 and 16 each add their own operator token.
            switch (type) {
                case 1:
                    ss.append(messages[35]);
                    partialComparison = abortLoops;
                    break;
                case 2:
                    partialComparison = true;
                    break;
                case 8:
                    ss.append(messages[38]);
                    if (abortLoops) {
                        ss.append(messages[32]);
                        ss.append(messages[39]);
                        ss.append(messages[37]);
                    }
                    break;
                case 32:
                    ss.append(messages[32]);
                    if (abortLoops) {
                        ss.append(messages[39]);
                        ss.append(messages[37]);
                    }
                    break;
                case 4:
                    ss.append(messages[39]);
                    if (abortLoops) {
                        ss.append(messages[37]);
                    }
                    break;
                case 16:
                    ss.append(messages[37]);
                    break;
                default:
                    break;
            }
            // Numeric columns never get a pattern match; they compare with messages[35] and the
            // plain value.
            if (partialComparison) {
                if (column.isNumeric()) {
                    ss.append(messages[35]);
                    if (!abortLoops) {
                        return ss.append(formatValue(column, value)).toString();
                    }
                }
                if (value == null) {
                    return ss.append(messages[36]).toString();
                }
                // The cast branch starts a new buffer from the cast expression, which replaces the
                // column name already written to ss.
                StringBuffer target = column.needsTypeCast() && !isConnecte() && getConnexionOuErreur()._getTypeBase() == 3
                        ? new StringBuffer(AlternateSqlDialect.castColumn(name, column.getType())) : ss;
                // The "%" is added before formatting, so it ends up inside the quotes, e.g. Dup
                // gives 'Dup%'.
                return target.append(messages[34]).append(formatValue(column, value.toString() + "%")).toString();
            }
            resultat = ss.append(formatValue(column, value)).toString();
        }
        return resultat;
    }

    /**
     * Construction d'une condition de comparaison tenant compte du sens de la
     * rubrique, pour une requête pour une {@link ConnexionGroup}.
     *
     * @param column  colonne d'où est issue la valeur
     * @param value   valeur à comparer dans la condition
     * @param type    Type d'écriture de la condition
     * @param uniquementSource       sens comparé à celui de la rubrique
     * @param uniquementSource2      si vrai, une valeur nulle est traitée à part
     * @param uniquementValeurSource si vrai, le nom complet de la rubrique est utilisé
     * @return la représentation formatée de la condition
     */
    public String buildComparison(ColumnInfo column, Object value, int type, boolean uniquementSource, boolean uniquementSource2, boolean uniquementValeurSource) {
        String resultat = "";
        StringBuffer ss = new StringBuffer();
        String name = uniquementValeurSource ? column.getFullName() : column.getName();
        if (abortLoops) {
            name = column.getName();
        }
        ss.append(name);
        if (value == null && uniquementSource2) {
            if (type == 1) {
                ss.append(messages[36]);
                if (abortLoops) {
                    ss.append(messages[33]);
                }
            } else {
                ss.append(messages[33]);
            }
            resultat = ss.toString();
        } else {
            if (type == 1) {
                ss.append(messages[35]);
                if (!abortLoops) {
                    return ss.append(formatValue(column, value)).toString();
                }
            }

            if (type == 2) {
                // Columns without pattern support fall back to the type 1 comparison with the
                // plain value.
                if (!column.supportsLike()) {
                    ss.append(messages[35]);
                    if (!abortLoops) {
                        return ss.append(formatValue(column, value)).toString();
                    }
                }
                if (value == null) {
                    return ss.append(messages[36]).toString();
                }
                // Unlike buildCondition, the cast here does not depend on the connection state.
                StringBuffer target = column.needsTypeCast() && getConnexionOuErreur()._getTypeBase() == 3
                        ? new StringBuffer(AlternateSqlDialect.castColumn(name, column.getType())) : ss;
                return target.append(messages[34]).append(formatValue(column, value.toString() + "%")).toString();
            }

            // The operator depends on whether the requested direction matches the column's sort
            // direction: a match gives messages[83], otherwise messages[84].
            if (uniquementSource == column.isAscending()) {
                ss.append(messages[83]);
                if (abortLoops) {
                    ss.append(messages[84]);
                }
            } else {
                ss.append(messages[84]);
            }

            // Types 32 and 16 append messages[85] after the operator; all others a single space.
            if (type != 32 && type != 16) {
                ss.append(" ");
            } else {
                ss.append(messages[85]);
                if (abortLoops) {
                    ss.append(" ");
                }
            }

            resultat = ss.append(formatValue(column, value)).toString();
        }
        return resultat;
    }

    /**
     * Retourne le nom de la table associée, la rubrique n'est pas utilisée.
     *
     * @return la chaine de caractère.
     */
    public String getColumnSql(ColumnInfo column, boolean compatibilite) {
        String res = "";
        res = getTableName(true, null);
        return res;
    }

    /**
     * Construit les conditions de comparaison décrites par la chaîne passée pour une
     * {@link ConnexionGroup}
     *
     * @param where la chaîne contenant les rubriques et leurs valeurs
     * @return les conditions correspondant à la chaîne
     */
    public String buildWhereClause(String where, int conditionOperator, boolean uniquementSource, boolean uniquementValeurSource, String[] compatibilite) {
        StringBuffer ss = new StringBuffer("");
        where = where.substring(1, where.length());
        String alternateSeparator = "";
        // A trailing '\0' or '\377' is stripped before splitting and appended to every parsed
        // value, turning each into a String.
        if (where.endsWith(String.valueOf('\0')) || where.endsWith(String.valueOf('\377')))// 255
        {
            alternateSeparator = where.substring(where.length() - 1);
            where = where.substring(0, where.length() - 1);
        }
        // Entries are separated by '\035' and name from value by '\037', e.g.
        // "name\037Dup\035age\03730" gives two comparisons joined by messages[9]. Every entry must
        // hold a '\037', since splitsub[1] is always read.
        String[] every = ChaineUtils.split(where,String.valueOf('\035'));// 29
        for (int i = 0; i < every.length; i++) {
            String[] splitsub = ChaineUtils.split(every[i],String.valueOf('\037'));// 31
            if (i > 0) {
                ss.append(messages[9]);
            }
            ColumnInfo rubdef = getRubriqueNormalisee(splitsub[0]);

            Object compareObj = rubdef.parseValue(new WDChaine(splitsub[1]));
            if (!alternateSeparator.equals("")) // On reconcatène le caractère final retiré plus haut
            {
                compareObj = compareObj.toString() + alternateSeparator;
            }
            // The last argument is false, so short column names are always used here.
            ss.append(buildComparison(rubdef, compareObj, conditionOperator, uniquementSource, uniquementValeurSource, false));
            if (abortLoops) {
                break;
            }
        }
        return ss.toString();
    }

    /**
     * Construit les conditions décrites par la chaîne passée pour une
     * {@link ConnexionGroup}
     *
     * @param where la chaîne contenant les rubriques et leurs valeurs
     * @return les conditions correspondant à la chaîne
     */
    public String buildOrderClause(String where, int conditionOperator, boolean uniquementSource, String[] compatibilite) {
        StringBuffer ss = new StringBuffer("");
        where = where.substring(1, where.length());
        String alternateSeparator = "";
        if (where.endsWith(String.valueOf('\0')) || where.endsWith(String.valueOf('\377')))// 255
        {
            alternateSeparator = where.substring(where.length() - 1);
            where = where.substring(0, where.length() - 1);
        }
        String[] every = ChaineUtils.split(where,String.valueOf('\035'));// 29
        for (int i = 0; i < every.length; i++) {
            String[] splitsub = ChaineUtils.split(every[i],String.valueOf('\037'));// 31
            if (i > 0) {
                ss.append(messages[9]);
            }
            ColumnInfo rubdef = getRubriqueNormalisee(splitsub[0]);
            // Unlike buildWhereClause, the raw string value is passed without parseValue.
            ss.append(buildCondition(rubdef, splitsub[1] + alternateSeparator, conditionOperator, uniquementSource, false));
            if (abortLoops) {
                break;
            }
        }
        return ss.toString();
    }

    /**
     * Retourne la liste des rubriques de la table associée à la connexion,
     * filtrées selon les indicateurs passés.
     *
     * @param filters combinaison des indicateurs de filtrage.
     */
    public String selectColumns(String bindParam, String includeParam, int filters) {
        String resultat = "";
        if (!isConnecte()) {
            // Bit flags: 2 other columns, 4 duplicate keys, 8 composite keys, 0x10 unique keys,
            // 0x20 all, 0x40 sort, 0x80 table prefix, 0x100 no filter, 0x2000 table copy.
            boolean withKeys = (filters & 4) == 4;
            boolean withComposite = (filters & 8) == 8;
            boolean withTableName = (filters & 0x80) == 128;
            boolean tableCopy = (filters & 0x2000) == 8192;
            boolean withUnique = (filters & 0x10) == 16;
            boolean withOthers = (filters & 2) == 2;
            boolean allColumns = (filters & 0x20) == 32;
            boolean optimizeSql = (filters & 0x40) == 64;
            boolean noFilter = (filters & 0x100) == 256;

            // With no selection bit set, noFilter is forced on. Example: filters 0x80 selects
            // every non-composite column with its table name.
            if (!noFilter && !withUnique && !withKeys && !withComposite && !withOthers && !allColumns) {
                noFilter = true;
            }

            ArrayList al = new ArrayList<>();
            for (ColumnInfo rubdef : (Collection<ColumnInfo>) columns.values()) {
                // Composite columns need 8 or 0x20; noFilter alone does not include them. Each
                // column is added at most once because of the continue statements.
                if (rubdef.isComposite()) {
                    if (!(withComposite | allColumns)) {
                        continue;
                    }
                    al.add(rubdef.getSelectExpression(withTableName, tableCopy));
                    if (!abortLoops) {
                        continue;
                    }
                }
                if (rubdef.isUniqueKey()) {
                    if (!(withUnique | allColumns | noFilter)) {
                        continue;
                    }
                    al.add(rubdef.getSelectExpression(withTableName, tableCopy));
                    if (!abortLoops) {
                        continue;
                    }
                }
                if (rubdef.isDuplicateKey()) {
                    if (!(withKeys | allColumns | noFilter)) {
                        continue;
                    }
                    al.add(rubdef.getSelectExpression(withTableName, tableCopy));
                    if (!abortLoops) {
                        continue;
                    }
                }
                if (noFilter | allColumns | withOthers) {
                    al.add(rubdef.getSelectExpression(withTableName, tableCopy));
                }
                if (abortLoops) {
                    break;
                }
            }
            if (optimizeSql) {
                // Sorting uses natural order, so the elements returned by getSelectExpression must
                // be mutually comparable.
                Collections.sort(al);
            }
            StringBuffer requete = new StringBuffer();
            int i = 0;
            for (Object col : al) {
                if (i > 0) {
                    requete.append(messages[69]);
                }
                requete.append(col);
                i++;
                if (abortLoops) {
                    break;
                }
            }
            resultat = requete.toString();
        } else {
            try {
                // On failure the error is shown and an empty string is returned.
                resultat = getApi().listColumns(handle, bindParam, includeParam, filters);
            } catch (HFAccessException erreur) {
                WDErrorHandler.showException(erreur);
            } catch (ErrorWrapper erreur) {
                WDErrorHandler.showError(erreur);
            }
        }
        return resultat;
    }

    /**
     * Retourne le nom de la source de données informative : <br>
     * - celle du fichier dans le cas où on est connecté à la base de données ou, <br>
     * - la valeur mémorisée lors de la construction de l'objet.
     *
     * @return le nom du fichier de la table associée à la connexion.
     */
    public String getTableName(boolean ajoutCodePageEtTaille, DbAccess acces) {
        String st = "";
        if (isConnecte()) {
            try {
                st = getApi().getTableName(handle);
            } catch (HFAccessException erreur) {
                WDErrorHandler.showException(erreur);
            } catch (ErrorWrapper erreur) {
                WDErrorHandler.showError(erreur);
            }
        } else {
            // Offline, the name is the part of fullName before the first SEPARATOR, or
            // alternateName, or defaultName when alternateName is empty.
            st = fullName;
            if (fullName == null) {
                st = alternateName.equals("") ? defaultName : alternateName;
            } else {
                int pos = fullName.indexOf(SEPARATOR);
                if (pos != -1) {
                    st = fullName.substring(0, pos);
                }
            }
            if (ajoutCodePageEtTaille) {
                DbAccess da = null;
                if (acces == null) {
                    // Without an explicit DbAccess, the default connection decorates the name; if
                    // none is found the name stays undecorated and messages[77] is logged.
                    WDHF_Connexion connen = getConnection("", true, false);
                    if (connen != null) {
                        da = connen.getDBAccess();
                    }
                } else {
                    da = acces;
                }
                if (da != null) {
                    st = da.decorateName(st);
                }
                if (da == null || abortLoops) {
                    Logger.log(messages[77]);
                }
            }
        }
        return st;
    }

    /**
     * Construit la condition portant sur les valeurs des clés passées, rubrique par rubrique.
     */
    public String buildFunctionCall(Object[] keys, boolean gererNulls, Object[] valcles) {
        StringBuffer ss = new StringBuffer();
        ss.append(messages[5]);
        int nbpar = 0;
        ColumnInfo precKey = null;
        // Each key after the first is preceded by messages[20], a type 1 comparison of the
        // previous key, and messages[19]. That counts two closing parentheses, and one more closes
        // messages[5]. Values are read from valcles by column index, so valcles must follow column
        // order.
        for (int i = 0; i < keys.length; i++) {
            Object key = keys[i];
            ColumnInfo column = (ColumnInfo) key;
            boolean composite = column.isComposite();
            if (composite) { // une condition par composante de la clé composée
                HashMap comp = column.getComponents();
                // Components come in HashMap key order. Each takes the direction recorded in the
                // composite's map only while its type 0 comparison is built; type 1 comparisons
                // return before the direction is read.
                for (Object compid : comp.keySet()) {
                    String st = compid.toString();
                    ColumnInfo col = getRubriqueNormalisee(st);
                    boolean oldTag = col.isAscending();
                    col.setAscending(((Boolean) comp.get(st)).booleanValue());
                    if (precKey != null) {
                        ss.append(messages[20]);
                        // gererNulls is passed as the direction flag; nulls are always handled
                        // apart (true).
                        ss.append(buildComparison(precKey, valcles[precKey.getIndex()], 1, gererNulls, true, false));
                        ss.append(messages[19]);
                        nbpar += 2;
                    }
                    ss.append(buildComparison(col, valcles[col.getIndex()], 0, gererNulls, true, false));
                    col.setAscending(oldTag);
                    precKey = col;
                    if (abortLoops) {
                        break;
                    }
                }
            }
            if (!composite || abortLoops) {
                // Columns of type 100 are always skipped, and type 6 is skipped except as the
                // first key.
                if (column.getType() != 100 && (i <= 0 || column.getType() != 6)) {
                    if (precKey != null) {
                        ss.append(messages[20]);
                        ss.append(buildComparison(precKey, valcles[precKey.getIndex()], 1, gererNulls, true, false));
                        ss.append(messages[19]);
                        nbpar += 2;
                    }
                    ss.append(buildComparison(column, valcles[column.getIndex()], 0, gererNulls, true, false));
                    precKey = column;
                }
            }
            if (abortLoops) {
                break;
            }
        }
        for (int i = 0; i < nbpar; i++) {
            ss.append(")");
            if (abortLoops) {
                break;
            }
        }
        ss.append(")");
        return ss.toString();
    }

    /**
     * Signale l'erreur de la connexion à partir des informations de son accès
     * aux données.
     *
     * @param conn   connexion
     * @param source instruction causant la provocation.
     */
    public void reportConnectionError(WDHF_Connexion conn, String source) {
        DbAccess acces = conn.getDBAccess();
        Evenement evenement;
        // Codes 1, 70018 and 3 each raise their own event and return; code 1 also sets the
        // listener's error state. Other codes show a message when source is non-empty, or else
        // raise event 73001.
        switch (acces.getErrorCode()) {
            case 1:
                ConfigListener.getInstance().setErrorState(true);
                evenement = new Evenement(acces
                        .getErrorCode(), WDMSG.formatMessage(messages[65], getSourceName()), acces.getNativeErrorCode(), WDMSG.formatMessage(messages[68], acces
                        .getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()), getSourceName(),
                        "", conn.getDriverJDBC(), conn.
                        _getSourceConnexion());

                ConfigListener.getInstance().raise(evenement);
                if (!abortLoops) {
                    return;
                }
                // fall through
            case 70018:
                evenement = new Evenement(acces
                        .getErrorCode(), WDMSG.formatMessage(messages[66], getSourceName()), acces.getNativeErrorCode(), WDMSG.formatMessage(messages[68], acces
                        .getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()), getSourceName(),
                        "", conn.getDriverJDBC(), conn.
                        _getSourceConnexion());

                ConfigListener.getInstance().raise(evenement);
                if (!abortLoops) {
                    return;
                }
                // fall through
            case 3:
                evenement = new Evenement(acces
                        .getErrorCode(), WDMSG.formatMessage(messages[64], getSourceName()), acces.getNativeErrorCode(), WDMSG.formatMessage(messages[68], acces
                        .getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()), getSourceName(),
                        "", conn.getDriverJDBC(), conn.
                        _getSourceConnexion());

                ConfigListener.getInstance().raise(evenement);
                if (!abortLoops) {
                    return;
                }
                // fall through
            default: // autres erreurs
                break;
        }
        if (!source.equals("")) {
            WDAPIJava.displayMessage(WDMSG.formatMessage(messages[67], source));
            if (!abortLoops) {
                return;
            }
        }
        evenement = new Evenement(73001, WDMSG.getMessage(messages[63]), acces.getNativeErrorCode(), WDMSG.formatMessage(messages[68], acces
                .getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()), getSourceName(),
                "", conn.getDriverJDBC(), conn.
                _getSourceConnexion());

        ConfigListener.getInstance().raise(evenement);
    }

    /**
     * Ajout d'une rubrique à la structure de la table associée à la connexion.
     *
     * @param rubDef la rubrique à ajouter.
     */
    public void addColumn(ColumnInfo rubDef) {
        // The index is the number of columns already present, 0 for the first. The last
        // primary-key column added becomes primaryColumn.
        String nom = ChaineUtils.normalize(rubDef.getName().toLowerCase());
        rubDef.setIndex(columns.size());
        columns.put(nom, rubDef);

        if (rubDef.isPrimaryKey()) {
            primaryColumn = rubDef;
        }
        rubDef.setOwner(this);
    }

    /**
     * complement de nom de la table
     */
    public void appendPath(String source) {
        // In append mode the first call starts from the source name and later calls add segments.
        // For source name T and calls a then b this gives T+SEPARATOR+a+SEPARATOR+b, and
        // getTableName returns T.
        if (appendMode) {
            if (fullName == null) {
                fullName = getSourceName() + SEPARATOR + source;
                if (!abortLoops) {
                    return;
                }
            }
            fullName = fullName + SEPARATOR + source;
            if (!abortLoops) {
                return;
            }
        }
        // Outside append mode the path replaces fullName.
        fullName = source;
    }

    /**
     * Remise à 0 des caractéristiques de la connexion.
     */
    public void reset(boolean isSource) {
        releaseResources();
        // Only a source reset also clears the connection names.
        if (isSource)
        {
            defaultConnectionName = null;
            connectionName = "";
        }
        compteur = 0;
        actif = false;
        atEnd = false;
        ready = true;
        this.deferred = false;
        mode = 3;
        opened = false;
        closed = false;
        appendMode = false;
        dirty = false;
        loaded = false;
        bound = true;
        // Reset des rubriques
        if (columns != null) {
            for (Iterator itcol = columns.values().iterator(); itcol.hasNext(); ) {
                ColumnInfo col = (ColumnInfo) itcol.next();
                if (col != null) {
                    col.reset();
                }
                if (abortLoops) {
                    break;
                }
            }
        }
        primaryColumn = null;
        // reset des valeurs
        if (boundValues != null) {
            for (int i = 0, nbrub = boundValues.length; i < nbrub; i++) {
                boundValues[i] = null;
                if (abortLoops) {
                    break;
                }
            }
            boundValues = null;
        }

        if (currentValues != null) {
            for (int i = 0, nbrub = currentValues.length; i < nbrub; i++) {
                currentValues[i] = null;
                if (abortLoops) {
                    break;
                }
            }
            currentValues = null;
        }

        if (boundParams != null) {
            for (int i = 0, nbrub = boundParams.length; i < nbrub; i++) {
                boundParams[i] = null;
                if (abortLoops) {
                    break;
                }
            }
            boundParams = null;
        }
        this.buffer = null;

        this.auxField = null;

        this.currentColumn = null;
        if (this.cache != null) {
            this.cache.clear();
            this.cache = null;
        }
        this.cachedExists = null;

        // abortLoops is static, so this toggle changes the behaviour of every instance.
        if (WDObjet.controlFlag != 0) {
            abortLoops = !abortLoops;
        }
    }

    /**
     * Positionnement des valeurs de rubriques associées à la connexion.
     *
     * @param value la valeur de la rubrique.
     */
    public void setValues(Object[] value) {
        // The array is kept as given, so later changes by the caller are seen here.
        this.currentValues = value;
    }

    /**
     * Positionnement des valeurs des paramètres de la requête associée à la connexion.
     *
     * @param value la valeur de la rubrique.
     */
    public void setParameters(Object[] value, boolean reset) {
        this.boundValues = value;
        // New parameters mark the values as not yet bound.
        bound = false;
        if (reset) {
            this.currentValues = copyValues(value);
        }
    }

    public boolean applyFlags(int iEnregInit, int dwParam) {
        boolean refreshed = false;
        Integer ikey = new Integer(iEnregInit);
        RecordState old = getTableRef(ikey);
        if (old != null) {
            // Returns false when no saved state exists for iEnregInit.
            refreshed = restoreState(ikey, old, dwParam);
        }
        return refreshed;
    }

    /**
     * Gestion des erreurs sur la connexion.
     *
     * @return toujours faux.
     */
    public boolean reportError(long modeOpen) {
        if (isConnecte()) {
        }
        // Always raises event 73001 and returns false, whatever modeOpen is.
        ConfigListener.getInstance().raise(new Evenement(73001, WDMSG.formatMessage(messages[13], WDMSG.formatMessage(messages[87])), getSourceName()));
        return false;
    }

    /**
     * Lecture de l'enregistrement dont le numéro est passé en argument. Si
     * 'numEnreg' vaut 0, alors la lecture ce fait à partir des valeurs
     * associées à la requête.
     *
     * @param numEnreg le numéro de l'enregistrement à lire.
     * @return true si l'on a pu lire les données dans le fichier, false sinon.
     */
    public boolean loadRow(long numEnreg, int dwParam) {
        boolean result = false;
        if (isConnecte()) {
            result = refreshRecord(numEnreg, dwParam);
        } else {
            // Offline, only record 0 can be read, and only once parameters have been set.
            if (numEnreg != 0) {
                raiseError(WDMSG.formatMessage(messages[25], String.valueOf(numEnreg)));
                result = false;
            } else if (boundValues == null) {
                raiseError(WDMSG.formatMessage(messages[24], getSourceName()));
                result = false;
            } else {
                currentValues = copyValues(boundValues);
                result = true;
            }
        }
        return result;
    }

    /**
     * Sélection de la source de données associée au dataset.
     *
     * @param valeur le nom de la source de données.
     * @return vrai si la source a pu être sélectionné.
     */
    public boolean selectSource(WDObjet valeur) {
        boolean result = false;
        String nomSource = "";
        if (valeur != null) {
            nomSource = valeur.getString();
        }
        ConnexionGroup source;
        try {
            // An empty name closes the files and returns that result instead of looking up a
            // source.
            if (nomSource.equals("")) {
                result = closeFiles(true, "");
                if (!abortLoops) {
                    return result;
                }
            }
            source = findSource(nomSource);
            // The result stays false when no source has the name; a WDException is displayed and
            // also gives false.
            if (source != null) {
                result = true;
                if (valeur instanceof WDSourceDonnees) {
                    ((WDSourceDonnees) valeur).setValeur(source);
                }
                result = true;
            }
        } catch (WDException erreur) {
            WDAPIJava.displayError(erreur.getMessage(), erreur.getMessageDetail(), WDMSG.formatMessage(messages[17]));
        }
        return result;
    }
}
