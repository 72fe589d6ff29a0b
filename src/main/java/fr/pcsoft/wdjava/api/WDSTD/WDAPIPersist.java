package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.parametre.GestionnaireParametres;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIPersist
{
	private static String[] chaines=new String[] {dechiffre(prepare("\u0008U\u0018-i\u0000_\u0018\"a\u001cW\u00017t\u001cS")),dechiffre(prepare("\u0008U\u0018-s\u001bF\u001c i\u0003S\u001c3r\u000f[\u0009&r\u000b")),dechiffre(prepare("\u0008U\u0018-s\u000fC\u001a7p\u000fD\r?e\u001aD\u0009")),dechiffre(prepare("\u0008U\u0018-c\u0006W\u001e5e\u001eW\u001e3m\u000bB\u001e7"))};
	
	public static WDChaine chargeParametre(String nomParametre)
	{
		return chargeParametre(nomParametre,"");
	}
	
	public synchronized static WDChaine chargeParametre(String nomParametre, String valeurParDefaut)
	{
		WDChaine retourFct=null;
		WDContexte ctx = ContexteRegistry.getContexte(chaines[3]);
		try
		{
			if(nomParametre==null||nomParametre.equals(""))
			{
				retourFct=new WDChaine(valeurParDefaut);
			}
			else
			{
				String valeur=GestionnaireParametres.getInstance().lireParametre(nomParametre);
				if(valeur==null)
				{
					retourFct=new WDChaine(valeurParDefaut);
				}
				else
				{
					retourFct=new WDChaine(valeur);
				}
			}			
		}
		finally
		{
			ctx.finExecFoncWL();
		}
		return retourFct;
	}
	
	public static void initParametre(int usageAndroid__A__)
	{
		initParametre(usageAndroid__A__,null);
	}

	public synchronized static void initParametre(int usageAndroid__A__,WDObjet sourceWL1)
	{
		WDContexte ctx = ContexteRegistry.getContexte(chaines[0]);
		try
		{
			GestionnaireParametres.initialiser(usageAndroid__A__,sourceWL1);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}
	
	
	public synchronized static void sauveParametre(String nomParametre, String valeur)
	{
		WDContexte ctx = ContexteRegistry.getContexte(chaines[2]);
		try
		{
			if(nomParametre!=null&&!nomParametre.equals(""))
			{
				//Attention, cela permet de réécrire une chaine C en chaine WL
				int longueur=valeur.indexOf(0);
				if(longueur!=-1)valeur=valeur.substring(0,longueur);
				GestionnaireParametres.getInstance().ecrireParametre(nomParametre,valeur);
			}
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}
	
	public static WDBooleen supprimeParametre()
	{
		WDBooleen retourFct=null;
		WDContexte ctx = ContexteRegistry.getContexte(chaines[1]);
		try
		{
			retourFct=new WDBooleen(GestionnaireParametres.getInstance().supprimeTout());			
		}
		finally
		{
			ctx.finExecFoncWL();
		}
		return retourFct;
	}
	
	public synchronized static WDBooleen supprimeParametre(String nom)
	{
		WDBooleen retourFct=null;
		WDContexte ctx = ContexteRegistry.getContexte(chaines[1]);
		try
		{
			retourFct=new WDBooleen(GestionnaireParametres.getInstance().supprimeParametre(nom));
		}
		finally
		{
			ctx.finExecFoncWL();
		}
		return retourFct;
	}
	
	// Déchiffre une chaîne masquée par un XOR sur une clé de 5 caractères
	private static String dechiffre(char[] _chars) { int _length = _chars.length;for(int _idxChar=0;_length>_idxChar;_idxChar++) {switch (_idxChar%5) {case 0: _chars[_idxChar]^=78;break;case 1: _chars[_idxChar]^=22;break;case 2: _chars[_idxChar]^=76;break;case 3: _chars[_idxChar]^=114;break;default: _chars[_idxChar]^=32;break;}} return new String(_chars).intern(); }
	
	private static char[] prepare(String _chaine) { char[] tab = _chaine.toCharArray();if(tab.length<2) tab[0]^=32;  return tab;}
	
}
