package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'accès au moteur de données HF (local ou distant).
 */
public class HFAccessException
        extends RuntimeException
{
	public HFAccessException( String message )
	{
		super( message );
	}
}
