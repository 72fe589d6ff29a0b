package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.IWDAction;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.core.IWDLiberable;
import fr.pcsoft.wdjava.framework.thread.ManagedThread;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.poo.WDPOOUtils;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Gestion des informations de contexte du programme.
 * 
 */
public class WDContexte implements IWDLiberable
{
   private static final int CODE_ZERO=0;
   private static final int CODE_ONE=1;
   private static final int CODE_TWO=2;
   private static final int CODE_THREE=3;
   private static final int CODE_FOUR=4;
   private static final int CODE_FIVE=5;
   private static final int CODE_SIX=6;
   
   private static String[] messages={
      /* CODE_ZERO   */decodeChars(prepareChars("B\u0009\u0005`cM\u0009\u0005juF\u0018\u001fgr]\u0018\u0015wsT\u000c\u0003|")),
      /* CODE_ONE    */decodeChars(prepareChars("B\u0009\u0005`cM\u000e\u000fwr@\u001f\u0009pi@\u0015\u0019q`T\u0003\u0012")),
      /* CODE_TWO    */decodeChars(prepareChars(">")),
      /* CODE_THREE  */decodeChars(prepareChars("\\\u0005\u0015gs@\u0018\u000fjrM\u0005\u0008ncQ\u001e")),
      /* CODE_FOUR   */decodeChars(prepareChars("B\u0009\u0005`cM\u0003\u0004mr")),
      /* CODE_FIVE   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0015\u0011")),
      /* CODE_SIX   */decodeChars(prepareChars("B\u0009\u0005`cMy")),
      /* CODE_SEVEN   */decodeChars(prepareChars("B\u0009\u0005`cM\u0006\u0005gg^\u0015\u001aviQ\u000f\u000eqtW")),
      /* CODE_EIGHT   */decodeChars(prepareChars("B\u0009\u0005`cM{x")),
      /* CODE_NINE   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0015\u0013")),
      /* CODE_TEN   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0015\u0014")),
      /* CODE_ELEVEN   */decodeChars(prepareChars("B\u0009\u0005`cMx{")),
      /* CODE_TWELVE   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u001c")),
      /* CODE_THIRTEEN   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u0014")),
      /* CODE_FOURTEEN   */decodeChars(prepareChars("B\u0009\u0005`cMx}")),
      /* CODE_FIFTEEN   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u0013")),
      /* CODE_SIXTEEN   */decodeChars(prepareChars("B\u0009\u0005`cM{s")),
      /* CODE_SEVENTEEN   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u001e")),
      /* CODE_EIGHTEEN   */decodeChars(prepareChars("B\u0009\u0005`cM{x\u0014")),
      /* CODE_NINETEEN   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0015\u0010")),
      /* CODE_TWENTY   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0012")),
      /* CODE_TWENTYONE   */decodeChars(prepareChars("B\u0009\u0005`cM{|")),
      /* CODE_TWENTYTWO   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u0017")),
      /* CODE_TWENTYTHREE   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u0015")),
      /* CODE_TWENTYFOUR   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0015\u0017")),
      /* CODE_TWENTYFIVE   */decodeChars(prepareChars("B\u0009\u0005`cMx|")),
      /* CODE_TWENTYSIX   */decodeChars(prepareChars("B\u0009\u0005`cM{}")),
      /* CODE_TWENTYSEVEN   */decodeChars(prepareChars("B\u0009\u0005`cM\r\u0006kdS\u0006\u0015tt]\u0009\u000f`s@\u000f")),
      /* CODE_TWENTYEIGHT   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0013")),
      /* CODE_TWENTYNINE   */decodeChars(prepareChars("B\u0009\u0005`cM\u0007\u000fpn]\u000e")),
      /* CODE_THIRTY   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0015\u0012")),
      /* CODE_THIRTYONE   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u0012")),
      /* CODE_THIRTYTWO   */decodeChars(prepareChars("B\u0009\u0005`cMy\u007f")),
      /* CODE_THIRTYTHREE   */decodeChars(prepareChars("B\u0009\u0005`cMy|")),
      /* CODE_THIRTYFOUR   */decodeChars(prepareChars("B\u0009\u0005`cM\u000e\u000fwr@\u001f\u0009pi@")),
      /* CODE_THIRTYFIVE   */decodeChars(prepareChars("B\u0009\u0005`cM{x\u0010")),
      /* CODE_THIRTYSIX   */decodeChars(prepareChars("B\u0009\u0005`cMx")),
      /* CODE_THIRTYSEVEN   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u0011")),
      /* CODE_THIRTYEIGHT   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u001f")),
      /* CODE_THIRTYNINE   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0015\u0016")),
      /* CODE_FOURTY   */decodeChars(prepareChars("B\u0009\u0005`cM{\u007f")),
      /* CODE_FOURTYONE   */decodeChars(prepareChars("B\u0009\u0005`cM\u0009\u0005juF\u0018\u001fgr]\u0018")),
      /* CODE_FOURTYTWO   */decodeChars(prepareChars("B\u0009\u0005`cM{r")),
      /* CODE_FOURTYTHREE   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0014\u0010")),
      /* CODE_FOURTYFOUR   */decodeChars(prepareChars("B\u0009\u0005`cMy{")),
      /* CODE_FOURTYFIVE   */decodeChars(prepareChars("B\u0009\u0005`cMyy")),
      /* CODE_FOURTYSIX   */decodeChars(prepareChars("B\u0009\u0005`cMyx")),
      /* CODE_FOURTYSEVEN   */decodeChars(prepareChars("B\u0009\u0005`cM{{")),
      /* CODE_FOURTYEIGHT   */decodeChars(prepareChars("B\u0009\u0005`cM\u007f")),
      /* CODE_FOURTYNINE   */decodeChars(prepareChars("B\u0009\u0005`cMyz")),
      /* CODE_FIFTY   */decodeChars(prepareChars("B\u0009\u0005`cMxz")),
      /* CODE_FIFTYONE   */decodeChars(prepareChars("B\u0009\u0005`cM{{\u0015\u001e"))
   };
   
