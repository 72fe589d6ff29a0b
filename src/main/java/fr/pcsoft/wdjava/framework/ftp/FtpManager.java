package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.IWDElement;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet.IEcouteurFermetureProjet;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Connexions FTP des fonctions du langage (FTPConnecte, FTPEnvoie, FTPListeFichier...) : la table des
 * connexions (le numéro rendu au langage est leur rang), les transferts avec reprise et jauge de
 * progression, l'énumération des fichiers par une procédure du langage et les formats du langage
 * (date AAAAMMJJ, heure HHMMSSmmm). Le protocole est celui de commons-net.
 */
public final class FtpManager
{
	private static final String MSG_CONNEXION = "FTP_ERROR_CONNECT";
	private static final String MSG_SESSION = "FTP_ERROR_SESSION";
	private static final String MSG_COMMANDE = "FTP_ERROR_COMMAND";
	private static final String MSG_FICHIER_LOCAL = "FTP_ERROR_LOCAL_FILE";
	private static final String MSG_PROCEDURE = "FTP_ERROR_PROCEDURE";

	/** Types de fichiers énumérés par FTPListeFichier : fichiers (1), répertoires (2), les deux (3). */
	private static final int TYPE_FICHIER = 1;
	private static final int TYPE_REPERTOIRE = 2;

	/** Connexions ouvertes : le numéro d'une connexion est son rang, une connexion fermée laisse sa place. */
	private static final List<Client> sessions = new ArrayList<Client>();

	/** Fichier en cours de l'énumération FTPListeFichier du thread (lu par FTPNom, FTPTaille...). */
	private static final ThreadLocal<FTPFile> fichierEnCours = new ThreadLocal<FTPFile>();

	static
	{
		WDProjet.getInstance().ajouterEcouteurFermeture(new IEcouteurFermetureProjet()
		{
			@Override
			public void onFermetureProjet()
			{
				fermerTout();
			}
		});
	}

	private FtpManager()
	{
	}

	/** Client FTP qui ouvre aussi le canal de données d'une commande quelconque (FTPCommande). */
	private static final class Client extends FTPClient
	{
		Socket ouvrirCanal(String commande, String argument) throws IOException
		{
			return _openDataConnection_(commande, argument);
		}
	}

	// Connexion

	public static int connecte(String serveur, String utilisateur, String motDePasse, int port, boolean passif, int timeout)
			throws FtpException
	{
		final Client client = new Client();
		client.setConnectTimeout(timeout * 1000);
		client.setDefaultTimeout(timeout * 1000);
		try
		{
			client.connect(serveur, port);
			if (!FTPReply.isPositiveCompletion(client.getReplyCode())
				|| !client.login(utilisateur.equals("") ? "anonymous" : utilisateur, motDePasse))
			{
				final String reponse = client.getReplyString();
				client.disconnect();
				throw new FtpException(WDMSG.getFormattedMessage(MSG_CONNEXION, serveur), reponse.trim());
			}
			if (passif)
				client.enterLocalPassiveMode();
			client.setFileType(FTP.BINARY_FILE_TYPE);
		}
		catch (IOException e)
		{
			fermer(client);
			throw new FtpException(WDMSG.getFormattedMessage(MSG_CONNEXION, serveur), e.getMessage());
		}
		synchronized (sessions)
		{
			int i = sessions.indexOf(null);
			if (i < 0)
			{
				i = sessions.size();
				sessions.add(client);
			}
			else
			{
				sessions.set(i, client);
			}
			return i;
		}
	}

	public static boolean deconnecte(int session) throws FtpException
	{
		final Client client = session(session);
		synchronized (sessions)
		{
			sessions.set(session, null);
		}
		try
		{
			client.logout();
		}
		catch (IOException e)
		{
		}
		finally
		{
			fermer(client);
		}
		return true;
	}

	private static void fermer(FTPClient client)
	{
		try
		{
			client.disconnect();
		}
		catch (IOException e)
		{
		}
	}

	/** Fermeture du projet : ferme les connexions encore ouvertes. */
	static void fermerTout()
	{
		synchronized (sessions)
		{
			for (FTPClient client : sessions)
			{
				if (client != null)
					fermer(client);
			}
			sessions.clear();
		}
	}

