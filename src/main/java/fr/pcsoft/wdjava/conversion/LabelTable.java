package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.framework.IWDConstante;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Tables de correspondance entre codes de type, codes de sortie et libellés.
 */
public class LabelTable implements IWDConstante {
	// Clés de messages, décodées au chargement de la classe
	private static String[] encodedStrings = new String[40];
	
	static {
		encodedStrings[0] = decodeChars(stringToChars("qmGvzqaZ\u0003"));
		encodedStrings[1] = decodeChars(stringToChars("qmGvzqaZ\u0002"));
		encodedStrings[2] = decodeChars(stringToChars("qmGvzqaZ\u0001"));
		encodedStrings[3] = decodeChars(stringToChars("qmGvzqaZ\u0000"));
		encodedStrings[4] = decodeChars(stringToChars("qmGvzqaZ\u0007"));
		encodedStrings[5] = decodeChars(stringToChars("qmGvzqaZ\u0006"));
		encodedStrings[6] = decodeChars(stringToChars("qmGvzqaZ\u0005"));
		encodedStrings[7] = decodeChars(stringToChars("qmGvzqaZ\u0004"));
		encodedStrings[8] = decodeChars(stringToChars("qmGvzqaZ\u000b"));
		encodedStrings[9] = decodeChars(stringToChars("qmGvzqaZ\n"));
		encodedStrings[10] = decodeChars(stringToChars("qmGvzqaZ\u0002\u0006"));
		encodedStrings[11] = decodeChars(stringToChars("qmGvzqaZ\u0002\u0007"));
		encodedStrings[12] = decodeChars(stringToChars("qmGvzqaZ\u0002\u0004"));
		encodedStrings[13] = decodeChars(stringToChars("qmGvzqaZ\u0002\u0005"));
		encodedStrings[14] = decodeChars(stringToChars("qmGvzqaZ\u0002\u0002"));
		encodedStrings[15] = decodeChars(stringToChars("qmGvzqaZ\u0002\u0003"));
		encodedStrings[16] = decodeChars(stringToChars("qmGvzqaZ\u0002\u0000"));
		encodedStrings[17] = decodeChars(stringToChars("qmGvzqaZ\u0002\u0001"));
		encodedStrings[18] = decodeChars(stringToChars("qmGvzqaZ\u0002\u000e"));
		encodedStrings[19] = decodeChars(stringToChars("qmGvzqaZ\u0002\u000f"));
		encodedStrings[20] = decodeChars(stringToChars("qmGvzqaZ\u0001\u0006"));
		encodedStrings[21] = decodeChars(stringToChars("qmGvzqaZ\u0001\u0007"));
		encodedStrings[22] = decodeChars(stringToChars("qmGvzqaZ\u0001\u0004"));
		encodedStrings[23] = decodeChars(stringToChars("qmGvzqaZ\u0001\u0005"));
		encodedStrings[24] = decodeChars(stringToChars("qmGvzqaZ\u0001\u0002"));
		encodedStrings[25] = decodeChars(stringToChars("qmGvzqaZ\u0001\u0003"));
		encodedStrings[26] = decodeChars(stringToChars("qmGvzqaZ\u0001\u0000"));
		encodedStrings[27] = decodeChars(stringToChars("qmGvzqaZ\u0001\u0001"));
		encodedStrings[28] = decodeChars(stringToChars("qmGvzqaZ\u0001\u000e"));
		encodedStrings[29] = decodeChars(stringToChars("qmGvzqaZ\u0001\u000f"));
		encodedStrings[30] = decodeChars(stringToChars("qmGvzqaZ\u0000\u0006"));
		encodedStrings[31] = decodeChars(stringToChars("qmGvzqaZ\u0000\u0007"));
		encodedStrings[32] = decodeChars(stringToChars("qmGvzqaZ\u0000\u0004"));
		encodedStrings[33] = decodeChars(stringToChars("qmGvzqaZ\u0000\u0005"));
		encodedStrings[34] = decodeChars(stringToChars("qmGvzqaZ\u0000\u0002"));
		encodedStrings[35] = decodeChars(stringToChars("qmGvzqaZ\u0000\u0003"));
		encodedStrings[36] = decodeChars(stringToChars("qmGvzqaZ\u0000\u0000"));
		encodedStrings[37] = decodeChars(stringToChars("qmGvzqaZ\u0000\u0001"));
		encodedStrings[38] = decodeChars(stringToChars("qmGvzqaZ\u0000\u000e"));
		encodedStrings[39] = decodeChars(stringToChars("qmGvzqaZ\u0000\u000f"));
	}

