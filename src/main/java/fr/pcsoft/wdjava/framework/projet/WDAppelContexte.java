package fr.pcsoft.wdjava.framework.projet;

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
}
