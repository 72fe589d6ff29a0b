package fr.pcsoft.wdjava.api.WDMAT;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.calcul.MatriceException;
import fr.pcsoft.wdjava.framework.numerique.NumberUtils;
import fr.pcsoft.wdjava.framework.calcul.MatriceUtils;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;

public class WDAPIMath{ 
	private static String[] contextNames = {
		decodeChars(toXorChars("R\rcrTU\u001ccdAQ\u0000cdAF\u000b")),	/*0*/
		decodeChars(toXorChars("Y\u000fce[D\u000felIQ\u001aeh[Z\u0001yrJA\u0003r\u007fME\u001br")),	/*1*/		
		decodeChars(toXorChars("R\rcrIU\u001aehAX\u000fsiM@\u0007xcJQ")),	/*2*/
		decodeChars(toXorChars("R\rcrIU\u001azxH@\u0007gaMQ")),	/*3*/
		decodeChars(toXorChars("R\rcrIU\u001ayoG[\u0002xcJQ")),	/*4*/
		decodeChars(toXorChars("R\rcrIU\u001ac\u007fEZ\u001dgbWQ")),	/*5*/
		decodeChars(toXorChars("R\rcrIU\u001avi@]\u001a~bJZ\u000b")),	/*6*/
		decodeChars(toXorChars("R\rcrIU\u001a~cRQ\u001cdh")),	/*7*/
		decodeChars(toXorChars("\u0019")),	/*8*/
		decodeChars(toXorChars("R\rcrIU\u001at\u007fAQ")),	/*9*/
		decodeChars(toXorChars("R\rcrIU\u001aehAX\u0003baP]\u001e{dA")),	/*10*/
		decodeChars(toXorChars("R\rcrIU\u001ashPQ\u001czdJU\u0000c")),	/*11*/
		decodeChars(toXorChars("R\rcrEF\u001cxc@]")),	/*12*/		
		decodeChars(toXorChars("R\rcrEV\u001d")),	/*13*/
		decodeChars(toXorChars("R\rcrIU\u001ayoH]\u0009yh")),	/*14*/
		decodeChars(toXorChars("Y\u000fce[F\u000ftdJQ\u0011x\u007f@F\u000bhcQX")),	/*15*/
		decodeChars(toXorChars("R\rcrVU\r~cA")),	/*16*/
		decodeChars(toXorChars("Y\u000fce[F\u000ftdJQ\u0011glMF\u000bhcAS\u000fcdB")),	/*17*/
		decodeChars(toXorChars("R\rcrIU\u001a{dPX\u0007pcA")),	/*18*/
		decodeChars(toXorChars("R\rcrIU\u001arnV]\u001a")),	/*19*/
		decodeChars(toXorChars("R\rcrEF\u001cxc@]\u0007ykAF\u0007rxV")),	/*20*/
		decodeChars(toXorChars("R\rcrIU\u001a{dP")),	/*21*/
		decodeChars(toXorChars("R\rcrEF\u001cxc@]\u001db}AF\u0007rxV")),	/*22*/
		decodeChars(toXorChars("R\rcrIU\u001a{dPW\u0001{bJZ\u000b")),	/*23*/
		decodeChars(toXorChars("R\rcrG[\u001avcC")),	/*24*/		
		decodeChars(toXorChars("Y\u000fce[W\u0001clJS\u000byyAK\u0007ykMZ\u0007r")),	/*25*/
		decodeChars(toXorChars("R\rcrIU\u001adxTD\u001c~`A")),	/*26*/
		decodeChars(toXorChars("R\rcrIU\u001aehID\u0002~y")),	/*27*/
		decodeChars(toXorChars("R\rcrIU\u001ar\u007fVQ\u001be")),	/*28*/
		decodeChars(toXorChars("R\rcrIU\u001atbT]\u000b")),	/*29*/
		};		
		
		public static WDObjet abs( WDObjet valeur )
		{
			valeur = valeur.getValeur();
			WDObjet ret;
			if( valeur.isNumerique() )
				if( valeur.isDecimal() )
					ret = new WDReel( StrictMath.abs(valeur.getDouble()) );
				else
					ret = new WDEntier( StrictMath.abs(valeur.getInt()) );
			else
			{
				WDErrorHandler.throwException( WDMSG.getFormattedMessage( contextNames[ 1 ], "", WDMSG.getMessage( contextNames[ 13 ] ) ) );				
				ret = new WDEntier(0);
			}
			return ret;
		}
		
		public static WDReel arcCosinus( double x )
		{
			return new WDReel( StrictMath.toDegrees( StrictMath.acos(x) ) );
		}
		

