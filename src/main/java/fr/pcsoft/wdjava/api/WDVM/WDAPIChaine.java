package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.IWDConstante;
import fr.pcsoft.wdjava.framework.TableauAbstrait;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.UnsupportedEncodingException;

/**
 * API de gestion des chaînes
 */
public class WDAPIChaine {
	public static WDChaine UTF8VersChaine(WDObjet p_wdUTF8) {
		return UTF8VersChaine(p_wdUTF8, 0x7f);
	}

	public static WDChaine UTF8VersChaine(WDObjet p_wdUTF8, int p_eAlgo) {
		WDChaine wdChaine;
		WDContexte contexte = ContexteRegistry.getContext(strings[3], false);
		try {
			if (p_eAlgo == 0x7f) {
				wdChaine = new WDChaine(new String(p_wdUTF8.getDonneeBinaire(), strings[2]));
			} else {
				wdChaine = new WDChaine(IWDConstante.de);
			}
		} catch (UnsupportedEncodingException e) {
			Logger.log(strings[1], e);
			wdChaine = new  WDChaine(IWDConstante.de);
		} finally {
			contexte.finExecFoncWL();
		}
		return wdChaine;
	}

	public static WDChaine UnicodeVersAnsi(WDObjet p_wdUnicode) {
		return UnicodeVersAnsi(p_wdUnicode, 0x7f);
	}

	public static WDChaine UnicodeVersAnsi(WDObjet p_wdUnicode, int p_eAlgo) {
		WDChaine wdChaine;
		WDContexte contexte = ContexteRegistry.getContext(strings[13], false);
		try {
			if (p_eAlgo == 0x7f) {
				wdChaine = new WDChaine(new String(p_wdUnicode.getDonneeBinaire(), strings[9]).getBytes(strings[16]));
			} else {
				wdChaine = new WDChaine(IWDConstante.de);
			}
		} catch (UnsupportedEncodingException e) {
			Logger.log(strings[1], e);
			wdChaine = new  WDChaine(IWDConstante.de);
		} finally {
			contexte.finExecFoncWL();
		}
		return wdChaine;
	}

	public static WDChaine ansiVersUnicode(WDObjet p_wdAnsi) {
		return ansiVersUnicode(p_wdAnsi, 0x7f);
	}

	public static WDChaine ansiVersUnicode(WDObjet p_wdAnsi, int p_eAlgo) {
		WDChaine wdChaine;
		WDContexte contexte = ContexteRegistry.getContext(strings[7], false);
		try {
			if (p_eAlgo == 0x7f) {
				String sChaine;
				if (p_wdAnsi.isMemoBinaire()) {
					sChaine = new String(p_wdAnsi.getDonneeBinaire(), strings[16]);
				} else {
					sChaine = p_wdAnsi.getString();
				}
				wdChaine = new WDChaine(sChaine.getBytes(strings[9]));
			} else {
				wdChaine = new WDChaine(IWDConstante.de);
			}
		} catch (UnsupportedEncodingException e) {
			Logger.log(strings[8], e);
			wdChaine = new  WDChaine(IWDConstante.de);
		} finally {
			contexte.finExecFoncWL();
		}
		return wdChaine;
	}

	public static WDEntier asc(WDObjet p_wdChaine) {
		WDEntier res;
		if (!TextUtils.getDefaultCharset().equalsIgnoreCase(strings[10]) ||  !p_wdChaine.isMemoBinaire()) {
			res = new WDEntier(p_wdChaine.isMemoBinaire()?(p_wdChaine.getNbCaractere() > 0 ? (p_wdChaine.getDonneeBinaire()[0] & 0xFF) : 0):TextUtils.firstCharCode(p_wdChaine.getString()));
		} else {
			byte[] bResult = p_wdChaine.getDonneeBinaire();
			if (bResult.length > 0) {
				switch (bResult[0]) {
					case -99:  //0x9d
					case -113: //0x8f
					case -112: //0x90
					case -115: //0x8d
					case -127: //0x81
						res = new WDEntier((int)bResult[0] + 256);
						break;
					default:
						res = new WDEntier(TextUtils.firstCharCode(p_wdChaine.getString()));
				}
			} else {
				res = new WDEntier(TextUtils.firstCharCode(p_wdChaine.getString()));
			}
		}
		return res;
	}

