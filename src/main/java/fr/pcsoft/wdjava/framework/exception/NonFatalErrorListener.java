package fr.pcsoft.wdjava.framework.exception;

/**
 * Traitement programmé des erreurs non fatales d'un élément du P-Code.
 */
public interface NonFatalErrorListener
{
	/**
	 * Renvoie le niveau de traitement programmé.
	 * 
	 * @return le niveau de traitement.
	 */
	int getLevel();

	/**
	 * Traite l'erreur non fatale.
	 * 
	 * @param e l'erreur non fatale à traiter.
	 */
	void handle( WDErreurNonFatale e );
}
