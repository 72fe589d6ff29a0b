package fr.pcsoft.wdjava.framework.poo;

/**
 * Exécute le destructeur d'une instance de classe du langage (dans la file de l'IHM).
 */
public class WDClasseFinalizer implements Runnable
{
	private final WDClasse instance;

	public WDClasseFinalizer(WDClasse instance)
	{
		this.instance = instance;
	}

	@Override
	public void run()
	{
		instance.initExecDestructeurClasse();
		try
		{
			instance.destructeur();
		}
		finally
		{
			instance.finExecDestructeurClasse();
		}
	}
}
