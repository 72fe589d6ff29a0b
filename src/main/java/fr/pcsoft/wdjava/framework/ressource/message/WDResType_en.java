package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * Contenu anglais du resource bundle WDResType.
 */
public class WDResType_en extends ListResourceBundle {

	static final Object[][] contents= {

			 { decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")), decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
			,{ decode(splitChars("")) ,decode(splitChars("")) }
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
