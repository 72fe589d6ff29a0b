package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.conversion.ClipboardUtil;
import fr.pcsoft.wdjava.conversion.CrcUtils;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.RandomUtil;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.ihm.texte.TextMetrics;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDiversSTD_Commun
{
	private static final String[] CHAINES={
		decodeString(toXorChars("Y4X\u0003\u0008M2_\u000f\u001dO6\\\u0015\u001dM")),
		decodeString(toXorChars("Y4X\u0003\u0010^$M\u000e\u001c")),
		decodeString(toXorChars("Y4X\u0003\u000b\\6@\u001f\rS2O\u000e\u001b,E")),
		decodeString(toXorChars("Y4X\u0003\rM;H\u0019\u001bP3I")),
		decodeString(toXorChars("Y4X\u0003\u0008M2_\u000f\u001dO6\\\u0015\u001dM1C\u000e\u0015^#")),
		decodeString(toXorChars("Y4X\u0003\u000cZ/X\u0019\u0014^%K\u0019\rM")),
		decodeString(toXorChars("Y4X\u0003\u000b\\6@\u001f\rS2O\u000e\u001b.A")),
		decodeString(toXorChars("Y4X\u0003\rM;I\u0012\u001bP3I")),
		decodeString(toXorChars("Y4X\u0003\u000eZ%_\u000c\nZ$_\u0019\u0008^'E\u0019\n")),
		decodeString(toXorChars("Y4X\u0003\u000cZ/X\u0019\u0010^\"X\u0019\rM")),
	};

	public static WDBooleen estImpair(WDObjet nombre)
	{
		return new WDBooleen( (nombre.getInt() % 2) != 0 );
	}

	public static WDBooleen estPair(WDObjet nombre)
	{
		return new WDBooleen( (nombre.getInt() % 2) == 0 );
	}

	public static WDEntier hasard(int max) {

		return hasard(1,max);
	}

	public static WDEntier hasard(int nEntierMin,int nEntierMax) {
		WDContexte __w=ContexteRegistry.enterContexte(CHAINES[1]);
		try {
			return new WDEntier(fr.pcsoft.wdjava.conversion.RandomUtil.randomInRange(nEntierMin,nEntierMax));
		} finally {
			__w.finExecFoncWL();
		}
	}

	public static WDReel hasard() {
		WDContexte __w=ContexteRegistry.enterContexte(CHAINES[1]);
		try {
			return new WDReel(fr.pcsoft.wdjava.conversion.RandomUtil.nextDouble());
		} finally {
			__w.finExecFoncWL();
		}
	}

	public static void initHasard() {

		initHasard(-1);
	}

	public static void initHasard(int nGerme) {
		fr.pcsoft.wdjava.conversion.RandomUtil.setSeed(nGerme);
	}

	public static WDChaine pressePapier() {
		WDContexte __w=ContexteRegistry.enterContexte(CHAINES[0]);
		try {
			return new WDChaine(fr.pcsoft.wdjava.conversion.ClipboardUtil.getText());
		} finally {
			__w.finExecFoncWL();
		}
	}

	public static WDBooleen pressePapierFormat(int format)
	{
		WDContexte w;
		boolean r = false;

		w=ContexteRegistry.enterContexte(CHAINES[4]);
		try
		{
			r = (format == fr.pcsoft.wdjava.conversion.ClipboardUtil.hasText2());
		}
		finally
		{
			w.finExecFoncWL();
		}

		return new WDBooleen(r);
	}

	public static WDEntier sCalculeCrc16(WDObjet chaine)
	{
		WDContexte w;
		int r = 0;

		w=ContexteRegistry.enterContexte(CHAINES[6]);
		try
		{
			r = fr.pcsoft.wdjava.conversion.CrcUtils.computeCrc16( chaine.getDonneeBinaire() );
		}
		finally
		{
			w.finExecFoncWL();
		}

		return new WDEntier(r);
	}

	public static WDEntier sCalculeCrc32(WDObjet donnees)
	{
		WDContexte w;
		int r = 0;

		w=ContexteRegistry.enterContexte(CHAINES[2]);
		try
		{
			r = fr.pcsoft.wdjava.conversion.CrcUtils.computeCrc32(donnees.getDonneeBinaire());
		}
		finally
		{
			w.finExecFoncWL();
		}

		return new WDEntier(r);
	}

	public static WDEntier texteHauteur(WDObjet varIndirection, String chaine)
	{

		return texteHauteur(varIndirection, chaine, 0);
	}

	public static WDEntier texteHauteur(WDObjet varIndirection, String chaine, int nLargeurMax)
	{
		int flag = WDAPIFichier_Commun.sharedFlag;
		WDContexte w;
		int r = 0;

		w=ContexteRegistry.enterContexte(CHAINES[9]);
		try {

			android.view.View v = WDObjetFinder.getInstance().find(varIndirection).getCompPrincipal();

			// Le bit 1 de nLargeurMax active la mesure sur plusieurs lignes
			boolean wrapping = false;
			if ((nLargeurMax & 1) == 1) {
				wrapping = true;
			}

			TextMetrics tm = TextMetrics.measure(v, chaine, wrapping);

			r = tm.getHeight();

		} finally {
			w.finExecFoncWL();
		}
		if (flag != 0) {
			WDObjet.sharedCounter++;
		}
		return new WDEntier(r);
	}

	public static WDEntier texteLargeur(WDObjet varIndirection, String chaine)
	{

		return texteLargeur(varIndirection, chaine, 0);
	}

	public static WDEntier texteLargeur(WDObjet varIndirection, String chaine,int nLargeurMax)
	{
		int flag = WDAPIFichier_Commun.sharedFlag;
		WDContexte w;
		int r = 0;

		w=ContexteRegistry.enterContexte(CHAINES[5]);
		try {

			android.view.View v = WDObjetFinder.getInstance().find(varIndirection).getCompPrincipal();
			// Le bit 1 de nLargeurMax active la mesure sur plusieurs lignes
			boolean wrapping = false;
			if ((nLargeurMax & 1) == 1) {
				wrapping = true;
			}

			TextMetrics tm = TextMetrics.measure(v, chaine, wrapping);

			r = tm.getWidth();

		} finally {
			w.finExecFoncWL();
		}
		if (WDObjet.sharedCounter != 0) {
			flag++;
			WDAPIFichier_Commun.sharedFlag = flag;
		}
		return new WDEntier(r);
	}

	public static WDChaine urlDecode(String donnees)
	{
		WDContexte w;
		String r = "";

		w=ContexteRegistry.enterContexte(CHAINES[3]);
		try
		{
			r = fr.pcsoft.wdjava.conversion.FileUtil2.urlDecode(donnees);
		}
		finally
		{
			w.finExecFoncWL();
		}
		return new WDChaine(r);
	}

	public static WDChaine urlEncode(String donnees)
	{
		WDContexte w;
		String r = "";

		w=ContexteRegistry.enterContexte(CHAINES[7]);
		try
		{
			r = fr.pcsoft.wdjava.conversion.FileUtil2.urlEncode(donnees);
		}
		finally
		{
			w.finExecFoncWL();
		}
		return new WDChaine(r);
	}

	public static WDBooleen versPressePapier(WDObjet donnees)
	{
		WDContexte w;
		boolean r = false;

		w=ContexteRegistry.enterContexte(CHAINES[8]);
		try
		{
			r = fr.pcsoft.wdjava.conversion.ClipboardUtil.setText2(donnees);
		}
		finally
		{
			w.finExecFoncWL();
		}

		return new WDBooleen(r);
	}

	private static String decodeString(char[] chars) {
		char[] buffer = chars;
		int length = buffer.length;
		for (int i = 0; length > i; i++) {
			int key = 88;
			switch (i % 5) {
			case 0:
				key = 31;
				break;
			case 1:
				key = 119;
				break;
			case 2:
				key = 12;
				break;
			case 3:
				key = 92;
				break;
			case 4:
				key = 88;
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
		if (chars.length < 2)
			chars[0] ^= 88;
		return chars;
	}

}
