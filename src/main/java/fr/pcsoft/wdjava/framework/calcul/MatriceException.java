package fr.pcsoft.wdjava.framework.calcul;

/**
 * Erreur d'une opération sur les matrices, avec son code.
 */
public class MatriceException extends Exception
{
	private final int code;

	public MatriceException(String message, int code)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
