package fr.pcsoft.wdjava.framework.media;

import android.app.Activity;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class BarcodeScanner
{
	public final static String URL_LIB_ZXING;

   private static final String FORMAT_6;
   private static final String FORMAT_4;
   private static final String FORMAT_1;
   private static final String FORMAT_DEFAULT;
   private static final String FORMAT_5;
   private static final String FORMAT_10;
   private static final String FORMAT_21;
   private static final String FORMAT_3;
   private static final String FORMAT_2;

   private static final String EXTRA_KEY_2;
   private static final String EXTRA_KEY_4;
   private static final String EXTRA_KEY_1;
   private static final String EXTRA_KEY_6;
   private static final String EXTRA_KEY_5;
   private static final String EXTRA_KEY_3;
	public final static String EXTRA_RESULTAT_SCAN;
	public final static String EXTRA_FORMAT_AUTORISE;
	public final static String EXTRA_FORMAT_LU;
	public final static String ACTION_ENCODE;
	public final static String ACTION_DECODE;
   private static String[] strings;


	static
	{

	   FORMAT_6 = decodeString(toCharBuffer(""));
	   FORMAT_4 = decodeString(toCharBuffer(""));
	   FORMAT_1 = decodeString(toCharBuffer(""));
	   EXTRA_FORMAT_AUTORISE = decodeString(toCharBuffer(""));
	   URL_LIB_ZXING = decodeString(toCharBuffer(""));
	   FORMAT_DEFAULT = decodeString(toCharBuffer(""));
	   EXTRA_KEY_2 = decodeString(toCharBuffer(""));
	   FORMAT_5 = decodeString(toCharBuffer(""));
	   EXTRA_KEY_4 = decodeString(toCharBuffer(""));
	   EXTRA_KEY_1 = decodeString(toCharBuffer(""));
	   EXTRA_KEY_6 = decodeString(toCharBuffer(""));
	   FORMAT_10 = decodeString(toCharBuffer(""));
	   EXTRA_RESULTAT_SCAN = decodeString(toCharBuffer(""));
	   EXTRA_KEY_5 = decodeString(toCharBuffer(""));
	   EXTRA_KEY_3 = decodeString(toCharBuffer(""));
	   FORMAT_2 = decodeString(toCharBuffer(""));
	   ACTION_DECODE = decodeString(toCharBuffer(""));
	   FORMAT_21 = decodeString(toCharBuffer(""));
	   EXTRA_FORMAT_LU = decodeString(toCharBuffer(""));
	   FORMAT_3 = decodeString(toCharBuffer(""));
	   ACTION_ENCODE = decodeString(toCharBuffer(""));

      strings=new String[]{decodeString(toCharBuffer("")),
                           decodeString(toCharBuffer("")),
                           decodeString(toCharBuffer(""))};

	}



	private final static int FORMAT_DEFAULT_CODE = 23;






	private static final int parseFormat(String format)
	{
		int _format = 0;
		if (format.equals(FORMAT_DEFAULT))
		{
			_format = FORMAT_DEFAULT_CODE;
		}
		else if (format.equals(FORMAT_4))
		{
			_format = 4;
		}
		else if (format.equals(FORMAT_3))
		{
			_format = 3;
		}
		else if (format.equals(FORMAT_6))
		{
			_format = 6;
		}
		else if (format.equals(FORMAT_10))
		{
			_format = 10;
		}
		else if (format.equals(FORMAT_5))
		{
			_format = 5;
		}
		else if (format.equals(FORMAT_1))
		{
			_format = 1;
		}
		else if (format.equals(FORMAT_2))
		{
			_format = 2;
		}
		else if (format.equals(FORMAT_21))
		{
			_format = 21;
		}
		else
		{
         Logger.logError(strings[2]);

			_format = FORMAT_DEFAULT_CODE;
		}
		return _format;
	}

	public static WDCodeBarres scanBarcode(int format) throws MediaException
	{
		String _format = formatNameOf(format);
		Activity _activite = ActivityHolder.getCurrentActivity();

		WaitableTask _tache = new IntentLauncher(_format, _activite);
		try
		{
			_tache.waitFor(0, "", 0);
		}
		catch (Exception e)
		{
			throw new MediaException(WDMSG.getPatternMessage(strings[0]), e.getMessage());
		}

		WDCodeBarres _cb = (WDCodeBarres) _tache.getUserData();

		return _cb != null ? _cb : new WDCodeBarres();
	}
	static int formatCodeOf(String format)
	{
		return parseFormat(format);
	}

	private static final String formatNameOf(int format)
	{
		String _format = "";

		if (format == FORMAT_DEFAULT_CODE)
		{
			_format = FORMAT_DEFAULT;
		}
		else if (format == 5)
		{
			_format = FORMAT_5;
		}
		else if (format == 21)
		{
			_format = FORMAT_21;
		}
		else if (format == 6)
		{
			_format = FORMAT_6;
		}
		else if (format == 10)
		{
			_format = FORMAT_10;
		}
		else if (format == 4)
		{
			_format = FORMAT_4;
		}
		else if (format == 3)
		{
			_format = FORMAT_3;
		}
		else if (format == 1)
		{
			_format = FORMAT_1;
		}
		else if (format == 2)
		{
			_format = FORMAT_2;
		}
		return _format;
	}

	private static final String extraKeyOf(int format)
	{
		String _key;
		switch (format)
		{
			case 1:
				_key = EXTRA_KEY_1;
				break;
			case 2:
				_key = EXTRA_KEY_2;
				break;
			case 3:
				_key = EXTRA_KEY_3;
				break;
			case 4:
				_key = EXTRA_KEY_4;
				break;
			case 5:
				_key = EXTRA_KEY_5;
				break;
			case 6:
				_key = EXTRA_KEY_6;
				break;
			default:
            Logger.logError(strings[1]);

				_key = EXTRA_KEY_1;
				break;
		}
		return _key;
	}

	private static final String formatNameForCode(int format)
	{
		String _code;
		switch (format)
		{
			case 1:
				_code = FORMAT_1;
				break;
			case 2:
				_code = FORMAT_2;
				break;
			case 3:
				_code = FORMAT_3;
				break;
			case 4:
				_code = FORMAT_4;
				break;
			case 5:
				_code = FORMAT_5;
				break;
			case 6:
				_code = FORMAT_6;
				break;
			case 10:
				_code = FORMAT_10;
				break;
			case 21:
				_code = FORMAT_21;
				break;
			case FORMAT_DEFAULT_CODE:
				_code = FORMAT_DEFAULT;
				break;
			default:
            Logger.logError(strings[2]);
				_code = FORMAT_DEFAULT;
				break;
		}
		return _code;
	}

	private static String decodeString(char[] data)
	{
	   int n = data.length;
	   int index = 0;
	   while(n > index)
	   {
	      char ch = data[index];
	      int key;
	      switch(index % 5)
	      {
	         case 0 :
	            key = 74;
	            break;
	         case 1 :
	            key = 117;
	            break;
	         case 2 :
	            key = 96;
	            break;
	         case 3 :
	            key = 36;
	            break;
	         default :
	            key = 23;
	      }
	      data[index] = (char)(ch ^ key);
	      ++index;
	   }
	   return new String(data).intern();
	}
	private static char[] toCharBuffer(String input)
	{
	   char[] cs = input.toCharArray();
	   if(cs.length < 2)
	   {
	      char c = cs[0];
	      cs[0] = (char)(c ^ 23);
	   }
	   return cs;
	}
}
