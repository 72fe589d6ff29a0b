package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur renvoyée par un accès aux données (moteur HF local ou distant) ; son message
 * est repris par {@link WDErrorHandler#showError(ErrorWrapper)}.
 */
public class ErrorWrapper
        extends RuntimeException
{
	public ErrorWrapper( String message )
	{
		super( message );
	}
}
