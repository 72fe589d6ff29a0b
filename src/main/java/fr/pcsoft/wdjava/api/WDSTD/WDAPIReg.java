package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ini.GestionnaireIni;

public class WDAPIReg
{
	private static String[] chaines=new String[] {dechiffre(prepare("1/k\u0014")),dechiffre(prepare("Y\u0005Q\"\u0013Q\u000f@>\u0008V\u0012")),dechiffre(prepare("Y\u0005Q\"\u0013Q\u000fI4\u000e"))};
	
	public static WDBooleen iniEcrit(String section)
	{
		return iniEcrit(section,WDObjet.NULL,WDObjet.NULL,"");
	}

	public static WDBooleen iniEcrit(String section,WDObjet cle)
	{
		return iniEcrit(section,cle,WDObjet.NULL,"");
	}

	public static WDBooleen iniEcrit(String section,WDObjet cle,WDObjet source)
	{
		return iniEcrit(section,cle,source,"");
	}

	public static WDBooleen iniEcrit(String section,WDObjet cle,WDObjet source,String nomFichier)
	{
		WDBooleen retourFct=null;
		WDContexte ctx = ContexteRegistry.getContexte(chaines[1]);
		try
		{
			if (nomFichier==null||nomFichier.equals(""))
			{
				nomFichier = WDProjet.getInstance().getNom() + chaines[0];
			}
			retourFct=new WDBooleen(GestionnaireIni.ecrire(section,cle,source,nomFichier));
		}
		finally
		{
			ctx.finExecFoncWL();
		}
		return retourFct;
	}

	public static WDChaine iniLit(String section)
	{
		return iniLit(section,"","","");
	}

	public static WDChaine iniLit(String section,String cle)
	{
		return iniLit(section,cle,"","");
	}

	public static WDChaine iniLit(String section,String cle,String valDefaut)
	{
		return iniLit(section,cle,valDefaut,"");
	}

	public static WDChaine iniLit(String section,String cle,String valDefaut,String nomFichier)
	{
		WDChaine retourFct=null;
		WDContexte ctx = ContexteRegistry.getContexte(chaines[2]);
		try
		{
			if (nomFichier == null||nomFichier.equals(""))
			{
				nomFichier = WDProjet.getInstance().getNom() + chaines[0];
			}
			String valeur=GestionnaireIni.lire(section,cle,valDefaut,nomFichier);
			if(valeur==null) retourFct=null;
			else retourFct=new WDChaine(valeur);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
		return retourFct;
	}
	
	// Déchiffre une chaîne masquée par un XOR sur une clé de 5 caractères
	private static String dechiffre(char[] _chars) { int _length = _chars.length;for(int _idxChar=0;_length>_idxChar;_idxChar++) {switch (_idxChar%5) {case 0: _chars[_idxChar]^=31;break;case 1: _chars[_idxChar]^=70;break;case 2: _chars[_idxChar]^=5;break;case 3: _chars[_idxChar]^=125;break;default: _chars[_idxChar]^=90;break;}} return new String(_chars).intern(); }

	private static char[] prepare(String _chaine) { char[] tab = _chaine.toCharArray();if(tab.length<2) tab[0]^=90; return tab;}
	
}