	public static WDChaine caract(int p_iCode) {
		WDChaine wdChaine = null;
		try {
			boolean bDone = false;
			if (TextUtils.getDefaultCharset().equalsIgnoreCase(strings[10])) {
				switch (p_iCode) {
					case 0x81:
					case 0x8d:
					case 0x8f:
					case 0x90:
					case 0x9d:
						byte b = (byte)p_iCode;
						wdChaine = new WDChaine(new byte[]{ b });
						bDone = true;
						break;
				}
			}
			if (!bDone) {
				if (0 <= p_iCode && p_iCode <= 0xFF) {
					byte b = (byte)p_iCode;
					wdChaine = new WDChaine(new byte[]{ b });
				} else {
					throw new WDException(WDMSG.getFormattedMessage(strings[12], String.valueOf(p_iCode)));
				}
			}
		} catch (WDException e) {
			WDErrorHandler.throwException(e.getMessage(), e.getDetail(), WDMSG.getMessage(strings[11]));
			wdChaine = null;
		}
		return wdChaine;
	}

	public static WDChaine caractUnicode(int p_iCode) {
		WDChaine wdChaine;
		if (p_iCode < 0 || p_iCode > 0x10FFFF) {
			wdChaine = new WDChaine();
		} else if (p_iCode < 0x10000) {
			char c = (char) p_iCode;
			wdChaine = new WDChaine(new String(new char[]{ c }));
		} else {
			char[] surrogatePair = new char[2];
			int c = p_iCode - 0x10000;
			surrogatePair[1] = (char) ((int) 0xDC00 + (c & 0x3FF));
			surrogatePair[0] = (char) ((int) 0xD800 + (c >>> 10));
			wdChaine = new WDChaine(new String(surrogatePair));
		}
		return wdChaine;
	}

	public static WDEntier chaineCompare(WDObjet p_wdChaine1, WDObjet p_wdChaine2) {
		return chaineCompare(p_wdChaine1, p_wdChaine2, 0);
	}

	public static WDEntier chaineCompare(WDObjet p_wdChaine1, WDObjet p_wdChaine2, int p_iOption) {
		int res = TextUtils.compareStrings(p_wdChaine1.getString(), p_wdChaine2.getString(), p_iOption);
		if (res > 0) {
			res = 1;
		}
		if (res < 0) {
			res = -1;
		}
		return new WDEntier(res);
	}


	public static WDChaine chaineConstruit(WDObjet p_wdFormat) {
		return chaineConstruit(p_wdFormat, null);
	}

	public static WDChaine chaineConstruit(WDObjet p_wdFormat, String[] p_tabValeur) {
		return new WDChaine(TextUtils.buildString(p_wdFormat.getString(), p_tabValeur));
	}

	public static WDChaine chaineFormate(WDObjet p_wdChaine) {
		return new WDChaine(p_wdChaine.getString());
	}

	public static WDChaine chaineFormate(WDObjet p_wdChaine, int p_iFormatage) {
		return new WDChaine(TextUtils.formatWithWidth(p_wdChaine.getString(), p_iFormatage));
	}

	public static WDEntier chaineOccurrence(WDObjet p_wdChaineSource, WDObjet p_wdChaine) {
		return chaineOccurrence(p_wdChaineSource, p_wdChaine, 0);
	}

	public static WDEntier chaineOccurrence(WDObjet p_wdChaineSource, WDObjet p_wdChaine, int p_iOption) {
		boolean bSensible = (p_iOption & 4) == 4;
		boolean bSensElem = (p_iOption & 2) == 2;
		return new WDEntier(TextUtils.countOccurrences(p_wdChaineSource.getValeur(), p_wdChaine.getValeur(), bSensible, bSensElem));
	}

	public static WDChaine chaineVersUTF8(WDObjet p_wdChaine) {
		return chaineVersUTF8(p_wdChaine, 0x7f);
	}

	public static WDChaine chaineVersUTF8(WDObjet p_wdChaine, int p_eAlgo) {
		WDChaine wdChaine;
		WDContexte contexte = ContexteRegistry.getContext(strings[17], false);
		try {
			if (p_eAlgo == 0x7f) {
				String sChaine;
				if (p_wdChaine.isMemoBinaire()) {
					sChaine = new String(p_wdChaine.getDonneeBinaire(), strings[16]);
				} else {
					sChaine = p_wdChaine.getString();
				}
				wdChaine = new WDChaine(sChaine.getBytes(strings[2]));
			} else {
				wdChaine = new WDChaine(IWDConstante.de);
			}
		} catch (UnsupportedEncodingException e) {
			Logger.log(strings[1], e);
			wdChaine = new  WDChaine(IWDConstante.de);
		} finally {
			contexte.finExecFoncWL();
		}
		return wdChaine;
	}

