package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'exécution interne, interceptée par le framework qui la signale avec son propre message.
 */
public class WDRuntimeException extends RuntimeException
{
	public WDRuntimeException(String message)
	{
		super(message);
	}

	/**
	 * Renvoie le détail de l'erreur : une erreur d'exécution interne n'a que son message.
	 */
	public String getDetail()
	{
		return "";
	}
}
