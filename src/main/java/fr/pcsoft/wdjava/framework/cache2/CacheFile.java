package fr.pcsoft.wdjava.framework.cache2;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Archive ZIP ouverte par les fonctions zip* (à travers {@link FileCache}), lue et réécrite avec
 * java.util.zip. Les entrées sont numérotées à partir de 1 dans l'ordre de l'archive ; leurs
 * chemins s'écrivent avec des '/'. Rien ne reste ouvert entre deux opérations : une modification
 * réécrit l'archive dans un fichier voisin qui la remplace ensuite.
 * <p>
 * Les opérations rendent un code d'erreur (0 si tout va bien), dont {@link FileCache#getErrorMessage(int)}
 * donne le message.
 */
class CacheFile
{
	/**
	 * Position désignant toutes les entrées
	 */
	static final int TOUS = -5182;

	static final int ERREUR_FICHIER_ABSENT = 4;
	static final int ERREUR_ENTREE_ABSENTE = 5;
	static final int ERREUR_ECRITURE_DESTINATION = 6;
	static final int ERREUR_NUMERO_ENTREE = 7;
	static final int ERREUR_LISTE_VIDE = 8;
	static final int ERREUR_CHEMIN_EXISTANT = 13;

	private static final String RC = "\r\n";

	/**
	 * Une archive ZIP vide : son seul enregistrement de fin de répertoire central.
	 */
	private static final byte[] ARCHIVE_VIDE = { 0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private final File fichier;
	private int niveauCompression = Deflater.DEFAULT_COMPRESSION;
	/**
	 * Chemin de la dernière entrée traitée
	 */
	private String fichierEnCours = "";

	CacheFile(String chemin)
	{
		fichier = FileUtil2.toFile(chemin);
	}

	File getFile()
	{
		return fichier;
	}

	/**
	 * Ecrit une archive vide.
	 */
	void create() throws IOException
	{
		try (OutputStream out = new FileOutputStream(fichier))
		{
			out.write(ARCHIVE_VIDE);
		}
	}

	/**
	 * Rien n'est gardé ouvert : il n'y a rien à libérer.
	 */
	void release()
	{
	}

	void close()
	{
		fichierEnCours = "";
	}

	/**
	 * @return vrai si le fichier se lit comme une archive ZIP.
	 */
	boolean isAccessible()
	{
		try (ZipFile z = new ZipFile(fichier))
		{
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * @param niveau niveau de compression des fichiers ajoutés ensuite, de 0 (aucune) à 9.
	 */
	void setMode(int niveau)
	{
		niveauCompression = niveau;
	}

	private List<ZipEntry> entrees() throws IOException
	{
		try (ZipFile z = new ZipFile(fichier))
		{
			return Collections.list((Enumeration<ZipEntry>) z.entries());
		}
	}

	/**
	 * @return le chemin d'une entrée comme l'archive l'écrit.
	 */
	private static String cheminEntree(String chemin)
	{
		chemin = chemin.replace('\\', '/');
		while (chemin.startsWith("/"))
			chemin = chemin.substring(1);
		return chemin;
	}

	/**
	 * @return l'entrée de numéro donné (à partir de 1) ou, pour un numéro négatif, l'entrée de ce
	 *         chemin ; null si elle n'existe pas.
	 */
	private static ZipEntry trouver(List<ZipEntry> entrees, int numero, String chemin)
	{
		if (numero >= 0)
			return numero >= 1 && numero <= entrees.size() ? entrees.get(numero - 1) : null;
		for (ZipEntry e : entrees)
			if (e.getName().equalsIgnoreCase(cheminEntree(chemin)))
				return e;
		return null;
	}

	private static int erreurAbsente(int numero)
	{
		return numero >= 0 ? ERREUR_NUMERO_ENTREE : ERREUR_ENTREE_ABSENTE;
	}

	int count()
	{
		try
		{
			return entrees().size();
		}
		catch (IOException e)
		{
			return 0;
		}
	}

	/**
	 * @return les chemins des entrées, séparés par des retours à la ligne.
	 */
	String getPath()
	{
		List<String> chemins = new ArrayList<String>();
		try
		{
			for (ZipEntry e : entrees())
				chemins.add(e.getName());
		}
		catch (IOException e)
		{
		}
		return TextUtils.join(chemins.toArray(new String[0]), RC);
	}

	/**
	 * @return le chemin de la dernière entrée ajoutée ou extraite.
	 */
	String getHeader()
	{
		return fichierEnCours;
	}

	/**
	 * @return chemin, taille, taille compressée et date de modification (AAAAMMJJHHMMSS) de
	 *         l'entrée, séparés par des tabulations ; chaîne vide si elle n'existe pas.
	 */
	String readPart(int numero, String chemin) throws IOException
	{
		ZipEntry e = trouver(entrees(), numero, chemin);
		if (e == null)
			return "";
		return e.getName() + "\t" + e.getSize() + "\t" + e.getCompressedSize() + "\t"
				+ new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(e.getTime()));
	}

	/**
	 * @param mode 0 pour le chemin entier, sinon les parties du chemin à garder (voir
	 *            {@link FileUtil2#splitPath(String, int)}).
	 * @return le chemin de l'entrée de numéro donné, chaîne vide si elle n'existe pas.
	 */
	String readText(int numero, int mode) throws IOException
	{
		ZipEntry e = trouver(entrees(), numero, "");
		if (e == null)
			return "";
		return mode == 0 ? e.getName() : FileUtil2.splitPath(e.getName(), mode);
	}

	/**
	 * @return la taille (compressée ou non) d'une entrée ou, pour {@link #TOUS}, de toutes ; 0 si
	 *         l'entrée n'existe pas.
	 */
	long readLong(int numero, String chemin, boolean compressee) throws IOException
	{
		List<ZipEntry> entrees = entrees();
		List<ZipEntry> choisies = entrees;
		if (numero != TOUS)
		{
			ZipEntry e = trouver(entrees, numero, chemin);
			choisies = e == null ? new ArrayList<ZipEntry>() : Collections.singletonList(e);
		}
		long taille = 0;
		for (ZipEntry e : choisies)
			taille += compressee ? e.getCompressedSize() : e.getSize();
		return taille;
	}

	/**
	 * Cherche une entrée ; le nom cherché peut contenir les jokers '*' et '?' et se compare sans
	 * tenir compte de la casse.
	 * 
	 * @param cheminComplet vrai pour comparer au chemin de l'entrée, faux à son seul nom.
	 * @param occurrence rang de l'entrée voulue parmi celles qui conviennent (à partir de 1).
	 * @return le numéro de l'entrée, -1 si aucune ne convient.
	 */
	int find(String nom, boolean cheminComplet, int occurrence) throws IOException
	{
		StringBuilder motif = new StringBuilder("(?i)");
		for (char c : cheminEntree(nom).toCharArray())
			motif.append(c == '*' ? ".*" : c == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
		List<ZipEntry> entrees = entrees();
		for (int i = 0; i < entrees.size(); i++)
		{
			String chemin = entrees.get(i).getName();
			if (!cheminComplet)
				chemin = new File(chemin).getName();
			if (chemin.matches(motif.toString()) && --occurrence <= 0)
				return i + 1;
		}
		return -1;
	}

	/**
	 * Ajoute des fichiers et des répertoires ; une entrée de même chemin est remplacée.
	 * 
	 * @param garderChemin vrai pour garder le chemin des fichiers, faux pour leur seul nom.
	 * @param racine début du chemin des fichiers à ne pas garder ("" pour garder tout le chemin).
	 * @param reserve sans effet.
	 */
	int addEntries(String[] fichiers, boolean garderChemin, String racine, boolean reserve) throws IOException
	{
		if (fichiers.length == 0)
			return ERREUR_LISTE_VIDE;
		String prefixe = racine.length() == 0 ? "" : cheminEntree(FileUtil2.toFile(racine).getAbsolutePath()) + "/";
		Map<String,File> ajouts = new HashMap<String,File>();
		List<String> ordre = new ArrayList<String>();
		for (String chemin : fichiers)
		{
			File f = FileUtil2.toFile(chemin);
			if (!f.exists())
				return ERREUR_FICHIER_ABSENT;
			String nom = garderChemin ? cheminEntree(f.getAbsolutePath()) : f.getName();
			if (f.isDirectory())
				nom += "/";
			if (nom.toLowerCase().startsWith(prefixe.toLowerCase()))
				nom = nom.substring(prefixe.length());
			// la racine elle-même n'a pas d'entrée
			if (nom.length() > 0 && ajouts.put(nom.toLowerCase(), f) == null)
				ordre.add(nom);
		}
		reecrire(new HashMap<String,String>(), ordre, ajouts);
		return 0;
	}

	/**
	 * Extrait une entrée ou, pour {@link #TOUS}, toutes les entrées dans un répertoire.
	 * 
	 * @param avecChemin vrai pour recréer le chemin de l'entrée sous le répertoire, faux pour y
	 *            écrire le fichier sous son seul nom.
	 */
	int update(int numero, String chemin, boolean avecChemin, String repertoire) throws IOException
	{
		try (ZipFile z = new ZipFile(fichier))
		{
			List<ZipEntry> entrees = Collections.list((Enumeration<ZipEntry>) z.entries());
			if (numero != TOUS)
			{
				ZipEntry e = trouver(entrees, numero, chemin);
				if (e == null)
					return erreurAbsente(numero);
				entrees = Collections.singletonList(e);
			}
			File destination = FileUtil2.toFile(repertoire);
			String racine = destination.getCanonicalPath();
			for (ZipEntry e : entrees)
			{
				fichierEnCours = e.getName();
				File f = new File(destination, avecChemin ? e.getName() : new File(e.getName()).getName());
				String cible = f.getCanonicalPath();
				if (!cible.equals(racine) && !cible.startsWith(racine + File.separator))
					return ERREUR_ECRITURE_DESTINATION;
				if (e.isDirectory())
				{
					if (avecChemin)
						f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				try (InputStream in = z.getInputStream(e); OutputStream out = new FileOutputStream(f))
				{
					copier(in, out);
				}
				catch (FileNotFoundException ex)
				{
					return ERREUR_ECRITURE_DESTINATION;
				}
				f.setLastModified(e.getTime());
			}
		}
		return 0;
	}

	/**
	 * Supprime une entrée, ou les entrées d'une liste de chemins.
	 */
	int writeEntry(int numero, String cheminOuListe, boolean liste) throws IOException
	{
		List<ZipEntry> entrees = entrees();
		Map<String,String> renommages = new HashMap<String,String>();
		String[] chemins = liste ? TextUtils.splitList(cheminOuListe) : new String[] { cheminOuListe };
		for (String chemin : chemins)
		{
			ZipEntry e = trouver(entrees, liste ? -1 : numero, chemin);
			if (e == null)
				return erreurAbsente(liste ? -1 : numero);
			renommages.put(e.getName(), null);
		}
		reecrire(renommages, new ArrayList<String>(), new HashMap<String,File>());
		return 0;
	}

	/**
	 * Change le chemin d'une entrée.
	 */
	int writeValue(int numero, String chemin, String nouveauChemin) throws IOException
	{
		List<ZipEntry> entrees = entrees();
		ZipEntry e = trouver(entrees, numero, chemin);
		if (e == null)
			return erreurAbsente(numero);
		nouveauChemin = cheminEntree(nouveauChemin);
		if (trouver(entrees, -1, nouveauChemin) != null)
			return ERREUR_CHEMIN_EXISTANT;
		Map<String,String> renommages = new HashMap<String,String>();
		renommages.put(e.getName(), nouveauChemin);
		reecrire(renommages, new ArrayList<String>(), new HashMap<String,File>());
		return 0;
	}

	private static void copier(InputStream in, OutputStream out) throws IOException
	{
		byte[] tampon = new byte[8192];
		int n;
		while ((n = in.read(tampon)) > 0)
			out.write(tampon, 0, n);
	}

	/**
	 * Réécrit l'archive : chaque entrée garde son chemin, prend celui que lui donnent les
	 * renommages (null : elle est supprimée) ou est remplacée par un ajout de même chemin ; les
	 * ajouts sont écrits ensuite, dans l'ordre donné.
	 */
	private void reecrire(Map<String,String> renommages, List<String> ordre, Map<String,File> ajouts) throws IOException
	{
		File temporaire = new File(fichier.getPath() + ".tmp");
		try (ZipFile z = new ZipFile(fichier); OutputStream sortie = new FileOutputStream(temporaire))
		{
			Map<ZipEntry,String> gardees = new LinkedHashMap<ZipEntry,String>();
			for (ZipEntry e : Collections.list((Enumeration<ZipEntry>) z.entries()))
			{
				String nom = renommages.containsKey(e.getName()) ? renommages.get(e.getName()) : e.getName();
				if (nom != null && !ajouts.containsKey(nom.toLowerCase()))
					gardees.put(e, nom);
			}
			if (gardees.isEmpty() && ordre.isEmpty())
				sortie.write(ARCHIVE_VIDE);
			else
				ecrire(new ZipOutputStream(sortie), z, gardees, ordre, ajouts);
		}
		catch (IOException e)
		{
			temporaire.delete();
			throw e;
		}
		if (!fichier.delete() || !temporaire.renameTo(fichier))
			throw new IOException(fichier.getPath());
	}

	/**
	 * Ecrit les entrées gardées (sous leur nouveau chemin) puis les ajouts.
	 */
	private void ecrire(ZipOutputStream out, ZipFile z, Map<ZipEntry,String> gardees, List<String> ordre, Map<String,File> ajouts) throws IOException
	{
		out.setLevel(niveauCompression);
		for (Map.Entry<ZipEntry,String> e : gardees.entrySet())
		{
			ZipEntry copie = new ZipEntry(e.getValue());
			copie.setTime(e.getKey().getTime());
			out.putNextEntry(copie);
			try (InputStream in = z.getInputStream(e.getKey()))
			{
				copier(in, out);
			}
			out.closeEntry();
		}
		for (String nom : ordre)
		{
			File f = ajouts.get(nom.toLowerCase());
			fichierEnCours = f.getPath();
			ZipEntry entree = new ZipEntry(nom);
			entree.setTime(f.lastModified());
			out.putNextEntry(entree);
			if (f.isFile())
			{
				try (InputStream in = new FileInputStream(f))
				{
					copier(in, out);
				}
			}
			out.closeEntry();
		}
		out.finish();
	}
}
