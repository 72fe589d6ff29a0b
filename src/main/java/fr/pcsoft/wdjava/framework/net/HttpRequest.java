package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.HttpContext;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDMessageException;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Classe dédiée à la gestion des envois de données en HTTP vers un serveur.<br>
 * <br>
 * Cette classe gère les spécifités liées à la gestion du PROXY sur Android.<br>
 */
public class HttpRequest
{
   private static String [] strings = {
      dS(tS("\u001cs\u0011.J\u0001u\u0009!P\u0019w\u0011'"))
      , dS(tS("<S1\u000e;$U*\u0006l\u0007B1"))
      , dS(tS("\u001cs\u0011.J\u0011u\u00171G"))
      , dS(tS("t\u000f"))
      , dS(tS("<S1\u000efn\u0008j"))
      , dS(tS("\u001cs\u0011.J\u0017h\u000b0P\u0017s\u000c1[\u000ba\u00047Y\u0011c"))
      , dS(tS(" U0\u001b"))
      , dS(tS("\u0004U*\u0006lyf0\n};U,\u0004t N*\u0010"))
      , dS(tS("~\u0008o"))
      , dS(tS("<S1\u000e;$U*\u0006l\u001cH6\n"))
      , dS(tS("\u0017H+\np:Sh*l$B"))
      , dS(tS("5W5\u0012|7F1\u0017z:\u0008=Sb#Ph\u0018z&Jh\u000bg8B+\u001dz0B!"))
      , dS(tS("\u0004h\u0016*"))
      , dS(tS("\u0015R1\u0016z&N?\u001fa=H+"))
      , dS(tS("<S1\u000e/{\u0008"))
      , dS(tS("\u0013b\u0011"))
      , dS(tS("\u0015D&\u001be "))
      , dS(tS("\u001cs\u0011.J\u001cs\u0011.F\u000bo\u000c0A"))
      , dS(tS("\u0016F6\u0017vt"))
      , dS(tS("\u001cs\u0011.J\u001di\u0013?Y\u001dc\u001a+G\u0018"))
      , dS(tS("Y-"))
      , dS(tS("\u0000O ^]\u0000s\u0015^g1T5\u0011{'Be\u001dz!K!^{;Se\u001cptU \u001fq"))
      , dS(tS("n\u0007"))
      , dS(tS("2F)\rp"))
      , dS(tS("<S1\u000e;$U*\u0006l\u0004H7\n"))
      };

   /**
    * Identifiants encodés pour l'authentification auprès du proxy.
    */
   private static String proxyAuth="";
   
   /**
    * Accès synchronisé aux identifiants encodés de l'authentification Proxy.
    * @return {@link String}
    */
   private final static synchronized String getProxyAuth()
   {
      return proxyAuth;
   }

   /**
    * Indique l'emplacement du fichier à utiliser pour enregistrer le résultat d'une requête HTTP.
    */
   public final static void setResultFile(String fileName)
   {
      File f;
    	try
    	{
    		f = FileUtil2.createFileAt(fileName, false);
    	}
    	catch(FrameworkException e)
    	{
    		WDErrorHandler.throwException(e.getMessage(), e.getDetails());
    		return;
    	}
      WDAppelContexte.getCtxHTTP().setResultFile(f);
   }

   /**
    * Indication des paramètres de connection au serveur PROXY (si besoin).<br>
    * <p>
    * Si <code>host</code> est renseigné les propriétés de <code>System.getProperties()</code>
    * sont mises à jour avec l'hôte et le port renseignés. L'identifiant <code>user</code>
    * et le mot de passe <code>password</code> s'ils sont renseignés seront utilisés pour l'authentification du
    * PROXY.
    * </p><p>
    * Dans le cas ou <code>host</code> n'est pas renseigné (null ou chaine de caractères vide) le mode
    * proxy est réinitialisé et l'authentification effacée.
    * </p>
    *
    * @param host
    * @param port
    * @param user
    * @param password
    */
   public final static synchronized void setProxy(String host, int port, String user, String password)
   {
      if (host != null && !host.equals(""))
      {
         Properties props = System.getProperties();
         props.put(strings[1],strings[6]);
         props.put(strings[9],host);
         props.put(strings[24], "" + port);

         if (user != null && !user.equals(""))
         {
            proxyAuth = TextUtils.encode((user + ":" + password).getBytes());
         }
      }
      else
      {
         System.getProperties().put(strings[1],strings[23]);
         System.getProperties().remove(strings[9]);
         System.getProperties().remove(strings[24]);
         proxyAuth = "";
      }
   }

