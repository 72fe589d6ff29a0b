package fr.pcsoft.wdjava.framework.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Statiques relatives à l'hôte.<br>
 *
 * @see fr.pcsoft.wdjava.framework.net
 */
public class HostInfo
{
    private static String[] strings={
         dS(tS("~l2d>an+{"))
        ,dS(tS(" -+$o\";"))};

   /**
    * Obtient l'adresse IP de l'hôte local.<br>
    *
    * @return Adresse IP
    */
   public final static String getLocalIpAddress()
   {
      String ipAddress;
      try
      {
         ipAddress=InetAddress.getLocalHost().getHostAddress();
      }
      catch(UnknownHostException e)
      {
         ipAddress=strings[0];
      }
      return ipAddress;
   }

   /**
    * Obtient le nom de l'hôte, en fonction de son adresse.<br>
    *
    * @param ipAddress
    *    Adresse IP.
    * @return Nom de l'hôte.
    */
   public final static String getHostName(String ipAddress)
   {
      String hostName="";
      try
      {
         InetAddress address=(ipAddress==null||ipAddress.equals(""))?InetAddress.getLocalHost():InetAddress.getByName(ipAddress);
         if(address!=null)
         {
            hostName=address.getHostName();
         }
      }
      catch(UnknownHostException e)
      {
      }
      catch(SecurityException e)
      {
      }
      return hostName;
   }

   /**
    * Obtient l'adresse IP attribuée à une entrée DNS.<br>
    *
    * @param hostName
    *    Nom de l'hôte (ou entréee DNS).
    * @param index
    *    Index de l'entrée attribuée à laquelle on souhaite obtenir l'adresse IP.
    * @return Adresse IP .
    */
   public final static String getIpAddressAt(String hostName,int index)
   {
      String ipAddress=null;
      try
      {
         ipAddress="";
         InetAddress [] allIpAddressForHost=InetAddress.getAllByName((hostName==null||hostName.equals(""))?InetAddress.getLocalHost().getHostName():hostName);
         if(index>=0&&index<allIpAddressForHost.length)
         {
            ipAddress=allIpAddressForHost[index].getHostAddress();
         }
      }
      catch(UnknownHostException e)
      {
      }
      return ipAddress;
   }

   /**
    * Obtient la valeur d'une propriété système.<br>
    *
    * @return Valeur de la propriété.
    */
   public final static String getSystemPropertyValue()
   {
      String propertyValue="";
      try
      {
         propertyValue=System.getProperty(strings[1]);
      }
      catch(Exception e)
      {
      }
      return propertyValue;
   }

  // Décodage par XOR des chaînes de la classe
  private static String dS(char[] chars)
  {
    for (int i = 0, l = chars.length; l > i; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 79;
          break;
        case 1:
          key = 94;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 74;
          break;
        default:
          key = 14;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }
  private static char[] tS(String s)
  {
    char c[] = s.toCharArray();
    if (c.length < 2)
      c[0] ^= 0xe;
    return c;
  }

}
