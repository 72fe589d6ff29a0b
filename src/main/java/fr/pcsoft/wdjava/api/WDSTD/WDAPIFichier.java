/*
 * Extracts a raw resource to a file and reports the data directory path. fExtraitRessource works
 * inside a framework context and returns true on export. It raises a non-fatal error and returns
 * false on a FrameworkException, and closes the context in both cases. The one-argument form
 * passes an empty file name.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.conversion.DeviceUtils;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.RawResourceManager;

public class WDAPIFichier extends WDAPIFichier_Commun
{
	private static final String CHAINE = decodeString(toXorChars("!Izxt\"Rzus.^|ba4E{uq\""));

	public static final WDBooleen fExtraitRessource(String nomRessource) {
		return fExtraitRessource(nomRessource, "");
	}

	public static final WDBooleen fExtraitRessource(String nomRessource, String nomFichier) {
		WDContexte w=ContexteRegistry.enterContexte(CHAINE);
		try {

			fr.pcsoft.wdjava.framework.ressource.RawResourceManager.exportRawResource(nomRessource,nomFichier);

			return new WDBooleen(true);
		} catch (FrameworkException e) {
			WDErrorHandler.raiseNonFatal(w,e.getMessage(),e.getCode());
			return new WDBooleen(false);
		} finally {
			w.finExecFoncWL();
		}
	}

	public static final WDChaine fRepDonnees() {
		// Unlike extraction, enters no framework context and returns DeviceUtils' database
		// directory path.
		return new WDChaine(fr.pcsoft.wdjava.conversion.DeviceUtils.getDatabaseDir().getPath());
	}

	private static String decodeString(char[] chars) {
		char[] buffer = chars;
		int length = buffer.length;
		for (int i = 0; length > i; i++) {
			int key = 50;
			// Each character is XORed in place with the key chosen by its index modulo 5: index 3
			// gives 39, and index 5 wraps back to 103.
			switch (i % 5) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 10;
				break;
			case 2:
				key = 46;
				break;
			case 3:
				key = 39;
				break;
			case 4:
				key = 50;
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
		// A one-character input is XORed with 50 before decodeString applies its own key.
		if (chars.length < 2)
			chars[0] ^= 50;
		return chars;
	}
}
