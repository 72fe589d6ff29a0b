package fr.pcsoft.wdjava.api.WDOBJ;

import android.os.Vibrator;

import fr.pcsoft.wdjava.framework.Tableau;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextProvider;
import fr.pcsoft.wdjava.framework.exception.ErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.UiElement;
import fr.pcsoft.wdjava.framework.ihm.UiField;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHelper;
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
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")),
            decodeString(stringToChars("")) };
    
    public static void champClone(WDObjet source, String nomRessource) {
        champClone(source, nomRessource, -1, -1);
    }
    
    public static void champClone(WDObjet source, String nomRessource, int chapitreDebut) {
        champClone(source, nomRessource, chapitreDebut, -1);
    }
    
    public static void champClone(WDObjet source, String nomRessource, int chapitreDebut, int chapitreFin) {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*1*/1]);
        try {
            UiElement element = WDObjetFinder.findElement(source);
            if (element.isChamp())
                ((UiField) element).clonerChamp(nomRessource, chapitreDebut, chapitreFin);
        }
        catch(IllegalArgumentException e) {
            ErrorHandler.raise(e.getMessage());
        } finally {
            wdContexte.finExecFoncWL();
        }
    }
    
    public static WDBooleen clavierVisible(boolean visible)
    {
        WDContexte localWDContext = ContextProvider.enterFunction(strings[/*11*/11]);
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
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*8*/8]);
        try {
            WDObjetFinder.getInstance().verifChampHTML(champHTML).naviguer(sens);
        } finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static void jauge() {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*12*/12]);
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
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*12*/12]);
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
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*14*/14],false);
        try {
            NotificationHelper.turnOnLed(couleur, dureeEnMS, clignote);
        }
        finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static void ledEteint() {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*13*/13],false);
        try {
            NotificationHelper.turnOffLed();
        }
        finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static final void navigateurLanceAppli(String adresseWeb) {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*7*/7]);
        try {
            UrlLauncher.openUrl(adresseWeb);
        }
        finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static WDBooleen notifAjoute(WDObjet nidNotification) {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*2*/2],true);
        boolean res = false;
        try {
            NotificationHelper.add(WDObjetFinder.getInstance().verifNotification(nidNotification, 1));
            res = true;
        }
        catch (NotificationException exception) {
            ErrorHandler.raise(wdContexte, exception.getMessage(), exception.getCode());
        }
        finally {
            wdContexte.finExecFoncWL();
        }
        return new WDBooleen(res);
    }
    public static WDBooleen notifModifie(WDObjet nidNotification) {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*0*/0],true);
        boolean res = false;
        try {
            NotificationHelper.update(WDObjetFinder.getInstance().verifNotification(nidNotification, 1));
            res = true;
        }
        catch (NotificationException exception) {
            ErrorHandler.raise(wdContexte, exception.getMessage(), exception.getCode());
        }
        finally {
            wdContexte.finExecFoncWL();
        }
        return new WDBooleen(res);
    }
    public static WDBooleen notifSupprime(WDObjet nidNotification) {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*3*/3],true);
        boolean res = false;
        try {
            NotificationHelper.remove(WDObjetFinder.getInstance().verifNotification(nidNotification, 1));
            res = true;
        }
        catch (NotificationException exception) {
            ErrorHandler.raise(wdContexte, exception.getMessage(), exception.getCode());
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
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*15*/15]);
        try {
            ToastHelper.show(messageAffiche, dureeAffichage, positionAffichage, typeAffichage);
        }
        finally {
            wdContexte.finExecFoncWL();
        }
    }
    public static void vibrationArrete() {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*10*/10],false);
        try {
            Vibrator systemeVibrator = (Vibrator)ActivityHelper.getActivity().getSystemService(strings[/*6*/6]);
            if (systemeVibrator != null)
                systemeVibrator.cancel();
        }
        finally
        {
            wdContexte.finExecFoncWL();
        }
    }
    
    public static void vibrationDeclenche(WDObjet dureeEnMilliSecondes) {
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*9*/9],false);
        try {
            Vibrator systemeVibrator = (Vibrator)ActivityHelper.getActivity().getSystemService(strings[/*6*/6]);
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
        WDContexte wdContexte = ContextProvider.enterFunction(strings[/*5*/5],false);
        try {
            Tableau pTabPattern = WDObjetFinder.findArray(tabPattern, 1, false);
            if (!pTabPattern.isAlloue())
                return;
            if (pTabPattern.getNbDimension() > 1)
                ErrorHandler.raise(WDMSG.getMessage(strings[/*4*/4]));
            int nbEl = pTabPattern.getNbElement();
            long[] pattern = new long[nbEl];
            for (int i = 1; i <= nbEl; i++) {
                pattern[(i - 1)] = pTabPattern.get(i).getLong();
            }
            Vibrator systemeVibrator = (Vibrator)ActivityHelper.getActivity().getSystemService(strings[/*6*/6]);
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
