package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class MemoryRetryTask
{
	private static String[] strings;

	private static char[] prepareKey(String src)
	{
		char[] key = src.toCharArray();
		if (key.length < 2)
			key[0] ^= 0x79;
		return key;
	}

	private static String decrypt(char[] src)
	{
		char key = 0x79;
		for (int m = 0, l = src.length; m < l; m++)
		{
			switch (m % 5)
			{
				case 0:
					key = 0x18;
					break;
				case 1:
					key = 0x1f;
					break;
				case 2:
					key = 0x11;
					break;
				case 3:
					key = 0x54;
					break;
				default:
					key = 0x79;
					break;
			}
			src[m] ^= key;
		}

		String res = new String(src).intern();

		return res;

	}

	static
	{
		String[] values =
		{ "Wjet\u0016~?|1\u0014wmhnYlwtt\rylzt\u000bmqbt\u0018\u007f~x:Yyye1\u000b8~13\u0018j}p3\u001c8|~8\u0015}|e=\u0016v", "UZ\\\u001b0JZN\u001d7KJW\u00120K^_\u0000<" };

		strings = new String[values.length];
		for (int i = 0; i < values.length; i++)
			strings[i] = MemoryRetryTask.decrypt(MemoryRetryTask.prepareKey(values[i]));

	}

	/**
	 * Exécute la tâche.
	 * 
	 */
	protected abstract void execute();

	public final void runWithMemoryRetry()
	{
		try
		{
			execute();
		}
		catch (OutOfMemoryError _e)
		{

			Logger.log(strings[0]);
			System.gc();

			// Nouvel essai après libération de la mémoire
			try
			{
				execute();
			}
			catch (OutOfMemoryError oe)
			{
				WDErrorHandler.throwException(WDMSG.getPatternMessage(strings[1]));
			}
		}
	}
}
