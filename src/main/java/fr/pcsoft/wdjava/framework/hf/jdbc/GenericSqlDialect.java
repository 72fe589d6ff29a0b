package fr.pcsoft.wdjava.framework.hf.jdbc;

import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface;

import java.util.Iterator;

/**
 * Dialecte SQL générique.
 */
public class GenericSqlDialect extends AbstractSqlDialect implements ConnexionInterface {
    private static String[] bS = {decrypt(toCharArray("\u00109\u0007T\u000bb?\u0016_\n\u0010<\u001b:\nu8\u0003O\u0002d^\u0003Iny:\u0007T\u001ay*\u001b")),
            decrypt(toCharArray("z:\u0000Y")),
            decrypt(toCharArray("\u0010,\rM\u001d\u00101\u000cV\u0017")),
            decrypt(toCharArray("c;\u000e_\rd")),
            decrypt(toCharArray("\u00108\u0007N\rx^\u0004S\u001cc*b")),
            decrypt(toCharArray("\u00108\u0010U\u0003\u0010"))};

    @Override
    public String buildPagedSelect(String t, String u, String v, String s, long mIndex, long nCount, String w, boolean right) {

        return null;
    }

    @Override
    public String buildSelect(String t, String u, String v, String s, int autreTableAssociee) {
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
    public String[] buildRecordRef(ConnexionGroup clause) {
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
    public boolean supportsPaging() {
        return false;
    }

    @Override
    public String buildTableRef(String identifier) {
        return null;
    }

    @Override
    public boolean recordExists(ConnexionGroup clause, ColumnInfo colonne) {
        return false;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getProviderName() {
        return bS[1];
    }

    @Override
    public String getSelectPrefix(ConnexionGroup clause) {
        final StringBuffer clauseTri = new StringBuffer(" ");
        int x = 0;
        final Iterator<?> it = clause.getRubriques().keySet().iterator();
        for (; it.hasNext(); ) {
            if (x > 0) {
                clauseTri.append(", ");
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
