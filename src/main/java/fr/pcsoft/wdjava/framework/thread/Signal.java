package fr.pcsoft.wdjava.framework.thread;

/**
 * Signal nommé sur lequel des threads attendent.
 * <p>
 * Un signal ouvert laisse passer les threads qui l'attendent ; un signal automatique se ferme
 * dès qu'il a laissé passer un thread, un signal manuel reste ouvert jusqu'à ce qu'on le ferme.
 * </p>
 */
public class Signal
{
	/** État d'un signal fermé. */
	public static final int FERME = 0;

	/** État d'un signal ouvert. */
	public static final int OUVERT = 1;

	private final boolean manuel;

	private boolean ouvert;

	private int impulsions;

	public Signal(boolean manuel, boolean nonSignale)
	{
		this.manuel = manuel;
		this.ouvert = !nonSignale;
	}

	/**
	 * Attend que le signal soit ouvert.
	 * 
	 * @param timeout attente maximale en millisecondes, négative pour une attente sans fin.
	 * @return <code>false</code> si le délai a expiré.
	 */
	public synchronized boolean await(int timeout) throws InterruptedException
	{
		final long fin = System.currentTimeMillis() + timeout;
		final int impulsion = impulsions;
		while (!ouvert && impulsion == impulsions)
		{
			if (timeout < 0)
				wait();
			else
			{
				final long reste = fin - System.currentTimeMillis();
				if (reste <= 0)
					return false;
				wait(reste);
			}
		}
		if (!manuel)
			ouvert = false;
		return true;
	}

	/**
	 * Ouvre ({@link #OUVERT}) ou ferme ({@link #FERME}) le signal ; toute autre valeur laisse
	 * passer les threads qui attendent et le laisse fermé.
	 */
	public synchronized void change(int etat)
	{
		if (etat == FERME)
		{
			ouvert = false;
			return;
		}
		ouvert = true;
		notifyAll();
		if (etat != OUVERT)
		{
			ouvert = false;
			impulsions++;
		}
	}
}
