package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Section critique nommée : un seul thread à la fois l'occupe ; celui qui l'occupe peut y
 * entrer de nouveau (il la quitte alors autant de fois).
 */
public class CriticalSection
{
	private final ReentrantLock verrou = new ReentrantLock();

	/**
	 * Entre dans la section, en attendant qu'elle soit libre.
	 * 
	 * @param timeout attente maximale en millisecondes, négative pour une attente sans fin.
	 * @return <code>false</code> si le délai a expiré.
	 */
	public boolean enter(int timeout) throws InterruptedException
	{
		if (timeout < 0)
		{
			verrou.lockInterruptibly();
			return true;
		}
		return verrou.tryLock(timeout, TimeUnit.MILLISECONDS);
	}

	/**
	 * Quitte la section n fois.
	 * 
	 * @throws IllegalStateException si le thread courant ne l'occupe pas.
	 */
	public void leave(int n)
	{
		for (int i = 0; i < n; i++)
		{
			if (!verrou.isHeldByCurrentThread())
				throw new IllegalStateException(WDMSG.getPatternMessage(ThreadManager.MSG_SECTION_NON_OCCUPEE));
			verrou.unlock();
		}
	}
}
