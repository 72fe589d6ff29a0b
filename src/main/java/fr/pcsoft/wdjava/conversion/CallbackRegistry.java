package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Classe utilisée pour gérée les appels aux callback enregistrées
 */
public class CallbackRegistry
{

	private static String errorKey = decrypt(prepareKey("-\u0011,ws9\u00161qi4\r {x3\u0016&"));

	private static char[] prepareKey(String src)
	{
		char[] key = src.toCharArray();
		if (key.length < 2)
			key[0] ^= 0x36;
		return key;
	}

	private static String decrypt(char[] src)
	{
		char key = 0x36;
		for (int m = 0, l = src.length; m < l; m++)
		{
			switch (m % 5)
			{
				case 0:
					key = 0x7d;
					break;
				case 1:
					key = 0x43;
					break;
				case 2:
					key = 0x63;
					break;
				case 3:
					key = 0x34;
					break;
				default:
					key = 0x36;
					break;
			}
			src[m] ^= key;
		}

		String res = new String(src).intern();

		return res;

	}

	/**
	 * Compteur courant d'identifiants
	 */
	static long counter = 0;

	/**
	 * Identifiant courant
	 */
	static long currentId = - 1;

	/**
	 * La liste des elements en cours
	 */
	static ArrayList pending;

	/**
	 * Cr&eacute;e un nouvel identifiant
	 * 
	 * @return L'identifiant cr&eacute;&eacute;
	 */
	public synchronized final static long nextId()
	{
		return ++counter;
	}

	/**
	 * Enregistre une nouvelle callback en attente de r&eacute;ponse
	 * 
	 * @param _procedure La procedure &agrave;&nbsp;appeler
	 * @param _gcId Valeur transmise &agrave; l&apos;entr&eacute;e
	 * @param _fbId L&apos;identifiant de l&apos;entr&eacute;e
	 * @param _isSendForNotification Indique si l&apos;entr&eacute;e doit &ecirc;tre d&eacute;marr&eacute;e
	 * @return La cl&eacute; de l&apos;entr&eacute;e dans la base des callback, Ou 0 si la proc&eacute;dure n&apos;a pas pu &ecirc;tre trouv&eacute;e
	 */
	public synchronized final static long registerCallback(String _procedure, int _gcId, long _fbId, boolean _isSendForNotification)
	{
		long key;
		boolean match = TextUtils.debugMode != 0;
		WDCallback callback = WDCallback.chercherProcedure(_procedure, - 1);
		key = 0;
		if (callback != null)
		{
			if (pending == null)
				pending = new ArrayList();

			// On recherche l'entr&eacute;e ayant le m&ecirc;me identifiant ;
			// la nouvelle entr&eacute;e est ins&eacute;r&eacute;e &agrave; sa place
			CallbackEntry entry;
			int aKey = 0;
			for (int index = 0, size = pending.size(); index < size; index++)
			{
				entry = (CallbackEntry) pending.get(index);
				if (entry.getId() == _fbId)
				{
					entry.invoke();
					pending.remove(index);
					entry.release();
					if (!match)
						break;
				}
				aKey++;
				if (match)
					break;
			}
			entry = new CallbackEntry((int) _fbId, _gcId, callback, WDAppelContexte.getContexte().getFenetreEnCours());
			pending.add(aKey, entry);
			counter = Math.max(counter, _fbId);
			key = _fbId;
			if (_isSendForNotification)
				entry.start();
		}
		else
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(errorKey, _procedure));
		return key;
	}

	/**
	 * R&eacute;cup&egrave;re une callback en attente de r&eacute;ponse et la supprime du pool
	 * 
	 * @param _key La cl&eacute; de l&apos;entr&eacute;e dans la base.
	 * @return L&apos;entr&eacute;e r&eacute;cup&eacute;r&eacute;e
	 */
	public synchronized final static CallbackEntry takeCallback(int _key)
	{
		CallbackEntry callback = null;
		if (pending != null)
		{
			int index = 0;
			boolean match = TextUtils.debugMode != 0;
			for (Iterator iterator = pending.iterator(); iterator.hasNext();)
			{
				CallbackEntry entry = (CallbackEntry) iterator.next();
				if (entry.getId() == _key)
				{
					// Il faut ensuite supprimer l'entree en memoire.
					entry.invoke();
					pending.remove(index);
					entry.release();
					callback = entry;
					break;
				}
				index++;
				if (match)
					break;
			}
		}
		return callback;
	}

	/**
	 * L&apos;identifiant courant
	 * 
	 * @return L&apos;identifiant courant
	 */
	public final static int getCurrentId()
	{
		return (int) currentId;
	}
}
