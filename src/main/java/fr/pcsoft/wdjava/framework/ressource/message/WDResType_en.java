package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * Contenu anglais du resource bundle WDResType.
 */
public class WDResType_en extends ListResourceBundle {

	static final Object[][] contents= {

			 { decode(splitChars("9=<qQ!%.qB2U\\\u00046")), decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]TT")) }
			,{ decode(splitChars("9=<qQ!%.qB2+8|K?")), decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014{\u0003\u000f\u0002[y\u0003D\u0018M~\u0008")) }
			,{ decode(splitChars("9=<qQ!%.qB2S\\")), decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u00149]")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\")), decode(splitChars("\u000cD\u000fA|\u001f\u0001\u0002Ww")) }
			,{ decode(splitChars("9=<qQ!%.qB2W[")), decode(splitChars("\u000cD\u000fXo\u001e\u0017")) }
			,{ decode(splitChars("9=<qQ!%.qB2VX")), decode(splitChars("\u000cD\u0008Uz\u0008")) }
			,{ decode(splitChars("9=<qQ!%.qB2R^")), decode(splitChars("\u000c\nLU}\u001e\u000b\u000f]o\u0019\r\u001aQ.\u000c\u0016\u001eUw")) }
			,{ decode(splitChars("9=<qQ!%.qB2U")), decode(splitChars("\u000cD\u000e[a\u0001\u0001\rZ")) }
			,{ decode(splitChars("9=<qQ!%.qB2WX")), decode(splitChars("\u000c\nLU|\u001f\u0005\u0015")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0006<")), decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]V^")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0006?")), decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]V]")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0006=")), decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]V_")) }
			,{ decode(splitChars("9=<qQ!%.qB2VY")), decode(splitChars("\u000cD\u0018]c\u0008")) }
			,{ decode(splitChars("9=<qQ!%.qB2VT")), decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014<U")) }
			,{ decode(splitChars("9=<qQ!%.qB2P")), decode(splitChars("\u000c\nL]`\u0019\u0001\u000bQ|")) }
			,{ decode(splitChars("9=<qQ!%.qB2Q")), decode(splitChars("\u000c\nLA`\u001e\r\u000bZk\u0009D\u0005Zz\u0008\u0003\u0009F")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0004=")), decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]T_")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0005>")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]U\\")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0004?")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]T]")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0005<")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]U^")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0004<")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]T^")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0006>")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]V\\")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u00056")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]UT")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u00049")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]T[")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0004:")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]TX")) }
			,{ decode(splitChars("9=<qQ!%.qB2WZ")) ,decode(splitChars("\u000cD\u001f@|\u0018\u0007\u0018A|\u0008")) }
			,{ decode(splitChars("9=<qQ!%.qB2V\\")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014<]")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0005;")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]UY")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u00059")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]U[")) }
			,{ decode(splitChars("9=<qQ!%.qB2U]\u0005")) ,decode(splitChars("\u000cD\u0008M`\u000c\u0009\u0005W.\u0002\u0006\u0006Qm\u0019")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u00047")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]TU")) }
			,{ decode(splitChars("9=<qQ!%.qB2VZ")) ,decode(splitChars("\u000cD\u0008Uz\u0008I\u0018]c\u0008")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0005?")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]U]")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0005=")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]U_")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0005:")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]UX")) }
			,{ decode(splitChars("9=<qQ!%.qB2W\\")) ,decode(splitChars("\u000cD\u000e]`\u000c\u0016\u0015\u0014c\u0008\u0009\u0003")) }
			,{ decode(splitChars("9=<qQ!%.qB2U^")) ,decode(splitChars("\u000cD\u001eQo\u0001")) }
			,{ decode(splitChars("9=<qQ!%.qB2V[")) ,decode(splitChars("\u000cD\u0008A|\u000c\u0010\u0005[`")) }
			,{ decode(splitChars("9=<qQ!%.qB2UU")) ,decode(splitChars("\u000cD\u001f@|\u0004\n\u000b")) }
			,{ decode(splitChars("9=<qQ!%.qB2UX")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?Y")) }
			,{ decode(splitChars("9=<qQ!%.qB2U\\\u0006:")) ,decode(splitChars("\u000c\nLQb\u0008\u0009\u0009ZzM\u000b\n\u0014z\u0014\u0014\u0009\u0014?]VX")) }
			,{ decode(splitChars("9=<qQ\"&&qZ")) ,decode(splitChars("\u0002\u0006\u0006Qm\u0019")) }
			,{ decode(splitChars("9=<qQ/+#xK(*")) ,decode(splitChars("\u000f\u000b\u0003Xk\u000c\n")) }
			,{ decode(splitChars("9=<qQ(*8}K?")) ,decode(splitChars("\u0004\n\u0018Qi\u0008\u0016")) }
			,{ decode(splitChars("9=<qQ(*8}K?;T")) ,decode(splitChars("UI\u000eMz\u0008D\u0005Zz\u0008\u0003\u0009F")) }
			,{ decode(splitChars("9=<qQ?!)x")) ,decode(splitChars("\u001f\u0001\rX")) }
			,{ decode(splitChars("9=<qQ +\"qZ,->q")) ,decode(splitChars("\u000e\u0011\u001eFk\u0003\u0007\u0015")) }
			,{ decode(splitChars("9=<qQ.,-}@(")) ,decode(splitChars("\u001e\u0010\u001e]`\n")) }
			,{ decode(splitChars("9=<qQ/-\"uG?!")) ,decode(splitChars("\u000f\r\u0002U|\u0014")) }
			,{ decode(splitChars("9=<qQ)%8q")) ,decode(splitChars("\u0009\u0005\u0018Q")) }
			,{ decode(splitChars("9=<qQ%!9fK")) ,decode(splitChars("\u0019\r\u0001Q")) }
			,{ decode(splitChars("9=<qQ)%8qF(1>q")) ,decode(splitChars("\u0009\u0005\u0018Q#\u0019\r\u0001Q")) }
			,{ decode(splitChars("9=<qQ)1>qK")) ,decode(splitChars("\u0009\u0011\u001eUz\u0004\u000b\u0002")) }
			,{ decode(splitChars("9=<qQ;+%p")) ,decode(splitChars("\u0018\n\u0008Qh\u0004\n\u0009P.\u001b\u0005\u0000Ak")) }
			,{ decode(splitChars("9=<qQ9%.xK,1")) ,decode(splitChars("\u000c\u0016\u001eUw")) }
			,{ decode(splitChars("9=<qQ\"&&qZ2 5zO -=aK")) ,decode(splitChars("\u0009\u001d\u0002Uc\u0004\u0007L[l\u0007\u0001\u000f@")) }
			,{ decode(splitChars("9=<qQ !!{Q/-\"uG?!")) ,decode(splitChars("\u000f\r\u0002U|\u0014D\u0001Qc\u0002")) }
			,{ decode(splitChars("9=<qQ.(-g](")) ,decode(splitChars("\u000e\u0008\rG}")) }
			,{ decode(splitChars("9=<qQ!%.qB2'#zZ?+ ")) ,decode(splitChars("\u000cD\u000f[`\u0019\u0016\u0003X")) }
			,{ decode(splitChars("9=<qQ!%.qB2-!uI(")) ,decode(splitChars("\u000c\nL]c\u000c\u0003\u0009\u0014m\u0002\n\u0018Fa\u0001")) }
			,{ decode(splitChars("9=<qQ!%.qB23%zJ\"3")) ,decode(splitChars("\u000cD\u001b]`\u0009\u000b\u001b")) }
			,{ decode(splitChars("9=<qQ#+8}H$'-`G\"*")) ,decode(splitChars("#\u000b\u0018]h\u0004\u0007\r@g\u0002\n")) }
			,{ decode(splitChars("9=<qQ,08fG/18kT?")) ,decode(splitChars("\u0001\u000b\u0003Dk\u001fD\r@z\u001f\r\u000eAz\u0008")) }
		};

	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs.
	 */
	private static String decode(char[] souce) {
	    int len = souce.length;
	    for (int i = 0; len > i; i ++) {
	        int mask = 0;

	        switch (i % 5) {
	        case 0:
	            mask = 109;
	            break;
	        case 1:
	            mask = 100;
	            break;
	        case 2:
	            mask = 108;
	            break;
	        case 3:
	            mask = 52;
	            break;
	        default:
	            mask = 14;
	            break;
	        }

	        souce[i] = (char) (souce[i] ^ mask);

	    }
	    return new String(souce).intern();
	}

	private static char[]  splitChars(String mask){
		char[] str = mask.toCharArray();
	    
        if ( str.length < 2) {
            str[0] = (char) ( str[0] ^14);
        }

	    return str;
	}
}
