package fr.pcsoft.wdjava.framework.hf.rmi;

import fr.pcsoft.wdjava.api.WDHF.WDHF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Description d'une rubrique transmise au moteur distant quand un fichier y est déclaré
 * (HFQueryHandler.open(String, ColumnBinding[])) : nom, type HF et indice de sa valeur dans
 * l'enregistrement.
 */
public class ColumnBinding implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Drapeau d'exécution des lectures et écritures du moteur distant (0) */
	public static int flowFlag = 0;

	/** Nom de la rubrique */
	String name = null;
	/** Code du type HF de la rubrique */
	private int type = 0;
	/** Indice de la valeur de la rubrique dans l'enregistrement */
	private int index = 0;
	/** Identifiant de la rubrique dans le moteur, -1 tant qu'il n'est pas résolu */
	private transient long id = -1L;

	private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		id = -1L;
	}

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

	public int getIndex()
	{
		return index;
	}

	/**
	 * @return l'identifiant de la rubrique dans le moteur, -1 s'il n'est pas résolu
	 */
	public long getId()
	{
		return id;
	}

	/**
	 * @return l'identifiant de la rubrique dans la structure donnée du moteur, résolu au premier appel
	 */
	public long resolve( WDHF moteur, long idStructure )
	{
		if( id == -1L )
		{
			refresh( moteur, idStructure );
		}
		return id;
	}

	/**
	 * Résout à nouveau l'identifiant de la rubrique dans la structure donnée du moteur.
	 */
	public void refresh( WDHF moteur, long idStructure )
	{
		id = moteur.findPosition( idStructure, name );
	}
}
