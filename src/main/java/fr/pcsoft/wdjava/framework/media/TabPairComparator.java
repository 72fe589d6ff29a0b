package fr.pcsoft.wdjava.framework.media;

import java.util.Comparator;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.ValueConverter;

final class TabPairComparator implements Comparator
{
   private static String errorMessage = decodeString(toCharBuffer("^\u000f\u00071\u0001~\u0005Q \u0004t\u0015\u0004\"\u00087\u0012\u0018*\u0008"));
	private int parseEntry(String entry)
	{
		int _parsed = 0;

		int _indexSeparator = entry.indexOf("\t");
		if (_indexSeparator > 0 && _indexSeparator < entry.length() - 1)
		{
			String _header = entry.substring(0, _indexSeparator);
			String _content = entry.substring(_indexSeparator + 1);
			_parsed = ValueConverter.parseSignedInt(_header) * ValueConverter.parseSignedInt(_content);
		}
		else
		{
			Logger.logError(errorMessage);
		}

		return _parsed;
	}

	public int compareEntries(String input1, String input2)
	{
		return parseEntry(input1) - parseEntry(input2);
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareEntries((String) object1, (String) object2);
	}

	private static String decodeString(char[] data)
	{
	   int n = data.length;
	   int i = 0;
	   while(n > i)
	   {
	      char ch = data[i];
	      int key;
	      switch(i % 5)
	      {
	         case 0:
	            key = 23;
	            break;
	         case 1:
	            key = 97;
	            break;
	         case 2:
	            key = 113;
	            break;
	         case 3:
	            key = 80;
	            break;
	         default:
	            key = 109;
	            break;
	      }
	      data[i] = (char)(ch ^ key);
	      ++i;
	   }
	   return new String(data).intern();
	}
	private static char[] toCharBuffer(String input)
	{
	   char[] cs = input.toCharArray();
	   if(cs.length < 2)
	   {
	      char c = cs[0];
	      cs[0] = (char)(c ^ 109);
	   }
	   return cs;
	}
}
