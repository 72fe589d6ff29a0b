package fr.pcsoft.wdjava.framework.cache;

import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface;
import fr.pcsoft.wdjava.framework.hyperfile.DbAccess;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;

import java.util.Collection;
import java.util.LinkedList;

public class QueryStringBuilder implements ConnexionInterface {
    // Encoded text fragments, decoded once at class load
    private static String[] fragments = {
        decrypt(toKeyedChars("NJLr\u001a:&")), decrypt(toKeyedChars("N@Wp\u001eN")),
        decrypt(toKeyedChars("=CIz\u0010:")), decrypt(toKeyedChars("B&")),
        decrypt(toKeyedChars("-T@~\u0007+&Q~\u0011\"C%")), decrypt(toKeyedChars("*TJos:GGs\u0016NOC\u001f\u00166OVk\u0000N")),
        decrypt(toKeyedChars("<CDs")), decrypt(toKeyedChars(":C]k")),
        decrypt(toKeyedChars("NHJks SIs")), decrypt(toKeyedChars(",JJ}")),
        decrypt(toKeyedChars("NB@y\u0012;JQ\u001f")), decrypt(toKeyedChars("'HQz\u0014+T")),
        decrypt(toKeyedChars("'HQz\u0014+T%o\u0001'KDm\nNM@fs/SQp\u001a EWz\u001e+HQ"))
    };
    public static boolean alternateFlow = false;
    
    
    public static final Object convertValue(Object value, int type) {
        Object result;
        switch (type) {
            case 11:
                result = ValueConverter.normalizeTime(value.toString());
                break;
            case 14:
                result = ValueConverter.normalizeDate(value.toString());
                break;
            default:
                result = value;
                break;
            case 34:
                result = ValueConverter.normalizeDateTime(value.toString());
        }
        return result;
    }
    
    public static final String buildColumnDefinition(ConnexionGroup group, ColumnInfo column) {
        boolean alternate = alternateFlow;
        StringBuffer buffer = new StringBuffer("");
        buffer.append(column.getName()).append(" ");
        // In alternate flow each group falls through to the following ones
        switch (column.getHfType()) {
            case 3:
            case 4:
            case 5:
            case 9:
            case 25:
            case 26:
            case 27:
            case 36:
            case 37:
            	buffer.append(fragments[11]);
                if (!alternate) {
                    break;
                }
            case 2:
            case 11:
            case 12:
            case 14:
            case 17:
            case 34:
            case 35:
            	buffer.append(fragments[7]);
                if (!alternate) {
                    break;
                }
            case 6:
            case 7:
            	buffer.append(fragments[6]);
                if (!alternate) {
                    break;
                }
            case 24:
            case 38:
                buffer.append(fragments[12]);
                if (!alternate) {
                    break;
                }
            case 28:
            case 29:
            case 30:
            	buffer.append(fragments[9]);
                break;
            default:
                break;
        }
        
        if (column.getDefaultValue() != null && !column.isDefaultSkipped()) {
        	buffer.append(fragments[10]).append(group.formatValue(column, column.getDefaultValue()));
        	if(!alternate){
        		return buffer.toString();
        	}
        }
        
        if(column.hasTrailingClause()) {
    		buffer.append(fragments[8]);
		}
        
        return buffer.toString();
    }
    
    public static final String buildTableStatement(String table) {
        return fragments[5] + table;
    }

    public static final String buildQuery(String target, String source, String clause, String extra, int limit) {
        StringBuffer buffer = new StringBuffer("");
        buffer.append(fragments[2]).append(target).append(fragments[1]).append(source).append(clause).append(extra);
        if (limit > -1) {
            buffer.append(fragments[0]).append(limit);
        }
        return buffer.toString();
    }
    
    public static final String buildRangeQuery(String target, String source, String clause, String extra, long rangeStart, long rangeEnd, String option, boolean enabled) {
        boolean alternate = alternateFlow;
        StringBuffer buffer = new StringBuffer("");
        buffer.append(fragments[2]).append(target).append(fragments[1]).append(source).append(clause).append(extra).append(fragments[0]).append(rangeStart).append(fragments[3]).append(rangeEnd);
        String result;
        result = buffer.toString();
        if (WDObjet.alternateCounter != 0) {
        	alternateFlow = !alternate;
        }

        return result;
    }
    
    public static final String[] buildCreateStatements(ConnexionGroup group) {
        boolean alternate = alternateFlow;
        LinkedList statements = new LinkedList();
        StringBuffer buffer = new StringBuffer(fragments[4]);
        buffer.append(group.getTableName(true, null)).append(" (");
        Collection columns = group.getRubriques().values();
        
        for (ColumnInfo column : (Collection<ColumnInfo>) columns) {
            if(!column.isCompositeKey()) {
                buffer.append(buildColumnDefinition(group, column));
                buffer.append(fragments[3]);
            }
            
            if (column.needsExtraStatement()) {            
                String statement = DbAccess.buildColumnStatement(group, column);
                if (statement != null && !statement.equals("")) {
                    statements.add(statement);
                }
            }
            
            if(alternate) {
            	WDObjet.alternateCounter++;
				break;
            }
            
        }
                
        String definition = buffer.toString().trim();                
        // Drop a trailing ',' separator
        if (definition.lastIndexOf(44) == definition.length() - 1) {
            definition = definition.substring(0, definition.length() - 1);
        }
        
        statements.add(0, definition + ")");
        return (String[]) statements.toArray(new String[statements.size()]);
    }
    
    private static String decrypt(char[] chars) {
        int length = chars.length;
        char decoded = 0;
        for (int i = 0; length > i; i += 1) {
            char c = chars[i];
            int key;
            switch (i % 5) {
            case 0:
                key = 110;
                break;
            case 1:
                key = 6;
                break;
            case 2:
                key = 5;
                break;
            case 3:
                key = 63;
                break;
            default:
                key = 83;
            }
            decoded = (char) (c ^ key);
            chars[i] = decoded;
        }
        return new String(chars).intern();
    }

    private static char[] toKeyedChars(String data) {
        char[] chars = data.toCharArray();
        if(chars.length<2) {
            chars[0] = (char)((int)(chars[0]^83));
        }
        return chars;
    }
}
