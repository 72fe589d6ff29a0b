package fr.pcsoft.wdjava.framework.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.couleur.WDColorUtils;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class NotificationHelper {
	private static final int NOTIFICATION_ID = -5182;
	private static BroadcastReceiver receiver;
	static final int ACTION_CLIC = 1;
	static final int ACTION_CLIC_COMPAT = 2;
	private static char[] toChars(String raw) {
		char[] chars = raw.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 48;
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
				key = 22;
				break;
			case 1:
				key = 27;
				break;
			case 2:
				key = 108;
				break;
			case 3:
				key = 65;
				break;
			default:
				key = 48;
				break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}
	final static String keyA = decode(toChars("xt\u0018(V\u007fx\r5Yyu"));
	final static String keyB = decode(toChars("piB1Set\n5\u001ea\u007f\u0006 Fw5\n3Q{~\u001b.B}5\u0002.D\u007f}\u0005\"Qbr\u0003/\u001eUW%\u0002o"));
	final static String keyC = decode(toChars("wx\u0018(_x"));
	private static String[] encodedStrings;
	static {
			encodedStrings = new String[]{
			decode(toChars("XT8\u0008v_X-\u0015yYU3\u000f\u007fXD-\u0007v_X$\u0004u")),
			decode(toChars("Q^?\u0015yYU\"\u0000yD^3\u000f\u007fBR*\u0008sWO%\u000e~IZ.\u0012uXO")),
			decode(toChars("xt\u0018(V\u007fx\r5Yyu")),
			decode(toChars("Xt\u0018(V\u007fx\r5YyuVa")),
		};
	}
	static {
		// Enregistrement de l'écouteur de fermeture de l'application
		WDProjet.getInstance().ajouterEcouteurFermeture(new ProjectCloseListener());
	}

	private static final NotificationManager getManager() throws NotificationException {
		NotificationManager manager = (NotificationManager)ActivityHolder.getCurrentActivity().getSystemService(encodedStrings[2]);
		// Pas de gestionnaire de notifications disponible
		if (manager == null) {
			throw new NotificationException(WDMSG.getPatternMessage(encodedStrings[1]));
		}
		return manager;
	}

	public static final void blinkLed(int couleur, int durée, boolean vibration) {
		try {
			NotificationManager manager = getManager();

			manager.cancel(NOTIFICATION_ID);

			// Crée une notification par défaut
			Notification notification = new Notification();

			notification.ledARGB = WDColorUtils.toARGB(couleur);
			if (vibration) {
				notification.ledOnMS  = 300;
				notification.ledOffMS = 300;
				if (compatMode) {
					notification.ledOnMS  = 300;
					notification.ledOffMS = 0;
				}
			} else {
				notification.ledOnMS  = 300;
				notification.ledOffMS = 0;
			}
			notification.flags = Notification.FLAG_SHOW_LIGHTS;

			manager.notify(NOTIFICATION_ID, notification);

			// Retrait différé de la notification
			if (durée > 0) {
				new Handler().postDelayed(new ClearNotificationTask(), durée);
			}
		} catch (NotificationException e) {
			Logger.log(encodedStrings[3], e);
		}
	}

	public static final void show(WDNotification objet) throws NotificationException {
		if ((objet.getId() != -1)) {
			update(objet);
			if (!compatMode) {
				return;
			}
		}
		NotificationManager manager = getManager();
		String action = objet.show();

		registerReceiver2();

		ActivityHolder.getCurrentActivity().getApplicationContext().registerReceiver(receiver, new IntentFilter(action));
		manager.notify(objet.getId(), objet.getNotification());
	}

	/**
	 * <li>On nettoie l'ensemble des notifications
	 * </li>
	 */

	private static final void clearAll() {
		try {
			NotificationManager manager = getManager();
			manager.cancelAll();
		} catch (NotificationException e) {
		}
		if (receiver != null) {
			ActivityHolder.getCurrentActivity().getApplicationContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public static final void update(WDNotification objet) throws NotificationException {
		if ((objet.getId() == -1)) {
			throw new NotificationException(WDMSG.getPatternMessage(encodedStrings[0]));
		}

		NotificationManager manager = getManager();
		objet.show();

		manager.notify(objet.getId(), objet.getNotification());
	}

	private static final void registerReceiver2() {
		if (receiver == null) {
			receiver = new NotificationReceiver();
		}
	}

	public static final void cancel2(WDNotification objet) throws NotificationException {
		if ((objet.getId() == -1)) {
			throw new NotificationException(WDMSG.getPatternMessage(encodedStrings[0]));
		}

		NotificationManager manager = getManager();

		manager.cancel(objet.getId());
	}

	/**
	 * <li>Permet de cacher la Notification par défaut.
	 * </li>
	 */

	public static final void cancelDefault() {
		try {
			NotificationManager manager = getManager();
			manager.cancel(NOTIFICATION_ID);
		} catch (NotificationException e) {
			Logger.log(encodedStrings[3], e);
		}
	}

	public static boolean compatMode;

	static void onProjectClosed() {
		clearAll();
	}

	static NotificationManager manager() throws NotificationException
	{
		NotificationManager manager =  getManager();

		return manager;
	}
}
