package fr.pcsoft.wdjava.framework.hf.jdbc;

import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface;

import java.util.Iterator;

/**
 * Dialecte SQL générique.
 */
public class GenericSqlDialect extends AbstractSqlDialect implements ConnexionInterface {
    private static String[] bS = {decrypt(toCharArray("")),
            decrypt(toCharArray("")),
            decrypt(toCharArray("")),
            decrypt(toCharArray("")),
            decrypt(toCharArray("")),
            decrypt(toCharArray(""))};

    @Override
    public String buildPagedQuery(String t, String u, String v, String s, long mIndex, long nCount, String w, boolean right) {

        return null;
    }

    @Override
    public String buildLimitQuery(String t, String u, String v, String s, int autreTableAssociee) {
        final StringBuffer bf = new StringBuffer("");
        bf.append(bS[3]).append(t).append(bS[5]).append(u).append(v).append(s).append(bS[4]).append(autreTableAssociee)
                .append(bS[2]);
        return bf.toString();
    }

    @Override
    public String describeColumn(ConnexionGroup clause, ColumnInfo colonne) {
        return null;
    }

    @Override
    public String[] describeColumns(ConnexionGroup clause) {
        return null;
    }

    public String getAutoIncrementClause() {
        return bS[0];
    }

    @Override
    public long queryLongValue(ConnexionGroup clause, ColumnInfo colonne) {
        return 0L;
    }

    @Override
    public boolean supportsCatalogs() {
        return false;
    }

    @Override
    public String quoteIdentifier(String identifier) {
        return null;
    }

    @Override
    public boolean isAutoIncrement(ConnexionGroup clause, ColumnInfo colonne) {
        return false;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getDriverName() {
        return bS[1];
    }

    @Override
    public String buildKeyList(ConnexionGroup clause) {
        final StringBuffer clauseTri = new StringBuffer(" ");
        int x = 0;
        final Iterator<?> it = clause.n().keySet().iterator();
        for (; it.hasNext(); ) {
            if (x > 0) {
                clauseTri.append("");
            }
            clauseTri.append("");
            clauseTri.append(it.next());
            clauseTri.append("");
            x++;
        }
        return clauseTri.toString();
    }

    private static String decrypt(char[] chars) {
        for (int index = 0, size = chars.length; index < size; index++) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 0x30;
                    break;
                case 1:
                    chars[index] ^= 0x7e;
                    break;
                case 2:
                    chars[index] ^= 0x42;
                    break;
                case 3:
                    chars[index] ^= 0x1a;
                    break;
                default:
                    chars[index] ^= 0x4e;
                    break;
            }
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String s) {
        char[] tab = s.toCharArray();
        if (tab.length < 2) {
            tab[0] ^= 0x4e;
        }
        return tab;
    }
}