		public static WDReel arcSinus( double x )
		{
			return new WDReel( StrictMath.toDegrees( StrictMath.asin(x) ) );
		}
			

		public static WDReel arcTang( double x )
		{
			return new WDReel( StrictMath.toDegrees( StrictMath.atan(x) ) );
		}
		

		public static WDObjet arrondi( WDObjet x )
		{
			return arrondi( x, 0 );
		}
		public static WDObjet arrondi( WDObjet x, int nbDecimales )
		{
			WDObjet ret;
	        WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[12],false);
			try
			{
				ret = NumberUtils.arrondir( x, nbDecimales, 4 );
			}
			finally
			{
				contexte.finExecFoncWL();
			}
			return ret;
		}

		public static WDObjet arrondiInferieur( WDObjet x )
		{
			return arrondiInferieur( x, 0 );
		}
		public static WDObjet arrondiInferieur( WDObjet x, int nbDecimales )
		{
	        WDObjet ret ;
	        WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[20],false);
			try
			{
				ret = NumberUtils.arrondir( x, nbDecimales, 3 );
			}
			finally
			{
				contexte.finExecFoncWL();
			}
			return ret;
		}
		

		public static WDObjet arrondiSuperieur( WDObjet x )
		{
			return arrondiSuperieur( x, 0 );
		}
		public static WDObjet arrondiSuperieur( WDObjet x, int nbDecimales )
		{
			WDObjet res;
	        WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[22],false);
	        try
	        {
				res = NumberUtils.arrondir( x, nbDecimales, 2 );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
	        return res;
		}
		
		public static boolean pendingFlag= false;
		
		public static WDReel coTang( double x )
		{
			boolean flag = WDAPIMath.pendingFlag ;
			long nDiv=(long)(x/90.0);
			WDReel ret;			
			if((x-nDiv*90.0) == 0.0)			
			{
				if(nDiv%2 == 0)
					WDErrorHandler.throwException( WDMSG.getPatternMessage( contextNames[ 25 ] ), "", WDMSG.getMessage( contextNames[ 24 ] ) );
				else
					return new WDReel(0);
			}
			
			
			ret = new WDReel( 1.0 / StrictMath.tan(Math.PI * x / 180.0) );
			if ( WDObjet.errorCount != 0 ){
				WDAPIMath.pendingFlag = !flag ;
			}
	        
			return ret;
		}
		public static WDEntier construitEntier( int high, int low )
		{
			int x = ( high & 0xFFFF ) << 16;
			int y = low & 0xFFFF;
			int i = x | y;
			return new WDEntier( i );
		}

		public static WDReel cosinus( double degrees )
		{
			double res = StrictMath.cos( StrictMath.toRadians( degrees ) ); 
			return new WDReel( res ); 
		}

		public static WDEntier etBinaire( int a, int b )
		{
			int i = a & b;
			return new WDEntier( i );
		}

		public static WDReel exp( double x )
		{
			return new WDReel( StrictMath.exp(x) );
		}

		public static WDReel ln( double x )
		{
			return new WDReel( StrictMath.log(x) );
		}

		public static WDReel log( double x )
		{
			return new WDReel( StrictMath.log(x)/StrictMath.log(10.0) );
		}

		public static WDBooleen matAdditionne( String nomMatTableau1,
				String nomMatTableau2, String nomMatReturn )
		{
			WDBooleen ret;
	        WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[6]);
	        try
	        {	    	
	            ret = new WDBooleen ( MatriceUtils.ajouter( nomMatTableau1, nomMatTableau2, nomMatReturn ) );
	        }
	        catch (MatriceException e)
	        {
				WDErrorHandler.raiseNonFatal( contexte, e.getMessage(), e.getCode() );
				return new WDBooleen(false);
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
	        return ret;
		}

		public static WDBooleen matCopie( String nomMatTableau1,
				String nomMatTableau2 )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[29]);
	        try
	        {	    	
	            return new WDBooleen( MatriceUtils.copier( nomMatTableau1, nomMatTableau2 ) );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }		
		}

		public static WDBooleen matCree( String nomMatTableau )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[9]);
	        try
	        {	    	
	            return new WDBooleen( MatriceUtils.creer( nomMatTableau ) );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
		}

		public static WDReel matDeterminant( String nomMatTableau )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[11]);
	        try
	        {	    	
	            return new WDReel( MatriceUtils.determinant( nomMatTableau ) );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
		}	

		public static WDBooleen matEcrit( String nomMatTableau, double x, int ligne, int colonne )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[19]);

	        try
	        {
	            return new WDBooleen( MatriceUtils.ecrire( nomMatTableau, x, ligne, colonne ) );
	        }
	        catch ( MatriceException e )
	        {
				WDErrorHandler.raiseNonFatal( contexte, e.getMessage(), e.getCode() );	        	
				return new WDBooleen(false);
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
		}

		public static WDEntier matErreur( String nomMatTableau )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[28]);
	        try
	        {	    	
	            return new WDEntier( MatriceUtils.erreur( nomMatTableau ) );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
		}
		
		public static WDBooleen matExiste( String nomMatrice )
		{ 
			return new WDBooleen( MatriceUtils.existe( nomMatrice ) );
		}

		public static WDBooleen matInverse( String nomMatTableau, String nomMatReturn )
		{
			WDBooleen ret ;
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[7]);
			try 
			{			
				ret = new WDBooleen( MatriceUtils.inverser( nomMatTableau, nomMatReturn ) );
			} 
			catch (MatriceException e)
			{
				WDErrorHandler.raiseNonFatal( contexte, e.getMessage(), e.getCode() );	        			
				return new WDBooleen( false );
			}
			finally
			{
				contexte.finExecFoncWL();
			}
			return ret;
		}

		public static WDReel matLit( String nomMatTableau, int ligne, int colonne )
		{
			WDReel ret ;
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[21]);
			try 
			{			
				ret = new WDReel( MatriceUtils.lire( nomMatTableau, ligne, colonne ) );
			} 
			finally
			{
				contexte.finExecFoncWL();
			}
			return ret;
		}
		
		public static WDChaine matLitColonne( String nomMatTableau, int colonne )
		{
			return matLitColonne( nomMatTableau, colonne, contextNames[ 8 ]);
		}
		
		public static WDChaine matLitColonne( String nomMatTableau, int colonne, String delims )
		{
			WDChaine ret ;
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[23]);
			try 
			{			
				ret = new WDChaine( MatriceUtils.lireColonne( nomMatTableau, colonne, delims ) );
			} 
			finally
			{
				contexte.finExecFoncWL();
			}
			return ret;
		}
		
		public static WDChaine matLitLigne( String nomMatTableau, int ligne )
		{
			return matLitLigne( nomMatTableau, ligne, contextNames[ 8 ]);
		}
		
		public static WDChaine matLitLigne( String nomMatTableau, int ligne, String delims )
		{
			WDChaine ret ;
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[18]);
			try 
			{			
				ret = new WDChaine( MatriceUtils.lireLigne( nomMatTableau, ligne, delims ) );
			} 
			finally
			{
				contexte.finExecFoncWL();
			}
			return ret;
		}

		public static WDBooleen matMultiplie( String nomMatTableau1, String nomMatTableau2, String nomMatReturn )
		{
			WDBooleen ret;
	        WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[3]);
	        try
	        {	    	
	            ret = new WDBooleen( MatriceUtils.multiplier( nomMatTableau1, nomMatTableau2, nomMatReturn ) );
	        }
	        catch (MatriceException e)
	        {
				WDErrorHandler.raiseNonFatal( contexte, e.getMessage(), e.getCode() );	        			
				return new WDBooleen(false);
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
	        return ret;
		}

		public static WDEntier matNbColonne( String nomMatTableau )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[4]);
	        try
	        {	    	
	            return new WDEntier( MatriceUtils.nbColonnes( nomMatTableau ) );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
		}

		public static WDEntier matNbLigne( String nomMatTableau )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[14]);
	        try
	        {	    	
	            return new WDEntier( MatriceUtils.nbLignes( nomMatTableau ) );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
		}

		
		public static void matReelAdditionne( String nomMatTableau, double x )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[2]);
			try
			{
				MatriceUtils.additionner( nomMatTableau, x );
			}
			finally
			{
				contexte.finExecFoncWL();
			}
		}

		public static void matReelMultiplie( String nomMatTableau, double x )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[10]);
			try
			{
				MatriceUtils.multiplierReel( nomMatTableau, x );
			}
			finally
			{
				contexte.finExecFoncWL();
			}
		}

		public static WDBooleen matRemplie( String nomMatTableau, double x, int ligne, int colonne )
		{
			return matRemplit( nomMatTableau, x, ligne, colonne );
		}

		public static WDBooleen matRemplit( String nomMatTableau, double x, int ligne, int colonne )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[27]);
	        try
	        {
	            return new WDBooleen( MatriceUtils.remplir( nomMatTableau, x, ligne, colonne ) );
	        }
	        catch ( MatriceException e )
	        {
				WDErrorHandler.raiseNonFatal( contexte, e.getMessage(), e.getCode() );	        	
	            return new WDBooleen( false );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
		}

		public static void matSupprime( String nomMatTableau )
		{
			WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[26]);
	        try
	        {	    	
	            MatriceUtils.supprimer( nomMatTableau );
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
		}

		public static WDBooleen matTranspose( String nomMatTableau1, String nomMatTableau2 )
		{
			WDBooleen ret;
	        WDContexte contexte = ContexteRegistry.entrerFonction(contextNames[5]);
	        try
	        {	    	
	            ret = new WDBooleen( MatriceUtils.transposer( nomMatTableau1, nomMatTableau2 ) );
	        }
	        catch (MatriceException e)
	        {
				WDErrorHandler.raiseNonFatal( contexte, e.getMessage(), e.getCode() );	        			
				return new WDBooleen(false);
	        }
	        finally
	        {
	        	contexte.finExecFoncWL();
	        }
	        return ret;
		}

		public static WDEntier nonBinaire( int a)
		{
			return new WDEntier( ~a );
		}

		public static WDEntier ouBinaire( int a, int b )
		{
			int i = a | b;
			return new WDEntier( i );
		}

		public static WDEntier ouExclusifBinaire( int a, int b )
		{
			int i = a ^ b;
			return new WDEntier( i );
		}

		public static WDObjet partieDecimale( WDObjet nombre )
		{
			nombre = nombre.getValeur();
			return nombre.isDecimal() ?
					( nombre.isMonetaire() ? new WDMonetaire( new BigDecimal( StrictMath.abs(nombre.getDouble() - nombre.getInt()) ) ) 
											: new WDReel( StrictMath.abs(nombre.getDouble() - nombre.getInt()) ) ):
					new WDReel(0);
		}

		public static WDEntier partieEntiere( WDObjet nombre )
		{
			WDObjet o = nombre.getValeur();
			WDEntier e;
			if( o.isNumerique() )
				e = new WDEntier( new BigDecimal(o.getDouble()).setScale(0,BigDecimal.ROUND_FLOOR).intValue() );
			else
			{
				WDErrorHandler.throwException( WDMSG.getFormattedMessage( contextNames[ 1 ], "", WDMSG.getMessage( contextNames[ 0 ] ) ) );
				e = new WDEntier(0);
			}			
			return e;
		}

		public static WDEntier poidsFaible( int nombre )
		{
			return new WDEntier( ( nombre << 16 ) >> 16 );
		}

		public static WDEntier poidsFort( int nombre )
		{
			return new WDEntier( nombre >> 16 );
		}

		public static WDReel puissance( double nombre, double exposant )
		{
			return new WDReel( Math.pow(nombre, exposant) );
		}

		public static WDReel racine( double nombre )
		{
			return new WDReel( Math.sqrt(nombre) );
		}

		public static WDReel racine( double nombre, double puissance )
		{		
			boolean flag = WDAPIMath.pendingFlag ;
			if ( puissance == 0.0)
				WDErrorHandler.throwException (WDMSG.getPatternMessage( contextNames[ 15 ] ), "", WDMSG.getMessage( contextNames[ 16 ]));
			int signe = 1;
			if (nombre < 0.0)
			{
				if ( puissance / 2.0 == (short) puissance / 2)
				{
					WDErrorHandler.throwException (WDMSG.getPatternMessage( contextNames[ 17 ] ), "", WDMSG.getMessage( contextNames[ 16 ]));
					// racine paire d'un nombre négatif : calcul sans changement de signe
					if ( !flag )
						return new WDReel( signe * Math.pow(nombre, 1.0 / puissance) );
					WDObjet.errorCount++;
				}
				nombre = -nombre;
				signe = -1;
			}
			return new WDReel( signe * Math.pow(nombre, 1.0 / puissance) );
		}

		public static WDReel sinus( double degrees )
		{
			double res = StrictMath.sin( StrictMath.toRadians( degrees ) ); 
			return new WDReel( res ); 
		}

		public static WDReel tang( double degrees )
		{
			double res = StrictMath.tan( StrictMath.toRadians( degrees ) ); 
			return new WDReel( res ); 
		}
	
	private static String decodeChars( char[] chars ) {
		final int nLen = chars.length;
		for (int i=0 ; nLen>i; ++i ) {
			final char c = chars[i];
			final int nKey ;
			switch( i % 5) {
			case 0: nKey = 20; break;
			case 1: nKey = 78; break;
			case 2: nKey = 55; break;
			case 3: nKey = 45; break;
			default: nKey = 4; break;
			}
			chars[i] = (char)( c^nKey );
		}
		return new String( chars ).intern();
		}
	private static char[] toXorChars( String s ) {
		char[] chars = s.toCharArray();
		if ( chars.length<2 ) chars[0]^=0x04;
		return chars;
}
}
