package fr.pcsoft.wdjava.framework.media;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDDino;

/**
 * Code-barres lu par une application de lecture : son contenu et son type (code du langage, 0 si
 * aucun code n'a été lu).
 */
public class WDCodeBarres extends WDDino
{
	private static final String[] TAB_PROP_CODE_BARRES = {"Contenu", "TypeCodeBarres"};

	private String contenu = "";
	private int typeCodeBarres = 0;

	@Override
	public String getNomType()
	{
		return "CodeBarres";
	}

	@Override
	public String[] getTabProprieteDINO()
	{
		return TAB_PROP_CODE_BARRES;
	}

	public WDObjet getContenu()
	{
		return new WDChaine(contenu);
	}

	public void setContenu(String contenu)
	{
		this.contenu = contenu;
	}

	public WDObjet getTypeCodeBarres()
	{
		return new WDEntier(typeCodeBarres);
	}

	public void setTypeCodeBarres(int type)
	{
		typeCodeBarres = type;
	}
}
