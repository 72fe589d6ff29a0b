package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Comparator;

class CallbackComparator implements Comparator
{
	// Décodage de la chaîne par XOR sur une clé de 5 caractères
	private final static String decryptChars( char[] chars){
		int length = chars.length;
		for( int i=0;i<length;i++){
			switch( i%5 ){
				case 0:
					chars[i]^=94;
					break;
				case 1:
					chars[i]^=14;
					break;
				case 2:
					chars[i]^=114;
					break;
				case 3:
					chars[i]^=90;
					break;
				case 4:
					chars[i]^=24;
					break;
			}
		}
		return new String( chars ).intern();
	}
	private final static char[] toCharBuffer( String text ){
		char[] chars = text.toCharArray();
		int length = chars.length;
		if( length<2 ){
			chars[0]^=24;
		}
		return chars;
	}

	private static String patternKey = decryptChars( toCharBuffer( "\rA \u000eG\u000e\\=\u0019]\u001a[ \u001fG\u0010A-\u0008]\r[>\u000e" ) );

	// Mémorisation du callback associé au comparateur
	private WDCallback	callback;

	/**
	 * Constructeur explicite du comparateur.
	 * 
	 * @param pCallback le callback interne du comparateur
	 */
	public CallbackComparator( WDCallback pCallback )
	{
		super();		
		callback = pCallback;
	}

	/**
	 * <p>
	 * Méthode reécrite de la méthode de comparaison de l'interface {@link Comparator} 
	 * permettant de comparer deux valeurs au travers du callback fourni.
	 * </p>
	 * 
	 * @param pValeur1 la valeur 1 à tester.
	 * @param pValeur2 la valeur 2 à tester.
	 * @return la valeur entière retournée par le callback, 0 si le callback a levé une exception
	 */
	@Override
	public int compare( Object pValeur1, Object pValeur2 ) 
	{
		WDObjet wdp1 = ( WDObjet )pValeur1;
		WDObjet wdp2 = ( WDObjet )pValeur2;
	
		WDObjet res	= null;
		int noPos = 0;
		
		try
		{
			// Execution du callback avec les deux valeurs à comparer.
			res = ( WDObjet )callback.executerProcedureCallback( new WDObjet[]{ wdp1, wdp2 }, false );
		}
		catch( IllegalArgumentException err )
		{
			// Erreur du callback
			WDErrorHandler.throwException( err.getMessage() );
		}
		catch( Exception err )
		{
			return noPos;
		}

		// Valeur retournée par le callback ?
		if( res == null )
		{
			WDErrorHandler.throwException( WDMSG.getPatternMessage( patternKey ) );
		}
		
		// Retourne le résultat = valeur entière retournée par le callback
		noPos = res.getInt();
				
		return noPos;
	}	
}