   /**
    * Pile des éléments du P-Code en cours d'exécution.
    */   
   private java.util.LinkedList pcodeStack = new java.util.LinkedList();
   
   /**
    * Liste des parcours de cette pile d'appel.
    */   
   private java.util.LinkedList parcoursStack = null;
   
   private volatile boolean executionEnCours = false;

   
   private volatile boolean arretDemande = false;
   
   private String idFonctionWL = "";
   
   private boolean fonctionHF = false;
   
   private WDErreurNonFatale derniereErreur = null;
   
   private boolean erreurDetectee = false;
   
   /**
    * Recherche de l'objet à l'origine du P-Code en cours d'exécution.
    *    
    * @param pc Element du P-Code à l'origine de l'exécution.
    * 
    * @param pos Position de l'élément du p-code dans la pile.
    * 
    * @return Contrôle à l'origine du p-code. <code>null</code> s'il n'y a aucun contrôle.
    */
   private Control getObjetPourPCode(ActionContext pc, int pos)
   {
      Control objet = pc.owner;
      if (objet == null)
      {
         final int maxPos = pcodeStack.size();
         ++pos;
         while((objet == null) && (pos < maxPos))
         {         
            objet = ((ActionContext)pcodeStack.get(pos)).owner;
            ++pos;
         }
      }
      return objet;
   }
   