   /**
    * Analyse de la réponse du serveur suite à une requête HTTP.<br>
    * <br>
    * @param con
    *    connection ouverte sur le serveur HTTP.
    * @param f
    *    fichier utilisé pour stocker le résultat (null si pas de fichier défini).
    */
   private static void readResponse(HttpURLConnection con, File f) throws WDMessageException
   {
      boolean b=BuildFlags.flag;
      final HttpContext ctxHTTP=WDAppelContexte.getCtxHTTP();
      if (f != null && !f.exists())
      {
         f = null;
      }
      if (con != null)
      {
         ctxHTTP.reset();
         // On va récupérer les entêtes de réponses dans une chaîne d'infos
         // soit entête et valeur d'entête, les entêtes étant séparés entre eux
         StringBuffer sbuf = new StringBuffer("");
         int index = 0;
         do
         {
            String key = con.getHeaderFieldKey(index);
            String value;
            if (key == null)
            {
               value = con.getHeaderField(index);
               if (value == null)
               {
                  break;
               }
               if (index > 0)
               {
                  sbuf.append(strings[20]);
               }
               sbuf.append(value);
            }
            if (key != null || b)
            {
               value = con.getHeaderField(index);
               if (index > 0)
               {
                  sbuf.append(strings[20]);
               }
               sbuf.append(key).append(strings[22]).append(value);
            }
            index++;
         }
         while(!b);

         // On enregistre cette chaine d'entêtes dans le contexte de la requête HTTP
         ctxHTTP.setResponseHeaders(sbuf.toString());

         InputStream in = null;
         OutputStream out = null;
         try
         {
            in = con.getInputStream();
            if (in != null)
            {
               // On a initialisé un flux de donnée pour récupérer la réponse du serveur
               // Si on a un fichier de destination on l'ouvre avec un flux binaire
               if (f != null)
               {
                  out = new BufferedOutputStream(new FileOutputStream(f));
               }
               // Sinon on va écrire le résultat dans un tampon.
               else
               {
                  out = new ByteArrayOutputStream();
               }
               // On va utiliser un bloc de mémoire pour envoyer vers le
               // flux d'écriture le contenu de la réponse serveur.
               int size = con.getContentLength();
               if (size <= 0 || size > 8192)
               {
                  size = 8192;
               }
               byte[] buffer = new byte[size];
               int len;
               do
               {
                  len = in.read(buffer, 0, size);
                  if (len == -1)
                  {
                     break;
                  }
                  out.write(buffer, 0, len);
               }
               while(!b);
               // On vide le flux pour garantir l'écriture du contenu dans la cible.
               out.flush();

               // Si nous devions écrire dans un tampon
               // On va récupérer le contenu réponse serveur dans le contexte Appel de Contexte
               if (f == null && out instanceof ByteArrayOutputStream)
               {
                  ctxHTTP.setResponseBytes(((ByteArrayOutputStream) out).toByteArray());
               }
            }
         }
         catch(IOException e)
         {
            Logger.logError(strings[21],e);
            throw new WDMessageException(WDMSG.getPatternMessage(strings[2]),e.getMessage());
         }
         finally
         {
            // On ferme les flux que l'on vient d'utiliser
            if (out != null)
            {
               try
               {
                  out.close();
               }
               catch(IOException e)
               {
               }
            }
            if (in != null)
            {
               try
               {
                  in.close();
               }
               catch(IOException e)
               {
               }
            }
         }
         // on récupère le type mime du contenu que nous avons reçu
         // (INFERENCE)
         ctxHTTP.setContentType(con.getContentType());
         // et on ferme l'accès au serveur.
         con.disconnect();
      }
   }

