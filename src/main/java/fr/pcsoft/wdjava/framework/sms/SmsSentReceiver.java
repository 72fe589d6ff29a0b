/*
 * Receives the broadcast sent after an SMS is sent, stores its result code on the waiting
 * SmsSender, then marks that sender complete.
 */
package fr.pcsoft.wdjava.framework.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmsSentReceiver extends BroadcastReceiver {

	final SmsSender sender;

	SmsSentReceiver(SmsSender sender) {
		this.sender = sender;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		sender.setUserData(new Integer(getResultCode()));

		// Unregisters itself on the first broadcast, so each receiver handles only one send
		// result.
		context.unregisterReceiver(this);

		SmsSender.signalComplete(sender);
	}
}
