/*
 * Holds the state of one event dispatch: the context, an event code (14 by default), the owning
 * control, a label, an error listener and an action. The constructor bumps the shared project
 * control flag when tracing is on. reset drops the object references, and toString joins the code,
 * owner name and label with a fixed separator.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.IWDAction;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.NonFatalErrorListener;
import fr.pcsoft.wdjava.framework.ihm.Control;

class ActionContext
{
   /**
    * Built once at class load by passing a one-character string through prepare and then decrypt.
    */
   private static String encodedString = decrypt(prepare("h"));

   final   WDContexte                        contexte;
   int                                       code           = 14;
   Control                                   owner          = null;
   String                                    label          = null;
   NonFatalErrorListener handler        = null;
   IWDAction                                 action         = null;

   public ActionContext(WDContexte c, int ev, Control obj)
   {
      super();
      // The flag is read before any field is set and is written back only when tracing is active.
      int flag = WDAbstractProjet.controlFlag;
      contexte = c;
      code = ev;
      owner = obj;
      if (WDObjet.traceFlag!=0)
      {
         flag++;
         WDAbstractProjet.controlFlag = flag;
      }
   }

   private static String decrypt(char[] _chars)
   {
      for(int i$ = 0, len$ = _chars.length; len$ > i$; i$++)
      {
         // The index mod 5 picks the XOR key, and remainder 4 falls to default, so the order of
         // the cases doesn't matter.
         switch(i$ % 0x5)
         {
            case 0: // '\0'
               _chars[i$] = (char)(_chars[i$] ^ 0x13);
               break;
            
            default:
               _chars[i$] = (char)(_chars[i$] ^ 0x54);
               break;
            
            case 1: // '\001'
               _chars[i$] = (char)(_chars[i$] ^ 0x09);
               break;
            
            case 2: // '\002'
               _chars[i$] = (char)(_chars[i$] ^ 0x5f);
               break;
            
            case 3: // '\003'
               _chars[i$] = (char)(_chars[i$] ^ 0x1b);
               break;
         }
      }
   
      // The passed array is changed in place before the result is interned.
      return (new String(_chars)).intern();
   }
   
   private static char[] prepare(String _s)
   {
      char[] data = _s.toCharArray();
      // Only a one-character input gets this extra XOR; an empty string throws
      // ArrayIndexOutOfBoundsException at data[0].
      if (data.length < 2)
      {
         data[0] = (char)(data[0] ^ 0x54);
      }
      return data;
   }

   public void reset()
   {
      // code, label and contexte are kept, so the object keeps its event identity.
      owner = null;
      handler = null;
      action = null;
   }

   @Override
   public String toString()
   {
      // A null label prints as "null", and a missing owner leaves an empty name between the two
      // separators.
      return code + encodedString +
             ((owner!=null) ? owner._getNom() : "") +
             encodedString +
             label;
   }
}
