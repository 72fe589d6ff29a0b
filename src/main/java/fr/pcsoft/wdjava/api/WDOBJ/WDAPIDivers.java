package fr.pcsoft.wdjava.api.WDOBJ;

import android.os.Vibrator;

import fr.pcsoft.wdjava.framework.TableauAbstrait;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractChamp;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.keyboard.KeyboardHelper;
import fr.pcsoft.wdjava.framework.ihm.toast.ToastHelper;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;
import fr.pcsoft.wdjava.framework.net.UrlLauncher;
import fr.pcsoft.wdjava.framework.notification.NotificationException;
import fr.pcsoft.wdjava.framework.notification.NotificationHelper;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDAPIDivers extends WDAPIDivers_Commun {
    // Function names, message key and system service name
    private static String[] strings = {
            decodeString(stringToChars("\u0019\u0010\u0019\u000fI\u0010\u0007\u0004\u0016J\u0010\u0017\u0004\u0016N\u001a")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fD\u0017\u0012\u0000\u0000D\u0013\u001c\u0003\u0015")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fI\u0010\u0007\u0004\u0016F\u0015\u001c\u0018\u0004B")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fI\u0010\u0007\u0004\u0016T\n\u0003\u001d\u0002N\u0012\u0016")),
            decodeString(stringToChars("\u000b\u0012\u000f\u001cB\u001e\u0006\u0012\u0005I\u001a\u000c\u0009\u0019J\u001a\u001d\u001e\u0019H\u0011")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fQ\u0016\u0011\u001f\u0011S\u0016\u001c\u0003\u0014B\u001c\u001f\u0008\u001eD\u0017\u0016")),
            decodeString(stringToChars("):/\"f+<?")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fI\u001e\u0005\u0004\u0017F\u000b\u0016\u0018\u0002K\u001e\u001d\u000e\u0015F\u000f\u0003\u0001\u0019")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fO\u000b\u001e\u0001\u001eF\u0009\u001a\n\u0005B")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fQ\u0016\u0011\u001f\u0011S\u0016\u001c\u0003\u0014B\u001c\u001f\u0008\u001eD\u0017\u0016")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fQ\u0016\u0011\u001f\u0011S\u0016\u001c\u0003\u0011U\r\u0016\u0019\u0015")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fD\u0013\u0012\u001b\u0019B\r\u0005\u0004\u0003N\u001d\u001f\u0008")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fM\u001e\u0006\n\u0015")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fK\u001a\u0017\u0008\u0004B\u0016\u001d\u0019")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fK\u001a\u0017\u000c\u001cK\n\u001e\u0008")),
            decodeString(stringToChars("\u0019\u0010\u0019\u000fS\u0010\u0012\u001e\u0004F\u0019\u0015\u0004\u0013O\u001a")) };
    
    public static void champClone(WDObjet source, String nomRessource) {
        champClone(source, nomRessource, -1, -1);
    }
    
    public static void champClone(WDObjet source, String nomRessource, int chapitreDebut) {
        champClone(source, nomRessource, chapitreDebut, -1);
    }
    
    public static void champClone(WDObjet source, String nomRessource, int chapitreDebut, int chapitreFin) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*1*/1]);
        try {
            Control element = WDObjetFinder.verifObjetAPCode(source);
            if (element.isChamp())
                ((WDAbstractChamp) element).clonerChamp(nomRessource, chapitreDebut, chapitreFin);
        }
        catch(IllegalArgumentException e) {
            WDErrorHandler.throwException(e.getMessage());
        } finally {
            wdContexte.finExecFoncWL();
        }
    }
    
    public static WDBooleen clavierVisible(boolean visible)
    {
        WDContexte localWDContext = ContexteRegistry.getContexte(strings[/*11*/11]);
        try {
            if (visible) {
                KeyboardHelper.show();
            } else {
                KeyboardHelper.hide();
            }
            return new WDBooleen(true);
        }
        finally
        {
            localWDContext.finExecFoncWL();
        }
    }
    
    public static final void htmlNavigue(WDObjet champHTML, int sens) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*8*/8]);
        try {
            WDObjetFinder.getInstance().verifChampHTML(champHTML).naviguer(sens);
        } finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static void jauge() {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*12*/12]);
        try {
            WDAbstractFenetre windev = (WDAbstractFenetre)wdContexte.getFenetreEnCours();
            if (windev != null )
                windev.masquerJauge();
        } finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static void jauge(int valeur) {
        jauge(valeur, 100);
    }
    
    public static void jauge(int valeur, int valeurMax) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*12*/12]);
        try {
            WDAbstractFenetre windev = (WDAbstractFenetre)wdContexte.getFenetreEnCours();
            if (windev != null)
                windev.afficherJauge("", valeurMax, valeur);
        } finally {
            wdContexte.finExecFoncWL();
        }
    }
    
    public static void ledAllume(int couleur) {
        ledAllume(couleur, 3000, false);
    }
    
    public static void ledAllume(int couleur, int dureeEnMS) {
        ledAllume(couleur, dureeEnMS, false);
    }
    
    public static void ledAllume(int couleur, int dureeEnMS, boolean clignote) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*14*/14],false);
        try {
            NotificationHelper.blinkLed(couleur, dureeEnMS, clignote);
        }
        finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static void ledEteint() {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*13*/13],false);
        try {
            NotificationHelper.cancelDefault();
        }
        finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static final void navigateurLanceAppli(String adresseWeb) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*7*/7]);
        try {
            UrlLauncher.openUrl(adresseWeb);
        }
        finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static WDBooleen notifAjoute(WDObjet nidNotification) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*2*/2],true);
        boolean res = false;
        try {
            NotificationHelper.show(WDObjetFinder.getInstance().verifNotification(nidNotification, 1));
            res = true;
        }
        catch (NotificationException exception) {
            WDErrorHandler.raiseNonFatal(wdContexte, exception.getMessage(), exception.getCode());
        }
        finally {
            wdContexte.finExecFoncWL();
        }
        return new WDBooleen(res);
    }
    public static WDBooleen notifModifie(WDObjet nidNotification) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*0*/0],true);
        boolean res = false;
        try {
            NotificationHelper.update(WDObjetFinder.getInstance().verifNotification(nidNotification, 1));
            res = true;
        }
        catch (NotificationException exception) {
            WDErrorHandler.raiseNonFatal(wdContexte, exception.getMessage(), exception.getCode());
        }
        finally {
            wdContexte.finExecFoncWL();
        }
        return new WDBooleen(res);
    }
    public static WDBooleen notifSupprime(WDObjet nidNotification) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*3*/3],true);
        boolean res = false;
        try {
            NotificationHelper.cancel2(WDObjetFinder.getInstance().verifNotification(nidNotification, 1));
            res = true;
        }
        catch (NotificationException exception) {
            WDErrorHandler.raiseNonFatal(wdContexte, exception.getMessage(), exception.getCode());
        }
        finally {
            wdContexte.finExecFoncWL();
        }
        return new WDBooleen(res);
    }
    public static final void toastAffiche(String messageAffiche) {
        toastAffiche(messageAffiche, 0, 2, 1);
    }
    
    public static final void toastAffiche(String messageAffiche, int dureeAffichage) {
        toastAffiche(messageAffiche, dureeAffichage, 2, 1);
    }
    
    public static final void toastAffiche(String messageAffiche, int dureeAffichage, int positionAffichage) {
        toastAffiche(messageAffiche, dureeAffichage, positionAffichage, 1);
    }
    
    public static final void toastAffiche(String messageAffiche, int dureeAffichage, int positionAffichage, int typeAffichage) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*15*/15]);
        try {
            ToastHelper.show(messageAffiche, dureeAffichage, positionAffichage, typeAffichage);
        }
        finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static void vibrationArrete() {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*10*/10],false);
        try {
            Vibrator systemeVibrator = (Vibrator)ActivityHolder.getActivity().getSystemService(strings[/*6*/6]);
            if (systemeVibrator != null)
                systemeVibrator.cancel();
        }
        finally
        {
            wdContexte.finExecFoncWL();
        }
    }
    
    public static void vibrationDeclenche(WDObjet dureeEnMilliSecondes) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*9*/9],false);
        try {
            Vibrator systemeVibrator = (Vibrator)ActivityHolder.getActivity().getSystemService(strings[/*6*/6]);
            if (systemeVibrator != null) {
                if (dureeEnMilliSecondes.isNumerique()) {
                    systemeVibrator.vibrate(dureeEnMilliSecondes.getInt());
                }
                else {
                    vibrationDeclenche(dureeEnMilliSecondes, false);
                }
            }
        }
        finally
        {
            wdContexte.finExecFoncWL();
        }
    }
    
    public static void vibrationDeclenche(WDObjet tabPattern, boolean repeterDepuisIndex) {
        WDContexte wdContexte = ContexteRegistry.getContexte(strings[/*5*/5],false);
        try {
            TableauAbstrait pTabPattern = WDObjetFinder.verifTableauSimple(tabPattern, 1, false);
            if (!pTabPattern.isAlloue())
                return;
            if (pTabPattern.getNbDimension() > 1)
                WDErrorHandler.throwException(WDMSG.getMessage(strings[/*4*/4]));
            int nbEl = pTabPattern.getNbElement();
            long[] pattern = new long[nbEl];
            for (int i = 1; i <= nbEl; i++) {
                pattern[(i - 1)] = pTabPattern.get(i).getLong();
            }
            Vibrator systemeVibrator = (Vibrator)ActivityHolder.getActivity().getSystemService(strings[/*6*/6]);
            if (systemeVibrator != null)
                systemeVibrator.vibrate(pattern, repeterDepuisIndex ? 0 : -1);
        }
        finally
        {
            wdContexte.finExecFoncWL();
        }
    }
    
    private static String decodeString(char[] str) {
        int nbCars = str.length;
        for(int i = 0; nbCars > i; ++i) {
          int charInt = str[i];
          int valXor = 0;
          switch(i%5) {
          case 0: valXor = 0x5F; break;
          case 1: valXor = 0x53; break;
          case 2: valXor = 0x4D; break;
          case 3: valXor = 0x50; break;
          default: valXor = 0x07; break;
          }
          charInt = charInt ^ valXor;
          str[i] = (char)(charInt);
        }
        return new String(str).intern();
    }
    
    private static char[] stringToChars(String str) {
        char[] tabCar = str.toCharArray();
        if(tabCar.length < 2) {
          tabCar[0] ^= 0x07;
        }
        return tabCar;
      }
}