	// Code de type correspondant au code brut (0 si inconnu)
	public static final int mapCodeA(int vs_iCodeLabel) {
		int lsCode = 0;

		switch (vs_iCodeLabel) {
		case 1:
			lsCode = 7;
			break;
		case 2:
			lsCode = 9;
			break;
		case 3:
			lsCode = 9;
			break;
		case 4:
			lsCode = 9;
			break;
		case 5:
			lsCode = 12;
			break;
		case 6:
			lsCode = 6;
			break;
		case 7:
			lsCode = 10;
			break;
		case 8:
			lsCode = 11;
			break;
		case 9:
			lsCode = 12;
			break;
		case 10:
			lsCode = 15;
			break;
		case 11:
			lsCode = 16;
			break;
		case 12:
			lsCode = 19;
			break;
		case 13:
			lsCode = 20;
			break;
		case 14:
			lsCode = 22;
			break;
		case 15:
			lsCode = 22;
			break;
		case 16:
			lsCode = 25;
			break;
		case 17:
			lsCode = 29;
			break;
		case 18:
			lsCode = 5;
			break;
		case 19:
			lsCode = 1;
			break;
		case 20:
			lsCode = 26;
			break;
		case 21:
			lsCode = 2;
			break;
		case 22:
			lsCode = 4;
			break;
		case 23:
			lsCode = 4;
			break;
		case 24:
			lsCode = 18;
			break;
		case 25:
			lsCode = 26;
			break;
		case 26:
			lsCode = 37;
			break;
		case 27:
			lsCode = 8;
			break;
		case 28:
			lsCode = 13;
			break;
		case 29:
			lsCode = 14;
			break;
		case 30:
			lsCode = 9;
			break;
		case 31:
			lsCode = 17;
			break;
		case 32:
			lsCode = 38;
			break;
		case 33:
			lsCode = 39;
			break;
		case 34:
			lsCode = 21;
			break;
		case 35:
			lsCode = 24;
			break;
		case 36:
			lsCode = 26;
			break;
		case 37:
			lsCode = 27;
			break;
		case 38:
			lsCode = 36;
			break;
		case 39:
			lsCode = 30;
			break;
		case 40:
			lsCode = 31;
			break;
		case 41:
			lsCode = 42;
			break;
		}

		return lsCode;
	}

	// Code de sortie selon le code de type et l'expression (0 si inconnu)
	public static int mapCodeLabel(int vs_iCodeLabel, int vs_iExpression) {
		int lsCode = 0;

		switch (vs_iCodeLabel) {
		case 1:
			lsCode = 19;
			break;
		case 2:
			lsCode = 21;
			break;
		case 4:
			switch (vs_iExpression) {
			case 1:
				lsCode = 22;
				break;
			default:
				lsCode = 23;
				break;
			}
			break;
		case 5:
			lsCode = 18;
			break;
		case 6:
			lsCode = 6;
			break;
		case 7:
			lsCode = 1;
			break;
		case 8:
			lsCode = 27;
			break;
		case 9:
			switch (vs_iExpression) {
			case 1:
				lsCode = 2;
				break;
			case 3:
				lsCode = 4;
				break;
			case 6:
				lsCode = 30;
				break;
			default:
				lsCode = 3;
				break;
			}
			break;
		case 10:
			lsCode = 7;
			break;
		case 11:
			lsCode = 8;
			break;
		case 12:
			switch (vs_iExpression) {
			case 3:
				lsCode = 9;
				break;
			default:
				lsCode = 5;
				break;
			}
			break;
		case 13:
			lsCode = 28;
			break;
		case 14:
			lsCode = 29;
			break;
		case 15:
			lsCode = 10;
			break;
		case 16:
			lsCode = 11;
			break;
		case 17:
			lsCode = 31;
			break;
		case 18:
			lsCode = 24;
			break;
		case 19:
			lsCode = 12;
			break;
		case 20:
			lsCode = 13;
			break;
		case 21:
			lsCode = 34;
			break;
		case 22:
			switch (vs_iExpression) {
			case 1:
				lsCode = 15;
				break;
			default:
				lsCode = 14;
				break;
			}
			break;
		case 24:
			lsCode = 35;
			break;
		case 25:
			lsCode = 16;
			break;
		case 26:
			switch (vs_iExpression) {
			case 2:
			case 3:
				lsCode = 36;
				break;
			default:
				lsCode = 25;
				break;
			}
			break;
		case 27:
			lsCode = 37;
			break;
		case 29:
			lsCode = 17;
			break;
		case 30:
			lsCode = 39;
			break;
		case 31:
			lsCode = 40;
			break;
		case 36:
			lsCode = 38;
			break;
		case 37:
			lsCode = 26;
			break;
		case 38:
			lsCode = 32;
			break;
		case 39:
			lsCode = 33;
			break;
		case 42:
			lsCode = 41;
			break;
		}

		return lsCode;
	}

