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

	   FORMAT_6 = decodeString(toCharBuffer("\u0009:$aH{GX"));
	   FORMAT_4 = decodeString(toCharBuffer("\u000f4.{/"));
	   FORMAT_1 = decodeString(toCharBuffer("\u001f%#{V"));
	   EXTRA_FORMAT_AUTORISE = decodeString(toCharBuffer("\u00196!jH\u000c:2iV\u001e&"));
	   URL_LIB_ZXING = decodeString(toCharBuffer("'\u0014\u0012Or>OO\u000bs/\u0001\u0001M{9J\u0009@*)\u001a\r\np%\u001a\u0007Hrd\u000f\u0018My-[\u0003H~/\u001b\u0014\nv$\u0011\u0012K~."));
	   FORMAT_DEFAULT = decodeString(toCharBuffer("\u001b'?gX\u000e0"));
	   EXTRA_KEY_2 = decodeString(toCharBuffer("\u000f8!m[\u0015!9tR"));
	   FORMAT_5 = decodeString(toCharBuffer("\u0009:$aHyL"));
	   EXTRA_KEY_4 = decodeString(toCharBuffer("\u001983{C\u0013%%"));
	   EXTRA_KEY_1 = decodeString(toCharBuffer("\u001e08pH\u001e,0a"));
	   EXTRA_KEY_6 = decodeString(toCharBuffer("\u0006:#eC\u0003:.{C\u0013%%"));
	   FORMAT_10 = decodeString(toCharBuffer("\u0003!&"));
	   EXTRA_RESULTAT_SCAN = decodeString(toCharBuffer("\u00196!jH\u001803q[\u001e"));
	   EXTRA_KEY_5 = decodeString(toCharBuffer("\u0009:.pV\u0009!?pN\u001a0"));
	   EXTRA_KEY_3 = decodeString(toCharBuffer("\u001a=/jR\u0015!9tR"));
	   FORMAT_2 = decodeString(toCharBuffer("\u001f%#{R"));
	   ACTION_DECODE = decodeString(toCharBuffer(")\u001a\r\np%\u001a\u0007Hrd\u000f\u0018My-[\u0003H~/\u001b\u0014\nv$\u0011\u0012K~.[3gV\u0004"));
	   FORMAT_21 = decodeString(toCharBuffer("\u000e44eH\u000744v^\u0012"));
	   EXTRA_FORMAT_LU = decodeString(toCharBuffer("\u00196!jH\u001803q[\u001e*&kE\u000744"));
	   FORMAT_3 = decodeString(toCharBuffer("\u000f4.{&y"));
	   ACTION_ENCODE = decodeString(toCharBuffer(")\u001a\r\np%\u001a\u0007Hrd\u000f\u0018My-[\u0003H~/\u001b\u0014\nv$\u0011\u0012K~.[%jT\u00051%"));

      strings=new String[]{decodeString(toCharBuffer("\u000842gX\u000e0?wT\u000b;?bV\u00039%`")),
                           decodeString(toCharBuffer("\u001f\u001b\u000bJx=\u001b@Fv8\u0016\u000f@rj\u0016\u000fJc/\u001b\u0014\u0004c3\u0005\u0005")),
                           decodeString(toCharBuffer("\u001f\u001b\u000bJx=\u001b@Fv8\u0016\u000f@rj\u0013\u000fVz+\u0001"))};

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
