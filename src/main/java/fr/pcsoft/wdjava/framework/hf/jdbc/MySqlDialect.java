package fr.pcsoft.wdjava.framework.hf.jdbc;

import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Dialecte SQL pour MySQL.
 */
public class MySqlDialect extends AbstractSqlDialect implements ConnexionInterface {
    private static String[] bS = {decrypt(toCharArray("(6\u0000R\u0014\\Zy")),
            decrypt(toCharArray("[?\u0005Z\u001e\\Z")),
            decrypt(toCharArray("(<\u001bP\u0010(")),
            decrypt(toCharArray("(6\u0000R\u0014\\Z")),
            decrypt(toCharArray("E\u0003\u001aN\u0011")),
            decrypt(toCharArray("K(\u000c^\u0009MZ\u001d^\u001fD?i")),
            decrypt(toCharArray("$Z\u001cQ\u0014Y/\u000c?\u0016M#i")),
            decrypt(toCharArray("!S")),
            decrypt(toCharArray("$Z\u0002Z\u0004(")),
            decrypt(toCharArray("$Z\u0019M\u0014E;\u001bF}C?\u0010?")),
            decrypt(toCharArray("$Z")),
            decrypt(toCharArray("!Z\u000fM\u0012EZ")),
            decrypt(toCharArray("[?\u0005Z\u001e\\Z\u0004^\u0005 Z")),
            decrypt(toCharArray("[?\u0005Z\u001e\\")),
            decrypt(toCharArray("(;\u001cK\u0012W3\u0007\\\u000fM7\u000cQ\u0009")),
            decrypt(toCharArray("\\3\u0007F\u0014F.iJ\u0013[3\u000eQ\u0018L")),
            decrypt(toCharArray("J3\u000eV\u0013\\Z\u0008J\u0009G%\u0000Q\u001eZ?\u0004Z\u0013\\")),
            decrypt(toCharArray("A4\u001d?\u001c].\u0006@\u0014F9\u001bZ\u0010M4\u001d")),
            decrypt(toCharArray("L;\u001dZ\u0009A7\u000c")),
            decrypt(toCharArray("[7\u0008S\u0011A4\u001d?\u0008F)\u0000X\u0013M>")),
            decrypt(toCharArray("D5\u0007X\u001fD5\u000b")),
            decrypt(toCharArray("\\?\u0011K")),
            decrypt(toCharArray("N6\u0006^\u0009")),
            decrypt(toCharArray("^;\u001b\\\u0015I(a")),
            decrypt(toCharArray("L5\u001c]\u0011M")),
            decrypt(toCharArray("[7\u0008S\u0011A4\u001d")),
            decrypt(toCharArray("L;\u001dZ")),
            decrypt(toCharArray("J3\u000eV\u0013\\")),
            decrypt(toCharArray("A4\u001d?\u0008F)\u0000X\u0013M>")),
            decrypt(toCharArray("A4\u001d")),
            decrypt(toCharArray("\\3\u0007F\u0014F.")),
            decrypt(toCharArray("D5\u0007X\u0009M\"\u001d")),
            decrypt(toCharArray("J3\u000eV\u0013\\Z\u001cQ\u000eA=\u0007Z\u0019")),
            decrypt(toCharArray("\\3\u0004Z")),
            decrypt(toCharArray("(>\u000cY\u001c]6\u001d?")),
            decrypt(toCharArray("L?\nV\u0010I6a-i$L`")),
            decrypt(toCharArray("(4\u0006K}F/\u0005S")),
            decrypt(toCharArray("J6\u0006]")),
            decrypt(toCharArray("L(\u0006O}\\;\u000bS\u0018(3\u000f?\u0018P3\u001aK\u000e(")),
    };

    @Override
    public String buildSelect(String t, String u, String v, String s, int autreTableAssociee) {
        final StringBuffer bf = new StringBuffer("");
        bf.append(bS[13]).append(t).append(bS[2]).append(u).append(v).append(s);
        if (autreTableAssociee > -1) {
            bf.append(bS[3]).append(autreTableAssociee);
        }
        return bf.toString();
    }

    @Override
    public String buildPagedSelect(String t, String u, String v, String s, long mIndex, long nCount, String w, boolean right) {
        final StringBuffer bf = new StringBuffer("");
        bf.append(bS[13]).append(t).append(bS[2]).append(u).append(v).append(s).append(bS[3]).append(mIndex).append(bS[10]).append(nCount);
        return bf.toString();
    }

