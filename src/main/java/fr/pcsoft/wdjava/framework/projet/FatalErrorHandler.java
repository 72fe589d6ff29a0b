package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.dialog.MsgBoxDialog;
import fr.pcsoft.wdjava.framework.exception.WDControlFocusError;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.NonFatalErrorListener;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

import java.lang.reflect.InvocationTargetException;

class FatalErrorHandler implements NonFatalErrorListener
{
   private static String[] encodedStrings = {
         decrypt(prepare("*\u0002(x^?\u001f`|\u0013;\u0014liK-^`z\\!\u0015qgO'^o`Pb'BNX\"\u0015rzX\u0009\u0002tmH>")),
         decrypt(prepare("\u0009\u0002tgOl\u0007naQ)Pt}S\"\u0019ho\u001d8\u0018c(X>\u0002iz\u001d<\u0002ikX(\u0005tm\u001d"))};

   final WDContexte contexte;
   final int level;
   final Object value;
   final ActionContext info;
   
   FatalErrorHandler(WDContexte _contexte, int _level, Object _param, ActionContext _info)
   {
      contexte = _contexte;
      level = _level;
      value = _param;
      info = _info;
   }
   
   private static String decrypt(char[] _chars)
   {
      for(int i = 0, len = _chars.length; len > i; i++)
      {
         switch(i % 0x5)
         {
            case 0: // '\0'
               _chars[i] = (char)(_chars[i] ^ 0x4c);
               break;
            
            default:
               _chars[i] = (char)(_chars[i] ^ 0x3d);
               break;
            
            case 1: // '\001'
               _chars[i] = (char)(_chars[i] ^ 0x70);
               break;
            
            case 2: // '\002'
               _chars[i] = (char)(_chars[i] ^ 0x06);
               break;
            
            case 3: // '\003'
               _chars[i] = (char)(_chars[i] ^ 0x08);
               break;
         }
      }
   
      return (new String(_chars)).intern();
   }
   
   private static char[] prepare(String _s)
   {
      char[] data = _s.toCharArray();
      if (data.length < 2)
      {
         data[0] ^= 0x3d;
      }
      return data;
   }

   //-----------------------------------------------------------------------
   // INTERFACE NonFatalErrorListener
   //-----------------------------------------------------------------------
   @Override
   public int getLevel()
   {
      return level;
   }
   
   @Override
   public void handle(WDErreurNonFatale _erf)
   {
      int flag = WDAbstractProjet.controlFlag;
      switch (level)
      {
         case 0:
            throw _erf;
            
         case 1:
         {
            // the procedure named by value decides how the error is handled
            WDCallback cb = WDCallback.chercherProcedure (value.toString(), 0);
            if (cb==null)
               return;
            Object ret;
            try
            {
               ret = cb.executerProcedureCallback(new WDObjet[0], false);
            }
            catch(IllegalArgumentException e) 
            { 
               Logger.logError(encodedStrings[1] + value, e); 
               ret = null;
            }
            catch(NoSuchMethodException e) 
            { 
               Logger.logError(encodedStrings[1] + value, e); 
               ret = null;
            }
            catch(IllegalAccessException e)  
            { 
               Logger.logError(encodedStrings[1] + value, e); 
               ret = null;
            }
            catch(InvocationTargetException e)
            {
               Logger.logError(encodedStrings[1] + value, e);
               Throwable cause = e.getTargetException();
               if (cause instanceof WDException)
                  throw (WDException)cause;
               ret = null;
            }
            if(ret != null && ((ret instanceof WDObjet) && ((WDObjet)ret).isNumerique()))
            {
               switch (((WDObjet)ret).getInt())
               {
                  case -2147483647: 
                     if (flag==0)
                        break;
                     // fall through
                  case -2147483644: 
                     WDProjet.getInstance().terminerApplication();
                     if (flag==0)
                        break;
                     // fall through
                  case -2147483645:
                     throw new WDControlFocusError(null);
                     
                  default:
                     break;
               }
            }
            if (flag==0)
               return;
         }
            // fall through
         case 2:
            try
            {
               ((WDAbstractFenetre)Class.forName(encodedStrings[0]).newInstance()).ouvre(1, new WDObjet[] { new WDChaine(WDProjet.getInstance().getNom()),
                     new WDEntier(4), new WDChaine(_erf.getMessage())});
            }
            catch(Exception e)
            {
               MsgBoxDialog.getInstance().show(1, _erf.getMessage(), new String[0], 0);
            }
            WDProjet.getInstance().terminerApplication();
            if (flag==0)
               return;
            // fall through
         case 3:
         case 4:
            // affichage page d'erreur directe
            try
            {
               ((WDAbstractFenetre)Class.forName(encodedStrings[0]).newInstance()).ouvre(1, new WDObjet[] { new WDChaine(WDProjet.getInstance().getNom()),
                     new WDEntier(2), new WDChaine(_erf.getMessage())});
            }
            catch(Exception e)
            {
               MsgBoxDialog.getInstance().show(1, _erf.getMessage(), new String[0], 0);
            }
            throw new WDControlFocusError(null);
            
         case 5:
            if(value != null && ! (value instanceof WDObjet))
            {
               return;
            }
            if(value == null)
            {
               _erf.setObjet(new WDVoid(info.label));
               
               if(flag!=0)
               {
                  _erf.setObjet((WDObjet)value);
               }
            }
            else
            {
               _erf.setObjet((WDObjet)value);
            }
            throw _erf;
            
         case 6:
            if(value != null && ! (value instanceof WDObjet))
            {
               return;
            }
            if(value == null)
            {
               _erf.setObjet(new WDVoid(info.label));
               
               if(flag!=0)
               {
                  _erf.setObjet((WDObjet)value);
               }
            }
            else
            {
               _erf.setObjet((WDObjet)value);
            }
            try
            {
               ((WDAbstractFenetre)Class.forName(encodedStrings[0]).newInstance()).ouvre(1, new WDObjet[] { new WDChaine(WDProjet.getInstance().getNom()),
                     new WDEntier(1), new WDChaine(_erf.getMessage())});
            }
            catch(Exception e)
            {
               MsgBoxDialog.getInstance().show(1, _erf.getMessage(), new String[0], 0);
            }
            throw _erf;
            
         default:
            return;
      }
   }
}
