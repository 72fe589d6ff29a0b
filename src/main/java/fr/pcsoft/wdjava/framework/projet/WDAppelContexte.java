package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.contexte.HttpContext;

/**
 * Accès au contexte d'exécution (pile d'appels du P-Code) du thread courant.
 * Chaque thread a son propre contexte, créé à sa première demande.
 */
public final class WDAppelContexte
{
	private static final ThreadLocal<WDContexte> contextes = new ThreadLocal<WDContexte>()
	{
		@Override
		protected WDContexte initialValue()
		{
			return new WDContexte();
		}
	};

	private static final ThreadLocal<HttpContext> contextesHTTP = new ThreadLocal<HttpContext>()
	{
		@Override
		protected HttpContext initialValue()
		{
			return new HttpContext();
		}
	};

	private WDAppelContexte()
	{
	}

	/**
	 * Renvoie le contexte d'exécution du thread courant.
	 * 
	 * @return le contexte du thread courant, jamais <code>null</code>.
	 */
	public static WDContexte getContexte()
	{
		return contextes.get();
	}

	/**
	 * Renvoie le résultat HTTP du thread courant (dernière requête, fichier de destination).
	 * 
	 * @return le contexte HTTP du thread courant, jamais <code>null</code>.
	 */
	public static HttpContext getCtxHTTP()
	{
		return contextesHTTP.get();
	}
}
