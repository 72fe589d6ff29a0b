package fr.pcsoft.wdjava.framework.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.gsm.SmsManager;

import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

final class SmsSender extends WaitableTask {
	
	private static String sentAction = decrypt(prepareKey("\u0016;O<r\u0003&\u00078?\u0007-\u000b-g\u0011g\u0007>p\u001d,\u0016#c\u001bg\u0012!b^\u001a,\u001fN#\u000c/\u0018"));

	final String phoneNumber;
	final String message;

	SmsSender(String address, String message) {
		this.phoneNumber = address;
		this.message = message;
	}
	
	static void signalComplete(SmsSender sender){
		sender.complete();
	}

	// XOR-decodes an obfuscated string with a five-character key
	private static String decrypt(char[] chars) {
		
		int length = chars.length;
		for( int i=0;length>i;i++){
			
			char c;
			
			switch(i%5){
				case 0:
					c=0x70;
					break;
				case 1:
					c=0x49;
					break;
				case 2:
					c=0x61;
					break;
					
				case 3:
					c=0x4c;
					break;
				default:
					c=0x11;
					break;
			}
			chars[i] = (char)(chars[i]^c);
		}
		return new String(chars).intern();
	}

	private static char[] prepareKey(String k){
		char[] chars=k.toCharArray();
		if( chars.length<2){
			chars[0]=(char)(chars[0]^0x11);			
		}
		return chars;
	}

	@Override
	protected void execute(){
		int originalMod=SmsInbox.mode;
		Context context = ActivityHolder.getContext();
		PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, new Intent(sentAction), 0);
		context.registerReceiver(new SmsSentReceiver(this), new IntentFilter(sentAction));
		SmsManager.getDefault().sendTextMessage(phoneNumber, null, message, sentIntent, null);
		if (WDObjet.flowCounter!=0) {
			SmsInbox.mode=originalMod+1;
		}
	}
}