   /**
    * Création du message associé à une instruction du P-Code.
    * <p>
    * 
    * @param pc Instruction du P-Code pour laquelle on souhaite le message. 
    *
    * @param obj Objet à l'origine du P-Code. <code>null</code> si aucun objet n'est associé.
    * 
    * @return Texte du message associé au P-Code, chaîne vide si le code n'est pas connu.
    */
   private String getMessagePCode(ActionContext pc, Control obj)
   {
      // récupération du nom de l'objet à l'origine de cette instruction.
      String nom = "";
      if (obj != null)
      {
         nom = obj.getNomComplet().getString();
      }
      else
      {        
         // Le créateur de l'objet n'a pas été défini,
         // alors on initialise ce nom sur le nom du projet
         nom = WDProjet.getInstance().getNom();
      }
   
      String message="";
      
      switch (pc.code)
      {
         case 2:
            message = WDMSG.getAltFormattedMessage(messages[36],nom);
            break;
         case 3:
            message = WDMSG.getAltFormattedMessage(messages[CODE_SIX],nom);
            break;
         case 5:
         case 13:
            message = WDMSG.getAltFormattedMessage(messages[48],nom);
            break;
         case 9:
            message = WDMSG.getAltFormattedMessage(messages[27],WDPOOUtils.getNomMethodeSansPrefixe(pc.label));
            break;
         case 10:
            message = WDMSG.getAltFormattedMessage(messages[7],WDPOOUtils.getNomMethodeSansPrefixe(pc.label));
            break;
         case 11:
            message = WDMSG.getAltFormattedMessage(messages[47],nom);
            break;
         case 12:
            message = WDMSG.getAltFormattedMessage(messages[8],nom);
            break;
         case 14:
            message = WDMSG.getAltFormattedMessage(messages[CODE_FOUR],nom);
            break;
         case 15:
            message = WDMSG.getAltFormattedMessage(messages[40],nom);
            break;
         case 16:
            message = WDMSG.getAltFormattedMessage(messages[21],nom);
            break;
         case 17:
            message = WDMSG.getAltFormattedMessage(messages[26],nom);
            break;
         case 18:
            message = WDMSG.getAltFormattedMessage(messages[42],nom);
            break;
         case 19:
            message = WDMSG.getAltFormattedMessage(messages[16],nom);
            break;
         case 20:
            message = WDMSG.getAltFormattedMessage(messages[50],nom);
            break;
         case 21:
            message = WDMSG.getAltFormattedMessage(messages[11],nom);
            break;
         case 26:
            message = WDMSG.getAltFormattedMessage(messages[25],nom);
            break;
         case 27:
            message = WDMSG.getAltFormattedMessage(messages[14],nom);
            break;
         case 30:
            message = WDMSG.getAltFormattedMessage(messages[49],nom);
            break;
         case 31:
            message = WDMSG.getAltFormattedMessage(messages[44],nom);
            break;
         case 32:
            message = WDMSG.getAltFormattedMessage(messages[46],nom);
            break;
         case 33:
            message = WDMSG.getAltFormattedMessage(messages[45],nom);
            break;
         case 35:
            message = WDMSG.getAltFormattedMessage(messages[32],nom);
            break;
         case 36:
            message = WDMSG.getAltFormattedMessage(messages[33],nom);
            break;
         case 116:
            message = WDMSG.getAltFormattedMessage(messages[20],nom);
            break;
         case 117:
            message = WDMSG.getAltFormattedMessage(messages[28],nom);
            break;
         case 118:
            message = WDMSG.getAltFormattedMessage(messages[12],nom);
            break;
         case 120:
            message = WDMSG.getAltFormattedMessage(messages[18],nom);
            break;
         case 124:
            message = WDMSG.getAltFormattedMessage(messages[35],nom);
            break;
         case 1101:
            message = WDMSG.getAltFormattedMessage(messages[22],nom);
            break;
         case 1102:
            message = WDMSG.getAltFormattedMessage(messages[13],nom);
            break;
         case 1103:
            message = WDMSG.getAltFormattedMessage(messages[23],nom);
            break;
         case 1104:
            message = WDMSG.getAltFormattedMessage(messages[31],nom);
            break;
         case 1105:
            message = WDMSG.getAltFormattedMessage(messages[15],nom);
            break;
         case 1106:
            message = WDMSG.getAltFormattedMessage(messages[43],nom);
            break;
         case 1107:
            message = WDMSG.getAltFormattedMessage(messages[37],nom);
            break;
         case 1108:
            message = WDMSG.getAltFormattedMessage(messages[17],nom);
            break;
         case 1109:
            message = WDMSG.getAltFormattedMessage(messages[38],nom);
            break;
         case 1110:
            message = WDMSG.getAltFormattedMessage(messages[39],nom);
            break;
         case 1111:
            message = WDMSG.getAltFormattedMessage(messages[24],nom);
            break;
         case 1112:
            message = WDMSG.getAltFormattedMessage(messages[10],nom);
            break;
         case 1114:
            message = WDMSG.getAltFormattedMessage(messages[30],nom);
            break;
         case 1115:
            message = WDMSG.getAltFormattedMessage(messages[9],nom);
            break;
         case 1116:
            message = WDMSG.getAltFormattedMessage(messages[19],nom);
            break;
         case 1117:
            message = WDMSG.getAltFormattedMessage(messages[CODE_FIVE],nom);
            break;
         case 1118:
            message = WDMSG.getAltFormattedMessage(messages[51],nom);
            break;
         case 1119:
            message = WDMSG.getAltFormattedMessage(messages[29],WDPOOUtils.getNomMethodeSansPrefixe(pc.label));
            break;
         case 1120:
            message = WDMSG.getAltFormattedMessage(messages[41],WDPOOUtils.getNomMethodeSansPrefixe(pc.label));
            break;
         case 1121:
            message = WDMSG.getAltFormattedMessage(messages[34],WDPOOUtils.getNomMethodeSansPrefixe(pc.label));
            break;
         default:
            break;
      }   

      return message;
   }
   
