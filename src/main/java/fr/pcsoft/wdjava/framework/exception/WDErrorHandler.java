package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.hyperfile.HFManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.InvocationTargetException;

/**
 * Cette classe permet de gérer le traitement des erreur.
 */
public class WDErrorHandler
{
	private static String[] strings =
			{ decode( toChars( "hw" ) ),
					decode( toChars( "\u0017\u00052=i\u0014\u0018?:h\r\u0012,1j\u0017\u00194" ) ),
					decode( toChars( "hw" ) ),
					decode( toChars( "\u0017\u00052=i\u0014\u0018?1k\u0017\u001a%:s" ) ),
					decode( toChars( "hw" ) ),
					decode( toChars( "\u0017\u00052=i\u0014\u0018?:h\u001c\u0008&5s\u0013\u001b?1u\u0000\u00182" ) ),
					decode( toChars( "\u0017\u00052=i\u0014\u0018?5`\u0017\u00194" ) ),
					decode( toChars( "\u007f" ) ),
					decode( toChars( "\u007fw" ) ),
					decode( toChars( "\u0017\u00052=i\u0014\u0018?9b\u0001\u0004!3b" ) ),
					decode( toChars( "hw" ) ),
					decode( toChars( "\u0017\u00052=i\u0014\u0018?1k\u0017\u001a%:s" ) ),
					decode( toChars( "\u0016\u001645x\u0013\u0014#1t\u0001\u0008%&u\u001d\u0005" ) ),
					decode( toChars( "\u0017\u00052;u\r\u001287b\u0002\u0003);i" ) )
			};

	/**
	 * Formate le message de la dernière erreur non fatale du contexte, en fonction du code
	 * passé en paramètre.
	 * 
	 * @param cpt
	 *            Le contexte dont on lit la dernière erreur non fatale.
	 * @param codeErreur
	 *            Le code utilisé pour formater le message.
	 * @return Le message d'erreur formaté.
	 */
	public static final String formatNonFatalError( WDContexte cpt, int codeErreur )
	{
		boolean bFallThrough = FrameworkException.fallThrough;

		String message = "";
		WDErreurNonFatale dernErreur = cpt.getDerniereErreurNonFatale();
		if( dernErreur == null )
		{
			dernErreur = new WDErreurNonFatale( "", "" );
		}
		StringBuffer strbMessage = new StringBuffer( "" );
		format:
		{
			if( codeErreur == 19 )
			{
				if( dernErreur.isErreurHF() )
					return HFManager.getErrorMessage( 1089 );

				// Construction du message
				strbMessage.append( strings[8] )
						.append( WDMSG.getAltPatternMessage( strings[6] ) )
						.append( strings[10] )
						.append( dernErreur.getNomAgent() ).append( strings[7] );
				strbMessage.append( strings[8] )
						.append( WDMSG.getAltPatternMessage( strings[5] ) )
						.append( '\n' );
				if( !dernErreur.getNomElement().equals( "" ) )
				{
					strbMessage.append( strings[8] )
							.append( WDMSG.getAltPatternMessage( strings[11] ) )
							.append( strings[2] ).append( dernErreur.getNomElement() )
							.append( '\n' );
					if( bFallThrough )
						strbMessage.append( strings[8] )
								.append( WDMSG.getAltPatternMessage( strings[1] ) )
								.append( '\n' );
				}
				else
				{
					strbMessage.append( strings[8] )
							.append( WDMSG.getAltPatternMessage( strings[1] ) )
							.append( '\n' );
				}
				strbMessage.append( strings[8] )
						.append( WDMSG.getAltPatternMessage( strings[9] ) )
						.append( strings[0] )
						.append( dernErreur.getMessage() ).append( '\n' );
				if( !bFallThrough )
					break format;
			}
			if( codeErreur == 2 )
			{
				strbMessage.append( dernErreur.getMessage() );
				if( !bFallThrough )
					break format;
			}
			if( codeErreur == 17 )
			{
				strbMessage.append( dernErreur.getNomElement() );
				if( !bFallThrough )
					break format;
			}
			if( codeErreur == 4 )
			{
				strbMessage.append( dernErreur.getNomAgent() );
				if( !bFallThrough )
					break format;
			}
			if( codeErreur == 0 )
			{
				strbMessage.append( dernErreur.getCode() );
				if( !bFallThrough )
					break format;
			}
			if( codeErreur == 1 )
			{
				strbMessage.append( dernErreur.getMessage() );
				if( !dernErreur.getNomElement().equals( "" ) )
				{
					strbMessage.append( '\n' )
							.append( WDMSG.getAltPatternMessage( strings[3] ) )
							.append( strings[4] );
					strbMessage.append( dernErreur.getNomElement() );
				}
			}
		}
		message = strbMessage.toString();

		return message;
	}

	private static final void showException( WDException e )
	{
		// L'exception est propagée tant que l'on n'est pas au premier niveau d'appel
		if( WDAppelContexte.getContexte().getTaillePileAppel() > 1 )
			throw e;
		e.afficher();
	}

	/**
	 * Lève une exception à partir du message de l'erreur fournie.
	 * 
	 * @param e
	 *            l'erreur dont le message est repris.
	 */
	public static void showError( ErrorWrapper e )
	{
		throwException( WDMSG.getPatternMessage( strings[12] ) + "\n"
				+ e.getMessage() );
	}

