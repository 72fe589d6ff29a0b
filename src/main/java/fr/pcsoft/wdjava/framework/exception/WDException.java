package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialog.MsgBoxDialog;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

/**
 * Cette classe gère les erreurs éventuelles.
 */
public class WDException
        extends RuntimeException
{
	/**
	 * Message de l'erreur
	 */
	private static String		messageException;
	/**
	 * Message détaillé de l'erreur
	 */
	private static String		messageDetail;
	/**
	 * Numéro de ligne du code java
	 */
	private static int			lineNumber;
	/**
	 * Code de l'erreur
	 */
	private static int			code			= 0;
	private static String		methodName;
	private static String		className;
	private static String		fileName;

	/**
	 * Nom de la fonction en cours, pour l'erreur
	 */
	private static String		functionName	= null;

	/**
	 * Fenêtre en cours au moment de l'erreur.
	 */
	public static WDAbstractFenetre m_fenetreEnCours = null;

	/**
	 * Le texte du message d'erreur
	 */
	private String				stackText		= "";
	/**
	 * Le texte stockant la pile d'appels à partir de la première méthode WL
	 */
	private String				frameList		= "";

	private static String[]		strings			=
			{ decode( toChars( "WI 5ERS&+\u0000\u0005I:)\u000bLU(g\u0015WT,\"\u0001PI*g" ) ),
					decode( toChars( " wi\u0006\u0009#jd\u000c\u000b$vh" ) ),
					decode( toChars( " wi\u0006\u0009#jd\u0002\u00021mt\u000b" ) ),
					decode( toChars( " wi\u0006\u0009#jd\u0009\u000e)`" ) ),
					decode( toChars( "_\u0005" ) ),
					decode( toChars( "(" ) ),
					decode( toChars( "\"r\u007f" ) ),
					decode( toChars( "(" ) ),
					decode( toChars( " wi\u0006\u0009#jd\u0003\u000e+`" ) ),
					decode( toChars( " wi\u0006\u0009#jd\u001f\u0004*a~" ) ),
					decode( toChars( "#pu\u000c\u0013,ju\u0010\u00027wt\u001d" ) ),
					decode( toChars( "#`z\u001b\u00127`d\u0001\u00081zh\u001a\u00175ji\u001b\u0002!" ) ),
					decode( toChars( " wi\u0000\u0015:rr\u0001\u0003*rd\u001b\u000e1i~" ) ),
					decode( toChars( "E\u0008\u001b" ) ),
					decode( toChars( "#`z\u001b\u00127`d\u0001\u00081zh\u001a\u00175ji\u001b\u0002!zo\u0006\u0013)`" ) )
			};

	public WDException( String _sParam1 )
	{
		super( _sParam1 );
		reset();
		messageException = _sParam1;
		stackText = buildMessage( getStackTrace() );
	}

	public WDException( String _sParam1, int _nCode )
	{
		super( _sParam1 );
		reset();
		messageException = _sParam1;
		code = _nCode;
		stackText = buildMessage( getStackTrace() );
	}

	public WDException( String _sMessageUser, String _sFunctionName )
	{
		super( _sMessageUser );
		reset();
		messageException = _sMessageUser;
		functionName = _sFunctionName;
		stackText = buildMessage( getStackTrace() );
	}

	public WDException( String _sParam1, String _sParam2, int _nCode, boolean _bAfficher )
	{
		super( _sParam1 );
		reset();
		messageException = _sParam1;
		messageDetail = _sParam2;
		code = _nCode;
		if( _bAfficher )
			stackText = buildMessage( getStackTrace() );
	}

	public WDException( String _sParam1, String _sParam2, String _sMessageUser,
			int _nCode, boolean _bAfficher )
	{
		super( _sParam1 );
		reset();
		messageException = _sParam1;
		messageDetail = _sParam2;
		functionName = _sMessageUser;
		code = _nCode;
		if( _bAfficher )
			stackText = buildMessage( getStackTrace() );

	}

	public WDException( String _sParam1, String _sParam2, String _sFunctionName, boolean _bAfficher )
	{
		super( _sParam1 );
		reset();
		messageException = _sParam1;
		messageDetail = _sParam2;
		functionName = _sFunctionName;
		if( _bAfficher )
			stackText = buildMessage( getStackTrace() );
	}

	public WDException( String _sParam1, String _sMessageUser, boolean _bException )
	{
		super( _sParam1 );
		reset();

		messageException = _sParam1;
		messageDetail = _sMessageUser;
		if( _bException )
			stackText = buildMessage( getStackTrace() );
	}

	public WDException( String _sParam1, boolean _bException )
	{
		super( _sParam1 );
		reset();
		messageException = _sParam1;
		if( _bException )
			stackText = buildMessage( getStackTrace() );
	}

	/**
	 * Constructeur utilisant la pile d'appels fournie.
	 */
	public WDException( String _sParam1, StackTraceElement[] _aStack )
	{
		super( _sParam1 );
		reset();
		messageException = _sParam1;
		stackText = buildMessage( _aStack );
	}

	private String buildMessage( StackTraceElement[] _aStack )
	{
		String sText = "";
		if( code <= 0 || code > 1000 )
		{
			String sPCodeLigne = WDAppelContexte.getContexte().getLastPCode();
			if( !sPCodeLigne.equals( "" ) )
			{
				sText = WDMSG.getAltFormattedMessage( strings[9], sPCodeLigne ) + '\n';
			}
			if( functionName == null || functionName.equals( "" ) )
			{
				functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
			}
			if( !functionName.equals( "" ) )
			{
				sText += WDMSG.getFormattedMessage( strings[10], functionName ) + '\n';
			}
			switch( code )
			{
				case 73001:
				{
					sText += WDMSG.getPatternMessage( strings[11] ) + strings[7];
					break;
				}
			}
			messageException = sText + messageException;
		}
		sText = messageException + strings[5];

		StringBuffer sbListeMethodes = new StringBuffer();
		// on ne stocke la pile qu'à partir du premier fichier WL.
		if( _aStack != null )
		{
			boolean bWLFound = false;
			int n = _aStack.length;
			for( int i = 0; i < n; i++ )
			{
				if( _aStack[i] != null && !bWLFound )
				{
					if( _aStack[i].getFileName() != null
							&& _aStack[i].getFileName().startsWith( strings[6] ) )
					{
						fileName = _aStack[i].getFileName();
						sText += strings[7] + WDMSG.getAltPatternMessage( strings[3] ) + strings[4]
								+ fileName;
						className = _aStack[i].getClassName();
						sText += '\n' + WDMSG.getAltPatternMessage( strings[1] ) + strings[4]
								+ className;
						methodName = _aStack[i].getMethodName();
						sText += '\n' + WDMSG.getAltPatternMessage( strings[2] ) + strings[4]
								+ methodName;
						lineNumber = _aStack[i].getLineNumber();
						sText += '\n' + WDMSG.getAltPatternMessage( strings[8] ) + strings[4]
								+ lineNumber;
						bWLFound = true;
					}
				}
				if( bWLFound )
					sbListeMethodes.append( _aStack[i] ).append( '\n' );
			}
			frameList = sbListeMethodes.toString();
		}
		return sText;
	}

	/**
	 * Fait la gestion de l'erreur.
	 * 
	 * @param _sTextAAfficher
	 *            Le texte à écrire dans le fichier d'erreur s'il y en a un
	 */
	private void report( String _sTextAAfficher )
	{
		boolean bFallThrough = FrameworkException.fallThrough;

		switch( code )
		{
			case 73001:
			{
				messageException = WDMSG.getPatternMessage( strings[14] ) + strings[7]
						+ messageException;
				break;
			}
		}

		if( WDAppelContexte.getContexte() == null )
		{
			// Pas de contexte d'appel : affichage direct du message
			MsgBoxDialog.getInstance().show( 99, messageException, new String[] {}, 0 );
			if( !bFallThrough )
				return;
		}

		/*
		 * Si un fichier d'erreur est défini, le texte y est écrit et l'application se termine.
		 */
		WDProjet projet = WDProjet.getInstance();
		{
			File fichierErrWL = projet.getFichierErrWL();
			if( fichierErrWL != null )
			{
				try
				{
					FileOutputStream errorWrite = new FileOutputStream( fichierErrWL );
					errorWrite.write( _sTextAAfficher.getBytes() );
					errorWrite.close();
					projet.terminerApplication();
					return;
				}
				catch( Exception e )
				{
					if( !bFallThrough )
						return;
				}
			}
		}

		{
			// Dans tous les autres cas
			String sTitre = projet.getNom()
					+ strings[13]
					+ WDMSG.getAltPatternMessage( strings[12] );
			MsgBoxDialog.getInstance().show( 99, messageException, new String[] {}, 0 );
		}
	}

	public static String getClasse()
	{
		return className;
	}

	public static int getCode()
	{
		return code;
	}

	/**
	 * Renvoie le nom du fichier java associé à l'exception.
	 * 
	 * @return le nom du fichier java associé à l'exception.
	 */
	public static String getFichier()
	{
		return fileName;
	}

	public static int getLigne()
	{
		return lineNumber;
	}

	public static String getMessageException()
	{
		return messageException;
	}

	public static String getMethode()
	{
		return methodName;
	}

	public static void reset()
	{
		messageException = "";
		messageDetail = "";
		lineNumber = 0;
		code = 0;
		methodName = "";
		fileName = "";
		className = "";
		functionName = null;
		m_fenetreEnCours = WDAppelContexte.getContexte().getFenetreEnCours();
	}

	// ------------------------------------------------------------------------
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
					nCle = 101;
					break;
				case 1:
					nCle = 37;
					break;
				case 2:
					nCle = 59;
					break;
				case 3:
					nCle = 79;
					break;
				default:
					nCle = 71;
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
			tcValeur[0] ^= 71;
		}
		return tcValeur;
	}

	/**
	 * Exécute la logique par défaut d'affichage de l'exception.
	 */
	public void afficher()
	{
		report( stackText );
	}

	/**
	 * Lance la procédure WL en paramètre.
	 * 
	 * @param _sInfos
	 *            la procédure WL à exécuter
	 */
	public void executerProcedureWL( String _sInfos )
	{
		WDCallback matchedCB = WDCallback.chercherProcedure( _sInfos, 0 );
		if( matchedCB != null )
		{
			Object objRetour = null;
			try
			{
				objRetour = matchedCB.executerProcedureCallback( new WDObjet[0], false );
			}
			catch( IllegalArgumentException e )
			{
				Logger.logError( strings[0] + _sInfos, e );
			}
			catch( NoSuchMethodException e )
			{
				Logger.logError( strings[0] + _sInfos, e );
			}
			catch( IllegalAccessException e )
			{
				Logger.logError( strings[0] + _sInfos, e );
			}
			catch( InvocationTargetException e )
			{
				Logger.logError( strings[0] + _sInfos, e );
				Throwable cause = e.getTargetException();
				// Si l'exception est une WDException, on la relance
				if( cause instanceof WDException )
					throw (WDException)cause;
			}

			if( objRetour != null && objRetour instanceof WDObjet
					&& ( (WDObjet)objRetour ).isNumerique() )
			{
				// Codes de retour particuliers de la procédure
				switch( ( (WDObjet)objRetour ).getInt() )
				{
					case -2147483647:
						throw this;
					case -2147483645:
						throw new WDControlFocusError( null );
					default:
						WDProjet.getInstance().terminerApplication();
						if( FrameworkException.fallThrough )
							break;
						return;
				}
			}

			WDProjet.getInstance().terminerApplication();
		}
	}

	@Override
	public Throwable getCause()
	{
		return super.getCause();
	}

	public String getMessageDetail()
	{
		return messageDetail;
	}

	/**
	 * Voir {@link #getMessageDetail()}.
	 */
	public String getDetail()
	{
		return getMessageDetail();
	}

	/**
	 * Renvoie le nom de la fonction WL associée à l'erreur.
	 * 
	 * @return Le nom de la fonction WL, ou une chaîne vide.
	 */
	public final String getNomFonctionWL()
	{
		return( functionName != null ? functionName : "" );
	}

	@Override
	public void printStackTrace()
	{
		report( stackText );
	}

	@Override
	public void printStackTrace( PrintStream s )
	{
		report( stackText );
	}

	@Override
	public void printStackTrace( PrintWriter s )
	{
		report( stackText );
	}

	/**
	 * Initialise le nom de la fonction en cours.
	 * 
	 * @param _sNomFonctionWL
	 *            le nom de la fonction en cours à définir
	 */
	public final void setNomFonctionWL( String _sNomFonctionWL )
	{
		functionName = _sNomFonctionWL;
	}
}