   private final void marquerExecution()
   {
      this.executionEnCours = true;
   }
   
   private final void arreterThreadSiDemande()
   {
      if (this.executionEnCours)
      {
         if (arretDemande)
         {
            final Thread t = Thread.currentThread();
            
            if (t instanceof ManagedThread)
            {
               t.stop();
            }
            else
            {
               // Le thread courant n'est pas un thread du framework : fin de l'application.
               WDProjet.getInstance().terminerApplication();
               if (WDAbstractProjet.drapeauExecution!=0)
               {
                  t.stop();
               }                  
            }
         }

         this.executionEnCours = false;
      }
   }
   
   public static Control getMaFenetre()
   {
      return WDAppelContexte.getContexte().getFenetreEnCours();
   }
   
   public static WDObjet getMaSource()
   {
      return WDAppelContexte.getContexte().getSourceEnCours();
   }
   
   public static Control getMoiMeme()
   {
      return WDAppelContexte.getContexte().getObjetEnCours();
   }
   
   public static Control getMonParent()
   {
      return WDAppelContexte.getContexte().getParentEnCours();
   }
   
   /**
    * Décodage des caractères stockés.
    * <p>
    * 
    * @param tc tableau de caractères préparés pour le stockage.
    */
   private static String decodeChars(char[] tc)
   {
      final int size = tc.length;
      int val;
      for (int i = 0; size > i;++i)
      {
         val = tc[i];
         
         switch(i % 5)
         {
            case 0:
               val ^= 18;
               break;
            case 1:
               val ^= 74;
               break; 
            case 2:
               val ^= 74;
               break;   
            case 3:
               val ^= 36;
               break;               
            default:
               val ^= 38;
               break;                  
         }
         tc[i] = (char)val;
      }
      return new String(tc).intern();
   }
   
   /**
    * Préparation des caractères avant leur décodage.
    * 
    * @param s chaine à préparer.
    * 
    * @return tableau de caractères de la chaine.
    */
   private static char[] prepareChars(String s)
   {
      char[] tc = s.toCharArray();
      if (tc.length < 2)
      {
         tc[0] ^= 38;
      }
      return tc;
   }
   
   /**
    * Programmation de la gestion des erreurs non fatales pour l'exécution du P-Code courant.
    * 
    * @param type le type de gestion des erreurs non fatales.
    * 
    * @param obj l'objet associé à la gestion de l'erreur non fatale.
    * 
    * @throws WDErreurNonFatale
    */
   public void activerGestionAutoErreurNonFatale(int type, Object obj) throws WDErreurNonFatale
   {
      // une erreur non fatale s'est produite,
      // on programme son traitement
      if (!pcodeStack.isEmpty())
      {
         final ActionContext action = (ActionContext)pcodeStack.getFirst();
         action.handler = new FatalErrorHandler(this,type,obj,action);      
      }
   }
   
   /**
    * Demande l'arrêt du thread d'exécution, en attendant éventuellement sa fin.
    * 
    * @param timeOut durée maximale d'attente, négative pour une attente infinie.
    * 
    * @param threadExecutant thread à arrêter.
    * 
    * @return <code>false</code> si l'attente a été interrompue ou a dépassé le timeOut.
    */
   public final boolean demanderArretThread(int timeOut, Thread threadExecutant)
   {
      final int drapeau = WDAbstractProjet.drapeauExecution;
      
      this.arretDemande = true;
      
      if (this.executionEnCours)
      {
         final long t0 = System.currentTimeMillis();

         try
         {
            if (timeOut<0)
            {
               threadExecutant.join();
               
               if (drapeau!=0)
               {
                  threadExecutant.join(timeOut);
               }
            }
            else if (timeOut>0)
            {
               threadExecutant.join(timeOut);
            }
         }
         catch (InterruptedException ie)
         {
            return false;
         }
         
         if (timeOut>=0 && (System.currentTimeMillis()-t0)>=timeOut)
         {
            return false;
         }
         if (drapeau==0)
         {
            return true;
         }
      }
     
      if (!(threadExecutant instanceof ManagedThread))
      {
         WDProjet.getInstance().terminerApplication();
         if (drapeau==0)
         {
            return true;
         }
      }

      threadExecutant.stop();
      return true;
   }
   