    @Override
    public boolean execute(String name, int nLen) {
        if (nLen > 0) {
            final StringBuffer aliasBuf = new StringBuffer();
            aliasBuf.append(name).append(bS[3]).append(nLen);
            return super.execute(aliasBuf.toString(), nLen);
        }
        return super.execute(name, nLen);
    }

    @Override
    public String describeColumn(ConnexionGroup clause, ColumnInfo colonne) {
        final StringBuffer sqlCol = new StringBuffer("");
        sqlCol.append(colonne.getName()).append(" ");
        // Certains types ne supportent pas de valeur par défaut
        boolean supportefault = true;
        final int type = colonne.getHfType();
        switch (type) {
            case 2: {
                final long taille = colonne.getSize();
                if (taille > 256) {
                    sqlCol.append(bS[21]);
                    supportefault = false;
                } else {
                    sqlCol.append(bS[23]).append(taille).append(")");
                }
                break;
            }
            case 3:
                sqlCol.append(bS[25]);
                break;
            case 4:
                sqlCol.append(bS[30]);
                break;
            case 5:
                sqlCol.append(bS[29]);
                break;
            case 6:
                sqlCol.append(bS[22]);
                break;
            case 7:
                sqlCol.append(bS[24]);
                break;
            case 9:
                sqlCol.append(bS[19]);
                break;
            case 11:
                sqlCol.append(bS[33]);
                break;
            case 12:
                sqlCol.append(bS[31]);
                break;
            case 14:
                sqlCol.append(bS[26]);
                break;
            case 17:
                sqlCol.append(bS[35]);
                break;
            case 24:
                sqlCol.append(bS[16]);
                supportefault = false;
                break;
            case 25:
                sqlCol.append(bS[32]);
                break;
            case 26:
                sqlCol.append(bS[28]);
                break;
            case 27:
                sqlCol.append(bS[27]);
                break;
            case 28:
                sqlCol.append(bS[23]).append(colonne.getSize()).append(")");
                break;
            case 29:
                sqlCol.append(bS[37]);
                break;
            case 30:
                sqlCol.append(bS[20]);
                break;
            case 34:
                sqlCol.append(bS[18]);
                break;
            case 35:
                sqlCol.append(bS[29]);
                break;
            case 36:
                sqlCol.append(bS[15]);
                break;
            case 37:
                sqlCol.append(bS[30]);
                break;
            case 38:
                sqlCol.append(bS[17]);
                supportefault = false;
                break;
            default:
                break;
        }
        if (colonne.getDefaultValue() != null && supportefault) {
            sqlCol.append(bS[34]).append(clause.formatValue(colonne, colonne.getDefaultValue()));
            return sqlCol.toString();
        }
        if (colonne.hasTrailingClause()) {
            sqlCol.append(bS[36]);
        }
        return sqlCol.toString();
    }

    @Override
    public String buildTableRef(String identifier) {
        return bS[38] + identifier;
    }

