package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.HashMap;

/**
 * Registre des threads du framework, et des sections critiques, sémaphores et signaux
 * désignés par leur nom. Les délais sont en millisecondes ; un délai négatif est une attente
 * sans fin.
 */
public class ThreadManager
{
	// Clés des messages d'erreur (bundle des messages)
	static final String MSG_SECTION_NON_OCCUPEE = "CRITICAL_SECTION_NOT_OWNED";
	static final String MSG_SEMAPHORE_LIBERATION = "SEMAPHORE_RELEASE_INVALID";
	static final String MSG_SEMAPHORE_EXISTANT = "SEMAPHORE_EXISTS";
	static final String MSG_SEMAPHORE_TAILLE = "SEMAPHORE_SIZE_INVALID";
	static final String MSG_SIGNAL_EXISTANT = "SIGNAL_EXISTS";
	static final String MSG_THREAD_EXISTANT = "THREAD_EXISTS";

	/**
	 * Objet sur lequel le thread principal attend les signaux qui lui sont envoyés.
	 */
	public static final Object VERROU_THREAD_PRINCIPAL = new Object();

	private static final HashMap<String, CriticalSection> sections = new HashMap<String, CriticalSection>();

	private static final HashMap<String, Semaphore> semaphores = new HashMap<String, Semaphore>();

	private static final HashMap<String, Signal> signaux = new HashMap<String, Signal>();

	private static final HashMap<String, ManagedThread> threads = new HashMap<String, ManagedThread>();

	private ThreadManager()
	{
	}

	/**
	 * @param creer <code>true</code> pour créer la section si elle n'existe pas.
	 * @return la section de ce nom, <code>null</code> si elle n'existe pas et n'est pas créée.
	 */
	public static synchronized CriticalSection getCriticalSection(String nom, boolean creer)
	{
		CriticalSection section = sections.get(nom);
		if (section == null && creer)
		{
			section = new CriticalSection();
			sections.put(nom, section);
		}
		return section;
	}

	/**
	 * Crée un sémaphore.
	 * 
	 * @param nbMax nombre de threads qui peuvent l'occuper en même temps.
	 * @param nbInitial nombre de places déjà prises.
	 * @throws IllegalArgumentException si le sémaphore existe ou si les nombres sont invalides.
	 */
	public static synchronized void createSemaphore(String nom, int nbMax, int nbInitial)
	{
		if (semaphores.containsKey(nom))
			throw new IllegalArgumentException(WDMSG.getFormattedMessage(MSG_SEMAPHORE_EXISTANT, nom));
		if (nbMax < 1 || nbInitial < 0 || nbInitial > nbMax)
			throw new IllegalArgumentException(WDMSG.getPatternMessage(MSG_SEMAPHORE_TAILLE));
		semaphores.put(nom, new Semaphore(nbMax, nbInitial));
	}

	/**
	 * @param creer <code>true</code> pour créer (une place, libre) le sémaphore s'il n'existe pas.
	 */
	public static synchronized Semaphore getSemaphore(String nom, boolean creer)
	{
		Semaphore semaphore = semaphores.get(nom);
		if (semaphore == null && creer)
		{
			semaphore = new Semaphore(1, 0);
			semaphores.put(nom, semaphore);
		}
		return semaphore;
	}

	public static synchronized void destroySemaphore(String nom)
	{
		semaphores.remove(nom);
	}

	/**
	 * Crée un signal.
	 * 
	 * @param manuel <code>true</code> pour un signal qui reste ouvert jusqu'à ce qu'on le ferme.
	 * @param nonSignale <code>true</code> pour un signal fermé à la création.
	 * @throws IllegalArgumentException si le signal existe.
	 */
	public static synchronized void createSignal(String nom, boolean manuel, boolean nonSignale)
	{
		if (signaux.containsKey(nom))
			throw new IllegalArgumentException(WDMSG.getFormattedMessage(MSG_SIGNAL_EXISTANT, nom));
		signaux.put(nom, new Signal(manuel, nonSignale));
	}

	/**
	 * @param creer <code>true</code> pour créer (automatique) le signal s'il n'existe pas.
	 * @param nonSignale état du signal créé : <code>true</code> pour fermé.
	 */
	public static synchronized Signal getSignal(String nom, boolean creer, boolean nonSignale)
	{
		Signal signal = signaux.get(nom);
		if (signal == null && creer)
		{
			signal = new Signal(false, nonSignale);
			signaux.put(nom, signal);
		}
		return signal;
	}

	public static synchronized void destroySignal(String nom)
	{
		signaux.remove(nom);
	}

	/**
	 * @return le thread en cours de ce nom, <code>null</code> s'il n'existe pas ou est terminé.
	 */
	public static synchronized ManagedThread getThread(String id)
	{
		return threads.get(id);
	}

	/**
	 * @param id identifiant d'un thread, "" pour le thread principal.
	 * @return <code>true</code> si c'est le thread courant.
	 */
	public static boolean isCurrentThread(String id)
	{
		final Thread courant = Thread.currentThread();
		return courant instanceof ManagedThread ? courant.getName().equals(id) : id.equals("");
	}

	/**
	 * Attend la fin d'un thread.
	 * 
	 * @return <code>true</code> si le thread est terminé.
	 */
	public static boolean waitForThread(ManagedThread thread, int delai) throws InterruptedException
	{
		if (delai < 0)
			thread.join();
		else
			thread.join(Math.max(1, delai));
		return !thread.isAlive();
	}

	/**
	 * Attend un signal envoyé au thread courant.
	 * 
	 * @return <code>true</code> si un signal est arrivé avant la fin du délai.
	 */
	public static boolean waitForSignal(int delai) throws InterruptedException
	{
		final Thread courant = Thread.currentThread();
		final Object verrou = courant instanceof ManagedThread ? ((ManagedThread) courant).getLock() : VERROU_THREAD_PRINCIPAL;
		synchronized (verrou)
		{
			if (delai < 0)
			{
				verrou.wait();
				return true;
			}
			final long debut = System.currentTimeMillis();
			verrou.wait(Math.max(1, delai));
			return System.currentTimeMillis() - debut < delai;
		}
	}

	/**
	 * Crée (sans le démarrer) le thread qui exécutera la procédure.
	 * 
	 * @param attendreDemarrage <code>true</code> pour que son démarrage attende qu'il ait commencé.
	 * @throws IllegalStateException si un thread de ce nom est en cours.
	 */
	public static synchronized ManagedThread createThread(String id, WDCallback procedure, WDObjet[] parametres, boolean attendreDemarrage)
	{
		if (threads.containsKey(id))
			throw new IllegalStateException(WDMSG.getFormattedMessage(MSG_THREAD_EXISTANT, id));
		final ManagedThread thread = new ManagedThread(id, procedure, parametres, attendreDemarrage);
		threads.put(id, thread);
		return thread;
	}

	static synchronized void oublierThread(ManagedThread thread)
	{
		if (threads.get(thread.getName()) == thread)
			threads.remove(thread.getName());
	}
}
