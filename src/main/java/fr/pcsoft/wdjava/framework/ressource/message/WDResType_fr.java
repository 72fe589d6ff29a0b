/*
 * Supplies a French-locale ListResourceBundle whose key/value table is built once, when the class
 * initializes, by running every string literal through toChars and then decrypt. toChars turns the
 * literal into a char array and applies an extra XOR when the array is shorter than two. decrypt
 * then XORs every position with a key picked by its index and returns the interned result.
 * getContents hands the finished static table to ListResourceBundle, which does the key lookups.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResType_fr extends ListResourceBundle {
    /**
     * Each row is a {key, value} pair as ListResourceBundle expects, and both halves are decoded
     * during static initialization, which the JVM runs once per class load, so lookups do no
     * decoding. The helpers read no static state, so calling them from this initializer does not
     * depend on field order.
     */
    static final Object[][] messageTable = {
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
            { decrypt(toChars("")), decrypt(toChars("")) },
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
            // The key cycles with period five: position 7 gives 7 % 5 = 2 and uses key 30, while
            // position 9 falls to the default and uses 9. Because XOR is its own inverse, running
            // the same array through this loop twice restores the original characters.
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
				case 1:
                    key = 105;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 9;
                    break;
            }
            // The cast keeps the low 16 bits, and since every key here is below 128, only the
            // lowest seven bits of a character can change.
            chars[i] = (char) (value ^ key);
        }
        // The input array has been overwritten, so the caller's array now holds the decoded text;
        // intern returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }


    // Single-character strings get an extra XOR on their only character
    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        // decrypt later applies key 29 at index 0, so a single character is changed overall by
        // 0x09 ^ 29 = 20.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x09);
        }
        return chars;
    }


    @Override
    public Object[][] getContents() {
        // The same static array is returned on every call; ListResourceBundle calls this when it
        // first needs its lookup table.
        return messageTable;
    }
}
