package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;

/**
 * Classe du langage déclarée pour les tests comme le code généré la déclare (membres et
 * méthodes préfixés).
 */
public class GWDCPoint extends WDClasse
{
	public WDEntier mWD_x = new WDEntier();

	public WDEntier mWD_y = new WDEntier();

	public WDObjet fWD_somme()
	{
		return mWD_x.opPlus(mWD_y);
	}

	@Override
	protected void destructeur()
	{
		GWDCPProcedures.detruitDans = Thread.currentThread();
	}

	/** Ce que fait le ramasse-miettes quand l'instance n'est plus utilisée. */
	public void ramasser() throws Throwable
	{
		finalize();
	}
}
