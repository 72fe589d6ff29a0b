package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketAddress;
import java.net.SocketException;

/**
 * Connection pour UDP.
 */
public class UdpConnection extends BaseConnection
{
  private DatagramSocket socket = null;

  private String remoteHost="";

  private int remotePort = 0;

  // Taille max. pour un datagram (en théorie 64 KB, càd (2^16)-1.)  
  private static final int maxPacketSize = 65000;

  /**
   * Constructeur.
   */
  public UdpConnection(int localPort, String localHost) throws IOException
  {
    // On réserve le port en local dès l'ouverture,
    // à la manière d'un ServerSocket, ce qui permet
    // de savoir (nous dire) dès l'ouverture si le 
    // port est toujours disponible. 

    SocketAddress sockAddr = new InetSocketAddress(localHost, localPort);
    if (ConnectionManager.ms_bReutilisationAdresse)
    {
      socket = new MulticastSocket(sockAddr);
    }
    else
    {
      socket = new DatagramSocket(sockAddr);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void reset()
  {
    super.reset();
    socket = null;
    remoteHost = null;
  }

  /** {@inheritDoc} */
  @Override
  public void setMode(int mode)
  {
    // C'est forcément du UDP.
    WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[2]));
  }

  /** {@inheritDoc} */
  @Override
  public void send(byte[] data) throws IOException
  {
    // Par datagram.
    WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[3]));
  }

  /** {@inheritDoc} */
  @Override
  public synchronized void sendRaw(byte[] data, String host, int port) throws IOException
  {
    if (isOpen())
    {
      if (data.length > maxPacketSize)
      {
        throw new SocketException(WDMSG.getPatternMessage(messages[1]));
      }

      DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), port);
      socket.send(packet);
      return;
    }
    throw new SocketException(WDMSG.getPatternMessage(messages[0]));
  }

  /** {@inheritDoc} */
  @Override
  public byte[] receive(int timeout, int maxlength) throws IOException
  {
    boolean verbose = BaseConnection.verbose;
    if (isOpen())
    {
      // Changement du timeout
      setTimeout(timeout);
      // On prévoit un buffer à la taille max. d'un paquet udp
      byte[] baTemp = new byte[maxPacketSize];
      // On prévoit de recevoir dans ce buffer
      DatagramPacket receivePacket = new DatagramPacket(baTemp, baTemp.length);
      // On attend la récupération d'un paquet...
      socket.receive(receivePacket);
      // Le tableau de destination des données (sera égal à la taille des données reçues)
      int length = receivePacket.getLength();
      byte[] baData;
      if (length < baTemp.length)
      {
        baData = new byte[length];
        System.arraycopy(receivePacket.getData(), 0, baData, 0, length);
      }
      else
      {
        baData = receivePacket.getData();
      }
      // On memorise le dernier expéditeur
      remoteHost = receivePacket.getAddress().getHostAddress();
      remotePort = receivePacket.getPort();
      if (verbose)
      {
        WDObjet.counter++;
      }
      return baData;
    }
    throw new SocketException(WDMSG.getPatternMessage(messages[0]));
  }

  /** {@inheritDoc} */
  @Override
  public synchronized void close2() throws IOException
  {
    super.close2();
    if (socket != null)
    {
      socket.close();
    }

    remoteHost = ""; // plus de connexion.

    remotePort = 0;
  }

  /** {@inheritDoc} */
  @Override
  public boolean waitForData(int timeout) throws IOException
  {
    // Incompatible avec de l'UDP
    WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[2]));
    return false;
  }

  /** {@inheritDoc} */
  @Override
  public ClientConnection accept() throws IOException
  {
    // Incompatible avec de l'UDP
    WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[2]));
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public void setTimeout(int timeout) throws SocketException
  {
    if (socket != null)
    {
      // Ce timeout affecte la méthode receive du DatagramSocket
      socket.setSoTimeout(timeout);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean isReady() throws IOException
  {
    // Incompatible avec l'UDP
    WDErrorHandler.throwException(WDMSG.getPatternMessage(messages[2]));
    return false;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isOpen() throws IOException
  {
    return socket != null;
  }

  /** {@inheritDoc} */
  @Override
  public int getPort()
  {
    return remotePort;
  }

  /** {@inheritDoc} */
  @Override
  public String getHost()
  {
    return remoteHost;
  }

  /** {@inheritDoc} */
  @Override
  public InputStream getInputStream() throws SocketException
  {
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public OutputStream getOutputStream() throws SocketException
  {
    return null;
  }

  // Décode un message par XOR avec une clé tournante de 5 caractères
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int index = 0; length > index; index++)
    {
      char c = chars[index];
      int key;
      switch (index % 5)
      {
        case 0:
          key = 118;
          break;
        case 1:
          key = 88;
          break;
        case 2:
          key = 12;
          break;
        case 3:
          key = 49;
          break;
        default:
          key = 123;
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
      chars[0] ^= 0x7b;
    }
    return chars;
  }

  private static String messages[] = null;

  static
  {
    messages = new String[4];

    messages[0] = decode(toChars("%\u0017Oz>\"\u0007B~/)\u0017\\t5"));
    messages[1] = decode(toChars("#\u001c\\n?7\u000cMv)7\u0015Se49\u0007Nx<"));
    messages[2] = decode(toChars("#\u001c\\n59\u000cSb.&\u0008Cc/3\u001c"));
    messages[3] = decode(toChars("#\u001c\\n.%\u001dSb>8\u001cX~"));
  }
}
