package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.numerique.NumberUtils;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDAPINum
{
	private static final String[] CHAINES={
		decodeString(toXorChars("[\u000f(\u0010gH\u00019\u001d`L\u00199\u0019lO\u001f?\u0007hT\u00029")),
		decodeString(toXorChars("S\u00191\u0010oR\u001e1\u000e}B\u00052\u0019hQ\u00058\n")),
	};

	public static WDBooleen estNumerique(WDObjet valeur)
	{
		boolean bResult = false;

		if (valeur != null)
		{
			// Déréférencement
			valeur = valeur.getValeur();

			if (valeur.isChaine())
			{
				bResult = fr.pcsoft.wdjava.conversion.ValueConverter.isNumericString(valeur.getString());
				if (WDAPIFichier_Commun.sharedFlag != 0)
				{
					bResult = valeur.isNumerique();
				}
			}
			else
			{
				bResult = valeur.isNumerique();
			}
		}

		return new WDBooleen(bResult);

	}

	public static WDObjet max(WDObjet[] lstVar)
	{
		return fr.pcsoft.wdjava.framework.numerique.NumberUtils.maxOf(lstVar);

	}

	public static WDObjet min(WDObjet[] lstVar)
	{
		return fr.pcsoft.wdjava.framework.numerique.NumberUtils.minOf(lstVar);
	}

	public static WDChaine numeriqueVersChaine(WDObjet valeur)
	{
		return numeriqueVersChaine(valeur, "");
	}

	public static WDChaine numeriqueVersChaine(WDObjet valeur,String format)
	{
		WDContexte w;
		String res = "";

		w=ContexteRegistry.enterContexte(CHAINES[0]);
		try
		{

			// Déréférencement
			valeur = valeur.getValeur();

			if (!valeur.isNumerique())
				return new WDChaine(valeur);

			res = fr.pcsoft.wdjava.framework.numerique.NumberUtils.formatNumber(valeur.getDouble(), format);
			return new WDChaine(res);
		}
		catch(NumberFormatException e)
		{

			WDAPIJava.showError( fr.pcsoft.wdjava.framework.ressource.message.WDMSG.getFormattedMessage(
					CHAINES[1],
					format,
					fr.pcsoft.wdjava.framework.ressource.message.WDMSG.getMessage(CHAINES[0])));

			return new WDChaine("");
		}
		finally
		{
			w.finExecFoncWL();
		}

	}

	private static String decodeString(char[] chars) {
		char[] buffer = chars;
		int length = buffer.length;
		for (int i = 0; length > i; i++) {
			int key = 41;
			switch (i % 5) {
			case 0:
				key = 29;
				break;
			case 1:
				key = 76;
				break;
			case 2:
				key = 124;
				break;
			case 3:
				key = 79;
				break;
			case 4:
				key = 41;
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
			chars[0] ^= 41;
		return chars;
	}
}
