package fr.pcsoft.wdjava.framework.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class WDSilentError
        extends Error
{
	private static String[]	strings	=
			{
					decode( toChars( "V\u0018`XbqQiO~j\u00036\u001dxm\u0014,M~j\u0016~\\a%\u0002xR|u\u0014h\u001d{l\u0005dRyqQm\u001da`\u0002\u007f\\k`_" ) ),
					decode( toChars( "V\u0018`XbqQiO~j\u0003" ) ) };

	@Override
	public String getMessage()
	{
		return strings[1];
	}

	@Override
	public void printStackTrace()
	{
	}

	@Override
	public void printStackTrace( PrintStream s )
	{
		s.println( strings[0] );
	}

	@Override
	public void printStackTrace( PrintWriter s )
	{
	}

	private static String decode( char[] tcContenu )
	{
		int iLongContenu = tcContenu.length;
		for( int i = 0; iLongContenu > i; i++ )
		{
			char cPos = tcContenu[i];
			int nCle = 0;
			switch( i % 5 )
			{
				case 0:
					nCle = 5;
					break;
				case 1:
					nCle = 113;
					break;
				case 2:
					nCle = 12;
					break;
				case 3:
					nCle = 61;
					break;
				default:
					nCle = 12;
			}
			tcContenu[i] = (char)( cPos ^ nCle );
		}
		return new String( tcContenu ).intern();
	}

	private static char[] toChars( String _sValeur )
	{
		char[] tcValeur = _sValeur.toCharArray();
		if( tcValeur.length < 2 )
		{
			// Clé supplémentaire pour les chaînes très courtes
			tcValeur[0] ^= 12;
		}
		return tcValeur;
	}
}