	public static WDChaine complete(WDObjet p_wdChaine, int p_iSize) {
		return complete(p_wdChaine, p_iSize, " ");
	}

	public static WDChaine complete(WDObjet p_wdChaine, int p_iSize, String p_sCompletion) {
		return p_wdChaine.isMemoBinaire() ? new WDChaine(TextUtils.padBytes(p_wdChaine.getDonneeBinaire(), p_iSize, p_sCompletion.getBytes())) : new WDChaine(TextUtils.padString(p_wdChaine.getString(), p_iSize, p_sCompletion));
	}

	public static WDChaine completeRep(String chaine) {
		return new WDChaine(FileUtil2.addTrailingSeparator(chaine));
	}

	public static WDChaine decompleteRep(String chaine) {
		return new WDChaine(FileUtil2.removeTrailingSeparator(chaine));
	}

	public static WDChaine droite(WDObjet p_wdChaine) {
		return new WDChaine(TextUtils.rightChar(p_wdChaine.getString()));
	}

	public static WDChaine droite(WDObjet p_wdChaine, int p_iTaille) {
		WDChaine wdChaine;
		WDContexte contexte = ContexteRegistry.getContext(strings[6], false);
		try {
			if (p_wdChaine.isMemoBinaire()) {
				wdChaine = new WDChaine(TextUtils.rightBytes(p_wdChaine.getDonneeBinaire(), p_iTaille));
			} else {
				wdChaine = new WDChaine(TextUtils.rightString(p_wdChaine.getString(), p_iTaille));
			}
		} catch (WDException e) {
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
			wdChaine = new  WDChaine(IWDConstante.de);
		} finally {
			contexte.finExecFoncWL();
		}
		return wdChaine;
	}

	public static WDChaine extraitChaine(WDObjet p_wdChaineSource, int p_iOrdre) {
		return extraitChaine(p_wdChaineSource, p_iOrdre, new WDChaine("\t"), 0);
	}

	public static WDChaine extraitChaine(WDObjet p_wdChaineSource, int p_iOrdre, WDObjet p_wdChaineSeparation) {
		return extraitChaine(p_wdChaineSource, p_iOrdre, p_wdChaineSeparation, 0);
	}

	public static WDChaine extraitChaine(WDObjet p_wdChaineSource, int p_iOrdre, WDObjet p_wdChaineSeparation, int p_iOption) {
		WDContexte contexte = ContexteRegistry.getContext(strings[15], false);
		try {
			return  new WDChaine(TextUtils.extractField(p_wdChaineSource.getValeur(), p_iOrdre, p_wdChaineSeparation.getValeur(), p_iOption));
		}  catch (WDException e) {
			WDErrorHandler.throwException(e.getMessage(), e.getDetail());
		} finally {
			contexte.finExecFoncWL();
		}
		return null;
	}

	public static WDChaine gauche(WDObjet p_wdChaine) {
		return new WDChaine(TextUtils.leftChar(p_wdChaine.getString()));
	}

	public static WDChaine gauche(WDObjet p_wdChaine, int p_iTaille) {
		WDChaine wdChaine;
		WDContexte contexte = ContexteRegistry.getContext(strings[18], false);
		try {
			if (p_wdChaine.isMemoBinaire()) {
				wdChaine = new WDChaine(TextUtils.leftBytes(p_wdChaine.getDonneeBinaire(), p_iTaille));
			} else {
				wdChaine = new WDChaine(TextUtils.leftString(p_wdChaine.getString(), p_iTaille));
			}
		} catch (WDException e) {
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
			wdChaine = new  WDChaine(IWDConstante.de);
		} finally {
			contexte.finExecFoncWL();
		}
		return wdChaine;
	}

	public static WDChaine inverse(WDObjet p_wdChaine) {
		return new WDChaine(TextUtils.reverseString(p_wdChaine.getString()));
	}

	public static WDChaine majuscule(WDObjet p_wdChaine) {
		return new WDChaine(TextUtils.toUpperCase(p_wdChaine.getString()));
	}

	public static WDChaine milieu(WDObjet p_wdChaine, int p_iPositionDepart) {
		return milieu(p_wdChaine, p_iPositionDepart, p_wdChaine.getString().length());
	}

