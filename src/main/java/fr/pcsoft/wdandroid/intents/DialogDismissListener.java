package fr.pcsoft.wdandroid.intents;

import android.content.DialogInterface;

/**
 * Fermeture d'une boîte de dialogue modale : envoie le message qui termine la boucle de
 * messages attendant la boîte (voir {@link MessageLoop#runMessages(long, int)}).
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	private final int[] idMsg;

	/**
	 * @param idMsg tableau dont le premier élément est l'identifiant du message attendu.
	 */
	public DialogDismissListener( int[] idMsg ) {
		this.idMsg = idMsg;
	}

	@Override
	public void onDismiss( DialogInterface dialog ) {
		MessageLoop.getHandler().sendEmptyMessage(idMsg[0]);
	}
}
