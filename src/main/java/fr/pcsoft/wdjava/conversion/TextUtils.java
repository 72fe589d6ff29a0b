package fr.pcsoft.wdjava.conversion;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;

/**
 * Fonctions utilitaires sur les chaînes de caractères : remplacement, découpage,
 * construction à partir d'un modèle, suppression des accents, comparaison.
 */
public final class TextUtils
{
	/** Option de {@link #compare(String, String, int)} : ignorer la casse. */
	private static final int SANS_CASSE = 0x04;

	/** Option de {@link #compare(String, String, int)} : ignorer les accents. */
	private static final int SANS_ACCENT = 0x10;

	/**
	 * Indicateur lu par le décodage Base 64 ; il reste à 0 (rien ne le modifie).
	 */
	static int flag = 0;

	/**
	 * Indicateur lu par les tâches en attente ; il reste à 0 (rien ne le modifie).
	 */
	public static int debugMode = 0;

	/**
	 * Indicateur lu par les calculs de dates ; il reste à 0 (rien ne le modifie).
	 */
	public static int sControlFlag = 0;

	private TextUtils()
	{
	}

	/**
	 * Nom du jeu de caractères "ANSI" dans lequel les chaînes sont converties en octets et
	 * inversement.
	 */
	public static String getDefaultCharset()
	{
		return "windows-1252";
	}

	/**
	 * Remplace toutes les occurrences d'une chaîne par une autre (sans expression régulière).
	 * 
	 * @param _source Chaîne à traiter
	 * @param _recherche Chaîne recherchée ; si elle est vide la source est rendue telle quelle
	 * @param _remplacement Chaîne de remplacement
	 * @return La chaîne après remplacement
	 */
	public static String replace(String _source, String _recherche, String _remplacement)
	{
		if (_recherche.length() == 0)
			return _source;
		return _source.replace(_recherche,_remplacement);
	}

	/**
	 * Découpe une chaîne selon un séparateur littéral. Les éléments vides sont conservés :
	 * n séparateurs donnent n+1 éléments, et une chaîne vide donne un élément vide.
	 * 
	 * @param _chaine Chaîne à découper
	 * @param _separateur Séparateur (non vide)
	 * @return Les éléments dans l'ordre
	 */
	public static String[] split(String _chaine, String _separateur)
	{
		ArrayList<String> elements = new ArrayList<String>();
		int debut = 0;
		int pos;
		while ((pos = _chaine.indexOf(_separateur,debut)) != -1)
		{
			elements.add(_chaine.substring(debut,pos));
			debut = pos + _separateur.length();
		}
		elements.add(_chaine.substring(debut));
		return elements.toArray(new String[elements.size()]);
	}

	/**
	 * Découpe une liste : ses éléments sont séparés par des retours à la ligne (CR LF, CR ou LF),
	 * des tabulations ou des virgules. Les éléments vides sont omis.
	 * 
	 * @param _liste Liste à découper
	 * @return Les éléments dans l'ordre
	 */
	public static String[] splitList(String _liste)
	{
		ArrayList<String> elements = new ArrayList<String>();
		for (String element : _liste.split("\r\n|[\r\n\t,]"))
		{
			if (element.length() > 0)
				elements.add(element);
		}
		return elements.toArray(new String[elements.size()]);
	}

