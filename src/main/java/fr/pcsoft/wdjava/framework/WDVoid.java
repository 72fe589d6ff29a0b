/*
 * Stands for a missing value: it has no value of its own, so the value getters and operators all
 * go through getValeur(), which reports an error through WDAPIJava.showError and returns null. The
 * optional context string set at construction picks which error message is shown. release() clears
 * that context. setValeur() refuses assignment with its own error, while getNomType(),
 * getTypeVar() and isVoid() answer directly without going through getValeur().
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;

public class WDVoid extends WDObjet
{
   private static String[] messages = {DECODE_STRING(DECODE_STRING("=mUKH?{LJ")), DECODE_STRING(DECODE_STRING("?{LJH<g@J")), DECODE_STRING(DECODE_STRING("?{LJH<g@JH z")),
           DECODE_STRING(DECODE_STRING("(gVGP'y@@C6f@HB:qA")), DECODE_STRING(DECODE_STRING("9fJ^R;`\\QB'\u007fKA@'"))};

   /**
    * Context inserted into the error message shown by getValeur(); empty by default and null after
    * release(), and both states lead to the context-free message.
    */
   private String m_contexte="";

   public WDVoid()
   {
      super();
   }

   public WDVoid(String vp_contexte)
   {
      super();
      m_contexte=vp_contexte;
   }

   /**
    * The typed getters pass straight through getValeur(), so reading this object shows the
    * missing-value error rather than producing a conversion.
    */
   public boolean getBoolean()
   {
      return getValeur().getBoolean();
   }

   public String getDate()
   {
      return getValeur().getDate();
   }

   public String getDateHeure()
   {
     return getValeur().getDateHeure();
   }

   public double getDouble()
   {
      return getValeur().getDouble();
   }

   public long getDuree()
   {
      return getValeur().getDuree();
   }

   public WDObjet getElement(String vp_nom)
   {
      return getValeur().getElement(vp_nom);
   }

   public String getHeure()
   {
      return getValeur().getHeure();
   }

   public int getInt()
   {
     return getValeur().getInt();
   }

   public long getLong()
   {
      return getValeur().getLong();
   }

   /**
    * Returns the same pattern message whatever property name is given.
    */
   public String getMessageMauvaisePropriete(String nomPropriete)
   {
      return WDMSG.getPatternMessage(messages[ 4]);
   }


   public BigDecimal getMonetaire()
   {
     return getValeur().getMonetaire();
   }

   public String getNomType()
   {
      return WDMSG.getLogMessage(messages[ 0]);
   }

   public String getString()
   {
      return getValeur().getString();
   }

   public int getTypeVar()
   {
      return 0;
   }

   /**
    * A null or empty context selects the plain message, while any other context is formatted into
    * the message, for example new WDVoid("x") gives the formatted message built with "x". Both
    * branches return null.
    */
   public WDObjet getValeur()
   {
      if(m_contexte==null || m_contexte.equals(""))
      {
         WDAPIJava.showError(WDMSG.getPatternMessage(messages[ 1]));
         return null;
      }
       WDAPIJava.showError(WDMSG.getFormattedMessage(
       	messages[ 2],m_contexte));
      return null;
   }

   public boolean isVoid()
   {
     return true;
   }

   /**
    * Comparison and arithmetic operators are routed the same way as the getters, so they show the
    * same missing-value error first.
    */
   public boolean opCommencePar(WDObjet vp_evaluation)
   {
      return getValeur().opCommencePar(vp_evaluation);
   }

   public OperationResult opDec()
   {
      return getValeur().opDec();
   }

   public boolean opDiff(WDObjet vp_evaluation)
   {
     return getValeur().opDiff(vp_evaluation);
   }

   public OperationResult opDiv(WDObjet vp_evaluation)
   {
     return getValeur().opDiv(vp_evaluation);
   }

   public boolean opEgal(WDObjet vp_evaluation)
   {
     return getValeur().opEgal(vp_evaluation);
   }

   public boolean opEgalSouple(WDObjet vp_evaluation)
   {
     return getValeur().opEgalSouple(vp_evaluation);
   }

   public boolean opEgalTresSouple(WDObjet vp_evaluation)
   {
     return getValeur().opEgalTresSouple(vp_evaluation);
   }

   public OperationResult opInc()
   {
      return getValeur().opInc();
   }

   public boolean opInf(WDObjet vp_evaluation)
   {
     return getValeur().opInf(vp_evaluation);
   }

   public boolean opInfEgal(WDObjet vp_evaluation)
   {
     return getValeur().opInfEgal(vp_evaluation);
   }

   public OperationResult opMoins(WDObjet vp_evaluation)
   {
    return getValeur().opMoins(vp_evaluation);
   }

   public OperationResult opMult(WDObjet vp_evaluation)
   {
      return getValeur().opMult(vp_evaluation);
   }

   public OperationResult opPlus(WDObjet vp_evaluation)
   {
      return getValeur().opPlus(vp_evaluation);
   }

   public boolean opSup(WDObjet vp_evaluation)
   {
     return getValeur().opSup(vp_evaluation);
   }

   public boolean opSupEgal(WDObjet vp_evaluation)
   {
     return getValeur().opSupEgal(vp_evaluation);
   }

   /**
    * Holds no value, so there is nothing to reset.
    */
   public void razVariable()
   {
   }

   /**
    * Setting the context to null sends later getValeur() calls to the context-free branch through
    * the null test.
    */
   public void release()
   {
     m_contexte=null;
   }

   /**
    * Assignment is rejected with an error, and the object stays unchanged.
    */
   public void setValeur(WDObjet vp_valeur)
   {
       WDAPIJava.showError(WDMSG.getPatternMessage(messages[ 3]));
   }
   /**
    * The two overloads build the message keys when the class is initialised. This overload adds an
    * extra step only for one-character input, and the char[] overload changes the array in place
    * and returns an interned String.
    */
   private final static char[] DECODE_STRING(String str)
   {
       char[] tb=str.toCharArray();
       if (tb.length<2)
           tb[0]=(char)(tb[0]^0x17);
       return tb;
   }
   private final static String DECODE_STRING(char[] tb)
   {
       int[] cles={0x69,0x34,0x05,0x0e,0x17,};
       for (int i = 0,l=tb.length; i < l; i++)
           tb[i] = (char) (tb[i]^cles[i%cles.length]);
       return new String(tb).intern();    
   }
}
