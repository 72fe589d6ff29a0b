package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResProp_en extends ListResourceBundle {

	// @formatter:off
	static final Object[][] contents = {
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), "" },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), "" },
	    { decode(toCharArray("")), decode(toCharArray("")) },
	    { decode(toCharArray("")), decode(toCharArray("")) }  };
	// @formatter:on


	private static String decode(char t[]) {
		// Déchiffrement XOR des caractères avec une clé cyclique de 5 valeurs
		int nbC = t.length;

		for (int i = 0; nbC > i; i++) {
			char c = t[i];

			int nTmp;
			switch (i % 5) {
				case 0:
					nTmp = 91;
					break;
				case 1:
					nTmp = 94;
					break;
				case 2:
					nTmp = 67;
					break;
				case 3:
					nTmp = 3;
					break;
				default:
					nTmp = 90;
					break;
			}
			
			t[i] = (char) (c ^ nTmp);
		}
		
		return new String(t).intern();
	}

	private static char[] toCharArray(String sVal) {
		char[] t = sVal.toCharArray();
		
		// Les chaînes de moins de 2 caractères reçoivent un masque supplémentaire sur le premier caractère
		if (t.length < 2) {
			t[0] ^= 'Z';
		}
		
		return t;
	}

	@Override
	public Object[][] getContents() {
		return contents;
	}
}
