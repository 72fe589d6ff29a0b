package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Thread créé par le framework pour exécuter une procédure du langage ; son nom est son
 * identifiant.
 * <p>
 * L'arrêt et la suspension demandés sont pris en compte à la fin de la fonction du langage
 * en cours dans ce thread (ou tout de suite pour l'arrêt quand il n'en exécute pas).
 * </p>
 */
public class ManagedThread extends Thread
{
	/** État d'un thread créé et pas encore démarré. */
	public static final int ETAT_CREE = 0;

	/** État d'un thread en cours d'exécution. */
	public static final int ETAT_EN_COURS = 1;

	/** État d'un thread suspendu. */
	public static final int ETAT_SUSPENDU = 2;

	/** État d'un thread terminé. */
	public static final int ETAT_TERMINE = 3;

	private final WDCallback procedure;

	private final WDObjet[] parametres;

	private final boolean attendreDemarrage;

	private final Object verrou = new Object();

	private final Object reprise = new Object();

	private volatile int etat = ETAT_CREE;

	private volatile boolean suspendu = false;

	private int niveauPriorite = 0;

	private WDContexte contexte = null;

	public ManagedThread(String id, WDCallback procedure, WDObjet[] parametres, boolean attendreDemarrage)
	{
		super(id);
		this.procedure = procedure;
		this.parametres = parametres;
		this.attendreDemarrage = attendreDemarrage;
	}

	/**
	 * Objet sur lequel le thread attend les signaux qui lui sont envoyés.
	 */
	public Object getLock()
	{
		return verrou;
	}

	public int getStatus()
	{
		return etat;
	}

	/**
	 * Démarre le thread ; attend qu'il ait commencé si c'est demandé à la création.
	 */
	public void launch() throws InterruptedException
	{
		synchronized (this)
		{
			start();
			while (attendreDemarrage && etat == ETAT_CREE)
				wait();
		}
	}

	@Override
	public void run()
	{
		synchronized (this)
		{
			contexte = WDAppelContexte.getContexte();
			etat = ETAT_EN_COURS;
			notifyAll();
		}
		try
		{
			procedure.executerProcedureCallback(parametres, false);
		}
		catch (Exception e)
		{
			Logger.logException(getName(), e);
		}
		catch (ThreadDeath e)
		{
			// Arrêt demandé (threadArrete) : le thread se termine sans erreur
		}
		finally
		{
			etat = ETAT_TERMINE;
			ThreadManager.oublierThread(this);
		}
	}

	/**
	 * Demande l'arrêt du thread.
	 * 
	 * @param delai attente maximale de la fin de la fonction du langage qu'il exécute, en
	 *           millisecondes, négative pour une attente sans fin.
	 */
	public void terminate(int delai)
	{
		final WDContexte contexteThread;
		synchronized (this)
		{
			contexteThread = contexte;
		}
		resumeThread();
		if (contexteThread != null && isAlive())
			contexteThread.demanderArretThread(delai, this);
	}

	/**
	 * Niveau de priorité : négatif sous la normale, 0 normal, positif au-dessus.
	 */
	public int getPriorityLevel()
	{
		return niveauPriorite;
	}

	public void setPriorityLevel(int niveau)
	{
		niveauPriorite = niveau;
		setPriority(niveau < 0 ? MIN_PRIORITY : niveau > 0 ? MAX_PRIORITY : NORM_PRIORITY);
	}

	/**
	 * Demande la suspension du thread : il s'arrête à la fin de la fonction du langage en cours.
	 */
	public void suspendThread()
	{
		if (etat == ETAT_EN_COURS)
		{
			suspendu = true;
		}
	}

	public void resumeThread()
	{
		synchronized (reprise)
		{
			suspendu = false;
			reprise.notifyAll();
		}
	}

	/**
	 * Suspend le thread courant tant que sa suspension est demandée (sans effet hors d'un thread
	 * du framework).
	 */
	public static void attendreReprise()
	{
		final Thread courant = Thread.currentThread();
		if (courant instanceof ManagedThread)
		{
			((ManagedThread) courant).attendreSiSuspendu();
		}
	}

	private void attendreSiSuspendu()
	{
		synchronized (reprise)
		{
			while (suspendu)
			{
				etat = ETAT_SUSPENDU;
				try
				{
					reprise.wait();
				}
				catch (InterruptedException e)
				{
					break;
				}
			}
			etat = ETAT_EN_COURS;
		}
	}
}
