package fr.pcsoft.wdjava.api.WDSTD;

import android.os.Build;

import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.info.WDInfoVersion;

/**
 * API fournissant les fonctions de gestion des applications exécutables.
 */
public class WDAPIExe {
  private static final String[] CHAINES={
    decodeString(toXorChars("\u0002\u00098y?)")),
    decodeString(toXorChars("\n%\u0001c\u0002\u0014#\u001cr\u0001\u0003")),
    decodeString(toXorChars("\u001a\u0003'O.#\u0008\u0014L7 \u000f6]3%\u0009;")),
    decodeString(toXorChars("\u001a\u0003'O.#\u0008\u0013N&!\u0003\"S5'")),
    decodeString(toXorChars("\u001a\u0003'O.#\u0008\u0006E48\u00038Y")),
    decodeString(toXorChars("b\u0007%W")),
  };

  public static WDChaine exeInfo(String information) {
    WDContexte __w=ContexteRegistry.enterContexte(CHAINES[1]);
    try {
      if(information.equalsIgnoreCase(CHAINES[0])){
        return new WDChaine(fr.pcsoft.wdjava.conversion.ValueConverter.toIdentifier(WDProjet.getInstance().getNomApplication(),false)+CHAINES[5]);
      }
      else if(information.equalsIgnoreCase(CHAINES[2])){
        return new WDChaine(WDProjet.getInstance().getVersionApplication());
      }
      else if(information.equalsIgnoreCase(CHAINES[3])){
        return new WDChaine(WDInfoVersion.getNumeroVersion());
      }
      else if(information.equalsIgnoreCase(CHAINES[4])){
        return new WDChaine(android.os.Build.VERSION.RELEASE);
      }
      return new WDChaine("");
    } finally {
      __w.finExecFoncWL();
    }
  }

  private static String decodeString(char[] chars) {
    char[] buffer = chars;
    int length = buffer.length;
    for (int i = 0; length > i; i++) {
      int key = 71;
      switch (i % 5) {
      case 0:
        key = 76;
        break;
      case 1:
        key = 102;
        break;
      case 2:
        key = 85;
        break;
      case 3:
        key = 60;
        break;
      case 4:
        key = 71;
        break;
      default:
        break;
      }
      buffer[i] ^= key;
    }
    return new String(chars).intern();
  }

  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 71;
    return chars;
  }
}
