/*
 * Supplies a French-locale ListResourceBundle of five key/value pairs, decoded in the same two
 * steps as WDResVar_en but with its own five XOR keys and its own single-character mask.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResVar_fr extends ListResourceBundle {
    static final Object[][] variableTable = {
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) }
    };

    
    // XOR-decodes the characters in place with a repeating five-value key
    private static String decrypt(final char[] chars) {
        final int count = chars.length;
        for (int i = 0; count > i; i++) {
            char value = chars[i];
            int key = 0;
            // Position 8 gives 8 % 5 = 3 and uses key 84, while positions 4, 9, 14 and so on take
            // the default key 81.
            switch (i % 5) {
                case 0:
                    key = 93;
                    break;
				case 1:
                    key = 114;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (value ^ key);
        }
        // intern makes equal decoded strings share one pooled instance.
        return new String(chars).intern();
    }


    // Single-character strings get an extra XOR on their only character
    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            // decrypt then XORs index 0 with 93, so a lone character changes by 0x51 ^ 93 = 12
            // overall.
            chars[0] = (char) (chars[0] ^ 0x51);
        }
        return chars;
    }


    @Override
    public Object[][] getContents() {
        return variableTable;
    }
}
