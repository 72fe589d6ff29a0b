/*
 * Converts a value by replacing one fixed string with another through TextUtils.replace. Both
 * strings are unmasked once during static initialisation, first by toXorChars and then by
 * xorDecode.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.ihm.TextControl;

class ThirdReplaceConverter implements ValueConverter
{
	private static String[] decodedStrings=new String[]{xorDecode(toXorChars("W")),xorDecode(toXorChars("w"))};
			

	final ConstantesDate owner;
	ThirdReplaceConverter(ConstantesDate owner)
	{
		super();
		this.owner=owner;
	}

	/**
	 * Unmasks the array in place using five rotating XOR keys chosen by index modulo 5, then
	 * returns the interned string.
	 */
	private static String xorDecode(char[] s)
	{
		for(int i=0,n = s.length;n>i;i++)
		{
			switch(i%5)
			{
				case 0:s[i]=(char)(s[i]^60);break;
				case 1:s[i]=(char)(s[i]^50);break;
				case 2:s[i]=(char)(s[i]^31);break;
				case 3:s[i]=(char)(s[i]^25);break;
				default:s[i]=(char)(s[i]^35);
			}
		}
		return new String(s).intern();
	}

	private static char[] toXorChars(String s)
	{
		char[] ret=s.toCharArray();
		// A one-character string is XORed here with the default key, which xorDecode otherwise
		// uses only from index 4 on.
		if(ret.length<2)
			ret[0]=(char)(ret[0]^35);
		return ret;
	}
	/**
	 * @see fr.pcsoft.wdjava.framework.ihm.format.ValueConverter#convert(java.lang.String, int, fr.pcsoft.wdjava.framework.ihm.TextControl)
	 */
	@Override
	public String convert(String src,int mode,TextControl ctrl)
	{
		// Entry 1 is passed before entry 0; mode and ctrl are not read.
		return TextUtils.replace(src,decodedStrings[1],decodedStrings[0]);
	}
}
