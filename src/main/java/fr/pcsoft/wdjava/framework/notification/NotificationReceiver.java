package fr.pcsoft.wdjava.framework.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

final class NotificationReceiver extends BroadcastReceiver {
	private static char[] toChars(String raw) {
		char[] chars = raw.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 13;
		}
		return chars;
	}
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 62;
				break;
			case 1:
				key = 17;
				break;
			case 2:
				key = 39;
				break;
			case 3:
				key = 32;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}
	private static String[] encodedStrings;
	static {
		encodedStrings = new String[]{
			decode(toChars("nChcHzDueR}]ncRw_srBkGfbA{")),
			decode(toChars("P~SIkWrFTdQ\u007f")),
			decode(toChars("_rSIbP")),
			decode(toChars("p~SIkWrFTdQ\u007f\u0007B\u007fQpCClMe\u0007WdJyHUy\u001exSS-P~SIkWrFTdQ\u007f\u0007OoTtDT")),
			decode(toChars("k\u007fLNbI\u007f\u0007NbJxAIn_eNOc\u001epDTdQ\u007f\u001d\u0000"))
		};
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean bCompat = NotificationHelper.compatMode;
		WDNotification notification = intent.getParcelableExtra(encodedStrings[1]);
		if (notification != null) {
			int action = intent.getIntExtra(encodedStrings[2], 0);

			switch (action) {
			case 2: {
				if (!bCompat) {
					break;
				}
			}
			case 1: {
				boolean bCancel = true;
				String actionClic = notification.getActionCallback();
				if (!actionClic.equals("")) {
					WDCallback callback = WDCallback.chercherProcedure(actionClic, -1);
					if (callback == null) {
						WDErrorHandler.throwException(WDMSG.getFormattedMessage(encodedStrings[0], actionClic));
					}
					WDObjet[] parametres = new WDObjet[callback.getNbParametre()];
					if (callback.getNbParametre()>=1) {
						parametres[0] = notification;
					}
					try {
						// Le retour de la procédure décide si la notification est retirée
						Object retour = callback.executerProcedureCallback(parametres, true);
						if (retour == null)	{
							bCancel = true;
						} else {
							bCancel = (retour instanceof WDObjet) ? ((WDObjet)retour).getBoolean() : false;
						}
					} catch (Exception e) {
						WDErrorHandler.throwException(e.getMessage());
						bCancel = true;
					}
				}
				if (bCancel) {
					try {
						NotificationHelper.manager().cancel(notification.getId());
					} catch (NotificationException e) {
						WDErrorHandler.throwException(e.getMessage());
						if (bCompat) {
							Logger.log(encodedStrings[4]
									+ action
									+ "");
						}
					}

				}
			}break;
			default:{
				Logger.log(encodedStrings[4]
						+ action
						+ "");
				break;
			}

			}
			if (!bCompat) {
				return;
			}
		}
		Logger.log(encodedStrings[3]);
	}
}