	/**
	 * Lève une erreur non fatale
	 * 
	 * @param contexte
	 *            le contexte en cours
	 * @param wdStr
	 *            La chaîne associée à l'erreur
	 */
	public static void raiseNonFatal( WDContexte contexte, String wdStr )
	{
		WDErreurNonFatale e = new WDErreurNonFatale( wdStr,
				contexte.getIdFonctionWLEnCours() );

		contexte.notifErreurNonFatale( e );
		contexte.executerTraitementErreurNonFatale( e, 0 );
	}

	/**
	 * Lève une erreur non fatale et initialise son code.
	 * 
	 * @param contexte
	 *            le contexte en cours
	 * @param wdStr
	 *            la description de l'erreur
	 * @param codeErreur
	 *            le code de l'erreur
	 */
	public static void raiseNonFatal( WDContexte contexte, String wdStr, int codeErreur )
	{
		WDErreurNonFatale e = new WDErreurNonFatale( wdStr,
				contexte.getIdFonctionWLEnCours(),
				codeErreur );

		contexte.notifErreurNonFatale( e );
		contexte.executerTraitementErreurNonFatale( e, 0 );
	}

	/**
	 * Lève une erreur non fatale et initialise le nom de l'agent.
	 * 
	 * @param contexte
	 *            le contexte en cours
	 * @param wdStr
	 *            la description de l'erreur
	 * @param agent
	 *            le nom de l'agent en cause
	 */
	public static void raiseNonFatal( WDContexte contexte, String wdStr, String agent )
	{
		WDErreurNonFatale e = new WDErreurNonFatale( wdStr,
				contexte.getIdFonctionWLEnCours(),
				agent );

		contexte.notifErreurNonFatale( e );
		contexte.executerTraitementErreurNonFatale( e, 0 );
	}

	/**
	 * Lève une erreur non fatale ; si l'indicateur est positionné, l'erreur n'est levée que
	 * pendant une fonction HF.
	 * 
	 * @param contexte
	 *            le contexte en cours
	 * @param textMessage
	 *            la description de l'erreur
	 * @param dontPopUp
	 *            l'indicateur transmis à l'erreur
	 */
	public static void raiseNonFatal( WDContexte contexte,
			String textMessage,
			boolean dontPopUp )
	{
		if( dontPopUp == false || contexte.isFonctionHFEnCours() )
		{
			WDErreurNonFatale e = new WDErreurNonFatale( textMessage,
					contexte.getIdFonctionWLEnCours(),
					null,
					dontPopUp );

			contexte.notifErreurNonFatale( e );
			contexte.executerTraitementErreurNonFatale( e, 0 );
		}
	}

	public static void showException( Exception eSrc )
	{
		throwException( WDMSG.getPatternMessage( strings[13] ) + "\n"
				+ eSrc.getMessage() );
	}

	public static void throwException( String _strErreur )
	{
		throw new WDException( _strErreur );
	}

	public static void throwException( String _strErreur, String _strDetail )
			throws WDException
	{
		throw new WDException( _strErreur, _strDetail, true );
	}

	public static void throwException( String _strErreur, String _strDetail, int code )
			throws WDException
	{
		throw new WDException( _strErreur, _strDetail, code, true );
	}

	public static void throwException( String _strErreur,
			String _strDetail,
			String _sNomFonctionWL ) throws WDException
	{
		throw new WDException( _strErreur,
				_strDetail,
				_sNomFonctionWL,
				true );
	}

	public static void throwException( String _strErreur,
			String _strDetail,
			String _sNomFonctionWL,
			int code ) throws WDException
	{
		throw new WDException( _strErreur,
				_strDetail,
				_sNomFonctionWL,
				code,
				true );
	}

	public static void throwException( String msg, StackTraceElement[] stack )
	{
		throw new WDException( msg, stack );
	}

	/**
	 * Handles all the caught throwables.
	 * 
	 * @param t
	 *            the throwable to handle
	 */
	public static final void handleThrowable( Throwable t )
	{
		boolean bFallThrough = FrameworkException.fallThrough;

		// Arrêt d'un thread demandé (threadArrete) : ce n'est pas une erreur, le thread se termine
		if( t instanceof ThreadDeath )
			throw (ThreadDeath)t;

		if( t instanceof WDException )
		{
			showException( (WDException)t );
			if( !bFallThrough )
				return;
		}

		/*
		 * Erreur fatale : propagée tant que l'on n'est pas au premier niveau d'appel.
		 */
		if( t instanceof WDFatalError )
		{
			if( WDAppelContexte.getContexte().getTaillePileAppel() > 1 )
				throw (WDFatalError)t;
		}
		else
		{
			if( t instanceof WDControlFocusError )
			{
				( (WDControlFocusError)t ).restoreFocus();
				( (WDControlFocusError)t ).clearControl();
				if( !bFallThrough )
					return;
			}

			/*
			 * Exception levée par la méthode appelée : on traite l'exception d'origine.
			 */
			if( t instanceof InvocationTargetException )
			{
				handleThrowable( ( (InvocationTargetException)t ).getTargetException() );
				if( !bFallThrough )
					return;
			}

			/*
			 * Cas des autres exceptions
			 */
			if( ( t.getCause() != null ) && ( t.getCause() instanceof WDException ) )
			{
				showException( (WDException)t.getCause() );
			}

			String strTypErreur = t.getClass().getName();
			WDAPIJava.showErrorWithStack( t.getMessage() != null ? strTypErreur + strings[4] + t.getMessage() : strTypErreur,
					t.getStackTrace() );
		}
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
					nCle = 82;
					break;
				case 1:
					nCle = 87;
					break;
				case 2:
					nCle = 96;
					break;
				case 3:
					nCle = 116;
					break;
				default:
					nCle = 39;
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
			tcValeur[0] ^= 39;
		}
		return tcValeur;
	}
}