	private static Client session(int session) throws FtpException
	{
		synchronized (sessions)
		{
			if (session >= 0 && session < sessions.size() && sessions.get(session) != null)
				return sessions.get(session);
		}
		throw new FtpException(WDMSG.getFormattedMessage(MSG_SESSION, String.valueOf(session)), "");
	}

	/** Lève l'erreur de la commande si le serveur l'a refusée. */
	private static boolean verifier(FTPClient client, boolean ok, String commande) throws FtpException
	{
		if (!ok)
			throw new FtpException(WDMSG.getFormattedMessage(MSG_COMMANDE, commande), client.getReplyString().trim());
		return true;
	}

	private static FtpException erreur(String commande, IOException e)
	{
		return new FtpException(WDMSG.getFormattedMessage(MSG_COMMANDE, commande), e.getMessage());
	}

	// Répertoires et fichiers

	public static boolean repCree(int session, String rep) throws FtpException
	{
		final Client client = session(session);
		try
		{
			return verifier(client, client.makeDirectory(rep), rep);
		}
		catch (IOException e)
		{
			throw erreur(rep, e);
		}
	}

	public static boolean repSupprime(int session, String rep) throws FtpException
	{
		final Client client = session(session);
		try
		{
			return verifier(client, client.removeDirectory(rep), rep);
		}
		catch (IOException e)
		{
			throw erreur(rep, e);
		}
	}

	public static String repEnCours(int session) throws FtpException
	{
		final Client client = session(session);
		try
		{
			final String rep = client.printWorkingDirectory();
			verifier(client, rep != null, "PWD");
			return rep;
		}
		catch (IOException e)
		{
			throw erreur("PWD", e);
		}
	}

	public static boolean changeRep(int session, String rep) throws FtpException
	{
		final Client client = session(session);
		try
		{
			return verifier(client, client.changeWorkingDirectory(rep), rep);
		}
		catch (IOException e)
		{
			throw erreur(rep, e);
		}
	}

	public static boolean renommeFichier(int session, String nom, String nouveauNom) throws FtpException
	{
		final Client client = session(session);
		try
		{
			return verifier(client, client.rename(nom, nouveauNom), nom);
		}
		catch (IOException e)
		{
			throw erreur(nom, e);
		}
	}

	public static boolean supprimeFichier(int session, String nom) throws FtpException
	{
		final Client client = session(session);
		try
		{
			return verifier(client, client.deleteFile(nom), nom);
		}
		catch (IOException e)
		{
			throw erreur(nom, e);
		}
	}

	public static long taille(int session, String nom) throws FtpException
	{
		final Client client = session(session);
		try
		{
			final String taille = client.getSize(nom);
			verifier(client, taille != null, nom);
			return Long.parseLong(taille.trim());
		}
		catch (IOException e)
		{
			throw erreur(nom, e);
		}
	}

	/** Date de modification d'un fichier (réponse MDTM "AAAAMMJJHHMMSS[.mmm]"). */
	private static String modification(int session, String nom) throws FtpException
	{
		final Client client = session(session);
		try
		{
			final String date = client.getModificationTime(nom);
			verifier(client, date != null && date.trim().length() >= 14, nom);
			return date.trim();
		}
		catch (IOException e)
		{
			throw erreur(nom, e);
		}
	}

	/**
	 * @param type type de date demandé par le langage : le serveur ne donne que la date de modification.
	 */
	public static String date(int session, String nom, int type) throws FtpException
	{
		return modification(session, nom).substring(0, 8);
	}

	public static String heure(int session, String nom, int type) throws FtpException
	{
		final String date = modification(session, nom);
		String millisecondes = date.length() > 15 ? date.substring(15) : "";
		millisecondes = (millisecondes + "000").substring(0, 3);
		return date.substring(8, 14) + millisecondes;
	}

	public static String attribut(int session, String nom) throws FtpException
	{
		final Client client = session(session);
		try
		{
			final FTPFile fichier = client.mlistFile(nom);
			verifier(client, fichier != null, nom);
			return attributs(fichier);
		}
		catch (IOException e)
		{
			throw erreur(nom, e);
		}
	}

