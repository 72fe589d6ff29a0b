package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur de la recherche d'un objet par son nom (indirection) : objet introuvable ou
 * d'un type autre que celui attendu.
 */
public class WDErreurIndirection
        extends Exception
{
	public WDErreurIndirection( String message )
	{
		super( message );
	}
}
