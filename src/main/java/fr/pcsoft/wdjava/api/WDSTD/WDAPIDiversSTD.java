/*
 * Opens a file or link with its associated application through IntentHelper, inside a framework
 * context entered under a name that decodeString rebuilds once at class load. A FrameworkException
 * is reported as a non-fatal error, and the context is closed on every path.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdandroid.intents.IntentHelper;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDiversSTD extends WDAPIDiversSTD_Commun {
	private static final String CHAINE = decodeString(toXorChars("<Yca@;Tt{M*J{wM)Ix}E?_"));

	public static void lanceAppliAssociee(String filename) {
		WDContexte w = ContexteRegistry.enterContexte(CHAINE);
		try {
			IntentHelper.openLink(filename);
		} catch (FrameworkException e) {
			WDErrorHandler.raiseNonFatal(w,e.getMessage(),e.getCode());
		} finally {
			// Runs on success and on failure, so each enterContexte is matched by finExecFoncWL.
			w.finExecFoncWL();
		}
	}

	private static String decodeString(char[] chars) {
		char[] buffer = chars;
		int length = buffer.length;
		for (int i = 0; length > i; i++) {
			int key = 12;
			// The key repeats every five positions: index 7 gives 7 % 5 = 2, so key 55.
			switch (i % 5) {
			case 0:
				key = 122;
				break;
			case 1:
				key = 26;
				break;
			case 2:
				key = 55;
				break;
			case 3:
				key = 62;
				break;
			case 4:
				key = 12;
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
			chars[0] ^= 12;
		return chars;
	}
}
