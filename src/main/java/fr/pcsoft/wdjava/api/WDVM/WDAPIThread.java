/*
 * Maps the language's thread, critical-section, semaphore and signal functions onto ThreadManager:
 * each call looks up a named object or thread there and passes the enter, wait, release or control
 * request on to it. Delay arguments are multiplied by ten before being passed on; in threadPause
 * this turns hundredths of a second into the milliseconds Thread.sleep expects. Errors go to
 * WDAPIJava.showError with text from the static string table, which is built once at class load by
 * the two private helpers.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.IWDElement;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.thread.CriticalSection;
import fr.pcsoft.wdjava.framework.thread.ManagedThread;
import fr.pcsoft.wdjava.framework.thread.Semaphore;
import fr.pcsoft.wdjava.framework.thread.Signal;
import fr.pcsoft.wdjava.framework.thread.ThreadManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDAPIThread {
	/**
	 * Built during static initialization, so every entry exists before any public method runs.
	 * Index 0 is the default critical-section name; indexes 1 to 17 are keys handed to WDMSG to
	 * fetch error messages and titles.
	 */
	private static String[] _stringConstants = {
		decrypt(toChars("Z\u001dlL[\u0013\r7")),
		decrypt(toChars(" :]ui#:]cu(:[cn/(\\o|/7")),
		decrypt(toChars("%+@~s%8Eui#:]cu(&\\dq(6^d")),
		decrypt(toChars(" :]un.+Lk~5,Zz\u007f(=")),
		decrypt(toChars("21[o{\"&J\u007fh4<G~e 6[hs\"=Ld")),
		decrypt(toChars(" :]ui/>Gkv%+Lo")),
		decrypt(toChars("\"<Ekc90G|{*0M")),
		decrypt(toChars(" :]un.+Lk~'-]ot\"*@mt'5")),
		decrypt(toChars(" :]un.+Lk~'-]ot\"")),
		decrypt(toChars(" :]un.+Lk~#7_es#*@mt'5")),
		decrypt(toChars("21[o{\"&Zc}(8Eui#5O")),
		decrypt(toChars(" :]un.+Lk~4<Yx\u007f(=")),
		decrypt(toChars("68\\y\u007f90G|{*0M")),
		decrypt(toChars(" :]un.+Lk~68\\y\u007f")),
		decrypt(toChars(" :]ui#4Hzr)+Lih#<")),
		decrypt(toChars(" :]ui#4Hzr)+Lls(")),
		decrypt(toChars("6+Fi\u007f\",[oe(6]u|),Gn")),
		decrypt(toChars(" :]un.+Lk~#!Lio2<"))};

		/**
		 * Transforms the array in place and returns it as an interned String. Each char is XORed
		 * with a key picked by its position modulo 5, from the cycle 102, 121, 9, 42, 58. For
		 * example, index 7 gives 7 % 5 = 2, so key 9.
		 */
		private static String decrypt(final char[] input) {
			int j = 0;
			for(int in_array_len = input.length; in_array_len > j; ++j) {
				char c = input[j];
				int b;
				switch(j % 5) {
					case 0:
						b = 102;
						break;

					case 1:
						b = 121;
						break;

					case 2:
						b = 9;
						break;

					case 3:
						b = 42;
						break;

					default:
						b = 58;
				}

				input[j] = (char)(c ^ b);
			}

			return new String(input).intern();
		}

		/**
		 * A one-character input has its only char XORed with 58 before the positional cycle in
		 * decrypt is applied. Longer inputs are passed through unchanged.
		 */
		private static char[] toChars(final String text) {
			char[] chars = text.toCharArray();
			if(chars.length < 2) {
				chars[0] ^= 58;
			}

		return chars;
}	
	
	/**
	 * With no name given, both this and the matching sectionCritiqueFin use the shared default
	 * section at index 0, so the two calls pair up.
	 */
	public static void sectionCritiqueDebut() {
		sectionCritiqueDebut(_stringConstants[0]);
	}

	public static void sectionCritiqueDebut(String nomSection) {
		CriticalSection section = ThreadManager.getCriticalSection(nomSection, true);
		try {
			// Passing -1 asks for an unbounded wait. An interrupt is ignored and the method
			// returns normally.
			section.enter(-1);
		} catch (InterruptedException e) {
		}
	}

	public static void sectionCritiqueFin() {
		sectionCritiqueFin(_stringConstants[0]);
	}

	public static void sectionCritiqueFin(String nomSection) {
		// The second argument is true only for the default section. A named section must already
		// exist, and a null result triggers the error below.
		CriticalSection section = ThreadManager.getCriticalSection(nomSection, nomSection.equals(_stringConstants[0]));
		if (section == null) {
			WDAPIJava.showError(WDMSG.getFormattedMessage(_stringConstants[2], nomSection), "",
					WDMSG.getMessage(_stringConstants[1]));
		}
		try {
			// An IllegalStateException from leave, such as leaving a section this thread does not
			// hold, is shown as an error rather than thrown to the caller.
			section.leave(1);
		} catch (IllegalStateException e) {
			WDAPIJava.showError(e.getMessage(), "", WDMSG.getMessage(_stringConstants[1]));
		}
	}

	public static void semaphoreCree(String nomSemaphore) {
		// With no limits given, the semaphore allows one holder and starts with no publications.
		semaphoreCree(nomSemaphore, 1, 0);
	}

	public static void semaphoreCree(String nomSemaphore, int nbMaxPublication) {
		semaphoreCree(nomSemaphore, nbMaxPublication, 0);
	}

	public static void semaphoreCree(String nomSemaphore,
			int nbMaxPublication, int nbInitialPublication) {
		try {
			ThreadManager.createSemaphore(nomSemaphore, nbMaxPublication, nbInitialPublication);
		} catch (IllegalArgumentException e) {
			WDAPIJava.showError(e.getMessage(), "", WDMSG.getMessage(_stringConstants[14]));
		}
	}

	public static WDBooleen semaphoreDebut(String nomSemaphore) {
		return semaphoreDebut(nomSemaphore, -1);
	}

	public static WDBooleen semaphoreDebut(String nomSemaphore, int delai) {
		boolean bResultat = false;
		Semaphore semaphore = ThreadManager.getSemaphore(nomSemaphore, true);
		// The default of -1 becomes -10 after scaling. Any other value is scaled the same way, for
		// example 50 becomes 500.
		delai *= 10;
		try {
			// If the wait is interrupted, bResultat stays false and the caller sees the same
			// result as a timeout.
			bResultat = semaphore.acquire(delai);
		} catch (InterruptedException e) {
		}
		return new WDBooleen(bResultat);
	}

	public static void semaphoreDetruit(String nomSemaphore) {
		ThreadManager.destroySemaphore(nomSemaphore);
	}

	public static WDEntier semaphoreFin(String nomSemaphore) {
		return semaphoreFin(nomSemaphore, 1);
	}

	public static WDEntier semaphoreFin(String nomSemaphore, int vireCompteur) {
		int nbReste = 0;
		Semaphore semaphore = ThreadManager.getSemaphore(nomSemaphore, true);
		try {
			// Returns the count reported by release. If release rejects the amount, the error is
			// shown and 0 is returned.
			nbReste = semaphore.release(vireCompteur);
		} catch (IllegalArgumentException e) {
			WDAPIJava.showError(e.getMessage(), "", WDMSG.getMessage(_stringConstants[15]));
		}
		return new WDEntier(nbReste);
	}

	public static WDEntier signalAttend(String nomSignal) {
		return signalAttend(nomSignal, -1);
	}

	public static WDEntier signalAttend(String nomSignal, int timeOut) {
		Signal signal = ThreadManager.getSignal(nomSignal, true, false);
		timeOut *= 10;

		boolean bPublie = false;
		try {
			bPublie = signal.await(timeOut);
		} catch (InterruptedException e) {
		}
		// The boolean is wrapped as a WDEntier, so callers receive an integer rather than a
		// WDBooleen.
		return new WDEntier(bPublie);
	}

	public static void signalCree(String nomSignal) {
		signalCree(nomSignal, 0, 1);
	}

	public static void signalCree(String nomSignal, int typeSignal) {
		signalCree(nomSignal, typeSignal, 1);
	}

	public static void signalCree(String nomSignal, int typeSignal,
			int etatSignal) {
		// Only type 1 gives an automatic signal; any other value gives a manual one. With the
		// defaults (0, 1), the signal is manual and starts signalled, because bNonSignale is
		// false.
		boolean bManuel = typeSignal != 1;
		boolean bNonSignale = etatSignal == 0;
		try {
			ThreadManager.createSignal(nomSignal, bManuel, bNonSignale);
		} catch (IllegalArgumentException e) {
			WDAPIJava.showError(e.getMessage(), "", WDMSG.getMessage(_stringConstants[5]));
		}
	}

	public static void signalDetruit(String nomSignal) {
		ThreadManager.destroySignal(nomSignal);
	}

	public static void signalModifie(String nomSignal) {
		signalModifie(nomSignal, 0);
	}

	public static void signalModifie(String nomSignal, int etatSignal) {
		// The third argument follows whether the requested state is 0, which is also the default
		// state.
		Signal signal = ThreadManager.getSignal(nomSignal, true,
				etatSignal == 0);
		signal.change(etatSignal);
	}

	public static WDBooleen threadArrete(String idThread) {
		return threadArrete(idThread, -1);
	}

	public static WDBooleen threadArrete(String idThread, int codeFin) {
		// An empty id refers to the main thread, so stopping it ends the whole application.
		if (idThread.equals("")) {
			WDProjet.getInstance().terminerApplication();
		}

		ManagedThread thread = ThreadManager.getThread(idThread);
		if (thread != null) {
			thread.terminate(codeFin);
		}
		// Returns true whether or not a thread with that id was found.
		return new WDBooleen(true);
	}

	public static WDBooleen threadAttend(String idThread) {
		return threadAttend(idThread, -1);
	}

	public static WDBooleen threadAttend(String idThread, int delai) {
		// Only -1 is accepted as a negative delay, and it means an unbounded wait. Waiting on the
		// calling thread itself is reported as an error.
		if (delai < 0 && delai != -1) {
			WDAPIJava.showError(WDMSG.getPatternMessage(_stringConstants[6]), "", WDMSG.getMessage(_stringConstants[8]));
		}

		if(ThreadManager.isCurrentThread(idThread)) 
			WDAPIJava.showError(WDMSG.getPatternMessage(_stringConstants[4]), "", WDMSG.getMessage(_stringConstants[8]));

		WDBooleen bResultat = null;
		ManagedThread thread = ThreadManager.getThread(idThread);
		if (thread != null) {
			boolean bTermine = false;
			try {
				bTermine = ThreadManager.waitForThread(thread, delai * 10);
				bResultat = new WDBooleen(bTermine);
			} catch (InterruptedException e) {
				// An interrupted wait reports false, the same as a timeout.
				bResultat = new WDBooleen(false);
			}
		} else {
			// Ce thread n'existe pas, on peut considérer qu'on a fini de
			// l'attendre.
			bResultat = new WDBooleen(true);
		}
		return bResultat;
	}

	public static WDBooleen threadAttendSignal() {
		return threadAttendSignal(-1);
	}

	/**
	 * Waits on the calling thread's own signal, which threadEnvoieSignal delivers. The same rules
	 * for negative delays apply as in threadAttend.
	 */
	public static WDBooleen threadAttendSignal(int delai) {
		if (delai < 0 && delai != -1) {
			WDAPIJava.showError(WDMSG.getPatternMessage(_stringConstants[6]), "",
					WDMSG.getMessage(_stringConstants[7]));
		}

		boolean bSignalRecu = false;
		delai *= 10;
		try {
			bSignalRecu = ThreadManager.waitForSignal(delai);
		} catch (InterruptedException e) {
		}
		return new WDBooleen(bSignalRecu);
	}

	public static WDChaine threadCourant() {
		String identifiant = "";
		Thread thread = Thread.currentThread();
		// Only threads created through ManagedThread have a usable id. For any other thread,
		// including the main one, the result is an empty string.
		if (thread instanceof ManagedThread) {
			identifiant = thread.getName();
		}
		return new WDChaine(identifiant);
	}

	public static void threadEnvoieSignal(String idThread) {
		if(ThreadManager.isCurrentThread(idThread))
			WDAPIJava.showError(WDMSG.getPatternMessage(_stringConstants[10]), "", WDMSG.getMessage(_stringConstants[9]));
		

		Object objetVerrou = null;
		// An empty id targets the main thread's shared lock. Otherwise the named thread's own lock
		// is used, and an unknown id notifies no one.
		if (idThread.equals(""))
			objetVerrou = ThreadManager.VERROU_THREAD_PRINCIPAL;
		else {
			ManagedThread thread = ThreadManager.getThread(idThread);
			if (thread != null) {
				objetVerrou = thread.getLock();
			}
		}

		if (objetVerrou != null) {
			// notifyAll must run while holding the same monitor, otherwise Java throws
			// IllegalMonitorStateException. This wakes every waiter blocked in waitForSignal on
			// that lock.
			synchronized (objetVerrou) {
				objetVerrou.notifyAll();
			}
		}
	}

	public static WDEntier threadEtat(String idThread) {
		// -1 is returned when no thread has this id.
		int resultat = -1;
		ManagedThread thread = ThreadManager.getThread(idThread);
		if (thread != null) {
			resultat = thread.getStatus();
		}
		return new WDEntier(resultat);
	}

	public static void threadExecute(String idThread, int typeAttente,
			IWDElement nomProcedure) {
		threadExecute(idThread, typeAttente, nomProcedure, new WDObjet[] {});
	}

	public static void threadExecute(String idThread, int typeAttente,
			IWDElement nomProcedure, WDObjet[] parametres) {
		WDCallback procedure = null;

		// The procedure is matched by both name and parameter count, so an overload with a
		// different arity is not found.
		String nomProc = nomProcedure.toString();
		procedure = WDCallback
				.chercherProcedure(nomProc, parametres.length);

		if (procedure == null) {
			WDAPIJava.showError(WDMSG.getFormattedMessage(_stringConstants[16], nomProc), "",
					WDMSG.getMessage(_stringConstants[17]));
			if (!WDAPIVM_Commun.showErrors)
				return;
		}

		// Only typeAttente 1 requests a synchronous run. Any exception thrown while creating or
		// launching the thread is reported rather than propagated.
		boolean bSynchrone = typeAttente == 1;
		ManagedThread thread;
		try {
			thread = ThreadManager.createThread(idThread, procedure, parametres,
					bSynchrone);

			thread.launch();
		} catch (Exception e) {
			WDAPIJava.showError(e.getMessage(), "", WDMSG.getMessage(_stringConstants[17]));
		}
	}

	public static void threadMode(int espaceMemoire) {
		// Sans effet
	}

	public static void threadPause(int delai) {
		if (delai < 0) {
			WDAPIJava.showError(WDMSG.getPatternMessage(_stringConstants[12]), "",
					WDMSG.getMessage(_stringConstants[13]));
		}
		try {
			// A delay of 25 sleeps for 250 ms. An interrupt simply ends the pause early.
			Thread.sleep(delai * 10);
		} catch (InterruptedException e) {
		}
	}

	public static WDEntier threadPriorite(String idThread) {
		int nouvellePriorite = -1;
		ManagedThread thread = ThreadManager.getThread(idThread);
		if (thread != null) {
			nouvellePriorite = thread.getPriorityLevel();
		}
		return new WDEntier(nouvellePriorite);
	}

	/**
	 * Returns the priority in effect before the change, or -1 when no thread has this id.
	 */
	public static WDEntier threadPriorite(String idThread, int priorite) {
		int ancienPriorite = -1;
		ManagedThread thread = ThreadManager.getThread(idThread);
		if (thread != null) {
			// L'ancienne priorite
			ancienPriorite = thread.getPriorityLevel();
			// La nouvelle priorite
			thread.setPriorityLevel(priorite);
		}
		return new WDEntier(ancienPriorite);
	}

	/**
	 * Resuming or suspending the calling thread itself is reported as an error before the lookup.
	 * An unknown id is silently ignored.
	 */
	public static void threadReprend(String idThread) {
		if(ThreadManager.isCurrentThread(idThread)) 
			WDAPIJava.showError(WDMSG.getPatternMessage(_stringConstants[4]), "", WDMSG.getMessage(_stringConstants[11]));

		ManagedThread thread = ThreadManager.getThread(idThread);
		if (thread != null) {
			thread.resumeThread();
		}
	}

	public static void threadSuspend(String idThread) {
		if(ThreadManager.isCurrentThread(idThread)) 
			WDAPIJava.showError(WDMSG.getPatternMessage(_stringConstants[4]), "", WDMSG.getMessage(_stringConstants[3]));

		ManagedThread thread = ThreadManager.getThread(idThread);
		if (thread != null) {
			thread.suspendThread();
		}
	}
}