    @Override
    public String[] buildRecordRef(ConnexionGroup clause) {
        final StringBuffer sql = new StringBuffer(bS[5]);
        final StringBuffer sqlDecla = new StringBuffer();
        boolean useId = false;
        sql.append(clause.getTableName(true, this)).append(" (");
        final Iterator<ColumnInfo> it = clause.getRubriques().values().iterator();
        ColumnInfo wdCol;
        while (it.hasNext()) {
            wdCol = it.next();
            if (!wdCol.isCompositeKey()) {
                sql.append(describeColumn(clause, wdCol));
                sql.append(bS[10]);
            }
            if (wdCol.isAutoId()) {
                if (!useId) {
                    sqlDecla.append(bS[9]);
                    useId = true;
                } else {
                    sqlDecla.append(bS[6]);
                }
            } else if (wdCol.isUniqueKey()) {
                if (!useId && !clause.hasAutoId()) {
                    sqlDecla.append(bS[9]);
                    useId = true;
                } else {
                    sqlDecla.append(bS[6]);
                }
            } else if (wdCol.getKind() == 1) {
                sqlDecla.append(bS[6]);
            } else if (wdCol.getKind() == 2) {
                sqlDecla.append(bS[8]);
            }
            if (wdCol.isCompositeKey()) {
                sqlDecla.append(wdCol.getName()).append(" (");
                int i = 0;
                final Iterator<String> ii = wdCol.getComponents().keySet().iterator();
                while (ii.hasNext()) {
                    if (i > 0) {
                        sqlDecla.append(bS[10]);
                    }
                    sqlDecla.append(ii.next());
                    i++;
                }
                sqlDecla.append(")");
            } else if (wdCol.isKey() || wdCol.isAutoId()) {
                sqlDecla.append(" (").append(wdCol.getName());
                // Support des chaines longues pour la création de colonnes primary keys
                if (wdCol.getHfType() == 2 && wdCol.getSize() > 256) {
                    sqlDecla.append("(").append(wdCol.getSize());
                    sqlDecla.append(bS[7]);
                } else {
                    sqlDecla.append(")");
                }
            }
        }
        // Suppression de la virgule de fin.
        String str = sql.toString().trim();
        int index = str.lastIndexOf(',');
        if (index == str.length() - 1) {
            str = str.substring(0, str.length() - 1);
        }
        str = str + sqlDecla.toString().trim();
        return new String[]{str + ")"};
    }

    public String getAutoIncrementClause() {
        return bS[14];
    }

    @Override
    public long queryLongValue(ConnexionGroup clause, ColumnInfo colonne) {
        long valeur = 0L;
        Statement stCourant = null;
        try {
            final StringBuffer requete = new StringBuffer();
            requete.append(bS[12]).append(colonne.getName()).append(bS[11]).append(clause.getTableName(true, this));
            stCourant = this.connection.createStatement();
            stCourant.executeQuery(requete.toString());
            if (stCourant.getResultSet().next()) {
                valeur = stCourant.getResultSet().getLong(1);
            }
        } catch (final SQLException sqlE) {
            this.errorCode = sqlE.getErrorCode();
            this.errorMessage = sqlE.getLocalizedMessage();
            valeur = -1L;
        } finally {
            if (stCourant != null) {
                try {
                    stCourant.close();
                } catch (final SQLException sE) {
                    this.errorCode = sE.getErrorCode();
                    this.errorMessage = sE.getLocalizedMessage();
                    return -1L;
                }
            }
        }
        return valeur;
    }

    @Override
    public boolean recordExists(ConnexionGroup clause, ColumnInfo colonne) {
        boolean estIncr = false;
        Statement st = null;
        try {
            final StringBuffer requete = new StringBuffer();
            requete.append(bS[1]).append(colonne.getName()).append(bS[2]).append(clause.getTableName(true, this)).append(bS[0]);
            st = this.connection.createStatement();
            st.executeQuery(requete.toString());
            final ResultSetMetaData rsMeta = st.getResultSet().getMetaData();
            estIncr = rsMeta.isAutoIncrement(1);
        } catch (final SQLException sqlE) {
            this.errorCode = sqlE.getErrorCode();
            this.errorMessage = sqlE.getLocalizedMessage();
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (final SQLException sE) {
                    this.errorCode = sE.getErrorCode();
                    this.errorMessage = sE.getLocalizedMessage();
                }
            }
        }
        return estIncr;
    }

    @Override
    public int getErrorCode() {
        int code = 0;
        // Conversion des codes d'erreur MySQL en codes internes
        switch (this.errorCode) {
            case 1062:
                code = 1;
                break;
            case 1054:
                code = 3;
                break;
            case 1146:
                code = 70018;
                break;
            default:
                code = 99;
        }
        return code;
    }

    @Override
    public String getProviderName() {
        return bS[4];
    }

    @Override
    public boolean supportsPaging() {
        return true;
    }

    private static String decrypt(char[] chars) {
        for (int index = 0, size = chars.length; index < size; index++) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 0x08;
                    break;
                case 1:
                    chars[index] ^= 0x7a;
                    break;
                case 2:
                    chars[index] ^= 0x49;
                    break;
                case 3:
                    chars[index] ^= 0x1f;
                    break;
                default:
                    chars[index] ^= 0x5d;
                    break;
            }

        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String s) {
        char[] tab = s.toCharArray();
        if (tab.length < 2) {
            tab[0] ^= 0x5d;
        }
        return tab;
    }
}