   /**
    * Envoi de la requête HTTP vers le serveur défini.
    * @param url
    *    Cible serveur de la requête HTTP.
    * @param contentType
    *    Type du contenu de la données envoyée.
    * @param extraData
    *    Paramètre non utilisé.
    * @param queryDatas
    *    Contenu a envoyer vers le serveur :<br>
    *    Si c'est un mémo binaire ses octets sont envoyés tels quels<br>
    *    .
    * @param acceptType
    *    Type de contenu accepté pour la réponse de la requête.
    * @param user
    *    Identifiant pour l'authentification HTTP.
    * @param password
    *    Mot de passe pour l'authentification HTTP.
    * @return si l'envoi de la requête a fonction sans erreur.
    * @throws WDMessageException
    */
   public final static boolean sendRequest(String url, String contentType, WDObjet extraData, WDObjet queryDatas, String acceptType,String user,String password) throws WDMessageException
   {
      boolean b=BuildFlags.flag;
      final HttpContext ctxHTTP=WDAppelContexte.getCtxHTTP();
      // Fichier de résultat défini dans le contexte de l'appel
      final File resultFile=ctxHTTP.getResultFile();
      ctxHTTP.setResultFile(null);
      
      if(url==null||url.equals(""))
      {
         throw new WDMessageException(WDMSG.getPatternMessage(strings[0]));
      }
      if(!(url.toLowerCase().startsWith(strings[14]))&&!(url.toLowerCase().startsWith(strings[4])))
      {
         url=strings[14]+url;
      }

      HttpURLConnection con=null;
      // On commence par générer une URL à partir de l'adresse spécifiée
      // On fait attention au cas ou cette URL serait mal formée !
      try
      {
         con=(HttpURLConnection)(new URL(url).openConnection());
         // Si nous avons définie un PROXY pour les connection HTTP sur le système
         // On l'utilise pour aboutir la connexion
         if(System.getProperty(strings[1])!=null&&System.getProperty(strings[1]).equals(strings[6]))
         {
            InetAddress.getByName(System.getProperty(strings[9]));
            con.usingProxy();
            String base64=getProxyAuth();
            if (!base64.equals(""))
            {
               con.setRequestProperty(strings[7],strings[18]+base64);
            }
         }
      }
      catch(MalformedURLException e)
      {
         throw new WDMessageException(WDMSG.getPatternMessage(strings[19])+"\n"+WDMSG.getPatternMessage(strings[5]),e.getMessage());
      }
      catch(IOException e)
      {
         if(url.toLowerCase().startsWith(strings[4]))
         {
            throw new WDMessageException(WDMSG.getPatternMessage(strings[19])+"\n"+WDMSG.getPatternMessage(strings[5]) + "\n" + WDMSG.getPatternMessage(strings[17]),e.getMessage());
         }
         else
         {
            throw new WDMessageException(WDMSG.getPatternMessage(strings[19])+"\n"+WDMSG.getPatternMessage(strings[5]),e.getMessage());
         }
      }

      if(con==null)
      {
         return false;
      }

      int code;
      OutputStream os=null;
      OutputStreamWriter writter=null;
      String errorText="";
      boolean bInError = false;
      try
      {
         con.setDoInput(true);

         HttpURLConnection.setFollowRedirects(false);
         con.setInstanceFollowRedirects(false);

         if(contentType==null||contentType.equals(""))
         {
            contentType=strings[11];
         }
         con.setRequestProperty(strings[10],contentType);
         // Si nous avons un utilisateur et un mot de passe pour notre connection HTTP
         // On rajoute ces infos dans le message
         if((user!=null&&!user.equals(""))||(password!=null&&!password.equals("")))
         {
            String base64=TextUtils.encode((user+":"+password).getBytes());
            con.setRequestProperty(strings[13],strings[18]+base64);
         }

         if(acceptType==null||acceptType.equals(""))
         {
            acceptType=strings[8];
         }
         con.setRequestProperty(strings[16],acceptType);

         // On va commencer par envoyer le contenu de la variable en requête POST
         if(queryDatas!=null&&!queryDatas.isMemoBinaire())
         {
            String contenuVariable=queryDatas.getString();
            boolean bVide=(contenuVariable==null||contenuVariable.equals(""));
            if(bVide)
            {
               // Si on n'a pas de données à envoyer au serveur
               // On va utiliser la méthode GET pour la requête HTTP
               con.setRequestMethod(strings[15]);
            }
            if(!bVide||b)
            {
               // On commence par utiliser une méthode POST pour la requête HTTP.
               con.setDoOutput(true);
               con.setRequestMethod(strings[12]);
               // On doit récupérer en premier le flux d'écriture
               writter=new OutputStreamWriter(con.getOutputStream());
               writter.write(contenuVariable);
               writter.flush();
            }
         }
         else
         {
            boolean bVide=(queryDatas==null||queryDatas.getDonneeBinaire().length==0);
            if(bVide)
            {
               // S'il n'y a aucune donnée à envoyer
               // La méthode utilisée sera GET
               con.setRequestMethod(strings[15]);
            }
            if(!bVide||b)
            {
               // On va envoyer des octets bruts de données dans le paquet de la requête
               // On utilise la méthode POST.
               con.setDoOutput(true);
               con.setRequestMethod(strings[12]);
               os=con.getOutputStream();
               if(os!=null)
               {
                  os.write(queryDatas.getDonneeBinaire());
                  os.flush();
               }
            }
         }

         // On lit le code retour de la requête
         code=con.getResponseCode();
         bInError=(code>=400);
      }
      catch(IOException e)
      {
         errorText=e.getMessage();
         bInError=true;
      }
      finally
      {
         // On referme le flux du BODY avec le serveur HTTP
         if(writter!=null)
         {
            try
            {
               writter.close();
            }
            catch(IOException e)
            {
            }
         }
         // On referme le flux du BODY avec le serveur HTTP
         if(os!=null)
         {
            try
            {
               os.close();
            }
            catch(IOException e)
            {
            }
         }
      }

      // Si le code retour est en erreur on transmet l'info via une exception
      // On envoie le message et le code de réponse, suivis du message d'erreur éventuel
      if(bInError)
      {
         String responseMessage="";
         try
         {
            responseMessage=con.getResponseMessage();
            if(!responseMessage.equals(""))
            {
               responseMessage=responseMessage+strings[3] + con.getResponseCode()+")";
            }
         }
         catch(IOException e)
         {
         }
         throw new WDMessageException(WDMSG.getPatternMessage(strings[2]),responseMessage+(errorText.equals("")?"":"\n"+errorText));
      }
      else
      {
         readResponse(con,resultFile);
         return true;
      }
   }

   /**
    * Obtient le corps réponse du serveur de la dernière Requête HTTP sous forme<br>
    * d'une chaîne de caractère<br>
    * <br>
    * @return Contenu de la réponse du serveur
    */
   public final static String getResultText()
   {
      final HttpContext ctxHTTP=WDAppelContexte.getCtxHTTP();
      return (ctxHTTP!=null)?ctxHTTP.getResultText():"";
   }

   /**
    * Obtient le corps réponse du serveur de la dernière Requête HTTP sous forme<br>
    * d'un tableau d'octets.<br>
    * <br>
    * @return Contenu binaire de la réponse du serveur
    */
   public final static byte[] getResultBytes()
   {
      final HttpContext ctxHTTP=WDAppelContexte.getCtxHTTP();
      return (ctxHTTP!=null)?ctxHTTP.getResultBytes():null;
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
               key = 84;
               break;
            case 1:
               key = 39;
               break;
            case 2:
               key = 69;
               break;
            case 3:
               key = 126;
               break;
            default:
               key = 21;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return (new String(chars)).intern();
   }
   private static char[] tS(String s)
   {
      char c[] = s.toCharArray();
      if(c.length<2)
      {
         c[0] ^= 0x15;
      }
      return c;
   }
}
