package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.net.HttpRequest;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

// Api WD proposant des fonctions qui simulent l'api Http de Windev.
public class WDAPIHttp
{
	private static String[] strings={
		decode(prepareChars("f\u000c|;tt\u001bx6yq\u001am0y")),
		decode(prepareChars("h\u001b|4ci\u0001~%pi\u000bw6ys\u001ad0ct\u0016x!")),
		decode(prepareChars("f\u000c|;tt\u001bx sn\u0001m6ys\u001ad0}t")),
		decode(prepareChars("f\u000c|;lr\u0000p="))
	};
	
	
	public static WDBooleen HTTPDestination( String sLieuSauvegarde )
	{
		WDContexte contexteTmp = ContexteRegistry.getContexte(strings[0]);
		try
		{
			HttpRequest.setResultFile(sLieuSauvegarde);
			return new WDBooleen(true);
		}
		finally
		{
			contexteTmp.finExecFoncWL();
		}
	}

	public static WDChaine HTTPDonneResultat()
	{
		return HTTPDonneResultat(2);
	}
	
	public static WDChaine HTTPDonneResultat( int nTypeResultat )
	{
		WDContexte contexteTmp = ContexteRegistry.getContexte(strings[2]);
		try
		{
			if( nTypeResultat==1 )
				return new WDChaine(HttpRequest.getResultText());
			else if( nTypeResultat==2 )
				return new WDChaine(HttpRequest.getResultBytes());
			
			WDErrorHandler.throwException(WDMSG.getPatternMessage(strings[1]));
			return new WDChaine("");
		}
		finally
		{
			contexteTmp.finExecFoncWL();
		}
	}
	
	/**
	 *  API_WX_HTTPRequete ( < Adresse Serveur HTTP > [, < Adresse web HTTP > [, < Nom de variable > [, < Chaîne de résultat > [, < Alias proxy > [, < Port proxy > [, < Alias authorisation > ]]]]]] ) : Booléen
     *
     *  Description
     *  Effectue une requête HTTP à un serveur puis reçoit des données de ce serveur.
	 *  @param sAdresseServeurHTTP      Adresse Internet ou adresse IP du serveur HTTP.
	 */
	public static WDBooleen HTTPRequete( String sAdresseServeurHTTP )
	{
		return HTTPRequete(sAdresseServeurHTTP,"",null,null,"","","");
	}
	
	public static WDBooleen HTTPRequete( String sAdresseServeurHTTP, 
										 String sAdresseWebHTTP )
	{
		return HTTPRequete(sAdresseServeurHTTP,sAdresseWebHTTP,null,null,"","","");
	}

	public static WDBooleen HTTPRequete( String sAdresseServeurHTTP, 
										 String sAdresseWebHTTP,
										 WDObjet oVarRecupWD2 )
	{
		return HTTPRequete(sAdresseServeurHTTP,sAdresseWebHTTP,oVarRecupWD2,null,"","","");
	}
	
	public static WDBooleen HTTPRequete( String sAdresseServeurHTTP, 
										 String sAdresseWebHTTP,
										 WDObjet oVarRecupWD2,
										 WDObjet oChaineResultat)
	{
		return HTTPRequete(sAdresseServeurHTTP,sAdresseWebHTTP,oVarRecupWD2, oChaineResultat,"","","");
	}

	public static WDBooleen HTTPRequete( String sAdresseServeurHTTP, 
										 String sAdresseWebHTTP,
										 WDObjet oVarRecupWD2,
										 WDObjet oChaineResultat,
										 String sProxyAlias)
	{
		return HTTPRequete(sAdresseServeurHTTP,sAdresseWebHTTP,oVarRecupWD2, oChaineResultat,sProxyAlias,"","");
	}
	
	public static WDBooleen HTTPRequete( String sAdresseServeurHTTP, 
										 String sAdresseWebHTTP,
										 WDObjet oVarRecupWD2,
										 WDObjet oChaineResultat,
										 String sProxyAlias,
										 String sProxyPort )
	{
		return HTTPRequete(sAdresseServeurHTTP,sAdresseWebHTTP,oVarRecupWD2, oChaineResultat,sProxyAlias,sProxyPort,"");
	}
	
	public static WDBooleen HTTPRequete( String sAdresseServeurHTTP, 
										 String sAdresseWebHTTP,
										 WDObjet oVarRecupWD2,
										 WDObjet oChaineResultat,
										 String sProxyAlias,
										 String sProxyPort,
										 String sAuthorisationAlias)
	{
		WDContexte contexteTmp = ContexteRegistry.getContexte(strings[0]);
		try
		{
			return new WDBooleen(HttpRequest.sendRequest(sAdresseServeurHTTP,sAdresseWebHTTP,oVarRecupWD2, oChaineResultat,sProxyAlias,sProxyPort,sAuthorisationAlias));
		}
		catch( WDException2 e )
		{
			WDErrorHandler.raiseNonFatal(contexteTmp, e.getMessage(), e.getCodeErreur());
		}
		finally
		{
			contexteTmp.finExecFoncWL();
		}
		return new WDBooleen(false);
	}
	
	public static void proxy( String sNomServeurProxy)
	{
		proxy(sNomServeurProxy, 80, "", "");
	}
	
	public static void proxy( String sNomServeurProxy,
			 				  int nPortServeurProxy)
	{
		proxy(sNomServeurProxy,nPortServeurProxy,"","");
	}
	
	public static void proxy( String sNomServeurProxy,
							  int nPortServeurProxy,
							  String sIdentifiant )
	{
		proxy(sNomServeurProxy,nPortServeurProxy,sIdentifiant,"");
	}

	public static void proxy( String sNomServeurProxy,
							  int nPortServeurProxy,
							  String sIdentifiant,
							  String sMotDePasse)
	{
		WDContexte contexteTmp = ContexteRegistry.getContexte(strings[3]);
		try
		{
			HttpRequest.setProxy(sNomServeurProxy,nPortServeurProxy,sIdentifiant, sMotDePasse);
		}
		finally
		{
			contexteTmp.finExecFoncWL();
		}
	}
	
	// Méthode pour décoder les chaines de caractères cachées.
	private static String decode(char[] chars)
	{
		int nTailleTable=chars.length;
		int nCodeCaractere;
		
		for( int i=0;nTailleTable>i;i++)
		{
			switch(i%5)
			{
				case 0:
					nCodeCaractere=' ';
					break;
				case 1:
					nCodeCaractere='O';
					break;
				case 2:
					nCodeCaractere='(';
					break;
				case 3:
					nCodeCaractere='d';
					break;
				case 4:
				default:
					nCodeCaractere='<';
					break;
			}
			chars[i]^=nCodeCaractere;
		}
		return new String(chars).intern();
	}	
	
	private static char[] prepareChars(String chaine)
	{
		char[] taille=chaine.toCharArray();
		if( taille.length<2 )
			taille[0]^='<'; 
		return taille;
	}
	
}
