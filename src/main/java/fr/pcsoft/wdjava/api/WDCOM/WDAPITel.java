package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.telephony.PhoneException;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPITel
{
	private static String[] sm_chaines = {
		unscramble(toScrambledChars("@\u000c.%\u0006C\u0003>3\u0013J\n(9\u001dK\u001f5)\u0017")),
		unscramble(toScrambledChars("@\u000c.%\u0006C\u0003>3\u0013J\n(;\u0014@\u000692\u0017")),
		};

	public static WDBooleen telDialerAffiche(String par_numero)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[1],true);
		try
		{
			fr.pcsoft.wdjava.framework.telephony.TelephonyDialer.dial(par_numero, false);
			return new WDBooleen(true);
		} catch(PhoneException e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDBooleen(false);
		} finally
		{
			contexte.finExecFoncWL();
		}
	}
	public static WDBooleen telDialerCompose(String par_numero)
	{
		WDContexte contexte = ContexteRegistry.getContexte(sm_chaines[0],true);
		try
		{
			fr.pcsoft.wdjava.framework.telephony.TelephonyDialer.dial(par_numero, true);
			return new WDBooleen(true);
		} catch(PhoneException e)
		{
			WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getCode());
			return new WDBooleen(false);
		} finally
		{
			contexte.finExecFoncWL();
		}
	}

	// Decodes the characters in place with a 5-byte XOR key.
	private static String unscramble(char[] par_chars)
	{
		final int length = par_chars.length;
		for(int index = 0; length > index ; ++index)
		{
			final char current = par_chars[index];
			int key = 0;
			switch(index % 5)
			{
				case 0:
					key = 6;
				break;
				case 1:
					key = 79;
				break;
				case 2:
					key = 122;
				break;
				case 3:
					key = 122;
				break;
				default:
					key = 82;
				break;
			}
			par_chars[index] = (char)(current^key);
		}
		return new String(par_chars).intern();
	}

	private static char[] toScrambledChars(String par_source)
	{
		final char[] chars = par_source.toCharArray();
		final int minLength = 2;
		if(chars.length < minLength)
		{
			final int firstIndex = 0;
			chars[firstIndex] ^= 82;
		}
		return chars;
	}
}
