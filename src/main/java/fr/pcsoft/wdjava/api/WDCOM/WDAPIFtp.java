package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.IWDElement;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ftp.FtpException;
import fr.pcsoft.wdjava.framework.ftp.FtpManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIFtp {
    private static String[] contextNames = new String[] { dePlma(plma("\u000fW\rb}\u001dD\u0017rv")), dePlma(plma("\u000fW\rb}\u001dD\u0018io\u001b]\u001bho")),
            dePlma(plma("\u000fW\rb}\u001dD\u000bxk\nF\u001cx")), dePlma(plma("\u000fW\rb}\u001dD\u001arv\u0004U\u0017y~")),
            dePlma(plma("\u000fW\rb}\u001dD\u000bxx\u001cD\u001co~")), dePlma(plma("\u000fW\rb}\u001dD\u001dxx\u0006Z\u0017xx\u001dQ")),
            dePlma(plma("\u000fW\rb}\u001dD\u0015th\u001dQ\u001ftx\u0001]\u001co")), dePlma(plma("\u000fW\rb}\u001dD\r|r\u0005X\u001c")),
            dePlma(plma("\u000fW\rb}\u001dD\u000bxk\u000cZ\u001arn\u001bG")), dePlma(plma("\u000fW\rb}\u001dD\u001d|o\u000c")),
            dePlma(plma("\u000fW\rb}\u001dD\u0011xn\u001bQ")), dePlma(plma("\u000fW\rb}\u001dD\u001aru\u0007Q\u001ai~")),
            dePlma(plma("\u000fW\rb}\u001dD\nhk\u0019F\u0010p~\u000f]\u001aur\u000cF")), dePlma(plma("\u000fW\rb}\u001dD\u000bxu\u0006Y\u0014x}\u0000W\u0011t~\u001b")),
            dePlma(plma("\u000fW\rb}\u001dD\u000bxk\u001aA\u0009mi\u0000Y\u001c")), dePlma(plma("\u000fW\rb}\u001dD\u001csm\u0006]\u001c")) };

    public static WDChaine ftpAttribut()
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[1]);
        try {
            return new WDChaine(FtpManager.attributCourant());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDChaine ftpAttribut(int nIndexSession, String sFichier)
    {
        WDContexte contexte = ContexteRegistry.getContexte(contextNames[1]);
        WDChaine retour;
        try {
            String sAttribut = FtpManager.attribut(nIndexSession, sFichier);
            retour = new WDChaine(sAttribut);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
            retour = new WDChaine("");
        } finally {
            contexte.finExecFoncWL();
        }
        return retour;
    }

    public static WDBooleen ftpCommande(int nIndexSession, String sCde)
    {
        return ftpCommande(nIndexSession, sCde, new WDChaine());
    }

    public static WDBooleen ftpCommande(int nIndexSession, String sCde, WDObjet pResultatOut)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[3]);
        try {
            boolean bExecOk = FtpManager.commande(nIndexSession, sCde,
                    pResultatOut);
            return new WDBooleen(bExecOk);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDBooleen ftpCommande(int nIndexSession, String sCde, WDObjet pResultatOut,
            WDObjet pInfosOut)
    {
        return ftpCommande(nIndexSession, sCde, pResultatOut, pInfosOut, 0, (WDObjet) null);
    }

    public static WDBooleen ftpCommande(int nIndexSession, String sCde, WDObjet pResultatOut,
            WDObjet pInfosOut, int nOffsetReprise)
    {
        return ftpCommande(nIndexSession, sCde, pResultatOut, pInfosOut,
                nOffsetReprise, (WDObjet) null);
    }

    public static WDBooleen ftpCommande(int nIndexSession, String sCde, WDObjet pResultatOut,
            WDObjet pInfosOut, int nOffsetReprise, WDObjet pEntreeIn)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[3]);
        try {
            byte[] tabEntreeIn = null;
            if (pEntreeIn != null) {
                if (pEntreeIn.isMemoBinaire())
                    tabEntreeIn = pEntreeIn.getDonneeBinaire();
                else
                    tabEntreeIn = pEntreeIn.getString().getBytes();
            }
            boolean bExecOk = FtpManager.commande(nIndexSession, sCde,
                    pResultatOut, pInfosOut, nOffsetReprise,
                    tabEntreeIn);
            return new WDBooleen(bExecOk);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDEntier ftpConnecte(String sNomServeur)
    {
        return ftpConnecte(sNomServeur, "", "", 21, true, 20);
    }

    public static WDEntier ftpConnecte(String sNomServeur, String sNomUtil)
    {
        return ftpConnecte(sNomServeur, sNomUtil, "", 21, true, 20);
    }

    public static WDEntier ftpConnecte(String sNomServeur, String sNomUtil, String sMotDePasse)
    {
        return ftpConnecte(sNomServeur, sNomUtil, sMotDePasse, 21, true, 20);
    }

    public static WDEntier ftpConnecte(String sNomServeur, String sNomUtil, String sMotDePasse,
            int nPort)
    {
        return ftpConnecte(sNomServeur, sNomUtil, sMotDePasse, nPort, true, 20);
    }

    public static WDEntier ftpConnecte(String sNomServeur, String sNomUtil, String sMotDePasse,
            int nPort, boolean bPassif)
    {
        return ftpConnecte(sNomServeur, sNomUtil, sMotDePasse, nPort, bPassif, 20);
    }

    public static WDEntier ftpConnecte(String sNomServeur, String sNomUtil, String sMotDePasse,
            int nPort, boolean bPassif, int nTimeOut)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[11]);
        try {
            int nIndexSession = FtpManager.connecte(sNomServeur, sNomUtil,
                    sMotDePasse, nPort, bPassif, nTimeOut);
            return new WDEntier(nIndexSession);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDEntier(-1);
    }

    public static WDChaine ftpDate()
    {
        return ftpDate(0);
    }

    public static WDChaine ftpDate(int nIndexSession)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[9]);
        try {
            String ftpDate = FtpManager.date(nIndexSession);
            return new WDChaine(ftpDate);
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDChaine ftpDate(int nIndexSession, String sFichier)
    {
        return ftpDate(nIndexSession, sFichier, 0);
    }

    public static WDChaine ftpDate(int nIndexSession, String sFichier, int nOffsetReprise)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[9]);
        try {
            String ftpDate = FtpManager.date(nIndexSession, sFichier,
                    nOffsetReprise);
            return new WDChaine(ftpDate);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDChaine("");
    }

    public static WDBooleen ftpDeconnecte(int nIndexSession)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[5]);
        try {
            return new WDBooleen(FtpManager.deconnecte(nIndexSession));
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDBooleen ftpEnvoie(int nIndexSession, String sNomFichierLocal,
            String sNomFichierServeur)
    {
        return ftpEnvoie(nIndexSession, sNomFichierLocal, sNomFichierServeur, (IWDElement) null, 0);
    }

    public static WDBooleen ftpEnvoie(int nIndexSession, String sNomFichierLocal,
            String sNomFichierServeur, IWDElement pControlePG)
    {
        return ftpEnvoie(nIndexSession, sNomFichierLocal, sNomFichierServeur, pControlePG, 0);
    }

    public static WDBooleen ftpEnvoie(int nIndexSession, String sNomFichierLocal,
            String sNomFichierServeur, IWDElement pControlePG, int nOffsetReprise)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[15]);
        try {
            boolean bRes = FtpManager.envoie(nIndexSession, sNomFichierLocal,
                    sNomFichierServeur, pControlePG, nOffsetReprise);
            return new WDBooleen(bRes);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDChaine ftpHeure()
    {
        return ftpHeure(0);
    }

    public static WDChaine ftpHeure(int nIndexSession)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[10]);
        try {
            String ftpHeure = FtpManager.heure(nIndexSession);
            return new WDChaine(ftpHeure);
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDChaine ftpHeure(int nIndexSession, String sFichier)
    {
        return ftpHeure(nIndexSession, sFichier, 0);
    }

    public static WDChaine ftpHeure(int nIndexSession, String sFichier, int nOffsetReprise)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[10]);
        try {
            String ftpHeure = FtpManager.heure(nIndexSession, sFichier,
                    nOffsetReprise);
            return new WDChaine(ftpHeure);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDChaine("");
    }

    public static WDEntier ftpListeFichier(int nIndexSession, String sCheminDistantFichier)
    {
        return ftpListeFichier(nIndexSession, sCheminDistantFichier, (IWDElement) null, 3,
                (WDObjet) null);
    }

    public static WDEntier ftpListeFichier(int nIndexSession, String sCheminDistantFichier,
            IWDElement pTableOut)
    {
        return ftpListeFichier(nIndexSession, sCheminDistantFichier, pTableOut, 3,
                (WDObjet) null);
    }

    public static WDEntier ftpListeFichier(int nIndexSession, String sCheminDistantFichier,
            IWDElement pTableOut, int nTypeRecherche)
    {
        return ftpListeFichier(nIndexSession, sCheminDistantFichier, pTableOut, nTypeRecherche,
                (WDObjet) null);
    }

    public static WDEntier ftpListeFichier(int nIndexSession, String sCheminDistantFichier,
            IWDElement pTableOut, int nTypeRecherche, WDObjet wAttributOut)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[6]);
        try {
            int nNbFichierTrouve = FtpManager.listeFichier(nIndexSession,
                    sCheminDistantFichier, pTableOut,
                    nTypeRecherche, wAttributOut);
            return new WDEntier(nNbFichierTrouve);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDEntier(0);
    }

    public static WDChaine ftpNom()
    {
        String sRootName = FtpManager.nom();
        return new WDChaine(sRootName);
    }

    public static WDBooleen ftpRecupere(int nIndexSession, String sNomDistantFichier,
            String sNomFichierLocal)
    {
        return ftpRecupere(nIndexSession, sNomDistantFichier, sNomFichierLocal, (IWDElement) null,
                0);
    }

    public static WDBooleen ftpRecupere(int nIndexSession, String sNomDistantFichier,
            String sNomFichierLocal, IWDElement pControlePG)
    {
        return ftpRecupere(nIndexSession, sNomDistantFichier, sNomFichierLocal, pControlePG, 0);
    }

    public static WDBooleen ftpRecupere(int nIndexSession, String sNomDistantFichier,
            String sNomFichierLocal, IWDElement pControlePG, int nOffsetReprise)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[4]);
        try {
            boolean bResultat = FtpManager.recupere(nIndexSession,
                    sNomDistantFichier, sNomFichierLocal, pControlePG,
                    nOffsetReprise);
            return new WDBooleen(bResultat);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDBooleen ftpRenommeFichier(int nIndexSession, String sNomFichier,
            String sNvNomFichier)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[13]);
        try {
            boolean bRenommage = FtpManager.renommeFichier(nIndexSession,
                    sNomFichier, sNvNomFichier);
            return new WDBooleen(bRenommage);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDBooleen ftpRepCree(int nIndexSession, String sRep)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[2]);
        try {
            boolean bResultat = FtpManager.repCree(nIndexSession, sRep);
            return new WDBooleen(bResultat);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDObjet ftpRepEnCours(int nIndexSession)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[8]);
        try {
            String sRepertoireCourant = FtpManager.repEnCours(nIndexSession);
            return new WDChaine(sRepertoireCourant);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDObjet ftpRepEnCours(int nIndexSession, String sRepertoire)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[8]);
        try {
            boolean bResultat = FtpManager.changeRep(nIndexSession, sRepertoire);
            return new WDBooleen(bResultat);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDBooleen ftpRepSupprime(int nIndexSession, String sRep)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[14]);
        try {
            boolean bResultat = FtpManager.repSupprime(nIndexSession, sRep);
            return new WDBooleen(bResultat);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDBooleen ftpSupprimeFichier(int nIndexSession, String sNomFichier)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[12]);
        try {
            boolean bResultat = FtpManager.supprimeFichier(nIndexSession, sNomFichier);
            return new WDBooleen(bResultat);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDBooleen(false);
    }

    public static WDEntier8 ftpTaille()
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[7]);
        try {
            long nTailleFichier = FtpManager.taille();
            return new WDEntier8(nTailleFichier);
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier8 ftpTaille(int nIndexSession, String sDistantFichier)
    {
        WDContexte contexte = ContexteRegistry
                .getContexte(contextNames[7]);
        try {
            long nTailleFichier = FtpManager.taille(nIndexSession,
                    sDistantFichier);
            return new WDEntier8(nTailleFichier);
        } catch (FtpException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetail());
        } finally {
            contexte.finExecFoncWL();
        }return new WDEntier8(-1);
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
                    c ^= 73;
                    break;
                case 1:
                    c ^= 20;
                    break;
                case 2:
                    c ^= 89;
                    break;
                case 3:
                    c ^= 61;
                    break;
                default:
                    c ^= 59;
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
        	tab[0] ^= 59;
        return tab;
    }
}
