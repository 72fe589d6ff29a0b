package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Usine à création connexion named pipe et connexion modem.
 *
 */
public class ConnectionFactory
{
   /**
    * Ouvre une connexion Named Pipe.
    * @param identifiant
    * @param host
    * @param pipeName
    * @return Si la réservation à réussit.
    * @throws ConnectionException
    */
   public final static synchronized boolean openPipe(String identifiant, String host, String pipeName)
          throws ConnectionException
   {
      // Identifiant Nul
      if ((identifiant == null) || identifiant.equals(""))
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[0]));
      }
      // Identifiant connexion utilisé
      if (ConnectionManager.exists(identifiant))
      {
         WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[2], identifiant));
      }

      try
      {
         NamedPipeConnection connection = new NamedPipeConnection(host, pipeName);
         boolean bSucces = false;
         if (connection != null)
         {
            ConnectionManager.register(identifiant, connection);
            bSucces = true;
         }
         return bSucces;
      }
      catch (Exception ex)
      {
         throw new ConnectionException(WDMSG.getFormattedMessage(messages[3],identifiant), ex.getMessage());
      }
   }

   /**
    * Ouvre une connexion Modem ou Port série.
    * @param identifiant Identifiant de connexion
    * @param chaineInitialisation Chaîne d'initialisation
    * @param port Port de communication
    * @param vitesse Vitesse de communication
    * @return Si la réservation à réussit.
    * @throws ConnectionException 
    */
   public static boolean openModem(String identifiant, String chaineInitialisation, String port, int vitesse)
   throws ConnectionException
   {
      // Identifiant Nul
      if ((identifiant == null) || identifiant.equals(""))
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[0]));
      }
      // Identifiant connexion utilisé
      if (ConnectionManager.exists(identifiant))
      {
         WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[2], identifiant));
      }

      try
      {
         ModemConnection connection = new ModemConnection(port, chaineInitialisation, vitesse);
         boolean bSucces = false;
         if (connection != null)
         {
            ConnectionManager.register(identifiant, connection);
            bSucces = true;
         }
         return bSucces;
      }
      catch (Exception ex)
      {
         throw new ConnectionException(WDMSG.getFormattedMessage(messages[1], ex.getMessage()));
      }
   }

   // Décode un message par XOR avec une clé tournante de 5 caractères
   private static String decrypt(char[] chars)
   {
      int length = chars.length;
      for (int index = 0; length > index; index++)
      {
         char c = chars[index];
         int key;
         switch (index % 5)
         {
            case 0:
               key = 12;
               break;
            case 1:
               key = 101;
               break;
            case 2:
               key = 3;
               break;
            case 3:
               key = 13;
               break;
            default:
               key = 29;
               break;
         }
         chars[index] = (char) (c ^ key);
      }
      return new String(chars).intern();
   }

   private static char[] toChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
         chars[0] ^= 0x1d;
      }
      return chars;
   }

   private static String[] messages = null;

   static
   {
      messages = new String[4];

      messages[0] = decrypt(toChars("_*@FXX:F@MX<\\DY"));
      messages[1] = decrypt(toChars("A*GHPS*SHSS#BDQI!"));
      messages[2] = decrypt(toChars("_*@FXX:JIBE+\\XNI"));
      messages[3] = decrypt(toChars("\\,SHBC5FCBJ$JAXH"));
   }
}
