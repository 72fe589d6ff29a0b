/*
 * Exposes device-sensor operations to the calling runtime as static functions that return
 * framework values. Each full overload opens a named context from ContexteRegistry, delegates to
 * CapteurManager, turns a CapteurException into a non-fatal error on that context with a fallback
 * result, and closes the context with finExecFoncWL in finally. The shorter overloads only fill in
 * default arguments. Context names come from _gsNoms, built once at class load through prepare
 * then decode.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.IWDElement;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.capteur.CapteurManager;
import fr.pcsoft.wdjava.framework.capteur.CapteurException;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPICapteur {

	/**
	 * Context names looked up by fixed index: 0 orientation change, 1 orientation read, 2 stop, 3
	 * shake start, 4 shake end, 5 acceleration change. Reordering entries would open the wrong
	 * context for a function.
	 */
	private static String[] _gsNoms = {decode(prepare("C,)TxD?)NnW+8_~F;8HsD!:Nv@!)DiL*3_zQ&2E")),
			decode(prepare("C,)TxD?)NnW=8HnU*/NtW&8EoD;4Du")), decode(prepare("C,)TxD?)NnW;8YvL!8")),
			decode(prepare("C,)TxD?)NnW+8_~F;8O~G:)X~F (Xh@<")), decode(prepare("C,)TxD?)NnW+8_~F;8MrK<8HtP<.Nh")),
			decode(prepare("C,)TxD?)NnW+8_~F;8HsD!:Nv@!)JxF*1NiD;4Du"))};

	public static WDBooleen capteurDetecteChangementAcceleration(IWDElement _pVar){
		// Defaults are frequency 7, axis 1 and precision 0.0; the shorter overloads below reuse
		// the same defaults for whatever they omit.
		return capteurDetecteChangementAcceleration(_pVar, 7, 1, 0d);
	}

	public static WDBooleen capteurDetecteChangementAcceleration(IWDElement _pVar, int _piFreq){
		return capteurDetecteChangementAcceleration(_pVar, _piFreq, 1, 0d);
	}

	public static WDBooleen capteurDetecteChangementAcceleration(IWDElement _pVar, int _piFreq, int _piAxe){
		return capteurDetecteChangementAcceleration(_pVar, _piFreq, _piAxe, 0d);
	}

	public static WDBooleen capteurDetecteChangementAcceleration(IWDElement _pVar, int _piFreq, int _piAxe, double _pdPrecision){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[5], true);
		// Only CapteurException is caught; any other exception propagates, though finally still
		// closes the context.
		try {
			CapteurManager.detecteChangementAcceleration(_pVar.toString(), _piFreq, _piAxe, _pdPrecision);
			// True only means CapteurManager accepted the request without throwing
			// CapteurException.
			return new WDBooleen(true);
		}
		catch (CapteurException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDBooleen capteurDetecteChangementOrientation(IWDElement _pVar){
		return capteurDetecteChangementOrientation(_pVar, 7, 1, 0);
	}

	public static WDBooleen capteurDetecteChangementOrientation(IWDElement _pVar, int _piFreq){
		return capteurDetecteChangementOrientation(_pVar, _piFreq, 1, 0);
	}

	public static WDBooleen capteurDetecteChangementOrientation(IWDElement _pVar, int _piFreq, int _piAxe){
		return capteurDetecteChangementOrientation(_pVar, _piFreq, _piAxe, 0);
	}

	/**
	 * Same flow as the acceleration variant, but precision is an int here, so the overloads pass
	 * integer 0 as its default.
	 */
	public static WDBooleen capteurDetecteChangementOrientation(IWDElement _pVar, int _piFreq, int _piAxe, int _piPrecision){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[0], true);
		try {
			CapteurManager.detecteChangementOrientation(_pVar.toString(), _piFreq, _piAxe, _piPrecision);
			return new WDBooleen(true);
		}
		catch (CapteurException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDBooleen capteurDetecteDebutSecousses(IWDElement _pVar){
		// Defaults are sensitivity 500, duration 200 and interval 200.
		return capteurDetecteDebutSecousses(_pVar, 500, 200, 200);
	}

	public static WDBooleen capteurDetecteDebutSecousses(IWDElement _pVar, int _piSensibilite){
		return capteurDetecteDebutSecousses(_pVar, _piSensibilite, 200, 200);
	}

	public static WDBooleen capteurDetecteDebutSecousses(IWDElement _pVar, int _piSensibilite, int _piDuree){
		return capteurDetecteDebutSecousses(_pVar, _piSensibilite, _piDuree, 200);
	}

	public static WDBooleen capteurDetecteDebutSecousses(IWDElement _pVar, int _piSensibilite, int _piDuree, int _piIntervalle){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[3], true);
		try {
			// The final true selects detection of the start of shaking; capteurDetecteFinSecousses
			// calls the same manager method with false, under context index 4 instead of 3.
			CapteurManager.detecteSecousses(_pVar.toString(), _piSensibilite, _piDuree, _piIntervalle, true);
			return new WDBooleen(true);
		}
		catch (CapteurException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDBooleen capteurDetecteFinSecousses(IWDElement _pVar){
		return capteurDetecteFinSecousses(_pVar, 500, 200, 200);
	}

	public static WDBooleen capteurDetecteFinSecousses(IWDElement _pVar, int _piSensibilite){
		return capteurDetecteFinSecousses(_pVar, _piSensibilite, 200, 200);
	}

	public static WDBooleen capteurDetecteFinSecousses(IWDElement _pVar, int _piSensibilite, int _piDuree){
		return capteurDetecteFinSecousses(_pVar, _piSensibilite, _piDuree, 200);
	}

	public static WDBooleen capteurDetecteFinSecousses(IWDElement _pVar, int _piSensibilite, int _piDuree, int _piIntervalle){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[4], true);
		try {
			CapteurManager.detecteSecousses(_pVar.toString(), _piSensibilite, _piDuree, _piIntervalle, false);
			return new WDBooleen(true);
		}
		catch (CapteurException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDEntier capteurRecupereOrientation(int _piAxe){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[1], true);
		try {
			// On failure 0 is returned, which the return value alone cannot tell apart from a real
			// reading of 0; the error itself is reported on the context.
			return new WDEntier(CapteurManager.recupereOrientation(_piAxe));
		}
		catch (CapteurException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDEntier(0);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void capteurTermine(){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[2], true);
		try {
			// Returns nothing, so a failure is visible only through the non-fatal error raised
			// below.
			CapteurManager.termine();
		}
		catch (CapteurException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * XORs each char in place with a key picked by index mod 5 (5, 111, 125, 11, 59), so index 7
	 * uses 125. The passed array is modified, and the result is interned so equal names share one
	 * String instance.
	 */
	private static String decode(char[] cArrayX) {
		char[] cArray = cArrayX;
		int length = cArray.length;
		int cArrayInc = 0;
		while (length > cArrayInc) {
			switch (cArrayInc % 5) {
			case 0:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 5);
				break;
			case 1:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 111);
				break;
			case 2:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 125);
				break;
			case 3:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 11);
				break;
			default:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 59);
				break;
			}
			cArrayInc++;
		}
		return new String(cArrayX).intern();
	}

	/**
	 * Strings of two or more chars are returned as plain char arrays. A one-character input is
	 * first XORed with 59 here, and decode then XORs index 0 with 5, giving a combined XOR of 62.
	 */
	private static char[] prepare(String string) {
		char[] cArray = string.toCharArray();
		if (cArray.length < 2) {
			cArray[0] = (char)(cArray[0] ^ 59);
		}
		return cArray;
	}

}