	public static WDChaine milieu(WDObjet p_wdChaine, int p_iPositionDepart, int p_iTaille) {
		WDChaine wdChaine;
		WDContexte contexte = ContexteRegistry.getContext(strings[20], false);
		try {
			if (p_wdChaine.isMemoBinaire()) {
				wdChaine = new WDChaine(TextUtils.subBytes(p_wdChaine.getDonneeBinaire(), p_iPositionDepart != 0 ? p_iPositionDepart - 1 : 0, p_iTaille));
			} else {
				wdChaine = new WDChaine(TextUtils.subString(p_wdChaine.getString(), p_iPositionDepart != 0 ? p_iPositionDepart - 1 : 0, p_iTaille));
			}
		} catch (WDException e) {
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
			wdChaine = new  WDChaine(IWDConstante.de);
		} finally {
			contexte.finExecFoncWL();
		}
		return wdChaine;
	}

	public static WDChaine minuscule(WDObjet p_wdChaine) {
		return new WDChaine(TextUtils.toLowerCase(p_wdChaine.getString()));
	}

	public static WDEntier position(WDObjet p_wdChaineSource, WDObjet p_wdChaine) {
		return position(p_wdChaineSource, p_wdChaine, 1, 0);
	}

	public static WDEntier position(WDObjet p_wdChaineSource, WDObjet p_wdChaine, int p_iPositionDepart) {
		return position(p_wdChaineSource, p_wdChaine, p_iPositionDepart, 0);
	}

	public static WDEntier position(WDObjet p_wdChaineSource, WDObjet p_wdChaine1, int p_iPositionDepart, int p_iOption) {
		boolean savedFlag = WDAPIVM_Commun.controlFlag;
		boolean bSensible = (p_iOption & 1) == 1;
		boolean bNonOccurrence = (p_iOption & 4) == 4;
		boolean bIgnorerCasse = (p_iOption & 2) == 2;
		if (p_wdChaine1.isTableau() && ((TableauAbstrait)p_wdChaine1).getNbElement() > 1) {
			return new WDEntier(TextUtils.indexOfInTable(p_wdChaineSource, ((TableauAbstrait)p_wdChaine1), p_iPositionDepart - 1, bNonOccurrence, bSensible, bIgnorerCasse, false, null) + 1);
		}

		WDObjet wdObjet;
		if (p_wdChaine1.isTableau()) {
			if (((TableauAbstrait)p_wdChaine1).getNbElement() == 1) {
				wdObjet = ((TableauAbstrait)p_wdChaine1).getXiemeElement(1L);
				if (savedFlag) {
					return new WDEntier(0);
				}
			} else {
				return new WDEntier(0);
			}
		} else {
			wdObjet = p_wdChaine1;
		}
		if (p_wdChaineSource.isMemoBinaire()) {
			return new WDEntier(TextUtils.indexOfBytes(p_wdChaineSource.getDonneeBinaire(), wdObjet.getDonneeBinaire(), p_iPositionDepart - 1, bSensible) + 1);
		}
		if ( ! bIgnorerCasse) {
			WDEntier result = new WDEntier(TextUtils.indexOfString(p_wdChaineSource.getString(), wdObjet.getString(), p_iPositionDepart - 1, bNonOccurrence, bSensible) + 1);
			if (WDObjet.controlCounter != 0) {
				WDAPIVM_Commun.controlFlag = !savedFlag;
			}
			return result;
		}
		return new WDEntier(TextUtils.indexOfFlagged(p_wdChaineSource.getString(), wdObjet.getString(), p_iPositionDepart - 1, bNonOccurrence, bSensible) + 1);
	}

	public static WDEntier positionOccurrence(WDObjet p_wdChaineSource, WDObjet p_wdChaine, int p_iOccurrence) {
		return positionOccurrence(p_wdChaineSource, p_wdChaine, p_iOccurrence, 0);
	}

	public static WDEntier positionOccurrence(WDObjet p_wdChaineSource, WDObjet p_wdChaine, int p_iOccurrence, int p_iOption) {
		WDContexte contexte = ContexteRegistry.getContext(strings[4], false);
		try {
			return  new WDEntier(TextUtils.occurrencePosition(p_wdChaineSource, p_wdChaine, p_iOccurrence, p_iOption) + 1);
		}  catch (WDException e) {
			WDErrorHandler.throwException(e.getMessage(), e.getDetail());
		} finally {
			contexte.finExecFoncWL();
		}
		return null;
	}

