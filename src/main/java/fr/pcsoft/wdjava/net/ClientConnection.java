package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * Classe permettant de gérer une connexion d'un client ou un serveur via le
 * réseau IP.
 *
 */
public class ClientConnection extends BaseConnection {
	private static String[]	 strings;
	static {
		strings =  new String[] { decode( toChars("\u001bMSu\u0018\u001c]^q\u0009\u0017QEn\r\u0007PD{\u0019\u0017A\\w\u0018\u0006V")),
							decode( toChars("y0'\u0010mf2>\u000f"))};
	}
	
	
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if ( chars.length<2)
			chars[0] ^=0x5d;
		return chars;

	}
	private static String decode(char[] chars) {
		char c;
		int nLenBuffer = chars.length;
		for (int nIdxBuffer = 0; nLenBuffer>nIdxBuffer; nIdxBuffer++) {
			c=  chars[nIdxBuffer];
			switch (nIdxBuffer%5) {
			case 0:
				c^='H';
				break;
			case 1:
				c^='\u0002';
				break;
			case 2:
				c^='\u0010';
				break;
			case 3:
				c^='>';
				break;
			default:
				c^='\u005D';
				break;
			}
			chars[nIdxBuffer] = c;
		}
		return new String(chars).intern();
	}


	/**
	 * Socket client.
	 */
	private Socket socket = null;

	/**
	 * Constructeur de la connexion client.
	 * 
	 * @param pnPort
	 * @param psAdresseServeur
	 * @param pnTimeOut
	 * @throws IOException
	 */
	public ClientConnection( int pnPort,String psAdresseServeur,int pnTimeOut ) throws IOException {
		socket = null;
		String sAdresseServeur = psAdresseServeur.equals("") ? strings[1] : psAdresseServeur;
		socket = new Socket();
		socket.setReuseAddress(ConnectionManager.ms_bReutilisationAdresse);
		socket.setTcpNoDelay(ConnectionManager.ms_bOptimiseTrameReseau);
		final InetSocketAddress addr = new InetSocketAddress(sAdresseServeur,pnPort);
		socket.connect(addr,pnTimeOut);
	}

	/**
	 * Constructeur de la connexion serveur.
	 * 
	 * @param pSocket
	 */
	public ClientConnection( Socket pSocket ) {
		socket = pSocket;
	}

	/**
	 * Reset next connection.
	 */
	@Override
	public void reset() {
		super.reset();
		socket = null;
	}

	/**
	 * Ferme la connexion.
	 */
	@Override
	public synchronized void close2() throws IOException {
		super.close2();
		if ( socket != null )
			socket.close();
	}

	/**
	 * Attend l'arrivée de données sur une connexion.
	 * 
	 * @param pnTimeout Délai d'attente en millisecondes. <code>0</code>
	 *            correspond à une attente infinie.
	 * @return <code>true</code> si des données sont en attente sur la
	 *         connexion, <code>false</code> sinon ou si le délai d'attente est
	 *         dépassé.
	 * @throws IOException
	 */
	@Override
	public boolean waitForData( int pnTimeout ) throws IOException {
		throw new SocketException(WDMSG.getPatternMessage(strings[0]));
	}

	/**
	 * Retourne une connexion en mode serveur.
	 * 
	 * @return une connexion, automatiquement acceptée (on dit que la connexion
	 *         est 'acceptée').
	 * @throws IOException
	 */
	@Override
	public ClientConnection accept() throws IOException {
		throw new SocketException(WDMSG.getPatternMessage(strings[0]));
	}

	/**
	 * Positionne un délai d'attente (en millisecondes).
	 * 
	 * @param pnTempsAttente temps en millisecondes.
	 * 
	 * @throws SocketException
	 */
	@Override
	public void setTimeout( int pnTempsAttente ) throws SocketException {
		if ( socket != null )
			socket.setSoTimeout(pnTempsAttente);
	}

	/**
	 * Définit si la connexion est prête à recevoir des données.
	 * 
	 * @return toujours TRUE
	 */
	@Override
	public boolean isReady() throws IOException {
		return true;
	}

	/**
	 * Retourne le port utilisé.
	 * 
	 * @return
	 */
	@Override
	public int getPort() {
		return socket != null ? socket.getPort() : -1;
	}

	/**
	 * Retourne l'adresse source.
	 * 
	 * @return
	 */
	@Override
	public String getHost() {
		return socket != null ? socket.getInetAddress().getHostAddress() : "";
	}

	/**
	 * Retourne l'état de la connexion.
	 * 
	 * @return
	 * @throws IOException
	 */
	@Override
	public boolean isOpen() throws IOException {
		return socket != null;
	}

	/**
	 * Retourne le flux entrant.
	 * 
	 * @return
	 * @throws IOException
	 */
	@Override
	public InputStream getInputStream() throws IOException {
		if ( input == null && socket != null ) {
			input = socket.getInputStream();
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
		if ( output == null && socket != null ) {
			output = socket.getOutputStream();
		}
		return output;
	}
}