   /**
    * Dépile le parcours de la liste des parcours de cette pile d'appel.
    * 
    * @return le dernier parcours de cette pile. 
    * <code>null</code> s'il n'y a pas de parcours actif dans cette pile d'appel.
    */
   public IWDParcours depileParcours()
   {
      if (parcoursStack!=null && !parcoursStack.isEmpty())
      {
         return (IWDParcours)parcoursStack.removeFirst();
      }
      return null;
   }
   
   /**
    * Empile le parcours de cette pile d'appel.
    * 
    * @param parcour parcours à empiler.
    */
   public void empileParcours(IWDParcours parcour)
   {
      if (parcoursStack==null)
      {
         parcoursStack = new LinkedList();
      }
      parcoursStack.addFirst(parcour);
   }
   
   /**
    * Enregistrement de l'action à exécuter en fin de P-Code.
    * <p>
    * 
    * @param action Action à exécuter en fin de P-Code.<code>null</code> si aucune.
    */
   public void enregistrerActionFinPCode(IWDAction action)
   {
      if (!pcodeStack.isEmpty())
      {
         final ActionContext pcode = (ActionContext)pcodeStack.getFirst();
         pcode.action = action;
      }
   }
   
   /**
    * Déclenche le traitement d'une erreur non fatale.
    * 
    * @param e Erreur non fatale à traiter.
    * @param pos Position du P-Code dans la pile des P-Code.
    * @throws WDErreurNonFatale relancée à la position 0 pour les gestionnaires de niveau 5 ou 6.
    */
   public void executerTraitementErreurNonFatale(WDErreurNonFatale e,int pos)
   {
      if (pos < pcodeStack.size())
      {
         final ActionContext pc = (ActionContext)pcodeStack.get(pos);
         if (pc.handler!=null) 
         {
            if (pc.handler.getLevel()!=5 && pc.handler.getLevel()!=6)
            {
               pc.handler.handle(e);
            }
            else
            {
               try
               {
                  e.setPositionPile(pos);
                  pc.handler.handle(e);
               }
               catch (WDErreurNonFatale re)
               {
                  // L'erreur est transmise au p-code précédent.
                  if ((pos+1) < pcodeStack.size())
                  {
                     this.executerTraitementErreurNonFatale(e,pos+1);
                  }
               }
               if (pos==0)
               {
                  throw(e);
               }
            }
         }
      }
   }
   
   /**
    * Fin de l'exécution de la fonction WL en cours de cette pile d'appel.
    */  
   public void finExecFoncWL()
   {
      this.idFonctionWL = "";
      this.fonctionHF = false;
      
      ManagedThread.attendreReprise();
      arreterThreadSiDemande();
   }
   
   /**
    * Fin de l'exécution du P-Code de la liste en cours.
    * <p>
    * On supprime la première instruction et on exécute son action de fin éventuelle.
    */  
   public void finPCode()
   {
      if (!pcodeStack.isEmpty())
      {
         final ActionContext pcode = (ActionContext)pcodeStack.removeFirst();
         if (pcode.action!=null)
         {
            pcode.action.execute();
         }
         pcode.reset();
      }
   }

   /**
    * Retourne la dernière erreur non fatale notifiée dans cette pile d'appel.
    * 
    * @return la dernière erreur non fatale, <code>null</code> si aucune.
    */
   public final WDErreurNonFatale getDerniereErreurNonFatale()
   {
      return derniereErreur;
   }

   public WDAbstractFenetre getFenetreEnCours()
   {
      final Control obj = getObjetEnCours();
      WDAbstractFenetre ref = null;
      if (obj == null)
      {
         ref = null;
      }
      else if (obj.isFenetre())
      {
         ref = (WDAbstractFenetre)obj;
      }
      else
      {
         ref = obj.getFenetreMere();
      }
      
      return ref;
   }
   
   /**
    * Récupération de l'identifiant de la fonction WL en cours de cette pile d'appel.
    * 
    * @return identifiant de la fonction en cours d'exécution ou une chaine vide.
    */  
   public final String getIdFonctionWLEnCours()
   {
      return idFonctionWL;
   }
   
