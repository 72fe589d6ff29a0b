package fr.pcsoft.wdjava.framework.ressource.message;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Accès aux messages de log, d'erreur et d'exception stockés dans des resource bundles.<br>
 * Chaque bundle est chargé à la première demande, avec la locale courante.
 */
public class WDMSG {

    private static String[] strings = new String[] {
            decode( toCharBuffer( "\"\u0001\u001bA\u00187\u001cSEU3\u0017_P\r%]SC\u001a)\u0016B^\u0009/]GT\u00087\u001c@C\u0018!]XT\u00087\u0012RTU\u00137gT\u0008\u0014\u0001ZA"))
            ,decode( toCharBuffer("\"\u0001\u001bA\u00187\u001cSEU3\u0017_P\r%]SC\u001a)\u0016B^\u0009/]GT\u00087\u001c@C\u0018!]XT\u00087\u0012RTU\u00137gT\u0008\u0010\nET"))
            ,decode( toCharBuffer("\"\u0001\u001bA\u00187\u001cSEU3\u0017_P\r%]SC\u001a)\u0016B^\u0009/]GT\u00087\u001c@C\u0018!]XT\u00087\u0012RTU\u00137gT\u0008\r;x"))
            ,decode( toCharBuffer("\"\u0001\u001bA\u00187\u001cSEU3\u0017_P\r%]SC\u001a)\u0016B^\u0009/]GT\u00087\u001c@C\u0018!]XT\u00087\u0012RTU\u00137gT\u0008\u0009\u0000R"))
            ,decode( toCharBuffer("\"\u0001\u001bA\u00187\u001cSEU3\u0017_P\r%]SC\u001a)\u0016B^\u0009/]GT\u00087\u001c@C\u0018!]XT\u00087\u0012RTU\u00137gT\u0008\u0002\u0010A"))
            ,decode(toCharBuffer("\"\u0001\u001bA\u00187\u001cSEU3\u0017_P\r%]SC\u001a)\u0016B^\u0009/]GT\u00087\u001c@C\u0018!]XT\u00087\u0012RTU\u00137gT\u0008\u0012\u0012G"))
            };

    private static ResourceBundle pattern = null;

    private static ResourceBundle plainbundle = null;

    private static ResourceBundle messagebundle = null;

    private static ResourceBundle altbundle = null;

    private static ResourceBundle altplainbundle = null;

    private static ResourceBundle errorbundle = null;

    public static  int loadCount = 0;

    private static Locale locale = new Locale( decode( toCharBuffer("!\u001d")));

    public static String getMessage( String key ){
        String msg = "";
        try{
        	if(plainbundle == null) {
        		plainbundle = ResourceBundle.getBundle( strings[4], locale );
        	}

            msg = plainbundle.getString(key);
            
        } catch(MissingResourceException e) {}
        return msg;
    }

    public static String getFormattedMessage(String key, String param1) {
        String sMessage = "";
        String tabParams[] = { param1 };
        try{

            if(messagebundle == null) {
                    messagebundle =
                            ResourceBundle.getBundle( strings[3]
                                    , locale );
            }
            sMessage = MessageFormat.format(messagebundle.getString(key), tabParams);
        } catch(MissingResourceException e) {}

        return sMessage;
    }
    
    public static String getFormattedMessage(String key, String param1, String param2) {
        String sMessage = "";
        String tabParams[] = { param1, param2 };
        try{

            if(messagebundle == null) {
                messagebundle = ResourceBundle.getBundle( strings[3]
                        , locale );
        }
        sMessage = MessageFormat.format(messagebundle.getString(key), tabParams);
        } catch(MissingResourceException e) {}
        return sMessage;
    }
    
    public static String getFormattedMessage(String key, String param1, String param2, String param3) {
        String sMessage = "";
        String tabParams[] = { param1, param2, param3 };
        try{

            if(messagebundle == null) {
                    messagebundle = ResourceBundle.getBundle( strings[3]
                            , locale);
            }
            sMessage = MessageFormat.format(messagebundle.getString(key), tabParams);
        } catch(MissingResourceException e) {}
        return sMessage;
    }
    
