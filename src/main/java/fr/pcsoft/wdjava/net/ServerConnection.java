package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDObjet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.Iterator;
import java.util.Set;

/**
 * Classe permettant d'obtenir une connexion serveur à une application distante.
 * 
 */
public class ServerConnection extends BaseConnection {

	private static String errorMessage = decode( toChars("tnZ8KOhQ}KToPv\u0008ScS}KTiM8KOsS|\u0008NiK8JE&\\tGSc["));
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if ( chars.length<2)
			chars[0] ^=(char)'(';
		return chars;

	}
	private static String decode(char[] chars) {
		char c;
		int nLenBuffer = chars.length;
		for (int nIdxBuffer = 0; nLenBuffer>nIdxBuffer; nIdxBuffer++) {
			c=  chars[nIdxBuffer];
			switch (nIdxBuffer%5) {
			case 0:
				c^=(char)' ';
				break;
			case 1:
				c^=(char)'\u0006';
				break;
			case 2:
				c^=(char)'?';
				break;
			case 3:
				c^=(char)'\u0018';
				break;
			default:
				c^=(char)'(';
				break;
			}
			chars[nIdxBuffer] = c;
		}
		return new String(chars).intern();
	}


	/**
	 * Socket serveur.
	 */
	private ServerSocket serverSocket = null;

	/**
	 * Sélecteur en charge des messages.
	 */
	private Selector selector = null;

	/**
	 * Socket client.
	 */
	private Socket clientSocket = null;

	/**
	 * Constructeur.
	 * 
	 * @param pnPort
	 * @param psAdresseIP
	 * @throws IOException
	 */
	public ServerConnection( int pnPort,String psAdresseIP ) throws IOException {
		boolean r = verbose;
		final ServerSocketChannel serverSocketChannel = ServerSocketChannel.open();
		serverSocketChannel.configureBlocking(false);
		final InetSocketAddress sockaddr = new InetSocketAddress(InetAddress.getByName(psAdresseIP),pnPort);
		serverSocket = serverSocketChannel.socket();
		serverSocket.setReuseAddress(ConnectionManager.ms_bReutilisationAdresse);
		serverSocket.bind(sockaddr);
		selector = Selector.open();
		serverSocketChannel.register(selector,SelectionKey.OP_ACCEPT);
		if ( WDObjet.ms_nFlag != 0 ) {
			verbose = r!= true;
		}
	}

	/**
	 * Reset next connection.
	 */
	@Override
	public void reset() {
		super.reset();
		serverSocket = null;
		selector = null;
		clientSocket = null;
	}

	/**
	 * Ferme la connexion.
	 * 
	 * @throws IOException
	 */
	@Override
	public synchronized void close2() throws IOException {
		super.close2();
		if ( serverSocket != null ) {
			if ( serverSocket.getChannel() != null )
				serverSocket.getChannel().close();
			serverSocket.close();
		}
		if ( selector != null )
			try {
				selector.close();
			} catch ( java.lang.NullPointerException e ) {
				Logger.log(errorMessage);
			}
		if ( clientSocket != null )
			clientSocket.close();

	}

	/**
	 * Attend l'arrivée de données sur une connexion.
	 * 
	 * @param pnTimeout Délai d'attente en millisecondes. <code>0</code>
	 *            correspond à une attente infinie.
	 * @return <code>true</code> si des données sont en attente sur la
	 *         connexion, <code>false</code> sinon ou si le délai d'attente est
	 *         dépassé.
	 */
	@Override
	public synchronized boolean waitForData( int pnTimeout ) throws IOException {
		return selector != null && selector.select(pnTimeout) > 0;
	}

	/**
	 * Retourne une connexion en mode serveur.
	 * 
	 * @return une connexion, automatiquement acceptée (on dit que la connexion
	 *         est 'acceptée').
	 */
	@Override
	public synchronized ClientConnection accept() throws IOException {
		if ( selector != null && serverSocket != null ) {
			final Set selectedKeys = selector.selectedKeys();
			if ( selectedKeys != null && selectedKeys.size() > 0 ) {
				// Des connexions sont en attente
				final Iterator it = selectedKeys.iterator();
				SelectionKey key = null;
				Socket sock = null;
				while ( it.hasNext() ) {
					key = (SelectionKey) it.next();
					it.remove();

					if ( key.isAcceptable() ) {
						// Accept client connections
						sock = serverSocket.accept();
						if ( sock != null ) {
							final ClientConnection connection = new ClientConnection(sock);
							connection.setMode(mode);
							connection.setDelimiter(delimiter);
							return connection;
						}
					}
					if ( verbose )
						break;
				}
			}
		}
		return null;
	}

	/**
	 * Positionne un délai d'attente (en millisecondes).
	 * 
	 * @param pnTempsAttente<br>
	 *            Temps en millisecondes.
	 * 
	 * @throws SocketException
	 * 
	 */
	@Override
	public void setTimeout( int pnTempsAttente ) throws SocketException {
		if ( clientSocket != null )
			clientSocket.setSoTimeout(pnTempsAttente);
	}

	/**
	 * Définit si la connexion est prête à recevoir des données.
	 * 
	 * @return toujours TRUE
	 */
	@Override
	public synchronized boolean isReady() throws IOException {
		if ( selector != null && serverSocket != null ) {
			selector.selectNow();
			final Set selectedKeys = selector.selectedKeys();
			if ( selectedKeys != null && selectedKeys.size() > 0 ) {
				// Des connexions sont en attente: elles sont fermées
				final Iterator it = selectedKeys.iterator();
				SelectionKey key = null;
				while ( it.hasNext() ) {
					key = (SelectionKey) it.next();
					it.remove();
					if ( key.isAcceptable() ) {
						// There is a new connection
						serverSocket.accept().close();
					}
					if ( verbose )
						break;
				}
			}
		}
		return true;
	}

	/**
	 * Retourne le port utilisé.
	 * 
	 * @return
	 */
	@Override
	public int getPort() {
		return clientSocket != null ? clientSocket.getPort() : -1;
	}

	/**
	 * Retourne l'adresse source.
	 * 
	 * @return
	 */
	@Override
	public String getHost() {
		return clientSocket != null ? clientSocket.getInetAddress().getHostAddress() : "";
	}

	/**
	 * Retourne l'état de la connexion.
	 * 
	 * @return
	 * @throws IOException
	 */
	@Override
	public boolean isOpen() throws IOException {
		boolean r = verbose;
		if ( clientSocket != null ) {
			if ( clientSocket.isClosed() || !clientSocket.isConnected() ) {
				if ( input != null ) {
					input.close();
					input = null;
				}
				if ( output != null ) {
					output.close();
					output = null;
				}
				clientSocket.close();
				clientSocket = null;
				if ( !r ) {
					return clientSocket != null;
				}
			} else {
				return clientSocket != null;
			}
		}

		if ( selector != null && serverSocket != null ) {
			selector.select();
			final Set selectedKeys = selector.selectedKeys();
			if ( selectedKeys != null && selectedKeys.size() > 0 ) {
				// Des connexions sont en attente
				final Iterator it = selectedKeys.iterator();
				SelectionKey key = null;
				while ( it.hasNext() ) {
					key = (SelectionKey) it.next();
					it.remove();

					if ( key.isAcceptable() ) {
						// Accept client connections
						clientSocket = serverSocket.accept();
					}
					if ( r )
						break;
				}
			}
		}

		return clientSocket != null;
	}

	/**
	 * Retourne le flux entrant.
	 * 
	 * @return
	 * @throws IOException
	 */
	@Override
	public InputStream getInputStream() throws IOException {
		if ( input == null && clientSocket != null ) {
			input = clientSocket.getInputStream();
		}
		return input;
	}

	/**
	 * Retourne le flux sortant.
	 * 
	 * @return
	 * @throws IOException
	 */
	@Override
	public OutputStream getOutputStream() throws IOException {
		if ( output == null && clientSocket != null ) {
			output = clientSocket.getOutputStream();
		}
		return output;
	}

}