	// Libellé selon le code de type et l'expression (chaîne vide si inconnu)
	public static final String getLabelFormulaire(int vs_iCode, int vs_iExpression) {
		String lsRetour = "";

		switch (vs_iCode) {
		case 1:
			lsRetour = WDMSG.getMessage(encodedStrings[5]);
			break;
		case 2:
			lsRetour = WDMSG.getMessage(encodedStrings[18]);
			break;
		case 4:
			switch (vs_iExpression) {
			case 1:
				lsRetour = WDMSG.getMessage(encodedStrings[1]);
				break;
			default:
				lsRetour = WDMSG.getMessage(encodedStrings[33]);
				break;
			}
			break;
		case 5:
			lsRetour = WDMSG.getMessage(encodedStrings[19]);
			break;
		case 6:
			lsRetour = WDMSG.getMessage(encodedStrings[0]);
			break;
		case 7:
			lsRetour = WDMSG.getMessage(encodedStrings[20]);
			break;
		case 8:
			lsRetour = WDMSG.getMessage(encodedStrings[30]);
			break;
		case 9:
			switch (vs_iExpression) {
			case 1:
				lsRetour = WDMSG.getMessage(encodedStrings[35]);
				break;
			case 3:
				lsRetour = WDMSG.getMessage(encodedStrings[16]);
				break;
			case 6:
				lsRetour = WDMSG.getMessage(encodedStrings[7]);
				break;
			default:
				lsRetour = WDMSG.getMessage(encodedStrings[34]);
				break;
			}
			break;
		case 10:
			lsRetour = WDMSG.getMessage(encodedStrings[6]);
			break;
		case 11:
			lsRetour = WDMSG.getMessage(encodedStrings[4]);
			break;
		case 12:
			switch (vs_iExpression) {
			case 3:
				lsRetour = WDMSG.getMessage(encodedStrings[31]);
				break;
			default:
				lsRetour = WDMSG.getMessage(encodedStrings[8]);
				break;
			}
			break;
		case 13:
			lsRetour = WDMSG.getMessage(encodedStrings[25]);
			break;
		case 14:
			lsRetour = WDMSG.getMessage(encodedStrings[24]);
			break;
		case 15:
			lsRetour = WDMSG.getMessage(encodedStrings[32]);
			break;
		case 16:
			lsRetour = WDMSG.getMessage(encodedStrings[2]);
			break;
		case 17:
			lsRetour = WDMSG.getMessage(encodedStrings[39]);
			break;
		case 18:
			lsRetour = WDMSG.getMessage(encodedStrings[10]);
			break;
		case 19:
			lsRetour = WDMSG.getMessage(encodedStrings[26]);
			break;
		case 20:
			lsRetour = WDMSG.getMessage(encodedStrings[13]);
			break;
		case 21:
			lsRetour = WDMSG.getMessage(encodedStrings[29]);
			break;
		case 22:
			switch (vs_iExpression) {
			case 1:
				lsRetour = WDMSG.getMessage(encodedStrings[17]);
				break;
			default:
				lsRetour = WDMSG.getMessage(encodedStrings[28]);
				break;
			}
			break;
		case 24:
			lsRetour = WDMSG.getMessage(encodedStrings[14]);
			break;
		case 25:
			lsRetour = WDMSG.getMessage(encodedStrings[21]);
			break;
		case 26:
			switch (vs_iExpression) {
			case 2:
			case 3:
				lsRetour = WDMSG.getMessage(encodedStrings[3]);
				break;
			default:
				lsRetour = WDMSG.getMessage(encodedStrings[15]);
				break;
			}
			break;
		case 27:
			lsRetour = WDMSG.getMessage(encodedStrings[37]);
			break;
		case 29:
			lsRetour = WDMSG.getMessage(encodedStrings[9]);
			break;
		case 30:
			lsRetour = WDMSG.getMessage(encodedStrings[27]);
			break;
		case 31:
			lsRetour = WDMSG.getMessage(encodedStrings[12]);
			break;
		case 36:
			lsRetour = WDMSG.getMessage(encodedStrings[11]);
			break;
		case 37:
			lsRetour = WDMSG.getMessage(encodedStrings[36]);
			break;
		case 38:
			lsRetour = WDMSG.getMessage(encodedStrings[38]);
			break;
		case 39:
			lsRetour = WDMSG.getMessage(encodedStrings[23]);
			break;
		case 42:
			lsRetour = WDMSG.getMessage(encodedStrings[22]);
			break;
		}

		return lsRetour;
	}

