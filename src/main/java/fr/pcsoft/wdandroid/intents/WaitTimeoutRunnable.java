package fr.pcsoft.wdandroid.intents;

import android.os.Handler;

/**
 * Fin du délai d'attente d'une boucle de messages : envoie le message attendu.
 */
final class WaitTimeoutRunnable implements Runnable {
	private final Handler handler;
	private final int idMessage;

	WaitTimeoutRunnable( Handler handler,int idMessage ) {
		this.handler = handler;
		this.idMessage = idMessage;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(idMessage);
	}
}
