package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Gestionnaire de connexion.
 *
 */
public class ConnectionManager
{
  /**
   * Gestion de la réutilisation d'adresse.
   */
  public static boolean ms_bReutilisationAdresse = true;

  private static HashMap connections = null;

  static
  {
    WDProjet.getInstance().ajouterEcouteurFermeture(new CloseListener());
  }

  /**
   * Détermine si la trame réseau doit être optimisée.
   */
  public static boolean ms_bOptimiseTrameReseau = true;

  /**
   * Retourne l'objet de connexion à l'aide de son nom.
   */
  private final static synchronized BaseConnection getConnection(String identifiant, boolean existence)
  {
    BaseConnection connexion = null;
    if (connections != null)
    {
      connexion = (BaseConnection) connections.get(identifiant);
      if (connexion != null)
      {
        return connexion;
      }
    }
    if (existence)
    {
      WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[9], identifiant));
    }
    return connexion;
  }

  /**
   * Accepte une nouvelle connexion sur <I>identifiant</I>.
   * 
   * @param identifiant
   *          Identifiant de connexion.
   * @return String Identifiant de la connexion accepté.
   * @throws ConnectionException 
   */
  public static final String acceptConnection(String identifiant) throws ConnectionException
  {
    BaseConnection connexion = getConnection(identifiant, true);
    try
    {
      ClientConnection connexion2 = connexion.accept();
      if (connexion2 != null)
      {
        String id2 = TextUtils.generateIdentifier(16);
        putConnection(id2, connexion2);
        return id2;
      }
      else
      {
        throw new ConnectionException(WDMSG.getFormattedMessage(messages[10],identifiant));
      }
    }
    catch (IOException ex)
    {
      throw new ConnectionException(WDMSG.getFormattedMessage(messages[0], identifiant), ex.getMessage());
    }
  }


  /**
   * Ferme toutes les connexions enregistrées.
   */
  private final static synchronized void closeAll()
  {
    //Fermeture de toutes les connexions actives.
    if (connections != null)
    {
      Iterator connexions = connections.values().iterator();
      BaseConnection connexion;
      while (connexions.hasNext())
      {
        connexion = (BaseConnection) connexions.next();
        try
        {
          connexion.close2();
        }
        catch (Exception e)
        {
        }
      }
    }
  }

  /**
   * Permet de positionner les options d'une connexion réseau.
   */
  public final static void setOption(String identifiant, int option, String valeur)
  {
    BaseConnection connexion = getConnection(identifiant, true);
    if ((option < 0) || (option > 3))
    {
      WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[12]));
    }

    synchronized (connexion)
    {
      connexion.setMode(option);
      connexion.setDelimiter(valeur);
    }
  }

  /**
   * Entre une connexion dans la HashMap du gestionnaire.
   */
  private static final synchronized void putConnection(String identifiant, BaseConnection connexion)
  {
    if (connections == null)
    {
      connections = new HashMap();
    }
    connections.put(identifiant, connexion);
  }

  /**
   * Permet d'envoyer des données sur un connexion ouverte. Consulter l'aide
   * de l'API <TT>HOpenConnection</TT> pour obtenir des informations supplémentaires.
   */
  public final static void send(String identifiant, byte[] buffer) throws ConnectionException
  {
    BaseConnection connexion = getConnection(identifiant, true);
    try
    {
      connexion.send(buffer);
    }
    catch (IOException ex)
    {
      throw new ConnectionException(WDMSG.getPatternMessage(messages[1]), ex.getMessage());
    }
  }

  /**
   * Envoi des données sur un connexion UDP.
   * 
   * @param identifiant
   *          Identifiant de la connexion.
   * @param data
   *          Données à envoyer.
   * @param ip
   *          L adresse du destinataire.
   * @param port
   *          Le port du destinataire.
   * @throws ConnectionException
   */
  public final static void sendTo(String identifiant, byte[] data, String ip, int port)
      throws ConnectionException
  {
    BaseConnection connection = getConnection(identifiant, true);
    try
    {
      connection.sendRaw(data, ip, port);
    }
    catch (IOException exception)
    {
      throw new ConnectionException(WDMSG.getFormattedMessage(messages[1], identifiant), exception
          .getMessage());
    }
  }

  /**
   * Attend des informations sur un port en écoute. Consulter l'aide
   * de l'API <TT>HOpenConnection</TT> pour obtenir des informations supplémentaires.
   */
  public final static boolean waitFor(String identifiant, int timeout) throws ConnectionException
  {
    BaseConnection connexion = getConnection(identifiant, true);
    try
    {
      return connexion.waitForData(Math.max(0, timeout));
    }
    catch (IOException ex)
    {
      throw new ConnectionException(WDMSG.getFormattedMessage(messages[0], identifiant), ex.getMessage());
    }
  }

  /**
   * Permet d'ouvrir une connexion vers un serveur.
   */
  public final static boolean openServer(String identifiant, int localPort, String host, int timeout)
      throws ConnectionException
  {
    // Identifiant Nul
    if ((identifiant == null) || identifiant.equals(""))
    {
      WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[3]));
    }
    // Numero de port invalide
    if ((localPort < 1) || (localPort > 65535))
    {
      WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[6], String.valueOf(localPort)));
    }
    // Identifiant connexion utilisé
    if (ConnectionManager.exists(identifiant))
    {
      WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[5], identifiant));
    }

    try
    {
      ClientConnection connection = new ClientConnection(localPort, host, timeout);
      boolean ouverture;
      if (connection != null)
      {
        putConnection(identifiant, connection);
        ouverture = true;
      }
      else
      {
        ouverture = false;
      }
      return ouverture;
    }
    catch (IOException ex)
    {
      String msgErreur;
      if (ex instanceof UnknownHostException)
      {
        msgErreur = WDMSG.getPatternMessage(messages[2]);
        if (BaseConnection.verbose)
        {
          msgErreur = WDMSG.getPatternMessage(messages[4]);
        }
      }
      else
      {
        msgErreur = WDMSG.getPatternMessage(messages[4]);
      }
      throw new ConnectionException(msgErreur, ex.getMessage());
    }
  }

  /**
   * Connection TCP ou UDP, c'est à dire avec ou sans etablissement
   * de connection.<br>
   * Réserve un port en local.
   *  
   * @param identifiant Identifiant de la connexion
   * @param portLocal Port local à réserver
   * @param adresseLocale Adresse locale à réserver
   * @param datagram <code>true</code> si UDP
   * @return Si l'ouverture est réussie
   * @throws ConnectionException
   */
  public final static synchronized boolean openConnection(String identifiant, String adresseLocale, int portLocal, boolean datagram)
      throws ConnectionException
  {
    BaseConnection connection = null;
    // Identifiant Nul
    if ((identifiant == null) || identifiant.equals(""))
    {
      WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[3]));
    }
    // Numero de port invalide
    if ((portLocal < 1) || (portLocal > 65535))
    {
      WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[6], String.valueOf(portLocal)));
    }
    // Identifiant connexion utilisé
    if (ConnectionManager.exists(identifiant))
    {
      WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[5], identifiant));
    }
    try
    {
      // Création de la connexion en fonction du type demandé
      if (datagram)
      {
        connection = new UdpConnection(portLocal, adresseLocale);
      }
      else
      {
        connection = new ServerConnection(portLocal, adresseLocale);
      }
      boolean ouverture;
      if (connection != null)
      {
        putConnection(identifiant, connection); // Ajout de la connexion
        ouverture = true;
      }
      else
      {
        ouverture = false;
      }
      return ouverture;
    }
    catch (IOException ex)
    {
      String msgErreur = WDMSG
          .getFormattedMessage(messages[8], identifiant);
      if (ex instanceof UnknownHostException)
      {
        msgErreur += "\n"+WDMSG.getFormattedMessage(messages[7], String.valueOf(portLocal), adresseLocale);
      }
      throw new ConnectionException(msgErreur, ex.getMessage());
    }
  }

  /**
   * Réception des données provenant d'une connexion. Consulter l'aide
   * de l'API <TT>HOpenConnection</TT> pour obtenir des informations supplémentaires.
   * 
   * @param identifiant Identifiant de connexion
   * @param bloquant Réception bloquante ?
   * @param timeout Timeout de la réception en milliseconde (ignoré en réception bloquante).
   * @param flags Paramètres de réception transmis à la connexion.
   * @return Le contenu reçu, ou null si le timeout est écoulé.
   * @throws ConnectionException
   */
  public final static byte[] receive(String identifiant, boolean bloquant, int timeout, int flags)
      throws ConnectionException
  {
    byte[] tampon = null;
    int timeout2=0;
    if (bloquant)
    {
      timeout2= 0;
      if (BaseConnection.verbose)
      {
        timeout2 = Math.abs(timeout2);
      }
    }
    else
    {
      timeout2 = Math.abs(timeout);
    }
    BaseConnection connection = getConnection(identifiant, true);
    try
    {
      tampon = connection.receive(timeout2, flags);
    }
    catch (SocketTimeoutException ex)
    {
      // Timeout écoulé : aucune donnée reçue.
    }
    catch (IOException ex)
    {
      throw new ConnectionException(WDMSG.getPatternMessage(messages[11]), ex.getMessage());
    }
    return tampon;
  }

  /**
   * Retourne les options d'une connexion réseau.
   */
  public final static String getOption(String identifiant, int option)
  {
    String valeur = "";
    BaseConnection connection = getConnection(identifiant, true);
    synchronized (connection)
    {
      if (option == 1) // Adresse distante
      {
        valeur = connection.getHost();
      }
      else if (option == 2) // Port distant
      {
        int port = connection.getPort();
        if (port >= 0)
        {
          valeur = String.valueOf(port);
        }
        else if (BaseConnection.verbose)
        {
          WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[13]));
        }
      }
      else
      {
        WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[13]));
      }
    }
    return valeur;
  }

  /**
   * Ferme toutes les connexions.
   */
  static void shutdown()
  {
    closeAll();
  }

  /**
   * Permet de fermer une connexion réseau. Consulter l'aide
   * de l'API <TT>HOpenConnection</TT> pour obtenir des informations supplémentaires.
   */

  public final static void close(String identifiant) throws ConnectionException
  {
    BaseConnection connection = getConnection(identifiant, true);
    try
    {
      connection.close2();
      disconnect(identifiant);
    }
    catch (IOException ex)
    {
      throw new ConnectionException(WDMSG.getFormattedMessage(messages[0], identifiant), ex.getMessage());
    }
  }

  /**
   * Enregistre une connection.
   * Ceci ajoute la connexion dans la HashMap.
   */
  static void register(String identifiant, BaseConnection connection)
  {
    putConnection(identifiant, connection);
  }

  /**
   * Détermine si le port local réservé est en écoute.
   * 
   * @param identifiant Identifiant de connexion
   * @return Si le port réservé est en écoute.
   */
  public final static boolean isListening(String identifiant) throws ConnectionException
  {
    BaseConnection connection = getConnection(identifiant, true);
    try
    {
      return connection.isReady();
    }
    catch (IOException ex)
    {
      throw new ConnectionException(WDMSG.getFormattedMessage(messages[0], identifiant), ex.getMessage());
    }
  }

  public final static synchronized boolean exists(String identifiant)
  {
    boolean existence = false;
    if (connections != null)
    {
      existence = connections.containsKey(identifiant);
    }
    return existence;
  }

  public final static synchronized void disconnect(String identifiant)
  {
    BaseConnection connection;
    if (connections != null)
    {
      connection = (BaseConnection) connections.remove(identifiant);
      if (connection != null)
      {
        connection.reset();
      }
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
          key = 89;
          break;
        case 1:
          key = 56;
          break;
        case 2:
          key = 40;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 30;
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
      chars[0] ^= 0x1e;
    }
    return chars;
  }

  private static String[] messages = null;

  static
  {
    messages = new String[14];

    messages[0] = decrypt(toChars("\nwk\u0004[\rgm\u001dL\u0016j"));
    messages[1] = decrypt(toChars("\nwk\u0004[\rg{\nP\u001dgm\u001dL\u0016j"));
    messages[2] = decrypt(toChars("\nwk\u0004[\rg}\u0001U\u0017w\u007f\u0001A\u0011w{\u001b"));
    messages[3] = decrypt(toChars("\nwk\u0004[\rgm\u0002N\raw\u0006Z"));
    messages[4] = decrypt(toChars("\nwk\u0004[\rgk\u0000P\u0017}k\u001bA\u001fya\u0003[\u001d"));
    messages[5] = decrypt(toChars("\nwk\u0004[\rga\u000bA\u0010vw\u001aM\u001c"));
    messages[6] = decrypt(toChars("\nwk\u0004[\rga\u0001H\u0018ta\u000bA\u0009wz\u001b"));
    messages[7] = decrypt(toChars("\nwk\u0004[\rgi\u000bZ\u000b}{\u001cA\u001d}|\u000eW\u0015"));
    messages[8] = decrypt(toChars("\nwk\u0004[\rgg\u001f[\u0017gn\u000eW\u0015}l"));
    messages[9] = decrypt(toChars("\nwk\u0004[\rg}\u0001U\u0017w\u007f\u0001A\u0010|"));
    messages[10] = decrypt(toChars("\nwk\u0004[\rgi\u000c]\u001ch|\u0010P\u0016vm"));
    messages[11] = decrypt(toChars("\nwk\u0004[\rgz\n]\u001cq~\nA\u001cjz\u0000L"));
    messages[12] = decrypt(toChars("\nwk\u0004[\rga\u0001H\u0018ta\u000bA\u0016h|\u0006Q\u0017"));
    messages[13] = decrypt(toChars("\nwk\u0004[\rga\u0001H\u0018ta\u000bA\u001e}|\u0010Q\u0009la\u0000P"));
  }
}
