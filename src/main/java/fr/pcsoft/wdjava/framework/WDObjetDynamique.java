package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.xmldom.XmlNodeReader;
import fr.pcsoft.wdjava.framework.exception.WDXmlException;
import fr.pcsoft.wdjava.framework.poo.WDPOOUtils;
import fr.pcsoft.wdjava.framework.poo.WDStructure;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlDeserializer;
import fr.pcsoft.wdjava.framework.xml.XmlSerializable;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

import java.io.IOException;

public class WDObjetDynamique extends WDTypeComplexe implements XmlSerializable
{
  private static String [] encodedStrings =
  {
      decrypt( encodedChars( "c0r&\u0004x-v,\u0013s3t/\u0008o3l&\u0003" ) )
    , decrypt( encodedChars( "h+v\"\ne1g7\u001e|7g*\u0009o=u3\u0006x;z/\u0002" ) )
    , decrypt( encodedChars( "x+h&\u0018c0r&\u0013s6a-\u0006a;i6\u0002" ) )
    , decrypt( encodedChars( "A%|<" ) )
  };
  
  private Class    classeValeur = null;
  private WDObjet  valeur       = null;

  public WDObjetDynamique()
  {
  }

  public WDObjetDynamique( Class class1 )
  {
    classeValeur = class1;
  }
  
  // XOR-decodes a string of the table with a 5-character rotating key
  private static String decrypt( char [] str )
  {
    for( int i=0,il=str.length;il>i;i++ )
    {
      char c = str[i];
      int mask;

      switch( i % 5 )
      {
          case 0 : mask = 44;  break;
          case 1 : mask = 114; break;
          case 2 : mask = 56;  break;
          case 3 : mask = 99;  break;
          default : mask = 71; break;
      }

      str[i] = (char)(c ^ mask);
    }

    return new String( str ).intern();
  }
  
  // Converts to characters; a single character is pre-masked before decoding
  private static char[] encodedChars( String code )
  {
	  char[] keys = code.toCharArray();

	  if( keys.length < 2 )
	  {
		  keys[0] ^= 'G';
	  }
	  
	  return keys;
  }
  
  @Override
  public void deserialiser_XML( XmlDeserializer xmldeserializer, XmlNodeReader element ) throws WDXmlException
  {
    WDObjet wdobjet = getValeur();
    if( wdobjet instanceof XmlSerializable )
    {
      ((XmlSerializable)wdobjet).deserialiser_XML( xmldeserializer, element );
    }
  }

  @Override
  public WDObjet getClone()
  {
    return this;
  }

  @Override
  public WDObjet getElement( String s )
  {
    return wdInvoquerMembre( s );
  }

  @Override
  public String getNomType()
  {
    return WDMSG.getLogMessage( encodedStrings[2] );
  }

  @Override
  public int getTypeVar()
  {
    return classeValeur != null && classeValeur.getSuperclass() == WDStructure.class ? 36 : 37;
  }

  @Override
  public WDObjet getValeur()
  {
    if( valeur == null )
    {
      WDAPIJava.showError( WDMSG.getPatternMessage( encodedStrings[0] ) );
    }
    return valeur;
  }

  @Override
  public WDBooleen getVide()
  {
    return new WDBooleen( false );
  }

  @Override
  public boolean isNotNull()
  {
    return valeur != null;
  }

  @Override
  public boolean isNull()
  {
    return valeur == null;
  }

  @Override
  public void liberer()
  {
    valeur = null;
  }

  @Override
  public void razVariable()
  {
    liberer();
  }

  @Override
  public void release()
  {
    liberer();
    classeValeur = null;
  }
  
  @Override
  public void serialiser_XML( XmlSerializer xmlserializer ) throws IOException
  {
    WDObjet wdobjet = getValeur();
    if( wdobjet instanceof XmlSerializable )
    {
      ((XmlSerializable)wdobjet).serialiser_XML( xmlserializer );
    }
  }
  
  @Override
  public void setValeur( WDObjet wdobjet )
  {
    boolean bool = OperationResult.controlFlag;
    if( wdobjet.isNull() )
    {
      valeur = null;
      if( !bool )
      {
        return;
      }
    }
    WDObjet wdobjet1 = wdobjet.getValeur();
    if( (valeur == null || wdobjet1.getTypeVar() == valeur.getTypeVar()) && (classeValeur == null || classeValeur.isAssignableFrom( wdobjet1.getClass() )) )
    {
      valeur = wdobjet1;
      if( !bool )
      {
        return;
      }
    }
    WDAPIJava.showError( WDMSG.getPatternMessage( encodedStrings[1] ) );
  }

  @Override
  public WDObjet wdInvoquerMembre( String s )
  {
    return WDPOOUtils.getMembre( valeur, s, encodedStrings[3] );
  }

  @Override
  public WDObjet wdInvoquerMethode( String s, WDObjet[] awdobjet )
  {
    return WDPOOUtils.appelerMethode( valeur, s, awdobjet );
  }
}
