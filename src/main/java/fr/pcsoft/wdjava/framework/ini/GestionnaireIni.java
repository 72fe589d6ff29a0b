package fr.pcsoft.wdjava.framework.ini;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDObjet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fichiers INI : des sections "[nom]" suivies de lignes "clé=valeur". Sections et clés se
 * comparent sans tenir compte de la casse ; un chemin relatif part du répertoire de l'application.
 */
public class GestionnaireIni
{
	private static final String RC = "\r\n";

	private static List<String> lireLignes(File f) throws IOException
	{
		List<String> lignes = new ArrayList<String>();
		if (f.exists())
		{
			try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8")))
			{
				String ligne;
				while ((ligne = r.readLine()) != null)
					lignes.add(ligne);
			}
		}
		return lignes;
	}

	private static String nomSection(String ligne)
	{
		String l = ligne.trim();
		return l.startsWith("[") && l.endsWith("]") ? l.substring(1, l.length() - 1).trim() : null;
	}

	/**
	 * @return la clé d'une ligne "clé=valeur", null pour une autre ligne.
	 */
	private static String nomCle(String ligne)
	{
		int egal = ligne.indexOf('=');
		return egal > 0 && !ligne.trim().startsWith(";") ? ligne.substring(0, egal).trim() : null;
	}

	/**
	 * @return la position de la ligne de la section, -1 si elle n'existe pas.
	 */
	private static int chercherSection(List<String> lignes, String section)
	{
		for (int i = 0; i < lignes.size(); i++)
			if (section.equalsIgnoreCase(nomSection(lignes.get(i))))
				return i;
		return -1;
	}

	/**
	 * @return la position de la ligne qui suit la section commençant à debut.
	 */
	private static int finSection(List<String> lignes, int debut)
	{
		int fin = debut + 1;
		while (fin < lignes.size() && nomSection(lignes.get(fin)) == null)
			fin++;
		return fin;
	}

	/**
	 * Ecrit une valeur ; une valeur NULL supprime la clé, une clé NULL supprime la section.
	 * 
	 * @return faux si le fichier n'a pu être lu ou écrit.
	 */
	public static synchronized boolean ecrire(String section, WDObjet cle, WDObjet valeur, String fichier)
	{
		File f = FileUtil2.toFile(fichier);
		try
		{
			List<String> lignes = lireLignes(f);
			int debut = chercherSection(lignes, section);
			if (cle == WDObjet.NULL)
			{
				if (debut != -1)
					lignes.subList(debut, finSection(lignes, debut)).clear();
			}
			else
			{
				if (debut == -1 && valeur != WDObjet.NULL)
				{
					lignes.add("[" + section + "]");
					debut = lignes.size() - 1;
				}
				if (debut != -1)
				{
					int fin = finSection(lignes, debut);
					int ligneCle = -1;
					for (int i = debut + 1; i < fin && ligneCle == -1; i++)
						if (cle.getString().equalsIgnoreCase(nomCle(lignes.get(i))))
							ligneCle = i;
					if (valeur == WDObjet.NULL)
					{
						if (ligneCle != -1)
							lignes.remove(ligneCle);
					}
					else if (ligneCle != -1)
						lignes.set(ligneCle, cle.getString() + "=" + valeur.getString());
					else
						lignes.add(fin, cle.getString() + "=" + valeur.getString());
				}
			}
			try (OutputStream o = new FileOutputStream(f))
			{
				o.write((TextUtils.join(lignes.toArray(new String[0]), RC) + RC).getBytes("UTF-8"));
			}
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Lit une valeur. Une section vide donne la liste des sections, une clé vide la liste des clés
	 * de la section (éléments séparés par des retours à la ligne).
	 * 
	 * @return la valeur, la valeur par défaut si la clé ou le fichier n'existe pas.
	 */
	public static synchronized String lire(String section, String cle, String defaut, String fichier)
	{
		List<String> lignes;
		try
		{
			lignes = lireLignes(FileUtil2.toFile(fichier));
		}
		catch (IOException e)
		{
			return defaut;
		}
		List<String> liste = new ArrayList<String>();
		if (section.length() == 0)
		{
			for (String ligne : lignes)
				if (nomSection(ligne) != null)
					liste.add(nomSection(ligne));
			return TextUtils.join(liste.toArray(new String[0]), RC);
		}
		int debut = chercherSection(lignes, section);
		if (debut == -1)
			return defaut;
		for (int i = debut + 1; i < finSection(lignes, debut); i++)
		{
			String nom = nomCle(lignes.get(i));
			if (nom != null && cle.length() == 0)
				liste.add(nom);
			else if (nom != null && nom.equalsIgnoreCase(cle))
				return lignes.get(i).substring(lignes.get(i).indexOf('=') + 1).trim();
		}
		return cle.length() == 0 ? TextUtils.join(liste.toArray(new String[0]), RC) : defaut;
	}
}
