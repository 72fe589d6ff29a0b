package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.net.UrlLauncher;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIRtf
{
   private static String pi = infin(apostMe("hX\\\u0016+zVD\u001f&|H\\\u000c;z^"));
   
   public static WDChaine htmlVersTexte(java.lang.String  html)
   {
      WDContexte context = ContexteRegistry.startFunction(pi);
      try
      {
         return new WDChaine(UrlLauncher.stripHtml(html));
      }
      finally
      {
         context.finExecFoncWL();
      }
   }

	private static char[] apostMe(java.lang.String  name) {
	char[] chs = name.toCharArray();
	if (chs.length < 2) {
		chs[0] = (char)(chs[0]^99);
	}
	return chs;
}

	private static java.lang.String  infin(char[] chs) {
		int len = chs.length;
		for (int i = 0;len>i;i++) {
			char ch = chs[i];
			int rem = i%5;
			switch (rem) {
				case 0: ch = (char)(ch^'.');break;
				case 1: ch = (char)(ch^'\33');break;
				case 2: ch = (char)(ch^'\b');break;
				case 3: ch = (char)(ch^'I');break;
				default: ch = (char)(ch^'c');break;
			}
			chs[i] = ch;
		}
		return new java.lang.String (chs).intern();
	}
   
}
