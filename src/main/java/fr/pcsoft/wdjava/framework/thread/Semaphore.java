package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.concurrent.TimeUnit;

/**
 * Sémaphore nommé : au plus nbMax threads l'occupent en même temps.
 */
public class Semaphore
{
	private final int nbMax;

	private final java.util.concurrent.Semaphore places;

	/**
	 * @param nbMax nombre de threads qui peuvent l'occuper en même temps.
	 * @param nbOccupees nombre de places déjà prises à la création.
	 */
	public Semaphore(int nbMax, int nbOccupees)
	{
		this.nbMax = nbMax;
		this.places = new java.util.concurrent.Semaphore(nbMax - nbOccupees, true);
	}

	/**
	 * Prend une place, en attendant qu'une se libère.
	 * 
	 * @param timeout attente maximale en millisecondes, négative pour une attente sans fin.
	 * @return <code>false</code> si le délai a expiré.
	 */
	public boolean acquire(int timeout) throws InterruptedException
	{
		if (timeout < 0)
		{
			places.acquire();
			return true;
		}
		return places.tryAcquire(timeout, TimeUnit.MILLISECONDS);
	}

	/**
	 * Rend n places.
	 * 
	 * @return le nombre de places libres ensuite.
	 * @throws IllegalArgumentException si plus de places seraient libres que le sémaphore n'en a.
	 */
	public synchronized int release(int n)
	{
		if (n < 1 || places.availablePermits() + n > nbMax)
			throw new IllegalArgumentException(WDMSG.getPatternMessage(ThreadManager.MSG_SEMAPHORE_LIBERATION));
		places.release(n);
		return places.availablePermits();
	}
}
