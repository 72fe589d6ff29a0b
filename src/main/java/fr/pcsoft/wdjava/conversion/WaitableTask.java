package fr.pcsoft.wdjava.conversion;

import android.os.Message;

import fr.pcsoft.wdandroid.intents.MessageLoop;
import fr.pcsoft.wdjava.framework.exception.WDTimeoutException;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.mode.UiMode;
import fr.pcsoft.wdjava.framework.ihm.sablier.Hourglass;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe permettant de lancer une tâche et d'attendre sa terminaison.
 */
public abstract class WaitableTask
{
	public final static int OPTION_AFFICHE_SABLIER = 0x01;
	public final static int OPTION_EXCEPTION_TIMEOUT = 0x02;

	private final static String timeoutMessage = decrypt(prepareKey("\u000e\r\u001flA\r\u0005\u001b}Q\u000c\u0018"));

	private boolean nativeMode = UiMode.isActive();
	private final Object waitLock = !nativeMode ? new Object() : null;
	private int messageId = -1;
	private boolean done = false;
	private Exception error = null;
	private Object userData = null;

	private static char[] prepareKey(String src)
	{
		char[] key = src.toCharArray();
		if (key.length < 2)
			key[0] ^= 0x1e;
		return key;
	}

	private static String decrypt(char[] src)
	{
		char key = 0x1e;
		for (int m = 0, l = src.length; m < l; m++)
		{
			switch (m % 5)
			{
				case 0:
					key = 0x59;
					break;
				case 1:
					key = 0x4c;
					break;
				case 2:
					key = 0x56;
					break;
				case 3:
					key = 0x38;
					break;
				default:
					key = 0x1e;
					break;
			}
			src[m] ^= key;
		}

		String res = new String(src).intern();

		return res;

	}

	/**
	 * Indique si la tâche a été exécutée.
	 * 
	 * @return true si la tâche a été exécutée sinon false.
	 */
	public boolean isDone()
	{
		return done;
	}

	/**
	 * Définit l'erreur ayant survenue dans la tâche.
	 * 
	 * @param _e l'erreur survenue.
	 */
	protected void setError(Exception _e)
	{
		error = _e;
	}

	/**
	 * Exécute la tâche.
	 * 
	 */
	protected abstract void execute();

	/**
	 * Marque la tâche comme exécutée.
	 * 
	 * <p>
	 * Un autre thread doit appeler cette méthode afin de débloquer le thread en attente dans {@link WaitableTask#waitFor(int, String, int)}.
	 */
	protected void complete()
	{
		done = true;
		if (nativeMode == false)
		{
			synchronized (waitLock)
			{
				waitLock.notifyAll();
			}
			if (TextUtils.debugMode != 0)
			{
				Message.obtain(MessageLoop.getHandler(), messageId).sendToTarget();
			}
		}
		else
		{
			Message.obtain(MessageLoop.getHandler(), messageId).sendToTarget();
		}
	}

	/**
	 * Exécute la tâche et attend sa fin.
	 * 
	 */
	public final void waitFor(int _options, String _wintitle, int _timeout) throws Exception
	{
		if (_timeout < 0)
		{
			_timeout = 0;
		}

		if (nativeMode)
			messageId = MessageLoop.nextMessageId();
		execute();

		if (nativeMode == false)
		{
			try
			{
				synchronized (waitLock)
				{
					if (!done)
						waitLock.wait(_timeout);
				}
			}
			catch (InterruptedException e)
			{
				if (TextUtils.debugMode != 0)
				{
					messageId = MessageLoop.nextMessageId();
					boolean afficherSablier = ((_options & OPTION_AFFICHE_SABLIER) == OPTION_AFFICHE_SABLIER);
					if (afficherSablier)
					{
						if (_wintitle.equals(""))
						{
							_wintitle = WDFenetre.getTitreSuivant();
							if (_wintitle == null)
							{
								_wintitle = "";
							}
						}
						Hourglass.getInstance().show(_wintitle, false);

					}
					MessageLoop.runMessages(_timeout, messageId);
					if (afficherSablier)
					{
						Hourglass.getInstance().hide();
					}
				}
			}
		}
		else
		{
			boolean afficherSablier = ((_options & OPTION_AFFICHE_SABLIER) == OPTION_AFFICHE_SABLIER);
			if (afficherSablier)
			{
				if (_wintitle.equals(""))
				{
					_wintitle = WDFenetre.getTitreSuivant();
					if (_wintitle == null)
					{
						_wintitle = "";
					}
				}
				Hourglass.getInstance().show(_wintitle, false);

			}
			MessageLoop.runMessages(_timeout, messageId);
			if (afficherSablier)
			{
				Hourglass.getInstance().hide();
			}
		}
		if (error != null)
			throw error;
		if (done == false && (_options & OPTION_EXCEPTION_TIMEOUT) == OPTION_EXCEPTION_TIMEOUT)
		{
			throw new WDTimeoutException(WDMSG.getPatternMessage(timeoutMessage));
		}
	}

	/**
	 * Récupère l'objet arbitraire associé à la tâche.
	 * 
	 * @return objet arbitraire.
	 */
	public final Object getUserData()
	{
		return userData;
	}

	/**
	 * Associe un objet arbitraire avec la tâche.
	 * 
	 * @param _o objet arbitraire.
	 */
	public final void setUserData(Object _o)
	{
		userData = _o;
	}
}
