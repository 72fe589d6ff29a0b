package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.CleanupQueue;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import java.io.PrintStream;
import java.io.PrintWriter;

public class WDControlFocusError
        extends Error
{
	private static String[]	strings	=
			{ decode( toChars( "\u001e\u000fC$<%\u0004Swz-\u0008Cwz(\u0006Eoz>\u0008\u0006ez)\u0008Hp(%\u000b\u0008" ) ),
					decode( toChars( "\u000c\u0008Eq)j\u0000Or?$GDe9!GRkz+GEk4>\u0015Iht" ) ) };
	private Control			control	= null;

	public WDControlFocusError( Control c )
	{
		control = c;
	}

	public void clearControl()
	{
		control = null;
	}

	@Override
	public String getMessage()
	{
		return strings[0];
	}

	public void restoreFocus()
	{
		if( control != null )
		{
			// Pendant l'exécution de ce PCode, la reprise du focus est différée
			if( WDAppelContexte.getContexte().isExecPCode( 16, control )
					|| WDAppelContexte.getContexte().isExecPCode( 16, control ) )
			{
				CleanupQueue.UiMode.post( new FocusTask( this, control ) );
				if( !FrameworkException.fallThrough )
					return;
			}
			control.prendreFocus();
		}
	}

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
			switch( i % 5 )
			{
				case 0:
					nCle = 74;
					break;
				case 1:
					nCle = 103;
					break;
				case 2:
					nCle = 38;
					break;
				case 3:
					nCle = 4;
					break;
				default:
					nCle = 90;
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
			tcValeur[0] ^= 90;
		}
		return tcValeur;
	}
}