	public static WDChaine remplace(WDObjet p_wdChaineSource, WDObjet p_wdChaine1, WDObjet p_wdChaine2) {
		return remplace(p_wdChaineSource, p_wdChaine1, p_wdChaine2, 0);
	}

	public static WDChaine remplace(WDObjet p_wdChaineSource, WDObjet p_wdChaine1, WDObjet p_wdChaine2, int p_iOption) {
		boolean bSensible = (p_iOption & 4) == 4;
		if (p_wdChaineSource.isMemoBinaire()) {
			return new WDChaine(TextUtils.replaceBytes(p_wdChaineSource.getDonneeBinaire(), p_wdChaine1.getDonneeBinaire(), p_wdChaine2.getDonneeBinaire(), bSensible));
		}

		if ((p_iOption & 2) == 2) {
			return new WDChaine(TextUtils.replaceIgnoringCase(p_wdChaineSource.getString(), p_wdChaine1.getString(), p_wdChaine2.getString(), bSensible));
		}
		return new WDChaine(TextUtils.replaceString(p_wdChaineSource.getString(), p_wdChaine1.getString(), p_wdChaine2.getString(), bSensible));
	}

	public static WDChaine repete(WDObjet p_wdChaine, int p_iCompte) {
		return new WDChaine(TextUtils.repeatString(p_wdChaine.getString(), p_iCompte));
	}

	public static WDChaine sansAccent(WDObjet p_wdChaine) {
		return new WDChaine(TextUtils.removeAccents(p_wdChaine.getString()));
	}

	public static WDChaine sansCaractere(String chaine1, String chaine2) {
		WDChaine wdChaine;
		WDContexte contexte = ContexteRegistry.getContext(strings[0], false);
		try {
			wdChaine = new WDChaine(TextUtils.removeChars(chaine1, chaine2));
		} finally {
			contexte.finExecFoncWL();
		}
		return wdChaine;
	}

	public static WDChaine sansEspace(WDObjet p_wdChaine) {
		return new WDChaine(TextUtils.removeSpaces(p_wdChaine.getString()));
	}

	public static WDEntier taille(WDObjet p_wdChaine) {
		return p_wdChaine.isMemoBinaire() ? new WDEntier(p_wdChaine.getDonneeBinaire().length) : new WDEntier(p_wdChaine.getString().length());
	}

	public static WDEntier tailleCommune(WDObjet p_wdChaineSource, WDObjet p_wdChaine) {
		return tailleCommune(p_wdChaineSource, p_wdChaine, 0);
	}

	public static WDEntier tailleCommune(WDObjet p_wdChaineSource, WDObjet p_wdChaine, int p_iOption) {
		boolean savedFlag = WDAPIVM_Commun.controlFlag;
		WDContexte contexte = ContexteRegistry.getContext(strings[5], false);
		boolean bIgnorerCasse = (p_iOption & 2) == 2;
		boolean bIgnorerAccentue = (p_iOption & 4) == 4;
		WDEntier wdEntier;
		try {
			boolean bSensible = (p_iOption & 1) == 1;
			boolean isOk2Apply = p_wdChaineSource instanceof WDBuffer || p_wdChaine instanceof WDBuffer;
			if (isOk2Apply) {
				bIgnorerAccentue = false;
				bIgnorerCasse = false;
			}
			if (p_wdChaineSource.isMemoBinaire() || p_wdChaine.isMemoBinaire()) {
				return new WDEntier(TextUtils.commonLengthBytes(p_wdChaineSource.getDonneeBinaire(), p_wdChaine.getDonneeBinaire(), bSensible));
			}

			wdEntier = new  WDEntier(TextUtils.commonLength(p_wdChaineSource.getString(), p_wdChaine.getString(), bIgnorerCasse, bIgnorerAccentue, bSensible));
		} finally {
			contexte.finExecFoncWL();
		}
		if (savedFlag) {
			WDObjet.controlCounter++;
		}
		return wdEntier;
	}

	public static WDChaine tailleVersChaine(long taille) {
		return tailleVersChaine(taille, 0x143e);
	}

