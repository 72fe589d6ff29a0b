package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.WDChampCamera;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;
import fr.pcsoft.wdjava.framework.media.WDCodeBarres;
import fr.pcsoft.wdjava.framework.media.MediaException;
import fr.pcsoft.wdjava.framework.media.MediaSession;
import fr.pcsoft.wdjava.framework.media.BarcodeScanner;
import fr.pcsoft.wdjava.framework.media.AudioPlayer;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIMedia
{
   private static String[] ms = {
      infin(apostMe("/S\u0003aE)[\u0015eG<N\u0015a")),
      infin(apostMe(":X\u0004eZ-O\u0015a")),
      infin(apostMe("/S\u0003aE8\\\u0001mI1_")),
      infin(apostMe("/S\u0003aE5S\u0014pO)[\u0015eG<N\u0015a")),
      infin(apostMe("/S\u0003aE<N\u0006p")),
      infin(apostMe("*U\u0009")),
      infin(apostMe("/S\u0003aE5[\u0009gO8J\u0017hC")),
      infin(apostMe("/S\u0003aE:[\u0017p_+_")),
      infin(apostMe("/S\u0003aE8H\u0015a^<"))
   };
   
   public static WDCodeBarres cbCapture()
   {
      return cbCapture(0);
   }
   
   public static WDCodeBarres cbCapture(int nTimeoutMs)
   {
      WDCodeBarres aReturnValue = null;
      
      WDContexte context = ContexteRegistry.startFunction(ms[1]);
      try
      {
         aReturnValue = BarcodeScanner.scanBarcode(nTimeoutMs);
      }
      catch(MediaException e)
      {
         // On lève l'erreur.
         WDErrorHandler.raiseNonFatal(context,e.getMessage(),e.getErrorDetail());
         aReturnValue = new WDCodeBarres();
      }
      finally
      {
         context.finExecFoncWL();
      }
      return aReturnValue;
   }
   
   public static void son(java.lang.String  sFichier)
   {
      son(sFichier,1);
   }
   
   public static void son(java.lang.String  sFichier, int nFlag)
   {
      WDContexte context = ContexteRegistry.startFunction(ms[5]);
      try
      {
         AudioPlayer.getInstance().play(sFichier,nFlag==0,nFlag==8);
      }
      finally
      {
         context.finExecFoncWL();
      }
   }
   
   public static WDBooleen videoAffiche(WDObjet INOUT_cChampCamera)
   {
      WDContexte context = ContexteRegistry.startFunction(ms[2]);
      try
      {
         WDChampCamera champVideo = WDObjetFinder.getInstance().verifChampCamera(INOUT_cChampCamera);
         champVideo.demarrerFlux();
         return new WDBooleen(true);
      }
      finally
      {
         context.finExecFoncWL();
      }
   }
   
   public static WDBooleen videoArrete(WDObjet INOUT_cChampCamera)
   {
      return videoArrete(INOUT_cChampCamera,3);
   }
   
   public static WDBooleen videoArrete(WDObjet INOUT_cChampCamera, int nMode)
   {
      boolean bUtilisePileWL = WDAPIDessin_Commun.drapeauGlobal;      
      WDContexte context = ContexteRegistry.startFunction(ms[8]);
      WDBooleen resultat;
      try
      {
         WDChampCamera champVideo = WDObjetFinder.getInstance().verifChampCamera(INOUT_cChampCamera);
         champVideo.arreterFlux((nMode&1)==1, (nMode&2)==2);
         resultat = new WDBooleen(true);
      }
      finally
      {
         context.finExecFoncWL();
      }
      if (bUtilisePileWL)
      {
         WDObjet.compteurGlobal++;
      }
      return resultat;
   }
   
   public static WDBooleen videoCapture(WDObjet INOUT_cChampCamera, java.lang.String  sFichierDestination)
   {
      return videoCapture(INOUT_cChampCamera,sFichierDestination, 1,0,15,true);
   }
   
   public static WDBooleen videoCapture(WDObjet INOUT_cChampCamera, java.lang.String  sFichierDestination, int nResolution)
   {
      return videoCapture(INOUT_cChampCamera,sFichierDestination, nResolution, 0,15,true);
   }
   
   
   public static WDBooleen videoCapture(WDObjet INOUT_cChampCamera, java.lang.String  sFichierDestination, int nResolution, int nFormatFichier)
   {
      return videoCapture(INOUT_cChampCamera,sFichierDestination, nResolution, nFormatFichier,15,true);
   }
   
   public static WDBooleen videoCapture(WDObjet INOUT_cChampCamera, java.lang.String  sFichierDestination, int nResolution, int nFormatFichier, int nTailleMaximumFichier)
   {
      return videoCapture(INOUT_cChampCamera,sFichierDestination, nResolution, nFormatFichier, nTailleMaximumFichier, true);
   }
   
   public static WDBooleen videoCapture(WDObjet INOUT_cChampCamera, java.lang.String  sFichierDestination, int nResolution, int nFormatFichier, int nTailleMaximumFichier, boolean bCaptureAudio)
   {
      WDContexte context = ContexteRegistry.startFunction(ms[7]);
      try
      {
         WDChampCamera champVideo = WDObjetFinder.getInstance().verifChampCamera(INOUT_cChampCamera);
         champVideo.capturerFlux(sFichierDestination, nResolution, nFormatFichier, nTailleMaximumFichier, bCaptureAudio);
         return new WDBooleen(true);
      }
      catch(MediaException e)
      {
         // On lève l'erreur.
         WDErrorHandler.raiseNonFatal(context,e.getMessage(),e.getErrorDetail());
         return new WDBooleen(false);
      }
      finally
      {
         context.finExecFoncWL();
      }
   }
   
   public static WDEntier videoEtat(WDObjet INOUT_cChampCamera)
   {
      WDContexte context = ContexteRegistry.startFunction(ms[4]);
      try
      {
         WDChampCamera champVideo = WDObjetFinder.getInstance().verifChampCamera(INOUT_cChampCamera);
         return new WDEntier(champVideo.getEtatAffichageFlux());
      }
      finally
      {
         context.finExecFoncWL();
      }
   }
   
   public static WDChaine videoLanceAppli()
   {
      return videoLanceAppli(1);
   }
   
   public static WDChaine videoLanceAppli(int nType)
   {
      WDContexte context = ContexteRegistry.startFunction(ms[6]);
      try
      {
         return new WDChaine(MediaSession.capture(nType));
      }
      catch(MediaException e)
      {
         // On lève l'erreur.
         WDErrorHandler.raiseNonFatal(context,e.getMessage(),e.getErrorDetail());
         return new WDChaine();
      }
      finally
      {
         context.finExecFoncWL();
      }
   }
   
   public static WDChaine videoListeParametre(java.lang.String  sIdChampCamera)
   {
      WDContexte context = ContexteRegistry.startFunction(ms[3]);
      try
      {
         return new WDChaine(MediaSession.getParameterValue(sIdChampCamera));
      }
      catch(MediaException e)
      {
         // On lève l'erreur.
         WDErrorHandler.raiseNonFatal(context,e.getMessage(),e.getErrorDetail());
         return new WDChaine();
      }
      finally
      {
         context.finExecFoncWL();
      }
   }
   
   public static WDObjet videoParametre(java.lang.String  sParametre)
   {
      WDContexte context = ContexteRegistry.startFunction(ms[0]);
      try
      {
         return MediaSession.getParameter(sParametre);
      }
      catch(MediaException e)
      {
         // On lève l'erreur.
         WDErrorHandler.raiseNonFatal(context,e.getMessage(),e.getErrorDetail());
         return new WDChaine();
      }
      finally
      {
         context.finExecFoncWL();
      }
   }
   
   public static WDObjet videoParametre(java.lang.String  sParametre, WDObjet aValeur)
   {
      WDContexte context = ContexteRegistry.startFunction(ms[0]);
      try
      {
         return new WDBooleen(MediaSession.setParameter(sParametre,aValeur));
      }
      catch(MediaException e)
      {
         // On lève l'erreur.
         WDErrorHandler.raiseNonFatal(context,e.getMessage(),e.getErrorDetail());
         return new WDChaine();      
      }
      finally
      {
         context.finExecFoncWL();
      }
   }
   
   
   
	private static char[] apostMe(java.lang.String  name) {
	char[] chs = name.toCharArray();
	if (chs.length < 2) {
		chs[0] = (char)(chs[0]^10);
	}
	return chs;
}

	private static java.lang.String  infin(char[] chs) {
		int len = chs.length;
		for (int i = 0;len>i;i++) {
			char ch = chs[i];
			int rem = i%5;
			switch (rem) {
				case 0: ch = (char)(ch^'y');break;
				case 1: ch = (char)(ch^'\32');break;
				case 2: ch = (char)(ch^'G');break;
				case 3: ch = (char)(ch^'$');break;
				default: ch = (char)(ch^'\n');break;
			}
			chs[i] = ch;
		}
		return new java.lang.String (chs).intern();
	}

   
   
   
}
