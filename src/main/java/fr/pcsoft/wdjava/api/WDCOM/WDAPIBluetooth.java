package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.IWDElement;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.net.BluetoothManager;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDFonctionException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDAPIBluetooth {
	private static String[] _gsNoms = {decode(prepare("(b\\Vu:hFOx>dZ@g&dZ@f;d")), decode(prepare("(b\\Vu:mAZc+qM[~>iM[~?tM")),
			decode(prepare("(b\\Vu:d\\Hc")), decode(prepare("(b\\Vu:`KJr>uMJx oMQ~!o")), decode(prepare("(b\\Vu:b@Hy)d^@d'cAE~:d")), decode(prepare("(b\\Vu:`K]~8d")),
			decode(prepare("(b\\Vu:d[]a'rAK{+"))};

	// Bluetooth needs API level 5 or higher and the platform's Bluetooth classes
	static {
		if (WDProjet.getInstance() != null) {
			if (WDProjet.getInstance().getAPILevel() < 5) {
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(decode(prepare(",uWLe<nZVv>hWEr8dD")),
						WDProjet.getInstance().getVersionOS()));
			} else {
				try {
					Class.forName(decode(prepare("\u000fOl{X\u0007E&k[\u001bD|fX\u001aI&K[\u001bD|fX\u001aIImV\u001eUm{")));
				}
				catch (ClassNotFoundException classNotFoundException) {
					WDErrorHandler.throwException(WDMSG.getPatternMessage(decode(prepare(",uWLe<nZVb `^H~\"`JEr"))));
				}
			}
		}
	}

	public static WDBooleen btAccepteConnexion(){
		WDBooleen booleen;
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[3], true);
		try {
			booleen = new WDBooleen(BluetoothManager.accepteConnexion());
			return booleen;
		}
		catch (WDFonctionException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDEntier btActive(){
		return btActive(true);
	}

	public static WDEntier btActive(boolean _pbActive){
		WDEntier entier;
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[5], true);
		try {
			entier = new WDEntier(BluetoothManager.activer(_pbActive));
			return entier;
		}
		catch (WDFonctionException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDEntier(-1);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDBooleen btChangeVisibilite(boolean _pbVisible){
		return btChangeVisibilite(_pbVisible, 120);
	}

	public static WDBooleen btChangeVisibilite(boolean _pbVisible, int _piTempsVisible){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[4], true);
		try {
			return new WDBooleen(BluetoothManager.changeVisibilite(_pbVisible, _piTempsVisible));
		}
		catch (WDFonctionException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDBooleen btEstVisible(){
		WDBooleen booleen;
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[6], true);
		try {
			booleen = new WDBooleen(BluetoothManager.estVisible());
			return booleen;
		}
		catch (WDFonctionException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDBooleen(false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDEntier btEtat(){
		WDEntier entier;
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[2], true);
		try {
			entier = new WDEntier(BluetoothManager.etat());
			return entier;
		}
		catch (WDFonctionException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDEntier(-1);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void btEtat(IWDElement _pVar){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[2], true);
		try {
			BluetoothManager.setEtat(_pVar.toString());
		}
		catch (WDFonctionException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine btInfoPeripherique(int _pi, int _pi2){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[0], true);
		try {
			return new WDChaine(BluetoothManager.infoPeripherique(_pi, _pi2));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDChaine btListePeripherique(){
		return btListePeripherique(0, 240, 10, 0);
	}

	public static WDChaine btListePeripherique(int _piType){
		return btListePeripherique(_piType, 240, 10, 0);
	}

	public static WDChaine btListePeripherique(int _piType, int _piDuree){
		return btListePeripherique(_piType, _piDuree, 10, 0);
	}

	public static WDChaine btListePeripherique(int _piType, int _piDuree, int _piFrequence){
		return btListePeripherique(_piType, _piDuree, _piFrequence, 0);
	}

	public static WDChaine btListePeripherique(int _piType, int _piDuree, int _piFrequence, int _piNiveauMaxi){
		WDContexte contexte = ContexteRegistry.ouvrirContexte(_gsNoms[1], true);
		try {
			boolean vrai = _piType == 1;
			return new WDChaine(BluetoothManager.listePeripherique(vrai, _piDuree, _piFrequence));
		}
		catch (WDFonctionException exception) {
			WDErrorHandler.raiseNonFatal(contexte, exception.getMessage(), exception.getCode());
			return new WDChaine("");
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	private static String decode(char[] cArrayX) {
		char[] cArray = cArrayX;
		int length = cArray.length;
		int cArrayInc = 0;
		while (length > cArrayInc) {
			switch (cArrayInc % 5) {
			case 0:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 110);
				break;
			case 1:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 33);
				break;
			case 2:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 8);
				break;
			case 3:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 9);
				break;
			default:
				cArray[cArrayInc] = (char)(cArray[cArrayInc] ^ 55);
				break;
			}
			cArrayInc++;
		}
		return new String(cArrayX).intern();
	}

	private static char[] prepare(String string) {
		char[] cArray = string.toCharArray();
		if (cArray.length < 2) {
			cArray[0] = (char)(cArray[0] ^ 55);
		}
		return cArray;
	}

}