   /**
    * Retourne l'instance de l'objet associé à l'appel en cours de cette pile d'appel.
    * 
    * @return l'instance associée à l'appel en cours, <code>null</code> si aucune.
    */
   public WDObjet getInstanceEnCours()
   {
      WDObjet objet = null;
      if (!pcodeStack.isEmpty())
      {
         final ActionContext pcode = (ActionContext)pcodeStack.getFirst();
         if (pcode instanceof PCodeClasse)
         {
            objet = PCodeClasse.getInstance((PCodeClasse)pcode);
         }
      }
      return objet;
   }
   
   /**
    * Retourne le contenu du P-Code en cours d'exécution dans cette pile d'appel.
    * 
    * @return Contenu du P-Code en cours d'exécution.
    */
   public String getLastPCode()
   {
      if (!pcodeStack.isEmpty())
      {
         final Control objetlie = getObjetEnCours();
         return getMessagePCode((ActionContext)pcodeStack.getFirst(),objetlie);
      }
      return WDMSG.getAltFormattedMessage(messages[CODE_FOUR],WDProjet.getInstance().getNom());
   }
   
   /**
    * Retourne le dernier parcours de la liste des parcours de cette pile d'appel.
    * 
    * @return le dernier parcours de cette pile. 
    * <code>null</code> s'il n'y a pas de parcours actif dans cette pile d'appel.
    */
   public IWDParcours getLastParcours()
   {
      if (parcoursStack!=null && !parcoursStack.isEmpty())
      {
         return (IWDParcours)parcoursStack.getFirst();
      }
      return null;
   }

   /**
    * Retourne le nom de la classe WL active dans cette pile d'appel.
    * 
    * @return le nom de la classe WL active dans cette pile d'appel.
    * 
    */
   public String getNomClasseWLEnCours()
   {
      String nom = "";
      if (!pcodeStack.isEmpty())
      {
         final ActionContext pcode = (ActionContext)pcodeStack.getFirst();
         if (pcode instanceof PCodeClasse)
         {
            nom = PCodeClasse.getNomClasse((PCodeClasse)pcode);
         }
      }
      return nom;
   }
   
   /**
    * Récupération du nom de la fonction WL en cours de cette pile d'appel.
    * 
    * @return le nom de la fonction en cours d'exécution ou une chaine vide.
    */  
   public String getNomFonctionWLEnCours()
   {
      return (!idFonctionWL.equals(""))?WDMSG.getMessage(idFonctionWL):"";
   }

   /**
    * Retourne le contenu de la ligne du P-Code de la pile d'exécution.
    * 
    * @return le contenu de la ligne du P-Code de la pile d'exécution.
    */
   public String getNomPCode(int pos)
   {
      String nomPC="";
      // une position négative est ramenée à 0
      pos = Math.max(0,pos);
      if (pos < pcodeStack.size())
      {
         final ActionContext pcode = (ActionContext)pcodeStack.get(pos);
         final Control obj = getObjetPourPCode(pcode,pos);
         nomPC = getMessagePCode(pcode,obj);
      }
      return nomPC;
   }
   
   /**
    * Retourne le nom de l'élément du P-Code pour la position [pos].
    * <p>
    * 
    * @param pos la position de l'élément dont on souhaite le contenu.
    * Le premier élément possède la position 0.
    * 
    * @return nom de l'élément ou <code>""</code> si l'indice dépasse la taille de la pile.
    */
   public String getNomPCodeElement(int pos)
   {
      String nom = "";
      // une position négative est ramenée à 0
      pos = Math.max(0,pos);
      if (pos < pcodeStack.size())
      {
         final ActionContext pcode = (ActionContext)pcodeStack.get(pos);
         switch(pcode.code)
         {
            case 9:
            case 10:
            	nom = WDPOOUtils.getNomMethodeSansPrefixe(pcode.label);
            	break;
                    	            	        
            case 1119:
            	nom = WDPOOUtils.getNomMethodeSansPrefixe(pcode.label);
            	break;

            case 1120:
               nom = pcode.label + "." + WDMSG.getAltPatternMessage(messages[CODE_ZERO]);
            	break;
            case 1121:
               nom = pcode.label + "." + WDMSG.getAltPatternMessage(messages[CODE_ONE]);
            	break;

            /*
            * Par défaut on utilise le nom de l'objet, ou à défaut le nom du projet
            */            
            default:
            	final Control objet = getObjetPourPCode(pcode,pos);
            	
            	if (objet != null)
            	{
            		nom = objet.getNomComplet().getString();
            		if (WDAbstractProjet.drapeauExecution == 0)
            		{
            			break;
            		}
            	}
            	nom = WDProjet.getInstance().getNom();
            	break;
         }         
      }
      return nom;
   }

