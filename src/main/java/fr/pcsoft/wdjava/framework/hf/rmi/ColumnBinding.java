package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Serializable;

/**
 * Description d'une rubrique transmise au moteur distant quand un fichier y est déclaré
 * (HFQueryHandler.open(String, ColumnBinding[])) : nom, type HF et indice de sa valeur dans
 * l'enregistrement.
 */
public class ColumnBinding implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Nom de la rubrique */
	String name = null;
	/** Code du type HF de la rubrique */
	private int type = 0;
	/** Indice de la valeur de la rubrique dans l'enregistrement */
	private int index = 0;

	public void setName( String nom )
	{
		name = nom;
	}

	public int getType()
	{
		return type;
	}

	public void setType( int typeHF )
	{
		type = typeHF;
	}

	public void setIndex( int indice )
	{
		index = indice;
	}
}
