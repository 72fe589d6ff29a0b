package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BinaryMemoValue extends WDChaine
{
	// Décodage de la chaîne par XOR sur une clé de 5 caractères
	private final static String decryptChars( char[] chars){
		int length = chars.length;
		for( int i=0;i<length;i++){
			switch( i%5 ){
				case 0:
					chars[i]^=49;
					break;
				case 1:
					chars[i]^=123;
					break;
				case 2:
					chars[i]^=46;
					break;
				case 3:
					chars[i]^=46;
					break;
				case 4:
					chars[i]^=62;
					break;
			}
		}
		return new String( chars ).intern();
	}
	private final static char[] toCharBuffer( String text ){
		char[] chars = text.toCharArray();
		int length = chars.length;
		if( length<2 ){
			chars[0]^=62;
		}
		return chars;
	}

	private static String nomType = decryptChars( toCharBuffer( "e\"~ka|>caas2`owc>" ) );

	BufferedInputStream fluxOctet;

	/**
	 * Constructeur de base d'une mémo binaire vide
	 */
	public BinaryMemoValue()
	{
		super();
	}
	
	/**
	 * Constructeur avec une valeur entière initiale fixée
	 * 
	 * @param pValeurDepart valeur en entier de départ pour la variable
	 */
	public BinaryMemoValue( int pValeurDepart )
	{
		super( new WDEntier( pValeurDepart ) );
	}
	
	/**
	 * Constructeur avec une valeur booléenne initiale fixée
	 * 
	 * @param pValeurDepart valeur en booléen de départ pour la variable
	 */
	public BinaryMemoValue( boolean pValeurDepart )
	{
		super( new WDBooleen( pValeurDepart ) );
	}
	
	/**
	 * Constructeur avec une valeur réelle initiale fixée
	 * 
	 * @param pValeurDepart valeur en réel de départ pour la variable
	 */	
	public BinaryMemoValue( double pValeurDepart )
	{
		super( new WDReel( pValeurDepart ) );
	}
	
	/**
	 * Constructeur à partir d'une chaîne : la valeur n'est pas reprise,
	 * la mémo binaire est créée vide
	 * 
	 * @param pValeurDepart chaîne ignorée
	 */	
	public BinaryMemoValue( String pValeurDepart )
	{
		super();
	}
	
	/**
	 * Constructeur avec une valeur WDObjet initiale fixée
	 * 
	 * @param pValeurDepart valeur WDObjet de départ pour la variable
	 */
	public BinaryMemoValue( WDObjet pValeurDepart )
	{
		super( pValeurDepart );
	}
	
	/**
	 * Constructeur avec une valeur provenant d'un flux
	 * 
	 * @param pFluxOctet Flux à partir duquel on ajoute la mémo binaire
	 */
	public BinaryMemoValue( BufferedInputStream pFluxOctet )
	{
		// Appel du constructeur chaîne	initialisé à "" pour la super classe
		super( "" );
		// On mémorise le flux
		fluxOctet = pFluxOctet;
	}
	
	@Override
	protected void finalize()
		throws Throwable
	{
		if( fluxOctet != null )
		{
			try
			{
				fluxOctet.close();
				fluxOctet = null;
			}
			catch( IOException e )
			{
				fluxOctet = null;
			}
		}
		
		super.finalize();
	}
	
	public BufferedInputStream getFluxOctet()
	{
		return fluxOctet;
	}

	/**
	 * Lit le flux mémorisé, dont les octets deviennent la valeur de la mémo binaire.
	 */
	private void lireFlux()
	{
		if( fluxOctet != null )
		{
			try
			{
				ByteArrayOutputStream octets = new ByteArrayOutputStream();
				byte[] tampon = new byte[4096];
				int nbLus;
				while( (nbLus = fluxOctet.read( tampon )) > 0 )
				{
					octets.write( tampon, 0, nbLus );
				}
				fluxOctet.close();
				fluxOctet = null;
				super.setValeur( new WDChaine( octets.toByteArray() ) );
			}
			catch( IOException e )
			{
				fluxOctet = null;
				WDErrorHandler.throwException( WDMSG.getFormattedMessage( "MEMO_READ_ERROR", e.getMessage() ) );
			}
		}
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		lireFlux();
		return super.getDonneeBinaire();
	}

	@Override
	public int getNbCaractere()
	{
		lireFlux();
		return super.getNbCaractere();
	}

	@Override
	public String getString()
	{
		lireFlux();
		return super.getString();
	}
	
	@Override
	public String getNomType()
	{
		// On cherche la chaîne dans le fichier de message du framework
		return WDMSG.getLogMessage( nomType );
	}

	@Override
	public int getTypeVar()
	{
		return 30;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.WDChaine#isMemoBinaire()
	 */
	@Override
	public boolean isMemoBinaire()
	{
		return true;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.WDChaine#setValeur(double)
	 */
	@Override
	public void setValeur( double pValeurDepart )
	{
		super.setValeur( pValeurDepart );
		
		if( fluxOctet != null )
		{
			try
			{
				fluxOctet.close();
				fluxOctet = null;
			}
			catch( IOException e )
			{
				fluxOctet = null;
			}			
		}
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.WDChaine#setValeur(int)
	 */
	@Override
	public void setValeur( int pValeurDepart )
	{
		super.setValeur( pValeurDepart );
		
		if( fluxOctet != null )
		{
			try
			{
				fluxOctet.close();
				fluxOctet = null;
			}
			catch( IOException e )
			{
				fluxOctet = null;
			}			
		}

	}

	/**
	 * @see fr.pcsoft.wdjava.framework.WDChaine#setValeur(java.lang.String)
	 */
	@Override
	public void setValeur( String pValeurDepart )
	{
		super.setValeur( pValeurDepart );
		
		if( fluxOctet != null )
		{
			try
			{
				fluxOctet.close();
				fluxOctet = null;
			}
			catch( IOException e )
			{
				fluxOctet = null;
			}			
		}

	}

	/**
	 * @see fr.pcsoft.wdjava.framework.WDChaine#setValeur(boolean)
	 */
	@Override
	public void setValeur( boolean pValeurDepart )
	{
		super.setValeur( pValeurDepart );
		
		if( fluxOctet != null )
		{
			try
			{
				fluxOctet.close();
				fluxOctet = null;
			}
			catch( IOException e )
			{
				fluxOctet = null;
			}			
		}
	}
}
