/*
 * Fatal error whose message and PrintStream trace are two constants built once at class load:
 * toChars yields the characters, and decode XORs them with a five-value cycling key and interns
 * the result; WDErrorHandler.handleThrowable rethrows it while the call stack is deeper than one.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class WDFatalError
		extends Error
{
	private static String[]	strings	=
			{
					decode( toChars( "\u001cv++;zr-88(9" ) ),
					decode( toChars( "\u001cv++;zr-88(-\u007f>??7>:'6~<+#3x1j$.x/9y" ) ) };

	@Override
	public String getMessage()
	{
		return strings[0];
	}

	/**
	 * Prints nothing, as does the PrintWriter overload; only the PrintStream overload writes text.
	 */
	@Override
	public void printStackTrace()
	{
	}

	@Override
	public void printStackTrace( PrintStream s )
	{
		s.println( strings[1] );
	}

	@Override
	public void printStackTrace( PrintWriter s )
	{
	}

	// --------------------------------------------------------------------
	private static String decode( char[] tcContenu )
	{
		int iLongContenu = tcContenu.length;
		for( int i = 0; iLongContenu > i; i++ )
		{
			char cPos = tcContenu[i];
			int nCle = 0;
			// Key repeats every five characters: index 6 uses 23 and index 9 uses 87.
			switch( i % 5 )
			{
				case 0:
					nCle = 90;
					break;
				case 1:
					nCle = 23;
					break;
				case 2:
					nCle = 95;
					break;
				case 3:
					nCle = 74;
					break;
				default:
					nCle = 87;
			}
			tcContenu[i] = (char)( cPos ^ nCle );
		}
		return new String( tcContenu ).intern();
	}

	private static char[] toChars( String _sValeur )
	{
		char[] tcValeur = _sValeur.toCharArray();
		// A one-character input gets an extra XOR with 87, so with index 0's key 90 its net key is
		// 13.
		if( tcValeur.length < 2 )
		{
			// Clé supplémentaire pour les chaînes très courtes
			tcValeur[0] ^= 87;
		}
		return tcValeur;
	}
}
