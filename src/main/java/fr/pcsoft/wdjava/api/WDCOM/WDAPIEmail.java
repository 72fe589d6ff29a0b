package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdandroid.intents.IntentHelper;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDRuntimeException;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIEmail {
    private static String contextKey = dePlma(plma("a!\u001b\u0015\u000ej#\u0006\u0006\u0007f,\u000c\u000f\nw2\u0003\u0003"));

    public static WDBooleen AccuseReception = new WDBooleen();
    public static WDBooleen ConfirmationLecture = new WDBooleen();
    public static WDChaine AdresseExpediteur = new WDChaine();
    public static WDTableauSimple Attache = new WDTableauSimple(1,
            new int[] { 0 }, 0, 19);
    public static WDChaine Categorie = new WDChaine();
    public static WDTableauSimple Cc = new WDTableauSimple(1,
            new int[] { 1 }, 0, 19);
    public static WDTableauSimple Cci = new WDTableauSimple(1,
            new int[] { 1 }, 0, 19);
    public static WDTableauSimple Bcc = new WDTableauSimple(1,
            new int[] { 1 }, 0, 19);
    public static WDEntier Confidentialite = new WDEntier(0);
    public static WDChaine DateReception = new WDChaine();
    public static WDTableauSimple Destinataire = new WDTableauSimple(1,
            new int[] { 1 }, 0, 19);
    public static WDBooleen EnDehors = new WDBooleen();
    public static WDEntier Erreur = new WDEntier();
    public static WDTableauSimple Expediteur = new WDTableauSimple(1,
            new int[] { 1 }, 0, 19);
    public static WDChaine HTML = new WDChaine("");
    public static WDTableauSimple IdentifiantAttache = new WDTableauSimple(1,
            new int[] { 1 }, 0, 19);
    public static WDChaine Message = new WDChaine();
    public static WDEntier NbAttache = new WDEntier();
    public static WDEntier NbCc = new WDEntier();
    public static WDEntier NbCci = new WDEntier();
    public static WDEntier NbBcc = new WDEntier();
    public static WDEntier NbDestinataire = new WDEntier();
    public static WDEntier Priorite = new WDEntier(100);
    public static WDChaine Source = new WDChaine();
    public static WDChaine Sujet = new WDChaine();

    public static WDTableauSimple AttacheContentType = new WDTableauSimple(1,
            new int[] { 0 }, 0, 19);

    public static WDTableauSimple AttacheContentDescription = new WDTableauSimple(1,
            new int[] { 0 }, 0, 19);

    public static WDChaine MessageID = new WDChaine("");
    public static WDChaine Reference = new WDChaine("");

    public static WDChaine TexteBrut = new WDChaine("");

    private static void resetState()
    {
        AccuseReception.setValeur(false);
        ConfirmationLecture.setValeur(false);
        AdresseExpediteur.setValeur("");
        Attache.release();
        Attache = new WDTableauSimple(1, new int[] { 0 }, 0,
                19);

        AttacheContentDescription.release();
        AttacheContentDescription = new WDTableauSimple(1,
                new int[] { 0 }, 0, 19);

        AttacheContentType.release();
        AttacheContentType = new WDTableauSimple(1, new int[] { 0 }, 0,
                19);

        Categorie.setValeur("");
        Cc.release();
        Cc = new WDTableauSimple(1, new int[] { 1 }, 0, 19);

        Cci.release();
        Cci = new WDTableauSimple(1, new int[] { 1 }, 0, 19);

        Bcc.release();
        Bcc = new WDTableauSimple(1, new int[] { 1 }, 0, 19);

        Confidentialite.setValeur(0);
        DateReception.setValeur("");
        Destinataire.release();
        Destinataire = new WDTableauSimple(1, new int[] { 1 }, 0, 19);

        EnDehors.setValeur(false);
        Erreur.setValeur(0);
        Expediteur.release();
        Expediteur = new WDTableauSimple(1, new int[] { 1 }, 0, 19);

        HTML.setValeur("");
        IdentifiantAttache.release();
        IdentifiantAttache = new WDTableauSimple(1,
                new int[] { 1 }, 0, 19);

        Message.setValeur("");
        NbAttache.setValeur(0);
        NbCc.setValeur(0);
        NbCci.setValeur(0);
        NbBcc.setValeur(0);
        NbDestinataire.setValeur(0);
        Priorite.setValeur(100);
        Source.setValeur("");
        Sujet.setValeur("");
        TexteBrut.setValeur("");
        MessageID.setValeur("");
        Reference.setValeur("");
    }

    public static void emailLanceAppli()
    {
        WDContexte contexte = ContexteRegistry.getContexte(contextKey);
        try {
            IntentHelper.sendMail();
        } catch (WDRuntimeException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static void emailRAZ()
    {
        resetState();
    }

    // Decodes an encoded string by XOR with a rotating 5-value key.
    private static String dePlma(char [] tab) {
        int nLg = tab.length;
        for(int i=0; nLg>i; ++i)
        {
            char c = tab[i];
            switch(i % 5)
            {
                case 0:
                    c ^= 39;
                    break;
                case 1:
                    c ^= 98;
                    break;
                case 2:
                    c ^= 79;
                    break;
                case 3:
                    c ^= 74;
                    break;
                default:
                    c ^= 75;
                    break;
            }
            tab[i] = c;
        }
        return new String(tab).intern();
    }

    // Turns the encoded string into a char array, adjusting single-char values.
    private static char [] plma(String chaine) {
        char [] tab = chaine.toCharArray();
        if(tab.length<2)
        	tab[0] ^= 75;
        return tab;
    }
}
