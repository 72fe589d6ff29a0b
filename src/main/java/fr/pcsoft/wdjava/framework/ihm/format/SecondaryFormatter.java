/*
 * Hands its input to TextUtils.replace together with two fixed one-character strings, built once,
 * when the class loads, by toChars and then decode. The ConstantesDate owner is only kept in a
 * field, and format ignores its position and control arguments.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.ihm.TextControl;

class SecondaryFormatter implements ValueConverter
{

  private static String[] strings = new String[]{decode(toChars("<")),
          decode(toChars("\u001c"))};

  /**
   * Paramètre qui contient l'instance de {@link ConstantesDate}
   * auquel appartient cette instance.
   */

  final ConstantesDate owner;

  SecondaryFormatter(ConstantesDate cd){
    owner = cd;
  }

  // XOR-decodes an obfuscated string literal.
  private static String decode(final char[] buffer) {
    final int length = buffer.length;
    for (int n = 0; length > n; ++n) {
      final int k;
      final char c = buffer[n];
      switch (n % 5) {
        case 0: {
          k = 9;
          break;
        }
        case 1: {
          k = 13;
          break;
        }
        case 2: {
          k = 102;
          break;
        }
        case 3: {
          k = 56;
          break;
        }
        default: {
          k = 70;
          break;
        }
      }
      buffer[n] = (char)(c ^ k);
    }
    return new String(buffer).intern();
  }

  private static char[] toChars(final String s) {
    final char[] charArray = s.toCharArray();
    // Only literals of zero or one character take this branch; the first char gets 0x46, decode's
    // default key, before decode adds its position-0 key.
    if (charArray.length < 2) {
      final char[] array = charArray;
      final int n = 0;
      array[n] ^= 0x46;
    }
    return charArray;
  }

  @Override
  public String format(String string,int position,TextControl text)
  {
    // Index 0 is passed before index 1, the reverse of PrimaryFormatter and TertiaryFormatter.
    return TextUtils.replace(string, strings[0], strings[1]);
   }
}