	/** Attributs du langage : "D" pour un répertoire, "R" pour ce que l'utilisateur ne peut pas modifier. */
	private static String attributs(FTPFile fichier)
	{
		String attributs = fichier.isDirectory() ? "D" : "";
		if (fichier.hasPermission(FTPFile.USER_ACCESS, FTPFile.READ_PERMISSION)
			&& !fichier.hasPermission(FTPFile.USER_ACCESS, FTPFile.WRITE_PERMISSION))
			attributs += "R";
		return attributs;
	}

	// Transferts

	/** Suit un transfert et écrit sa progression (en %) dans la jauge désignée, s'il y en a une. */
	private static final class Progression extends CopyStreamAdapter
	{
		private final WDObjet jauge;
		private final long debut;
		private final long total;

		Progression(IWDElement jauge, long debut, long total)
		{
			this.jauge = jauge != null ? WDIndirection.get(jauge.toString(), 4) : null;
			this.debut = debut;
			this.total = total;
		}

		@Override
		public void bytesTransferred(long transferes, int octets, long taille)
		{
			if (jauge != null && total > 0)
				jauge.setValeur((int) ((debut + transferes) * 100 / total));
		}
	}

	public static boolean envoie(int session, String local, String distant, IWDElement jauge, int reprise) throws FtpException
	{
		final Client client = session(session);
		final File fichier = new File(local);
		InputStream in;
		try
		{
			in = new FileInputStream(fichier);
			in.skip(reprise);
		}
		catch (IOException e)
		{
			throw new FtpException(WDMSG.getFormattedMessage(MSG_FICHIER_LOCAL, local), e.getMessage());
		}
		try
		{
			client.setCopyStreamListener(new Progression(jauge, reprise, fichier.length()));
			client.setRestartOffset(reprise);
			return verifier(client, client.storeFile(distant, in), distant);
		}
		catch (IOException e)
		{
			throw erreur(distant, e);
		}
		finally
		{
			client.setCopyStreamListener(null);
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public static boolean recupere(int session, String distant, String local, IWDElement jauge, int reprise) throws FtpException
	{
		final Client client = session(session);
		OutputStream out;
		try
		{
			out = new FileOutputStream(local, reprise > 0);
		}
		catch (IOException e)
		{
			throw new FtpException(WDMSG.getFormattedMessage(MSG_FICHIER_LOCAL, local), e.getMessage());
		}
		try
		{
			long total = -1;
			if (jauge != null)
			{
				final String taille = client.getSize(distant);
				total = taille != null ? Long.parseLong(taille.trim()) : -1;
			}
			client.setCopyStreamListener(new Progression(jauge, reprise, total));
			client.setRestartOffset(reprise);
			return verifier(client, client.retrieveFile(distant, out), distant);
		}
		catch (IOException e)
		{
			throw erreur(distant, e);
		}
		finally
		{
			client.setCopyStreamListener(null);
			try
			{
				out.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	// Énumération des fichiers

	/**
	 * Énumère les fichiers d'un répertoire distant : pour chacun, appelle la procédure du langage, qui lit le
	 * fichier en cours par FTPNom, FTPTaille, FTPDate, FTPHeure et FTPAttribut, et arrête l'énumération en
	 * renvoyant Faux.
	 * 
	 * @param type fichiers (1), répertoires (2) ou les deux (3).
	 * @param attributs paramètre du langage, non utilisé.
	 * @return le nombre de fichiers énumérés.
	 */
	public static int listeFichier(int session, String chemin, IWDElement procedure, int type, WDObjet attributs) throws FtpException
	{
		final Client client = session(session);
		WDCallback callback = null;
		if (procedure != null)
		{
			callback = WDCallback.chercherProcedure(procedure.toString(), -1);
			if (callback == null)
				throw new FtpException(WDMSG.getFormattedMessage(MSG_PROCEDURE, procedure.toString()), "");
		}
		final FTPFile[] fichiers;
		try
		{
			fichiers = client.listFiles(chemin);
			verifier(client, FTPReply.isPositiveCompletion(client.getReplyCode()), chemin);
		}
		catch (IOException e)
		{
			throw erreur(chemin, e);
		}
		int nb = 0;
		final FTPFile precedent = fichierEnCours.get();
		try
		{
			for (FTPFile fichier : fichiers)
			{
				if (fichier == null || fichier.getName().equals(".") || fichier.getName().equals(".."))
					continue;
				if ((type & (fichier.isDirectory() ? TYPE_REPERTOIRE : TYPE_FICHIER)) == 0)
					continue;
				nb++;
				if (callback == null)
					continue;
				fichierEnCours.set(fichier);
				final Object resultat = callback.executerProcedureCallback(new WDObjet[0], true);
				if (resultat instanceof WDObjet && !((WDObjet) resultat).getBoolean())
					break;
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new FtpException(WDMSG.getFormattedMessage(MSG_PROCEDURE, procedure.toString()), e.getMessage());
		}
		finally
		{
			fichierEnCours.set(precedent);
		}
		return nb;
	}

	public static String nom()
	{
		final FTPFile fichier = fichierEnCours.get();
		return fichier != null ? fichier.getName() : "";
	}

	public static long taille()
	{
		final FTPFile fichier = fichierEnCours.get();
		return fichier != null ? fichier.getSize() : 0;
	}

	public static String attributCourant()
	{
		final FTPFile fichier = fichierEnCours.get();
		return fichier != null ? attributs(fichier) : "";
	}

	private static String horodatage(String format)
	{
		final FTPFile fichier = fichierEnCours.get();
		if (fichier == null || fichier.getTimestamp() == null)
			return "";
		final Calendar quand = fichier.getTimestamp();
		final SimpleDateFormat f = new SimpleDateFormat(format);
		f.setTimeZone(quand.getTimeZone() != null ? quand.getTimeZone() : TimeZone.getDefault());
		return f.format(quand.getTime());
	}

	/** Date du fichier en cours de l'énumération (AAAAMMJJ). */
	public static String date(int session)
	{
		return horodatage("yyyyMMdd");
	}

	/** Heure du fichier en cours de l'énumération (HHMMSSmmm). */
	public static String heure(int session)
	{
		return horodatage("HHmmssSSS");
	}

	// Commandes

	/**
	 * Envoie une commande sans canal de données.
	 * 
	 * @param resultat reçoit la réponse du serveur.
	 * @return <code>true</code> si le serveur ne répond pas par une erreur (code 4xx ou 5xx).
	 */
	public static boolean commande(int session, String commande, WDObjet resultat) throws FtpException
	{
		final Client client = session(session);
		try
		{
			final int code = client.sendCommand(commande);
			resultat.setValeur(client.getReplyString().trim());
			return code < 400;
		}
		catch (IOException e)
		{
			throw erreur(commande, e);
		}
	}

	/**
	 * Envoie une commande qui ouvre un canal de données (LIST, NLST, RETR, STOR...).
	 * 
	 * @param resultat reçoit les données lues sur le canal.
	 * @param infos reçoit la réponse du serveur.
	 * @param reprise position de reprise (REST), 0 si aucune.
	 * @param entree données à écrire sur le canal, <code>null</code> pour lire.
	 */
	public static boolean commande(int session, String commande, WDObjet resultat, WDObjet infos, int reprise, byte[] entree)
			throws FtpException
	{
		final Client client = session(session);
		final int espace = commande.indexOf(' ');
		final String verbe = espace < 0 ? commande : commande.substring(0, espace);
		final String argument = espace < 0 ? null : commande.substring(espace + 1);
		try
		{
			client.setRestartOffset(reprise);
			final Socket canal = client.ouvrirCanal(verbe, argument);
			if (canal != null)
			{
				try
				{
					if (entree != null)
					{
						canal.getOutputStream().write(entree);
					}
					else
					{
						final ByteArrayOutputStream lu = new ByteArrayOutputStream();
						final InputStream in = canal.getInputStream();
						final byte[] tampon = new byte[4096];
						for (int n; (n = in.read(tampon)) > 0;)
							lu.write(tampon, 0, n);
						if (resultat != null)
							resultat.setValeur(new String(lu.toByteArray(), client.getControlEncoding()));
					}
				}
				finally
				{
					canal.close();
				}
				client.completePendingCommand();
			}
			if (infos != null)
				infos.setValeur(client.getReplyString().trim());
			return canal != null && FTPReply.isPositiveCompletion(client.getReplyCode());
		}
		catch (IOException e)
		{
			throw erreur(commande, e);
		}
	}
}
