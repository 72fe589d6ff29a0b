package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauAssociatif;
import fr.pcsoft.wdjava.framework.TableauAbstrait;
import fr.pcsoft.wdjava.framework.exception.WDRuntimeException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.factory.ObjectFactory;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDDino;
import fr.pcsoft.wdjava.framework.poo.WDPOOUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDParametre
{
   private static String[] encodedStrings = { decrypt(prepare("$\u000b\u000c~#1\u001e\u001bm15\u0019\rp-=\u000b\nv81\u0015\u001dp>-")),
               decrypt(prepare("$\u000b\u000c~#1\u001e\u001bm1=\u0004\u0008~\"=\u000e")), decrypt(prepare("$\u000b\u000c~#1\u001e\u001bm15\u0018\u000c~7+\u000f\u0012z#1\u0004\n`:-\u001a\u001b")),
               decrypt(prepare("$\u000b\u000c~#1\u001e\u001bm1 \u0013\u000ez")), decrypt(prepare("$\u000b\u000c~#1\u001e\u001bm17\u0005\u0010i+&\u0019\u0017p ")),
               decrypt(prepare("$\u000b\u000c~#1\u001e\u001bm15\u0018\u000c~7+\u0019\u0017e+")), decrypt(prepare("$\u000b\u000c~#1\u001e\u001bm15\u0018\u000c~7+\u000e\u0017r+:\u0019\u0017p '")) };
    
   public static WDObjet traiterParametre(WDObjet param, int numero, boolean soitClone, int typeAttendu)
   {
      WDObjet ret = param;
      int flag = WDAbstractProjet.controlFlag;
      
      try
      {
        int type = param.getTypeVar();
        if (soitClone)
        {
           if (typeAttendu==0 || type==typeAttendu)
           {
              ret = param.getClone();
              if (flag==0)
                 return ret;
           }
           switch (typeAttendu)
           {
              // types for which a new object of the expected type is created
              case 1:
              case 4:
              case 5:
              case 8:
              case 9:
              case 10:
              case 12:
              case 13:
              case 14:
              case 17:
              case 19:
              case 21:
              case 22:
              case 23:
              case 24:
              case 25:
              case 26:
              case 27:
              case 28:
              case 30:
              case 31:
                 WDObjet converti = ObjectFactory.createObjet(typeAttendu);
                 converti.setValeur(ret);
                 if (flag==0)
                    return converti;
                 ret = converti;
                 break;
              
              default:
                 break;
           }
           throw new WDRuntimeException(WDMSG.getFormattedMessage(encodedStrings[4],ValueConverter.getErrorMessage(type),ValueConverter.getErrorMessage(typeAttendu)));
        }
        if (typeAttendu==0 || type==typeAttendu)
           return ret;

        throw new WDRuntimeException(WDMSG.getFormattedMessage(encodedStrings[3],ValueConverter.getErrorMessage(type),ValueConverter.getErrorMessage(typeAttendu)));
      }
      catch(Exception e)
      {
         WDErrorHandler.throwException(WDMSG.getFormattedMessage(encodedStrings[1],String.valueOf(numero))+"\n"+e.getMessage());
      }
      return ret;
   }
   
   public static WDObjet traiterParametreClasse(WDObjet param, int numero, boolean soitClone, String nomClasseSpecifiee, boolean soitMembreLecture)
   {
      String nomClasse;
      int typeAttendu;
      
      try
      {
         nomClasse = WDPOOUtils.getNomClasseSansPackage(param.getClass());
         if (param instanceof WDClasse && ! nomClasseSpecifiee.equalsIgnoreCase(nomClasse))
         {
            throw new WDRuntimeException(WDMSG.getFormattedMessage(encodedStrings[3],WDPOOUtils.getNomClasseSansPrefixe(param),WDPOOUtils.getNomClasseSansPrefixe(nomClasseSpecifiee)));
         }
      }
      catch(Exception e)
      {
         WDErrorHandler.throwException(WDMSG.getFormattedMessage(encodedStrings[1],String.valueOf(numero))+"\n"+e.getMessage());
      }
      
      typeAttendu = 37;
      if (soitMembreLecture)
      {
         typeAttendu = 36;
         if (WDAbstractProjet.controlFlag==0)
            return traiterParametre(param, numero, soitClone, typeAttendu);
      }
      if (WDDino.getClasseDinoFromName(nomClasseSpecifiee)!=null)
      {
         typeAttendu=111;
      }
      
      return traiterParametre(param,numero,soitClone,typeAttendu);
   }
   
   public static WDObjet traiterParametreTableau(WDObjet param, int numero, boolean soitClone, int[] dimensionsSpecifiees, int nbDimensions,String nomClasse)
   {
      try
      {
         if (param instanceof TableauAbstrait)
         {
            int i;
            TableauAbstrait ta = (TableauAbstrait)param;
            int nbElem = ta.getNbDimension();
            if (nbElem!=dimensionsSpecifiees.length)
            {
               throw new WDRuntimeException(WDMSG.getFormattedMessage(encodedStrings[6],String.valueOf(dimensionsSpecifiees.length),String.valueOf(nbElem)));
            }
            for(i=0;i<dimensionsSpecifiees.length;i++)
            {
               nbElem = ta.getNbElement(i+1);
               if (nbElem!=dimensionsSpecifiees[i])
               {
                  throw new WDRuntimeException(WDMSG.getFormattedMessage(encodedStrings[5],String.valueOf(dimensionsSpecifiees[i]),String.valueOf(i+1),String.valueOf(nbElem)));
               }
               if (WDAbstractProjet.controlFlag!=0)
                  break;
            }
            
            if (nbDimensions!=ta.getTypeElement()
                  ||
                  (ta.isTableauClasse() &&
                        !ta.getNomClasse().equalsIgnoreCase(nomClasse)))
            {
               throw new WDRuntimeException(WDMSG.getPatternMessage(encodedStrings[2]));
            }
         }
      }
      catch(Exception e)
      {
         WDErrorHandler.throwException(WDMSG.getFormattedMessage(encodedStrings[1],String.valueOf(numero))+"\n"+e.getMessage());
      }
      return traiterParametre(param, numero, soitClone, 34);
   }
   
   public static WDObjet traiterParametreTableauAssociatif(WDObjet param, int numero, boolean soitClone, int nbDimensions, String nomClasse)
   {
      try
      {
         if (param instanceof WDTableauAssociatif)
         {
            if (soitClone)
            {
               throw new WDRuntimeException(WDMSG.getPatternMessage(encodedStrings[0]));
            }
            else
            {
               WDTableauAssociatif ta = (WDTableauAssociatif)param;
               if (nbDimensions!=ta.getTypeElement()
                   ||
                   (ta.isTableauClasse()
                    &&
                    !ta.getNomClasse().equalsIgnoreCase(nomClasse)))
               {
                  throw new WDRuntimeException(WDMSG.getPatternMessage(encodedStrings[2]));
               }
            }
         }
      }
      catch(Exception e)
      {
         WDErrorHandler.throwException(WDMSG.getFormattedMessage(encodedStrings[1], String.valueOf(numero))+"\n"+e.getMessage());
      }
      return traiterParametre(param, numero, soitClone, 62);
   }
   
   private static String decrypt(char[] _chars)
   {
      for(int i$ = 0, len$ = _chars.length; len$ > i$; i$++)
      {
         switch(i$ % 0x5)
         {
            case 0: // '\0'
               _chars[i$] = (char)(_chars[i$] ^ 0x74);
               break;
            
            default:
               _chars[i$] = (char)(_chars[i$] ^ 0x6e);
               break;
            
            case 1: // '\001'
               _chars[i$] = (char)(_chars[i$] ^ 0x4a);
               break;
            
            case 2: // '\002'
               _chars[i$] = (char)(_chars[i$] ^ 0x5e);
               break;
            
            case 3: // '\003'
               _chars[i$] = (char)(_chars[i$] ^ 0x3f);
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
         data[0] = (char)(data[0] ^ 0x6e);
      }
      return data;
   }
}
