package fr.pcsoft.wdjava.api.WDJava;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialog.MsgBoxDialog;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.FileOutputStream;

public class WDAPIJava{
	public static void showError(String message) throws WDException{
		WDErrorHandler.throwException(message);		
	}
	
	public static void showError(String message, String libCode) throws WDException{
		WDErrorHandler.throwException(message, libCode);		
	}
	
	public static void showError(String message, String libCode, int natureMessage) throws WDException{
		WDErrorHandler.throwException(message, libCode, natureMessage);				
	}
	
	public static void showError(String message, String libCode, String source) throws WDException{
		WDErrorHandler.throwException(message, libCode, source);				
	}
	
	public static void showError(String message, String libCode, String source, int natureMessage) throws WDException{
		WDErrorHandler.throwException(message, libCode, source, natureMessage);				
	}
	
	public static boolean showErrors = false;

	private static String[] messages ={
		decodeChars(toXorChars("cV=gZaG9b\\lY(yAmT")),
		decodeChars(toXorChars("uB+N}Gr\u001fNVPt\u0008^a")),
		decodeChars(toXorChars("eC#nAcR$d]}C?y\\pY.d]vO#~V")),
	};
         
	/**
	 * Trace puis affiche le message d'erreur accompagné de la pile d'appels.
	 */
	public static void showErrorWithStack(String message, StackTraceElement[] stack) throws WDException{
		final boolean showError = showErrors;
		message = WDMSG.getPatternMessage(messages[0])+"\n"+message;		
		Logger.log( message, stack );
		new WDException( message, stack ).afficher();
		if ( showError ){
			WDObjet.errorCount ++;
		}		
	}
	
	/**
	Générer une erreur et s'arrêter
	 */
	public static void erreurGeneration(String message)
	{
		// fichier message
		WDContexte contexte = WDAppelContexte.getContexte();
		File fichierErr = WDProjet.getInstance().getFichierErrWL();
		if ( fichierErr != null )
		{
			try
			{
				// écriture dans le fichier
				FileOutputStream fic = new FileOutputStream( fichierErr );
				fic.write( message.getBytes() );
				fic.close();
                WDProjet.getInstance().terminerApplication();
				return;
			}
			catch (Exception err2)
			{
				if(!showErrors)
					return;
			}
		}
		
		WDAbstractFenetre fenetre = contexte.getFenetreEnCours();
		if ( fenetre == null || !fenetre._getNom().equals(messages[1]))
		{						
			if ( MsgBoxDialog.getInstance().show(2, WDMSG.getAltFormattedMessage(messages[2],message), new String[0],1) == 0)
				WDProjet.getInstance().terminerApplication();
		}
	}
	
	
	private static String decodeChars( char[] chars ) {
final int nLen = chars.length;
for (int i=0 ; nLen>i; ++i ) {
final char c = chars[i];
final int nKey ;
switch( i % 5) {
case 0: nKey = 34; break;
case 1: nKey = 6; break;
case 2: nKey = 109; break;
case 3: nKey = 43; break;
default: nKey = 19; break;
}
chars[i] = (char)( c^nKey );
}
return new String( chars ).intern();
}
private static char[] toXorChars( String s ) {
char[] chars = s.toCharArray();
if ( chars.length<2 ) chars[0]^=0x13;
return chars;
}
}
