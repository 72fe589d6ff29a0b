package fr.pcsoft.wdjava.framework.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.couleur.WDColorUtils;
import fr.pcsoft.wdjava.framework.poo.WDDino;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.RawResourceManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDNotification extends WDDino implements Parcelable {
	private static char[] encodedChars(String raw) {
		char[] chars = raw.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 102;
		}
		return chars;
	}
	private static String decrypt(char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 95;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 42;
				break;
			case 3:
				key = 120;
				break;
			default:
				key = 102;
				break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}
	private static String[] encodedStrings;
	static {
		encodedStrings = new String[]{
			decrypt(encodedChars("1K^\u0011\u00006GK\u000c\u000f0J")),
			decrypt(encodedChars("9V\u0004\u0008\u0005,KL\u000cH(@@\u0019\u0010>\nL\n\u00072A]\u0017\u00144\nD\u0017\u00126BC\u001b\u0007+ME\u0016H\u001chc;9")),
			decrypt(encodedChars(">G^\u0011\u00091")),
			decrypt(encodedChars("\u001bal93\u0013p")),
			decrypt(encodedChars(">JN\n\u00096@\u0004\n\u0003,K_\n\u0005:\u001e\u0005W")),
			decrypt(encodedChars("\u000b}z=9\u0011k~1 \u0016gk,/\u0010j")),
		};
	}
	private String titre           = "";

	private String message         = "";

	private Notification notification    = null;

	private String actionClic = "";

	private int id = -1;

	private String icon = "";

	@Override
	public String[] getTabProprieteDINO() {
		return TAB_PROP_NOTIFICATION;
	}

	@Override
	public String getNomType() {
		return WDMSG.getLogMessage(encodedStrings[5]);
	}

	public static final Parcelable.Creator CREATOR = new NotificationCreator();

	@Override
	protected boolean verifTypeMembre(Class classeMembre) {
		return super.verifTypeMembre(classeMembre) || Notification.class.isAssignableFrom(classeMembre);
	}

	public WDNotification() {
		super();

		notification = new Notification();
		notification.ledARGB = Color.GREEN;
	}

	public WDNotification(Parcel in) {
		super();
		boolean bCompat = NotificationHelper.compatMode;
		notification = Notification.CREATOR.createFromParcel(in);
		titre   = in.readString();
		message = in.readString();
		actionClic = in.readString();
		id = in.readInt();
		icon = in.readString();
		if (WDObjet.compatCounter != 0) {
			NotificationHelper.compatMode = !bCompat;
		}
	}

	private final void copyFrom(Notification experience) {
		notification.audioStreamType = experience.audioStreamType;
		notification.defaults        = experience.defaults;
		notification.flags           = experience.flags;
		notification.icon            = experience.icon;
		notification.ledARGB         = experience.ledARGB;
		notification.ledOffMS        = experience.ledOffMS;
		notification.ledOnMS         = experience.ledOnMS;
		notification.number          = experience.number;
		notification.sound           = experience.sound;
		notification.tickerText      = experience.tickerText;
		notification.vibrate         = experience.vibrate;
		notification.when            = experience.when;
	}

	public final int getId() {
		return id;
	}

	final String getActionCallback() {
		return actionClic;
	}

	public final Notification getNotification() {
		return notification;
	}

	/**
	 * Prépare la notification pour l'affichage.
	 * @return l'action de l'intent diffusé au clic
	 */
	public final String show() {
		boolean bCompat = NotificationHelper.compatMode;

		// Identifiant attribué au premier affichage
		if (id == -1) {
			id = WDProjet.getInstance().getNouvelIdentifiant();
		}
		Activity activite = ActivityHolder.getCurrentActivity();

		notification.when = System.currentTimeMillis();

		String titre2 = titre;
		if (titre2.equals("")) {
			titre2 = WDProjet.getInstance().getNomApplication();
		}

		if (notification.icon == 0) {
			notification.icon = WDProjet.getInstance().getIdIconeApplication();
		}
		notification.setLatestEventInfo(activite, titre2, message, null);

		String action = encodedStrings[1] + id;
		Intent intent = new Intent(action);
		intent.putExtra(encodedStrings[0], this);
		intent.putExtra(encodedStrings[2], 1);

		notification.contentIntent = PendingIntent.getBroadcast(
				activite.getApplicationContext(), 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		if (bCompat) {
			WDObjet.compatCounter++;
		}
		return action;
	}
	@Override
	public void writeToParcel(Parcel parcelable, int flags) {
		notification.writeToParcel(parcelable, flags);
		parcelable.writeString(titre);
		parcelable.writeString(message);
		parcelable.writeString(actionClic);
		parcelable.writeInt(id);
		parcelable.writeString(icon);
	}

	@Override
	public WDChaine getActionClic() {
		return new WDChaine(getActionCallback());
	}

	@Override
	public final WDBooleen getAffichageLED() {
		return new WDBooleen((notification.defaults & Notification.DEFAULT_LIGHTS) == Notification.DEFAULT_LIGHTS);
	}

	@Override
	public WDObjet getClone() {
		WDNotification myClone = (WDNotification)super.getClone();
		myClone.copyFrom(notification);
		return myClone;
	}

	@Override
	public WDEntier getCouleurLED() {
		return new WDEntier(WDColorUtils.fromARGB(notification.ledARGB));
	}

	@Override
	public WDChaine getIcone() {
		return new WDChaine(icon);
	}

	@Override
	public final WDChaine getMessage() {
		return new WDChaine(message);
	}

	@Override
	public final WDChaine getSon() {
		if (notification.sound != null) {
			return new WDChaine(notification.sound.getPath());
		} else if ((notification.defaults & Notification.DEFAULT_SOUND) == Notification.DEFAULT_SOUND) {
			return new WDChaine(encodedStrings[3]);
		}
		return new WDChaine("");
	}

	@Override
	public final WDChaine getTexteDeroulant() {
		return new WDChaine(notification.tickerText != null ? notification.tickerText.toString() : "");
	}

	@Override
	public final WDChaine getTitre() {
		return new WDChaine(titre);
	}

	@Override
	public final WDBooleen getVibration() {
		return new WDBooleen((notification.defaults & Notification.DEFAULT_VIBRATE) == Notification.DEFAULT_VIBRATE);
	}

	@Override
	public void razVariable() {
		notification = new Notification();
	}

	@Override
	public void setActionClic(String valeur) {
		actionClic = valeur;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void setAffichageLED(boolean affichageLED) {

		if (affichageLED) {
			// On active l'affichage de la LED.
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.flags   |= Notification.FLAG_SHOW_LIGHTS;
			notification.ledOnMS  = 300;
			notification.ledOffMS = 300;
			if (!NotificationHelper.compatMode) {
				return;
			}
		}

		// On desactive l'affichage de la LED.
		notification.defaults &= ~Notification.DEFAULT_LIGHTS;
		notification.flags    &= ~Notification.FLAG_SHOW_LIGHTS;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setCouleurLED(int valeur) {
		notification.ledARGB = WDColorUtils.toARGB(valeur);
	}

	@Override
	public void setIcone(String valeur) {
		icon = valeur;
		int id = RawResourceManager.getId(valeur);
		if (id != -1) {
			notification.icon = id;
			if (!NotificationHelper.compatMode) {
				return;
			}
		}
		notification.icon = WDProjet.getInstance().getIdIconeApplication();
	}

	@Override
	public final void setMessage(String valeur) {
		message = valeur;
	}

	@Override
	public final void setSon(String valeur) {
		boolean bCompat = NotificationHelper.compatMode;
		if (valeur.equals(encodedStrings[3])) {
			notification.sound     = null;
			notification.defaults |= Notification.DEFAULT_SOUND;
			if (!bCompat) {
				return;
			}
		}

		if (!valeur.equals("")) {
			int id = RawResourceManager.getId(valeur);
			Uri uri = null;
			if (id > 0) {
				uri = Uri.parse(encodedStrings[4]
						+ WDProjet.getInstance().getPackageRacine()
						+ "/" + id);
			} else {
				uri = Uri.fromFile(FileUtil2.toFile(valeur));
			}
			notification.sound = uri;
			if (bCompat) {
				notification.sound = null;
			}
		} else {
			notification.sound = null;	
		}

		// Le son doit prendre le pas sur le DEFAULT
		notification.defaults &= ~Notification.DEFAULT_SOUND;
	}

	@Override
	public final void setTexteDeroulant(String valeur) {
		notification.tickerText = valeur;
	}

	@Override
	public final void setTitre(String valeur) {
		titre = valeur;
	}

	@Override
	public final void setVibration(boolean vibration) {
		if (vibration) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			if (!NotificationHelper.compatMode) {
				return;
			}
		}

		notification.defaults &= ~Notification.DEFAULT_VIBRATE;
	}

	@Override
	public void release() {
		if (notification.contentIntent != null) {
			notification.contentIntent.cancel();
			notification.contentIntent = null;
		}

		if (notification.deleteIntent != null) {
			notification.deleteIntent.cancel();
			notification.deleteIntent = null;
		}
		notification = null;
		titre = null;
		message = null;
		actionClic = null;
		icon = null;
	}

	@Override
	public
	void setValeur(WDObjet objet) {
		if(objet instanceof WDNotification)
		{
			titre   = ((WDNotification)objet).titre;
			message = ((WDNotification)objet).message;

			copyFrom(((WDNotification)objet).notification);
			actionClic = ((WDNotification)objet).actionClic;
			if(!NotificationHelper.compatMode)
			{
				return;
			}
		}
		super.setValeur(objet);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	public static final String[]  TAB_PROP_NOTIFICATION = {
		decrypt(encodedChars("\u000bM^\n\u0003")),
		decrypt(encodedChars("\u0012AY\u000b\u00078A")),
		decrypt(encodedChars("\u000bAR\u000c\u0003\u001bAX\u0017\u00133ED\u000c")),
		decrypt(encodedChars("\u0016GE\u0016\u0003")),
		decrypt(encodedChars("\u000cKD")),
		decrypt(encodedChars("\u0009MH\n\u0007+ME\u0016")),
		decrypt(encodedChars("\u001eBL\u0011\u00057EM\u001d*\u001a`")),
		decrypt(encodedChars("\u001cK_\u0014\u0003*Vf=\"")),
		decrypt(encodedChars("\u001eG^\u0011\u00091gF\u0011\u0005")),
	};
}
