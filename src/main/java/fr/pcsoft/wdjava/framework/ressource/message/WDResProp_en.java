package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResProp_en extends ListResourceBundle {

	// @formatter:off
	static final Object[][] contents = {
	    { decode(toCharArray("\u0018\u0011\rW\u001b\u0018\n\u001c@\u0008\u001e\u001f\u0017F\u0005\u001d\u001f\nO\u001f\u001f")), decode(toCharArray("\u000f6&#9407b9/~ l/7:cm5/~!fz8,&b.>:m")) },
	    { decode(toCharArray("\u0018\u0011\rW\u001b\u0018\n\u001cM\u0015\u0015\u001b")), decode(toCharArray("\u000f6&q?{70#44~ l4/? wt")) },
	    { decode(toCharArray("\u0018\u0011\rW\u001b\u0018\n\u001cQ\u001f\u001a\u001a\u001cE\u001b\u0012\u0012\u0006G")), decode(toCharArray("\u000f6&#9407b9/~ l/7:cm5/~!fz);\"gt")) },
	    { decode(toCharArray("\u0018\u0011\rW\u001b\u0018\n\u001cV\u0014\u001a\u0008\u0002J\u0016\u001a\u001c\u000fF")), decode(toCharArray("\u000f6&#9407b9/-c`5.2'#44*ca?{,&b>u")) },
	    { decode(toCharArray("\u0018\u0011\rW\u001b\u0018\n\u001cG\u001f\u0017\u001b\u0017F\u0005\u001d\u001f\nO\u001f\u001f")), decode(toCharArray("\u000f6&#9407b9/~ l/7:cm5/~!fz?;/f.>:m")) },
	    { decode(toCharArray("\u0018\u0011\rW\u001b\u0018\n\u001cM\u0015\u0004\u001d\u0016Q\u0008\u001e\u0010\u0017")), decode(toCharArray("\u00151c`55*\"`.{70#)>2&`.>:m")) },
	    { decode(toCharArray("\u0018\u0011\rW\u001b\u0018\n\u001cN\u0015\u001f\u0017\u0005Z\u0005\u001d\u001f\nO\u001f\u001f")), decode(toCharArray("\u000f6&#9407b9/~ l/7:cm5/~!fz61'j<2;'-")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0015\u001c\u001cQ\u000f\u0019\u000c\nR\u000f\u001e\u0001\u000eF\u0017\u0014")), decode(toCharArray("\u0015<\u0011v8)72v?\u0016;.l")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u000e\n\nO\u0013\u0008\u001f\u0017F\u000f\u0009")), decode(toCharArray("\u000e**o3(?7f/)")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0019\u0017\rB\u0013\u0009\u001b")), decode(toCharArray("\u00197-b3);")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0019\u001f\u0010F\u0005\u001f\u001b\u001cG\u0015\u0015\u0010\u0006F\u0009")), decode(toCharArray("\u0019?0f\u001e>\u001a,m4\u00b2;0")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u000f\u0007\u0013F\u0005\u0018\u0012\u0006")), decode(toCharArray("\u000f'3f\u00197\u00b7")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0016\u001b\u000eL")), decode(toCharArray("\u0016\u00b7.l")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u000f\u001f\nO\u0016\u001e")), decode(toCharArray("\u000f?*o6>")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0018\u0011\rM\u001f\u0003\u0017\u000cM")), decode(toCharArray("\u00181-m?#7,m")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u001a\u001c\u0011F\u000c\u0012\u001f\u0017J\u0015\u0015")), decode(toCharArray("\u001a<1\u00ea,2?7j55")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0008\u0011\u0016Q\u0019\u001e")), decode(toCharArray("\u000816q9>")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0015\u001c\u001cQ\u000f\u0019\u000c\nR\u000f\u001e\u0001\u0000O\u001f")), decode(toCharArray("\u0015<\u0011v8)72v?\u00182\u00aa")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u000b\u000c\u000cU\u0013\u001f\u001b\u0011")), decode(toCharArray("\u000b,,u3?;1")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0017\u0017\u0001F\u0016\u0017\u001b")), decode(toCharArray("\u00177!f67\u00b7")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0015\u001c\u001cQ\u000f\u0019\u000c\nR\u000f\u001e")), decode(toCharArray("\u0015<\u0011v8)72v?")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0015\u001c\u001c@\u0015\u0016\u000e\u000cP\u001b\u0015\n\u0006")), decode(toCharArray("\u0015<\u0000l7+10b4/;")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0018\u0011\rG\u0013\u000f\u0017\u000cM\u0005\u001d\u0017\u000fW\u0008\u001e")), decode(toCharArray("\u00181-g3/7,m\u001c227q?")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\r\u001f\u000fF\u000f\u0009\u0001\u0013B\u0008\u0004\u001a\u0006E\u001b\u000e\n")), decode(toCharArray("\r?/f/)\u000e\"q\u001e\u00b28\"v.")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0009\u000b\u0001Q\u0013\n\u000b\u0006\\\u001c\u0012\u0012\u0017Q\u001f\u001e")), decode(toCharArray("\u0009+!q3*+&E37*1\u00ea?")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0009\u000b\u0001Q\u0013\n\u000b\u0006\\\u0015\u0009\u0017\u0004J\u0014\u001e")), decode(toCharArray("\u0009+!q3*+&L(29*m?")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0015\u000b\u000fO")), decode(toCharArray("\u0015+/o")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u000f\u001b\u001bW\u001f")), decode(toCharArray("\u000f;;w?")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u000f\u0007\u0013F\u0005\u000f\u000c\n")), decode(toCharArray("\u000f'3f\u000e)7")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u000f\u0007\u0013F")), decode(toCharArray("\u000f'3f")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0015\u000b\u000fO\u0005\u0008\u000b\u0013S\u0015\u0009\n\u0006")), decode(toCharArray("\u0015+/o\u0009..3l(/\u00b7")) },
	    { decode(toCharArray("\u000b\u000c\u000cS\u0005\u0015\u000b\u000eF\u0008\u0012\u000f\u0016F")), decode(toCharArray("\u0015+.\u00ea(2/6f")) },
	    { decode(toCharArray("\u0018\u0011\rW\u001b\u0018\n\u001cM\u0015\u0004\u0013\u000cQ\u001f")), decode(toCharArray("\u000f6&q?{?1fz51cn5);c`55*\"`.(~*mz/6*pz?71f9/7,mt")) }  };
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