    public static String getFormattedMessage(String key, String param1, String param2, String param3, String param4) {
        String sMessage = "";
        String tabParams[] = { param1, param2, param3, param4 };
        try{

            if(messagebundle == null) {
                messagebundle =
                        ResourceBundle.getBundle( strings[3]
                                , locale );
            }
            sMessage = MessageFormat.format(messagebundle.getString(key), tabParams);
        } catch(MissingResourceException e) {}
        return sMessage;
    }
    
    public static String formatMessage(String key, String param1) {
        return getFormattedMessage(key, param1);
    }

    public static String formatMessage(String key, String param1, String param2) {
        return getFormattedMessage(key, param1, param2);
    }

    public static String formatMessage(String key, String param1, String param2, String param3) {
        return getFormattedMessage(key, param1, param2, param3);
    }

    /**
     * Locale utilisée pour les bundles chargés ensuite.
     */
    public static void setLocale( Locale locale ){
        WDMSG.locale = locale ;
    }
    
    public static String getAltMessage( String key ){
        String sMessage = "";
        try{
            if( altplainbundle == null ){
                altplainbundle =
                        ResourceBundle.getBundle(
                                strings[5]
                                , locale );
            }
            sMessage = altplainbundle.getString(key);       
        } catch(MissingResourceException e ) {}
        return sMessage;
    }

    public static String getAltFormattedMessage(String key, String param1) {
        String sMessage = "";
        String tabParams[] = { param1 };
        try{
            if( altbundle == null ){
                altbundle =
                        ResourceBundle.getBundle(
                                strings[2]
                                , locale );
            }
            sMessage = MessageFormat.format(altbundle.getString(key), tabParams);
        } catch(MissingResourceException e) {}
        return sMessage;
    }

    public static String getAltFormattedMessage( String key, String param1, String param2 ){
        String sMessage = "";
        String tabParams[] = { param1, param2 };
        try{
            if( altbundle == null ){
                altbundle =
                        ResourceBundle.getBundle( strings[2]
                                , locale );
            }
            sMessage = MessageFormat.format(altbundle.getString(key), tabParams);
        } catch(MissingResourceException e) {}
        return sMessage;
    }
    
    public static String  getPatternMessage( String key ) {
        String sMessage ="";
        try{
            if(messagebundle == null) {
                messagebundle =
                        ResourceBundle.getBundle(
                                strings[3]
                                , locale );
            }
            sMessage = MessageFormat.format(messagebundle.getString(key), (Object[]) null);
        } catch(MissingResourceException e) {
            sMessage= "";
        }

        return sMessage ;
    }

    public static String  getLogMessage( String key ){   
        String sMessage ="";
        try{
            if(pattern == null) {
                pattern =
                        ResourceBundle.getBundle(strings[1]  , locale );
            }
            sMessage = MessageFormat.format( pattern.getString(key), (Object[]) null);
        } catch(MissingResourceException e) {
            sMessage= "";
         
        }
        return sMessage ;
    }

    public static String getLibelle( String key ){
        return getLogMessage(key);
    }

    public static String  getAltPatternMessage( String key ) {
        String sMessage ="";
        try{
            if(altbundle == null) {
                altbundle =
                        ResourceBundle.getBundle( strings[2]
                                , locale );
            }
            sMessage = MessageFormat.format(altbundle.getString(key), (Object[]) null);
        } catch(MissingResourceException e) {
            sMessage= "";
        }
        return sMessage ;
    }

    public static String getErrorMessage(String key ){
        String sMessage ="";
        try{
            if(errorbundle == null) {
                errorbundle =
                        ResourceBundle.getBundle( strings[0]
                                ,locale );
            }
            sMessage = errorbundle.getString(key);
        } catch(MissingResourceException e) {}
        return sMessage;
    }

    private static char[] toCharBuffer(String val) {
        char[] str = val.toCharArray();
        if ( str.length < 2) {
            str[0] = 	(char) (str[0] ^ 123);
        }

        return str;
        
    }

    /**
     * Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs.
     */
    private static String decode(char[] source) {
        int len = source.length;

        for (int i = 0; i < len; i++)
        {
            int mask = 0;

            switch (i % 5)
            {
            case 0:
                mask = 68;
                break;

            case 1:
                mask = '\u0073';
                break;

            case 2:
                mask = 53;
                break;

            case 3:
                mask = 49;
                break;

            default:
                mask = 123;
                break;

            }

            source[i] = (char) (source[i] ^ mask);
        }

        return new String(source).intern();
    }
}
