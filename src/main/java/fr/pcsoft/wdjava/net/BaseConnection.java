package fr.pcsoft.wdjava.net;

import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

/**
 * Classe de base des connexions.
 * 
 */
public abstract class BaseConnection {
	public static boolean verbose = false;

	private static final int BUFFER_SIZE = 4096;

	private static String[]	 strings;
	static {
		strings =  new String[] { decode( toChars("?X\u0011 \u00188H\u0016*\u0009-H\u0013-\u0009)E\r/\u0018 ^\u001f\"\u0009)E")),
							decode( toChars("?X\u0011 \u00188H\u001c$\u00093X\u0002.\u0013")),
							decode( toChars("9y9\u00052\u001byr\u00082\u0001z'\u00054\u000fv&\u00022\u00027?\u00049\u0009")),
							decode( toChars("a\u001d")),
							decode( toChars("a\u001d"))};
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
				c^=108;
				break;
			case 1:
				c^=23;
				break;
			case 2:
				c^=82;
				break;
			case 3:
				c^=107;
				break;
			default:
				c^=93;
				break;
			}
			chars[nIdxBuffer] = c;
		}
		return new String(chars).intern();
	}


	/**
	 * Flux d'entrée en attente d'une connexion.
	 */
	protected InputStream input = null;

	/**
	 * Flux de sortie en attente d'une connexion.
	 */
	protected OutputStream output = null;

	/**
	 * Mode de communication avec le serveur.
	 */
	protected int mode = 1;

	/**
	 * Délimiteur utilisé dans le cas d'une communication basée sur un
	 * délimiteur.
	 */
	protected String delimiter = strings[3];

	/**
	 * Flux entrant bufferisé de la connexion, gardé d'une réception à l'autre : les données lues
	 * au-delà d'un message y restent pour la réception suivante.
	 */
	private BufferedInputStream bufferedInput = null;

	/**
	 * Flux sur lequel {@link #bufferedInput} est ouvert.
	 */
	private InputStream bufferedSource = null;

	/**
	 * @return le flux entrant bufferisé de la connexion, <code>null</code> si elle n'a pas de flux entrant.
	 * @throws IOException
	 */
	private BufferedInputStream getBufferedInput() throws IOException {
		final InputStream in = getInputStream();
		if ( in == null )
			return null;
		if ( in != bufferedSource ) {
			bufferedInput = new BufferedInputStream(in);
			bufferedSource = in;
		}
		return bufferedInput;
	}

	/**
	 * Lecture des données entrantes sur un délimiteur.
	 * 
	 * @param pbConservationDelimiteur
	 * @return Données lues
	 * @throws IOException
	 */
	private byte[] readUntilDelimiter( boolean pbConservationDelimiteur ) throws IOException {
		boolean r = verbose;
		ByteArrayOutputStream out = null;
		try {
			BufferedInputStream dis = getBufferedInput();
			if ( dis == null ) {
				throw new SocketException(WDMSG.getPatternMessage(strings[1]));
			}
			out = new ByteArrayOutputStream();

			boolean bFin = false;
			byte[] buf, delim, bufmark = null;
			int n = 0;

			buf = new byte[BUFFER_SIZE];
			delim = delimiter.getBytes();
			byte nChercheDelimiteur = delim[0];
			// Nombre d'octets du délimiteur déjà reconnus
			int nMoveLocation = 0;
			dis.mark(BUFFER_SIZE);

			while ( ( n = dis.read(buf,0,BUFFER_SIZE) ) >= 0 ) {
				// Envoie les données entrantes à l'utilisateur jusqu'à la
				// réception du délimiteur
				int i = 0;
				while ( i < n ) {
					if ( buf[i] == nChercheDelimiteur ) {
						nMoveLocation++;
						if ( nMoveLocation >= delim.length ) {

							// Message reçu : on demande l'envoi
							bFin = true;
							if ( i >= n - 1 )
								break;
							if ( pbConservationDelimiteur ) {
								byte[] recu = new byte[n];
								System.arraycopy(buf,0,recu,0,n);
								WDErrorHandler.throwException(WDMSG.getFormattedMessage(strings[0],new String(recu)));
							}

							// Met en attente les données reçues après le
							// délimiteur pour un prochain traitement
							// (déplace le curseur de lecture sur
							// la suite des données reçues)
							dis.reset();
							dis.skip(i + 1);
							if ( !r )
								break;
						}
						nChercheDelimiteur = delim[nMoveLocation];
						if ( !r ) {
							i++;
							continue;
						}
					}
					if ( nMoveLocation > 0 ) {

						// Délimiteur incomplet : le début du délimiteur
						// conservé fait partie des données
						if ( bufmark != null ) {
							out.write(bufmark);
							bufmark = null;
						}
						nMoveLocation = 0;
						nChercheDelimiteur = delim[0];
						// L'octet qui a rompu la reconnaissance peut commencer le délimiteur
						if ( !r )
							continue;
					}
					i++;
					if ( r )
						break;
				}

				// Positionne un nouveau marqueur pour la reprise sur perte
				// de passage
				dis.mark(BUFFER_SIZE);

				if ( bFin ) {
					out.write(buf,0,Math.max(0,i - nMoveLocation + 1));
					if ( !r )
						break;
				}

				if ( nMoveLocation > 0 ) {

					// Sauve le début du délimiteur reçu en fin de buffer
					// pour le restituer s'il n'est pas complété
					bufmark = new byte[nMoveLocation];
					System.arraycopy(delim,0,bufmark,0,nMoveLocation);
				}

				out.write(buf,0,Math.max(0,n - nMoveLocation));
				if ( r )
					break;
			}
			return out.toByteArray();
		} finally {
			if ( out != null )
				out.close();
		}
	}

	/**
	 * Lecture des données entrantes sur un nombre de caractères précisés.
	 * 
	 * @param pnNombre
	 * @return Données lues
	 * @throws IOException
	 */
	private byte[] readBytes( int pnNombre ) throws IOException {

		byte[] buf = null;

		if ( pnNombre <= 0 )
			return buf;

		BufferedInputStream dis = getBufferedInput();
		if ( dis == null ) {
			throw new SocketException(WDMSG.getPatternMessage(strings[1]));
		}

		buf = new byte[pnNombre];
		final int nByteRead = dis.read(buf,0,pnNombre);
		if ( nByteRead >= 0 ) {
			if ( nByteRead < pnNombre ) {
				byte[] out = new byte[nByteRead];
				System.arraycopy(buf,0,out,0,nByteRead);
				buf = out;
			}
		} else {
			buf = null;
		}
		return buf;
	}

	/**
	 * Lecture des données entrantes précédées de leur taille.
	 * 
	 * @return Données lues
	 * @throws IOException
	 */
	private byte[] readLengthPrefixed() throws IOException {
		try {
			InputStream adaptedInput = getBufferedInput();
			if ( adaptedInput == null ) {
				throw new SocketException(WDMSG.getPatternMessage(strings[1]));
			}
			final DataInputStream dis = new DataInputStream(adaptedInput);
			final String line = dis.readLine();
			final int length = (line != null) ? ValueConverter.parseSignedInt(line) : 0;
			if ( length < 0 ) {
				throw new IOException(line);
			}
			setTimeout(0);
			// Lecture par blocs : la mémoire utilisée suit les données réellement reçues
			final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length,BUFFER_SIZE));
			final byte[] buf = new byte[BUFFER_SIZE];
			int remaining = length;
			while ( remaining > 0 ) {
				final int n = Math.min(remaining,BUFFER_SIZE);
				dis.readFully(buf,0,n);
				out.write(buf,0,n);
				remaining -= n;
			}
			return out.toByteArray();
		} finally {
		}
	}

	/**
	 * Reset next connection.
	 */
	public void reset() {
		delimiter = strings[3];
		input = null;
		output = null;
	}

	/**
	 * Retourne l'état de la connexion.
	 * 
	 * @return
	 * @throws IOException
	 */
	public abstract boolean isOpen() throws IOException;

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
	public abstract boolean waitForData( int pnTimeout ) throws IOException;

	/**
	 * Retourne une connexion en mode serveur.
	 * 
	 * @return une connexion, automatiquement acceptée (on dit que la connexion
	 *         est 'acceptée').
	 * @throws IOException
	 */
	public abstract ClientConnection accept() throws IOException;

	/**
	 * Positionne un délai d'attente (en millisecondes).
	 * 
	 * @param pnTempsAttente temps en millisecondes.
	 * 
	 * @throws SocketException
	 */
	public abstract void setTimeout( int pnTempsAttente ) throws SocketException;

	/**
	 * Indique si les données peuvent être reçues.
	 * 
	 * @return
	 * @throws IOException
	 */
	public abstract boolean isReady() throws IOException;

	/**
	 * Retourne le port utilisé.
	 * 
	 * @return
	 */
	public abstract int getPort();

	/**
	 * Retourne l'adresse du client.
	 * 
	 * @return
	 */
	public abstract String getHost();

	/**
	 * Retourne le flux entrant.
	 * 
	 * @return
	 * @throws IOException
	 */
	public abstract InputStream getInputStream() throws IOException;

	/**
	 * Retourne le flux sortant.
	 * 
	 * @return
	 * @throws IOException
	 */
	public abstract OutputStream getOutputStream() throws IOException;

	/**
	 * Modifie le mode de communication avec le serveur.
	 * 
	 * @param pnMode Mode de communication. <br>
	 * 
	 *            0 : avec délimiteur, erreur si des données suivent le
	 *            délimiteur dans la même lecture<br>
	 *            1 : caractères précédés par leur nombre suivi d'un séparateur
	 *            <br>
	 *            2 : avec délimiteur<br>
	 *            3 : avec lecture d'une taille précise de caractères<br>
	 */
	public void setMode( int pnMode ) {
		mode = pnMode;
	}

	/**
	 * Modifie le délimiteur.
	 * 
	 * @param psDelimiter Délimiteur de la communication.
	 */
	public void setDelimiter( String psDelimiter ) {
		delimiter = psDelimiter;
	}

	/**
	 * Envoie des données au client/serveur.
	 * 
	 * @param dataBytes Données à envoyer sous forme d'octets.
	 * @throws IOException
	 */
	public synchronized void send( byte[] dataBytes ) throws IOException {
		OutputStream dos = null;
		boolean r = verbose;
		if ( !isOpen() ) {
			throw new SocketException(WDMSG.getPatternMessage(strings[1]));
		}

		dos = getOutputStream();
		if ( dos == null ) {
			throw new SocketException(WDMSG.getPatternMessage(strings[1]));
		}

		envoi: {
			brut: {
				switch ( mode ) {
				case 2:
				case 0:
					break;
				case 1:
					dos.write(( dataBytes.length + strings[4] ).getBytes());
					dos.write(dataBytes);
					dos.flush();
					if ( r )
						break;
					return;
				case 3:
					break brut;
				default:
					break envoi;
				}
				// Données suivies du délimiteur
				dos.write(dataBytes);
				dos.write(delimiter.getBytes());
				dos.flush();
				if ( !r )
					return;
			}
			dos.write(dataBytes);
			dos.flush();
			if ( !r )
				return;
		}
		throw new SocketException(strings[2]);
	}

	/**
	 * Envoie des données au client/serveur.
	 * 
	 * @param dataBytes Données à envoyer sous forme d'octets.
	 * @param psAdresseIP IP de la machine distante
	 * @param pnPort Port de la machine distante
	 * @throws IOException
	 */
	public synchronized void sendRaw( byte[] dataBytes,String psAdresseIP,int pnPort ) throws IOException {}

	/**
	 * Reçoit des données sur une connexion.
	 * 
	 * @param pnTimeOut Temps d'attente maximal en millisecondes.<br>
	 *            <code>0</code> correspond à une attente infinie.
	 * @param pnNombre Nombre de caractère devant être lus si le mode de
	 *            communication est de lire un nombre de caractères précis
	 * @return Message reçu.
	 * @throws IOException
	 */
	public byte[] receive( int pnTimeOut,int pnNombre ) 
	throws IOException {
		byte[] lpBufferIn = null;

		if ( !isOpen() ) {
			throw new SocketException(WDMSG.getPatternMessage(strings[1]));
		}

		// Détermine le timeout à utiliser sur la connexion
		setTimeout(pnTimeOut);

		switch ( mode ) {
		case 2:
			lpBufferIn = readUntilDelimiter(false);
			break;
		case 0:
			lpBufferIn = readUntilDelimiter(true);
			break;
		case 1:
			// Mode les caractères sont précédés de leur nombre
			lpBufferIn = readLengthPrefixed();
			break;
		case 3:
			// Mode "On lit un nombre précis de caractères"
			lpBufferIn = readBytes(pnNombre);
			break;
		default:
			throw new SocketException(strings[2]);
		}

		return lpBufferIn;
	}

	/**
	 * Ferme les flux de la connexion.
	 * 
	 * @throws IOException
	 */
	public synchronized void close2() throws IOException {
		if ( input != null ) {
			try {
				input.close();
			} catch ( IOException e ) {
			}
			input = null;
		}
		if ( output != null ) {
			try {
				output.close();
			} catch ( IOException e ) {
			}
			output = null;
		}
	}

}