   /**
    * Retourne l'objet associé à l'appel en cours de cette pile d'appel.
    * <p>
    * 
    * @return L'objet associé à l'appel en cours de cette pile d'appel.
    * <code>null</code> si aucun.
    */
   public Control getObjetEnCours()
   {
      Control objet = null;
      if (!pcodeStack.isEmpty())
      {
         objet = getObjetPourPCode((ActionContext)pcodeStack.getFirst(),0); 
      }
      return objet;
   }

   /**
    * Retourne le parent de l'objet en cours.
    * <p>
    * 
    * @return le parent de l'objet en cours.
    */
   public Control getParentEnCours()
   {
      final Control objet = getObjetEnCours();
      if (objet == null)
      {
         WDAPIJava.showError(WDMSG.getPatternMessage(messages[CODE_THREE]));
      }
      return objet.getMonParent();
   }
   
   /**
    * Retourne le récapitulatif de la pile d'appel sous forme de caractère de séparation.
    * <p>
    * Les lignes les plus récentes sont placées en premier.
    * 
    * @return le récapitulatif de la pile d'appel.
    */
   public String getPileAppel()
   {
      StringBuffer pile = new StringBuffer();
      final int nbPC = pcodeStack.size();
      for (int i = 0;nbPC > i;++i)
      {
         if (i>0)
         {
            pile.append(messages[CODE_TWO]); 
         }
         pile.append(getNomPCode(i));
         if (WDAbstractProjet.drapeauExecution!=0)
         {
            break;
         }
      }
      return pile.toString();
   }
      
   /**
    * Retourne la source créatrice de l'évènement en cours de cette pile d'appel.
    * <p>
    * 
    * @return la source créatrice de l'évènement en cours.
    */
   public WDObjet getSourceEnCours()
   {
      final Control objet = getObjetEnCours();
      if (objet == null)
      {
         WDAPIJava.showError(WDMSG.getPatternMessage(messages[CODE_THREE]));
      }
      return objet.getMaSource();
   }

   /**
    * Retourne la taille de la pile d'appel de cette pile.
    * 
    * @return le nombre d'éléments de la pile d'appel.
    */
   public int getTaillePileAppel()
   {
      return pcodeStack.size();
   }

   /**
    * Initialisation du P-Code à suivre.
    * <p>
    * L'instruction du P-Code est placé en première position de la liste
    * d'exécution du P-Code.
    * 
    * @param code Instruction du P-Code à placer en tête de liste.
    * @param obj Objet à l'origine du P-Code, <code>null</code> si aucun.
    */
   public void initPCode(int code, Control obj)
   {
      final ActionContext pcode = new ActionContext(this,code,obj);
      pcodeStack.addFirst(pcode);
   }
   
   /**
    * Empilement de l'appel du constructeur de la classe.
    */
   public void initPCodeExecConstructeurClasse(String nomClasse, WDObjet o)
   {
      final PCodeClasse pcode = new PCodeClasse(this,1120,null);
      pcode.label = nomClasse;
      
      PCodeClasse.setObjet(pcode,o);
      PCodeClasse.setArgument(pcode,nomClasse);
      pcodeStack.addFirst(pcode);
   }
   
   /**
    * Empilement de l'appel du destructeur de la classe.
    */
   public void initPCodeExecDestructeurClasse(String nomClasse, WDObjet o)
   {
      final PCodeClasse pcode = new PCodeClasse(this,1121,null);
      pcode.label = nomClasse;
      
      PCodeClasse.setObjet(pcode,o);
      PCodeClasse.setArgument(pcode,nomClasse);
      pcodeStack.addFirst(pcode);
   }
   
   /**
    * Empilement de l'appel de la méthode de la classe.
    */
   public void initPCodeExecMethodeClasse(String nomClasse, WDObjet o, String nomMethode)
   {
      final PCodeClasse pcode = new PCodeClasse(this,1119,null);
      pcode.label = nomClasse;
     
      PCodeClasse.setObjet(pcode,o);
      PCodeClasse.setArgument(pcode,nomMethode);

      pcodeStack.addFirst(pcode);
   }
   
