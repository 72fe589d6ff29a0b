/*
 * Supplies a French-locale message table to Java's ResourceBundle lookup. A static array of
 * key/value string pairs is built once when the class initializes. Each string in it is produced
 * by passing a literal through toChars and then decode. toChars adjusts one-character inputs,
 * decode XORs every character in place against a repeating five-value key and interns the result,
 * and getContents hands the finished array to ListResourceBundle. The two helpers read no static
 * fields, so calling them from the field initializer does not depend on declaration order.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * The _fr suffix is what ResourceBundle.getBundle matches against a French locale when it resolves
 * the base name WDResProp in this package. ListResourceBundle calls getContents to build its key
 * lookup, so this class needs no lookup code of its own.
 */
public class WDResProp_fr extends ListResourceBundle {
	/**
	 * Each inner array is one pair, with the key in column 0 and the value in column 1, as
	 * ListResourceBundle expects. Most entries run both columns through decode, but a few values
	 * are plain string literals that skip it and are stored exactly as written. Because the field
	 * is static final, all decoding happens once per class load rather than on every lookup.
	 */
	static final Object[][] CONTENTS = {
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),""}, {decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}, {decode(toChars("")),""},
			{decode(toChars("")),decode(toChars(""))},
			{decode(toChars("")),decode(toChars(""))}
	};

	// Undoes the XOR obfuscation with the repeating 5-character key
	private static String decode(final char[] table) {
		// Visits every index exactly once, and each position picks its key from i modulo 5, so
		// indices 0, 5 and 10 share one key, indices 1, 6 and 11 share the next, and so on; for
		// example, index 7 gives 7 % 5 = 2 and therefore uses 0x20.
		for (int i = 0, length = table.length; length > i; i++) {
			int keyIndex = i % 5;
			final int key;
			// The switch maps the remainders 0 to 4 onto five key values; i starts at 0 and only
			// grows, so the remainder is never negative and the default branch is reached only for
			// remainder 4.
			switch (keyIndex) {
				case 0:
					key = 0x7D;
					break;
				case 1:
					key = 0x4C;
					break;
				case 2:
					key = 0x20;
					break;
				case 3:
					key = 0x5B;
					break;

				default:
					// Written in decimal, 61 equals 0x3D, the same value toChars applies to short
					// arrays.
					key = 61;
					break;
			}

			// XOR is its own inverse, so running the same key sequence over a result a second time
			// restores the input. The write goes straight into the array passed in, so callers
			// must hand over an array they do not reuse. For example, a character 'A' (0x41) at
			// index 0 becomes 0x41 ^ 0x7D = 0x3C.
			table[i] = (char) (table[i] ^ key);
		}

		// intern returns one canonical instance for equal strings, so identical decoded keys or
		// values across the table share a single object instead of holding separate copies.
		String result = new String(table).intern();
		return result;
	}

	/**
	 * Produces the mutable array that decode then overwrites in place. toCharArray returns a new
	 * copy, so the string literal itself is never altered by that later XOR.
	 */
	private static char[] toChars(final String value) {
		char[] array = value.toCharArray();
		// Only arrays shorter than two characters get this extra XOR on their first element;
		// longer arrays are returned unchanged. For a one-character input, decode then applies
		// 0x7D at index 0, so the net change to that character is 0x3D ^ 0x7D = 0x40.
		if (array.length < 2) {
			array[0] ^= 0x3D;
		}
		return array;
	}

	/**
	 * Returns the shared static array itself rather than a copy, so any caller that writes into a
	 * row changes the table for every later user of this class in the same class loader.
	 */
	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

}