	// Les codes 19 à 30 donnent 201 à 212 ; les codes inconnus donnent 5
	public static int toCode(int vs_iCodeLabel) {
		int liCode = 0;

		switch (vs_iCodeLabel) {
		case 2:
			liCode = 3;
			break;
		case 3:
			liCode = 1;
			break;
		case 4:
			liCode = 2;
			break;
		case 5:
			liCode = 4;
			break;
		case 6:
			liCode = 9;
			break;
		case 7:
			liCode = 6;
			break;
		case 8:
			liCode = 7;
			break;
		case 9:
			liCode = 8;
			break;
		case 10:
			liCode = 10;
			break;
		case 11:
			liCode = 11;
			break;
		case 12:
			liCode = 12;
			break;
		case 13:
			liCode = 13;
			break;
		case 14:
			liCode = 14;
			break;
		case 15:
			liCode = 15;
			break;
		case 16:
			liCode = 16;
			break;
		case 17:
			liCode = 17;
			break;
		case 18:
			liCode = 18;
			break;
		case 19:
			liCode = 201;
			break;
		case 20:
			liCode = 202;
			break;
		case 21:
			liCode = 203;
			break;
		case 22:
			liCode = 204;
			break;
		case 23:
			liCode = 205;
			break;
		case 24:
			liCode = 206;
			break;
		case 25:
			liCode = 207;
			break;
		case 26:
			liCode = 208;
			break;
		case 27:
			liCode = 209;
			break;
		case 28:
			liCode = 210;
			break;
		case 29:
			liCode = 211;
			break;
		case 30:
			liCode = 212;
			break;
		case 31:
			liCode = 19;
			break;
		case 32:
			liCode = 20;
			break;
		case 33:
			liCode = 21;
			break;
		case 34:
			liCode = 22;
			break;
		case 35:
			liCode = 23;
			break;
		case 36:
			liCode = 24;
			break;
		case 37:
			liCode = 25;
			break;
		case 38:
			liCode = 26;
			break;
		case 39:
			liCode = 27;
			break;
		case 40:
			liCode = 28;
			break;
		case 41:
			liCode = 29;
			break;
		case 42:
			liCode = 30;
			break;
		case 43:
			liCode = 31;
			break;
		case 44:
			liCode = 32;
			break;
		case 45:
			liCode = 33;
			break;
		case 46:
			liCode = 34;
			break;
		case 47:
			liCode = 35;
			break;
		case 48:
			liCode = 36;
			break;
		case 49:
			liCode = 37;
			break;
		case 50:
			liCode = 38;
			break;
		case 51:
			liCode = 39;
			break;
		case 52:
			liCode = 40;
			break;
		case 53:
			liCode = 41;
			break;
		default:
			liCode = 5;
			break;
		}

		return liCode;
	}

	private static String decodeChars(char[] chars) {
		char c;
		int liTemp;
		final int liMax = chars.length;
		
		// Décodage XOR avec une clé tournante de cinq valeurs
		for (int liVoucle = 0; liMax > liVoucle; liVoucle++) {
			liTemp = 0;
			switch (liVoucle % 5) {
			case 0:
				liTemp = 0x3D;
				break;
			case 1:
				liTemp = 0x24;
				break;
			case 2:
				liTemp = 0x05;
				break;
			case 3:
				liTemp = 0x33;
				break;
			default:
				liTemp = 0x36;
				break;
			}
			c = chars[liVoucle];
			chars[liVoucle] = (char) (c ^ liTemp);
		}
		return new String(chars).intern();
	}
	
	private static char[] stringToChars(String string) {
		char[] chars = string.toCharArray();
		
		if(chars.length < 2) {
			chars[0] ^= 0x36;
		}
		
		return chars;
	}
}