   /**
    * Empilement de l'appel de la procédure globale.
    */
   public void initPCodeExecProcGlobale(String nomProc)
   {
      final ActionContext pcode = new ActionContext(this,9,null);
      pcode.label = nomProc;
      pcodeStack.addFirst(pcode);
   }
   
   /**
    * Empilement de l'appel de la procédure de l'objet.
    */
   public void initPCodeExecProcLocale(String nomProc, Control obj)
   {
      final ActionContext pcode = new ActionContext(this,10,obj);
      pcode.label = nomProc;
      pcodeStack.addFirst(pcode);
   }
   
   /**
    * Vérification si une erreur a été détectée au cours de l'exécution.
    * 
    * @param reset remise à <code>false</code> du flag de signalement d'une erreur.
    * 
    * @return <code>true</code> si une erreur s'est produite, <code>false</code> sinon.
    */
   public final boolean isErreurDetectee(boolean reset)
   {
      final boolean erreur = this.erreurDetectee;
      if (reset)
      {
         this.erreurDetectee=false;
      }
      return erreur;
   }
   
   /**
    * Vérifie si le P-Code en tête de pile correspond au code et à l'objet indiqués.
    * <p>
    * 
    * @param code code du P-Code.
    * @param obj objet à l'origine du P-Code.
    * 
    * @return <code>true</code> if the code in execution is identical to this <code>code</code> and the
    * control in the execution is identical to this <code>obj</code>.
    */
   public boolean isExecPCode(int code,Control obj)
   {
      if (!pcodeStack.isEmpty())
      {
         final ActionContext pcode = (ActionContext)pcodeStack.getFirst();
         return pcode.code == code && pcode.owner == obj;
      }
      return false;
   }
   
   /**
    * Vérification si l'initialisation du projet est en cours d'exécution.
    * 
    * @return <code>true</code> si la pile du P-Code est vide.
    */
   public boolean isExecPCodeInitProjet()
   {
      return pcodeStack.isEmpty();
   }
   
   /**
    * Vérifie si une fonction WL HF est en cours d'exécution.
    * 
    * @return <code>true</code> si la fonction en cours a été notifiée comme fonction HF.
    */
   public final boolean isFonctionHFEnCours()
   {
      return fonctionHF;
   }
   
   /**
    * Notification d'une erreur non fatale.
    * <p>
    * 
    * @param e l'erreur non fatale notifiée.
    */
   public final void notifErreurNonFatale(WDErreurNonFatale e)
   {
      this.erreurDetectee = true;
      this.derniereErreur = e;
   }
   
   /**
    * Notification d'exécution d'une fonction WL utilisateur.
    * 
    * @param idFonction identifiant de la fonction WL à exécuter.
    * 
    * @param commencer <code>true</code> pour marquer le début d'une exécution.
    * 
    * @param fonctionHF <code>true</code> si la fonction WL est une fonction HF.
    */
   public void notifExecFoncWL(String idFonction, boolean commencer, boolean fonctionHF)
   {
      this.idFonctionWL = idFonction;
      this.erreurDetectee = false;
      this.fonctionHF = fonctionHF;
      
      if (commencer)
      {
         marquerExecution();
      }
   }
   
   /* (non-Javadoc)
    * @see fr.pcsoft.wdjava.framework.core.IWDLiberable#release()
    */
   @Override
   public void release()
   {
      final int drapeau = WDAbstractProjet.drapeauExecution;

      if (pcodeStack!=null)
      {
         final ListIterator iter = pcodeStack.listIterator();
         ActionContext pc;
         while(iter.hasNext())
         {
            pc = (ActionContext)iter.next();
            pc.reset();
            if (drapeau!=0)
            {
               break;
            }
         }

         this.pcodeStack.clear();
         this.pcodeStack = null;
      }
      
      if (parcoursStack!=null)
      {
         IWDParcours p;
         final ListIterator iter = parcoursStack.listIterator();
         while(iter.hasNext())
         {
            p = (IWDParcours)iter.next();
            if (p!=null)
            {
               p.release();
            }
            if (drapeau!=0)
            {
               break;
            }
         }
         
         this.parcoursStack.clear();
         this.parcoursStack = null;  
      }
      
      this.derniereErreur = null;
   }
   
}
