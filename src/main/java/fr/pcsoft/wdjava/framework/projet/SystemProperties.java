package fr.pcsoft.wdjava.framework.projet;

public class SystemProperties
{
   
   public static final String NOM_PROP_SEL_REP_DEFAUT = decrypt(prepare("Lt\u0009epZ>\u0010ajiu\u0013*b^v\u0002qr"));

   public static final String NOM_PROP_SEL_REP_WINDOWS = decrypt(prepare("Lt\u0009epZ>\u0010ajiu\u0013*qR~\u0007kqH"));

   private static String[] encodedStrings = { decrypt(prepare("T~")),
         decrypt(prepare("Ob\u0016a")), decrypt(prepare("Te\n")),
         decrypt(prepare("Mb\u0002m")) };
   
   public static boolean getValeurBooleen(String _valeur)
   {
      String prop = System.getProperty(_valeur);
      if (prop!=null)
      {
         prop = prop.toLowerCase();
         if (prop.equals("1") ||
               prop.equals(encodedStrings[1]) ||
               prop.equals("yes") ||
               prop.equals(encodedStrings[2]) ||
               prop.equals(encodedStrings[3]) ||
               prop.equals(encodedStrings[0]))
            return true;
      }
      return false;
   }
   
   public static String getValeurString(String _valeur)
   {
      String ret = System.getProperty (_valeur);
      return (ret == null) ? "" : ret;
   }
   
   private static String decrypt(char[] _chars)
   {
      for(int i$ = 0, len$ = _chars.length; len$ > i$; i$++)
      {
         switch(i$ % 0x5)
         {
            case 0: // '\0'
               _chars[i$] = (char)(_chars[i$] ^ 0x3b);
               break;
            
            default:
               _chars[i$] = (char)(_chars[i$] ^ 0x06);
               break;
            
            case 1: // '\001'
               _chars[i$] = (char)(_chars[i$] ^ 0x10);
               break;
            
            case 2: // '\002'
               _chars[i$] = (char)(_chars[i$] ^ 0x63);
               break;
            
            case 3: // '\003'
               _chars[i$] = (char)(_chars[i$] ^ 0x04);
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
         data[0] = (char)(data[0] ^ 0x06);
      }
      return data;
   }
}
