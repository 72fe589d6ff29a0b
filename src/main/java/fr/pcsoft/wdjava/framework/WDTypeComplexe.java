package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;

/**
 * Cette classe est la class m&egrave;re des types complexes.<br />
 * Ces types sont notamment d&eacute;pourvus des m&eacute;thodes:<br />
 * <ul>
 * <li>getLong()</li>
 * <li>getInt()</li>
 * <li>getDouble()</li>
 * <li>getMonetaire()</li>
 * <li>getString()</li>
 * <li>getDate()</li>
 * <li>getHeure()</li>
 * <li>getBoolean()</li>
 * <li>getDuree()</li>
 * </ul>
 */
public abstract class WDTypeComplexe extends WDObjet
{
   private static String[] messages = {DECODE_STRING(DECODE_STRING("\u0018<")), DECODE_STRING(DECODE_STRING("kQ\u001ceRpN\u000bhZiQ\u0016d@mC\u0015r")),
           DECODE_STRING(DECODE_STRING("aM\u001czVjU\u0006y\\p^\u0018aRmM\u0018u_a")), DECODE_STRING(DECODE_STRING("\u007f<")),
           DECODE_STRING(DECODE_STRING("mO\u001aeViD\u0017cLvD\u001fb@aE")), DECODE_STRING(DECODE_STRING("pX\u0009rLiN\u0017rGeH\u000br")),
           DECODE_STRING(DECODE_STRING("gN\u0017aVvR\u0010x]{H\u0014g\\wR\u0010u_a")), DECODE_STRING(DECODE_STRING("\u001a<")), DECODE_STRING(DECODE_STRING("pX\u0009rLvD\u001c{")),
           DECODE_STRING(DECODE_STRING("tS\u0016gVvU\u0000hFjJ\u0017xDj")), DECODE_STRING(DECODE_STRING("pX\u0009rL`@\rr")), DECODE_STRING(DECODE_STRING("pX\u0009rLaO\r~Vv")),
           DECODE_STRING(DECODE_STRING("pX\u0009rLgI\u0018~]a")), DECODE_STRING(DECODE_STRING("pX\u0009rLaO\r~Vv^a")), DECODE_STRING(DECODE_STRING("pX\u0009rLlD\u000ceV")),
           DECODE_STRING(DECODE_STRING("`D\u001aeViD\u0017cLvD\u001fb@aE")), DECODE_STRING(DECODE_STRING("\u0018?")), DECODE_STRING(DECODE_STRING("Z<")),
           DECODE_STRING(DECODE_STRING("pX\u0009rLfN\u0016{VaO")), DECODE_STRING(DECODE_STRING("pX\u0009rL`T\u000brV")), DECODE_STRING(DECODE_STRING("Z\u007f")), DECODE_STRING(DECODE_STRING("pX\u0009rL`@\rr[aT\u000br"))};

   public boolean getBoolean()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 18])));

      return false;
   }

   public String getDate()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 10])));

      return null;
   }

   public String getDateHeure()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 21])));

      return null;
   }

   public double getDouble()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 8])));

      return 0;
   }

   public long getDuree()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 19])));

      return 0;
   }

   public WDObjet getElement(String vp_nom)
   {
       WDAPIJava.showError(WDMSG.getPatternMessage(messages[ 2]));
      return null;
   }

   public String getHeure()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 14])));

      return null;
   }

   public int getInt()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 11])));

      return 0;
   }

   public long getLong()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 13])));

      return 0;
   }

   public String getMessageMauvaisePropriete(String nomPropriete)
   {
      return WDMSG.getPatternMessage(messages[ 9]);
   }

   public BigDecimal getMonetaire()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 5])));

      return null;
   }

   public String getString()
   {
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 6],
                  getNomType(),
                  WDMSG.getLogMessage(messages[ 12])));

      return null;
   }

   public boolean opCommencePar(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(
      	messages[ 1],
                  messages[ 3],
                  getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   public OperationResult opDec()
   {
       WDAPIJava.showError(WDMSG.getPatternMessage(messages[ 15]));
      return null;
   }

   public boolean opDiff(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(
      	messages[ 1], messages[ 16],
                  getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   public OperationResult opDiv(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(messages[ 1], "/",
      getNomType(),
                  wdEval.getNomType()));

      return null;
   }

   public boolean opEgal(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(messages[ 1], "=",
      getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   public boolean opEgalSouple(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(
      	messages[ 1], messages[ 17],
                  getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   public boolean opEgalTresSouple(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(
      	messages[ 1], messages[ 20],
                  getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   public OperationResult opInc()
   {
       WDAPIJava.showError(WDMSG.getPatternMessage(messages[ 4]));
      return null;
   }

   public boolean opInf(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(messages[ 1], "<",
      getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   public boolean opInfEgal(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(
      	messages[ 1], messages[ 0],
                  getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   public OperationResult opMoins(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(messages[ 1], "-",
      getNomType(),
                  wdEval.getNomType()));

      return null;
   }

   public OperationResult opMult(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(messages[ 1], "*",
      getNomType(),
                  wdEval.getNomType()));

      return null;
   }

   public OperationResult opPlus(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(messages[ 1], "+",
      getNomType(),
                  wdEval.getNomType()));

      return null;
   }

   public boolean opSup(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(messages[ 1], ">",
      getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   public boolean opSupEgal(WDObjet vp_evaluation)
   {
      WDObjet wdEval = vp_evaluation.getValeur();

      WDAPIJava.showError(WDMSG.getFormattedMessage(
      	messages[ 1],
                  messages[ 7],
                  getNomType(),
                  wdEval.getNomType()));

      return false;
   }

   private final static char[] DECODE_STRING(String str)
   {
       char[] tb=str.toCharArray();
       if (tb.length<2)
           tb[0]=(char)(tb[0]^0x13);
       return tb;
   }
   private final static String DECODE_STRING(char[] tb)
   {
       int[] cles={0x24,0x01,0x59,0x37,0x13,};
       for (int i = 0,l=tb.length; i < l; i++)
           tb[i] = (char) (tb[i]^cles[i%cles.length]);
       return new String(tb).intern();    
   }
}