	public static WDChaine tailleVersChaine(long p_lTaille, int p_iFormat) {
		WDContexte contexte = ContexteRegistry.getContext(strings[19], false);
		try {
			return  new WDChaine(TextUtils.longToString(p_lTaille, p_iFormat));
		} finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDReel val(WDObjet p_wdChaine) {
		return new WDReel(ValueConverter.parseDoubleLiteral(p_wdChaine.getString()));
	}

	public static WDReel val(WDObjet p_wdChaine, int p_iBase) {
		return new WDReel(ValueConverter.parseRadixNumber(p_wdChaine.getString(), p_iBase));
	}

	public static WDReel val(WDObjet p_wdChaine, WDObjet p_wdBase) {
		return p_wdBase.isNumerique() ? val(p_wdChaine, p_wdBase.getInt()) :  val(p_wdChaine, p_wdBase.getString());
	}

	public static WDReel val(WDObjet p_wdChaine, String p_sBase) {
		if (p_sBase.equals("x")) {
			return new WDReel(ValueConverter.parseRadixNumber(p_wdChaine.getString(), 16));
		}
		if (p_sBase.equals("o")) {
			return new WDReel(ValueConverter.parseRadixNumber(p_wdChaine.getString(), 8));
		}
		return new WDReel(ValueConverter.parseDoubleLiteral(p_wdChaine.getString()));
	}

	public static WDBooleen verifieExpressionReguliere(WDObjet p_wdChaine, String regExp) {
		WDContexte contexte = ContexteRegistry.getContext(strings[14], false);
		try {
			return new WDBooleen(TextUtils.matchesRegex(p_wdChaine.getString(), regExp));
		} catch (WDException e) {
			WDErrorHandler.throwException(e.getMessage(), e.getDetail());
		} finally {
			contexte.finExecFoncWL();
		}
		return null;
	}


	private static String[] strings = {
			decrypt(stringToChars("\u0008h\u0001\u0014\u000b\u000fe\u0006\u0008\u0019\u001cj\u0016\u001f\u001d\u001cn")),
			decrypt(stringToChars("\u001b\u007f\u0013f`nH:%.+Y&\"7 \u000b3*1\"N1")),
			decrypt(stringToChars("\u001b\u007f\u0013f`")),
			decrypt(stringToChars("\u0008h\u0001\u0014\r\u001amm\u001d\u001d\u001cx\u0016\u0003\u0019\u0007e\u0010")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u0008\u0001x\u001c\u001f\u0011\u0001e\u001a\u0008\u001b\u001by\u0007\u000e\u0016\rn")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u000c\u000fb\u0019\u0007\u001d\rd\u0018\u0006\r\u0000n")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u001c\u001cd\u001c\u001f\u001d")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u0019\u0000x\u001c\u001d\u001d\u001cx\u0000\u0005\u0011\rd\u0011\u000e")),
			decrypt(stringToChars("\u001bE<(7*Nu(7 ]09+'D;k>/B9.<")),
			decrypt(stringToChars("\u001b\u007f\u0013fixg\u0010")),
			decrypt(stringToChars("9B;/79Xxzj{\u0019")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u001b\u000fy\u0014\u0008\u000c")),
			decrypt(stringToChars("\rc\u0014\u0019\u0007\rd\u0011\u000e\u0007\u0007e\u0003\n\u0014\u0007o")),
			decrypt(stringToChars("\u0008h\u0001\u0014\r\u0000b\u0016\u0004\u001c\u000b}\u0010\u0019\u000b\u000fe\u0006\u0002")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u000e\u000by\u001c\r\u0011\u000bn\r\u001b\n\u000bx\u0006\u0002\u0017\u0000y\u0010\u000c\r\u0002b\u0010\u0019\u001d")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u001d\u0016\u007f\u0007\n\u0011\u001ah\u001d\n\u0011\u0000n")),
			decrypt(stringToChars("9B;/79Xxzj{\u0019")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u001b\u0006j\u001c\u0005\u001d\u0018n\u0007\u0018\r\u001amm")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u001f\u000f~\u0016\u0003\u001d")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u000c\u000fb\u0019\u0007\u001d\u0018n\u0007\u0018\u001b\u0006j\u001c\u0005\u001d")),
			decrypt(stringToChars("\u0008h\u0001\u0014\u0015\u0007g\u001c\u000e\r"))
	};

	private static String decrypt(char[] chars) {
		final int len = chars.length;
		int key;
		for (int i = 0; len > i; i++) {
		   switch (i % 5) {
		       case 0:  key = 0x4e; break;
		       case 1:  key = 0x2b; break;
		       case 2:  key = 0x55; break;
		       case 3:  key = 0x4b; break;
		       default: key = 0x58; break;
		   }
		   chars[i] = (char) (chars[i] ^ key) ;
		}
		return new String(chars).intern();
	}

	private static char[] stringToChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x58;
		}
		return chars;
	}
}
