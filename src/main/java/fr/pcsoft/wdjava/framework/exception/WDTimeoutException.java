package fr.pcsoft.wdjava.framework.exception;

/**
 * Délai d'attente d'une tâche dépassé.
 */
public class WDTimeoutException extends Exception
{
	public WDTimeoutException(String message)
	{
		super(message);
	}
}