	/**
	 * Concatène des chaînes en les séparant par un séparateur.
	 * 
	 * @param _elements Chaînes à assembler
	 * @param _separateur Séparateur placé entre deux éléments
	 * @return La chaîne assemblée
	 */
	public static String join(String[] _elements, String _separateur)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < _elements.length; i++)
		{
			if (i > 0)
				sb.append(_separateur);
			sb.append(_elements[i]);
		}
		return sb.toString();
	}

	/**
	 * Construit une chaîne à partir d'un modèle : %1 est remplacé par le premier paramètre,
	 * %2 par le second, etc. Un % qui n'est pas suivi du numéro d'un paramètre est laissé tel
	 * quel ; les valeurs insérées ne sont pas analysées à leur tour.
	 * 
	 * @param _modele Modèle contenant les marqueurs %1..%n
	 * @param _parametres Valeurs des marqueurs
	 * @return La chaîne construite
	 */
	public static String format(String _modele, String[] _parametres)
	{
		StringBuffer sb = new StringBuffer(_modele.length());
		int longueur = _modele.length();
		int i = 0;
		while (i < longueur)
		{
			char c = _modele.charAt(i);
			int fin = i + 1;
			while (c == '%' && fin < longueur && Character.isDigit(_modele.charAt(fin)))
				fin++;
			if (fin > i + 1)
			{
				int numero = Integer.parseInt(_modele.substring(i + 1,fin));
				if (numero >= 1 && numero <= _parametres.length)
				{
					sb.append(_parametres[numero - 1]);
					i = fin;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	/**
	 * Voir {@link #format(String, String[])}.
	 */
	public static String replaceParameters(String _modele, String[] _parametres)
	{
		return format(_modele,_parametres);
	}

	/**
	 * Insère une chaîne à une position donnée (bornée à la longueur de la chaîne).
	 * 
	 * @param _chaine Chaîne d'origine
	 * @param _position Position d'insertion (0 = au début)
	 * @param _insertion Chaîne à insérer
	 * @return La chaîne obtenue
	 */
	public static String insertAt(String _chaine, int _position, String _insertion)
	{
		int pos = Math.max(0,Math.min(_position,_chaine.length()));
		return _chaine.substring(0,pos) + _insertion + _chaine.substring(pos);
	}

	/**
	 * Retire les accents (et autres signes diacritiques) d'une chaîne : "é" devient "e".
	 * 
	 * @param _chaine Chaîne à traiter
	 * @return La chaîne sans accents
	 */
	public static String removeAccents(String _chaine)
	{
		String decomposee = Normalizer.normalize(_chaine,Normalizer.Form.NFD);
		StringBuffer sb = new StringBuffer(decomposee.length());
		for (int i = 0; i < decomposee.length(); i++)
		{
			char c = decomposee.charAt(i);
			if (Character.getType(c) != Character.NON_SPACING_MARK)
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Forme normalisée d'un nom de rubrique, de fichier ou de source, sous laquelle les noms
	 * sont rangés et recherchés : le nom sans accents. Les appelants la passent en minuscules.
	 */
	public static String normalize(String _nom)
	{
		return removeAccents(_nom);
	}

	/** Voir {@link #normalize(String)}. */
	public static String normalizeKey(String _nom)
	{
		return normalize(_nom);
	}

	/** Voir {@link #normalize(String)}. */
	public static String normalizeName(String _nom)
	{
		return normalize(_nom);
	}

	/**
	 * Compare deux chaînes.
	 * 
	 * @param _chaine1 Première chaîne
	 * @param _chaine2 Seconde chaîne
	 * @param _options Combinaison de 0x04 (ignorer la casse) et 0x10 (ignorer les accents)
	 * @return 0 si les chaînes sont égales, un nombre négatif si la première est avant la
	 *         seconde, positif sinon
	 */
	public static int compare(String _chaine1, String _chaine2, int _options)
	{
		if ((_options & SANS_ACCENT) == SANS_ACCENT)
		{
			_chaine1 = removeAccents(_chaine1);
			_chaine2 = removeAccents(_chaine2);
		}
		if ((_options & SANS_CASSE) == SANS_CASSE)
			return _chaine1.compareToIgnoreCase(_chaine2);
		return _chaine1.compareTo(_chaine2);
	}

	/**
	 * Rend une chaîne utilisable telle quelle dans une expression régulière.
	 * 
	 * @param _chaine Chaîne à protéger
	 * @param _jokers Si vrai, les jokers de masque '*' et '?' deviennent ".*" et "." au lieu
	 *            d'être protégés
	 * @return L'expression correspondante
	 */
	public static String escapeRegex(String _chaine, boolean _jokers)
	{
		StringBuffer sb = new StringBuffer(_chaine.length() * 2);
		for (int i = 0; i < _chaine.length(); i++)
		{
			char c = _chaine.charAt(i);
			if (_jokers && c == '*')
				sb.append(".*");
			else if (_jokers && c == '?')
				sb.append('.');
			else
			{
				if ("\\^$.|?*+()[]{}".indexOf(c) != -1)
					sb.append('\\');
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Décode un mot de passe de connexion enregistré dans la configuration (version 2 et
	 * suivantes). Le code ne montre pas le procédé d'origine ; il est lu ici comme du Base 64.
	 * 
	 * @param _chaine Texte enregistré
	 * @return Les octets du mot de passe
	 * @throws IllegalArgumentException si le texte n'est pas du Base 64 complet
	 */
	public static byte[] decrypt(String _chaine)
	{
		try
		{
			return Base64Codec.decode(_chaine.getBytes());
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Encode des octets en Base 64, sur une seule ligne.
	 */
	public static String encode(byte[] _octets)
	{
		return android.util.Base64.encodeToString(_octets,android.util.Base64.NO_WRAP);
	}

	/**
	 * Décode un texte en Base 64.
	 * 
	 * @throws IOException si le texte n'est pas du Base 64 complet
	 */
	public static byte[] toBytes(String _chaine) throws IOException
	{
		return Base64Codec.decode(_chaine.getBytes());
	}
}
