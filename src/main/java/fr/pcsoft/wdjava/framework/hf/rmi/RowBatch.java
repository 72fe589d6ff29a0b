package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Serializable;

/**
 * Résultat d'une lecture ou d'une écriture du moteur distant : valeurs de l'enregistrement (dans l'ordre
 * des rubriques du fichier) et indicateurs que le fichier reprend (ConnexionGroup.applyResult).
 */
public class RowBatch implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Valeurs de l'enregistrement, null si l'opération n'en rend pas */
	private Object[] values = null;
	/** Vrai si l'opération a réussi */
	private boolean success = false;
	/** Vrai si un enregistrement a été trouvé */
	private boolean found = false;
	/** Vrai si la position est en dehors du fichier */
	private boolean outOfRange = false;

	public Object[] getValues()
	{
		return values;
	}

	public void setValues( Object[] valeurs )
	{
		values = valeurs;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public void setSuccess( boolean reussi )
	{
		success = reussi;
	}

	public void setFound( boolean trouve )
	{
		found = trouve;
	}

	public void setOutOfRange( boolean enDehors )
	{
		outOfRange = enDehors;
	}

	/**
	 * @return vrai si un enregistrement a été trouvé (indicateur atEnd du fichier)
	 */
	public boolean isAtEnd()
	{
		return found;
	}

	/**
	 * @return vrai si la position est en dehors du fichier (indicateur ready du fichier)
	 */
	public boolean isReady()
	{
		return outOfRange;
	}
}
