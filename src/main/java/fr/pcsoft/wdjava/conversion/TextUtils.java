package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.framework.IWDConstante;
import fr.pcsoft.wdjava.framework.TableauAbstrait;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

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
	 * Ecrit un nombre selon le format numérique de la langue de l'appareil (séparateur de milliers
	 * et séparateur décimal), sans zéro décimal inutile.
	 * 
	 * @param _valeur Nombre à écrire
	 * @param _options Options d'affichage de l'appelant (le format du système s'applique)
	 * @return Le nombre écrit
	 */
	public static String formatNumber(double _valeur, int _options)
	{
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(6);
		return format.format(_valeur);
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
		while (_separateur.length() > 0 && (pos = _chaine.indexOf(_separateur,debut)) != -1)
		{
			elements.add(_chaine.substring(debut,pos));
			debut = pos + _separateur.length();
		}
		elements.add(_chaine.substring(debut));
		return elements.toArray(new String[elements.size()]);
	}

	/**
	 * Découpe une liste de valeurs séparées par des virgules ("a,b,c").
	 */
	public static String[] split(String _liste)
	{
		return split(_liste, ",");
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

	// Fonctions du langage sur les chaînes et les buffers (API WDAPIChaine)

	/** Clé du message d'une taille négative (bundle des messages). */
	private static final String MSG_TAILLE_NEGATIVE = "SIZE_NEGATIVE";

	/** Clé du message d'un rang invalide (bundle des messages). */
	private static final String MSG_RANG_INVALIDE = "RANK_INVALID";

	/** Clé du message d'une expression régulière invalide (bundle des messages). */
	private static final String MSG_EXPRESSION_INVALIDE = "REGEX_INVALID";

	/** Clés des unités de taille, de l'octet au téraoctet (bundle des messages). */
	private static final String[] UNITES_TAILLE = { "SIZE_UNIT_B", "SIZE_UNIT_KB", "SIZE_UNIT_MB", "SIZE_UNIT_GB", "SIZE_UNIT_TB" };

	/** Option de {@link #formatWithWidth(String, int)} : en majuscules. */
	private static final int FORMAT_MAJUSCULE = 0x01;

	/** Option de {@link #formatWithWidth(String, int)} : en minuscules. */
	private static final int FORMAT_MINUSCULE = 0x02;

	/** Option de {@link #formatWithWidth(String, int)} : sans accents. */
	private static final int FORMAT_SANS_ACCENT = 0x04;

	/** Option de {@link #formatWithWidth(String, int)} : sans espaces au début et à la fin. */
	private static final int FORMAT_SANS_ESPACE = 0x08;

	private static void verifierTaille(int taille)
	{
		if (taille < 0)
			throw new WDException(WDMSG.getFormattedMessage(MSG_TAILLE_NEGATIVE, String.valueOf(taille)));
	}

	/**
	 * @return le code du premier caractère, 0 pour une chaîne vide.
	 */
	public static int firstCharCode(String _chaine)
	{
		return _chaine.length() > 0 ? _chaine.codePointAt(0) : 0;
	}

	/**
	 * Voir {@link #compare(String, String, int)}.
	 */
	public static int compareStrings(String _chaine1, String _chaine2, int _options)
	{
		return compare(_chaine1,_chaine2,_options);
	}

	/**
	 * Voir {@link #format(String, String[])} ; sans paramètres, le modèle est rendu tel quel.
	 */
	public static String buildString(String _modele, String[] _parametres)
	{
		return format(_modele,_parametres != null ? _parametres : new String[0]);
	}

	/**
	 * Met une chaîne en forme selon une combinaison d'options : 0x01 majuscules, 0x02
	 * minuscules, 0x04 sans accents, 0x08 sans espaces au début et à la fin.
	 */
	public static String formatWithWidth(String _chaine, int _options)
	{
		if ((_options & FORMAT_SANS_ESPACE) != 0)
			_chaine = removeSpaces(_chaine);
		if ((_options & FORMAT_SANS_ACCENT) != 0)
			_chaine = removeAccents(_chaine);
		if ((_options & FORMAT_MAJUSCULE) != 0)
			_chaine = toUpperCase(_chaine);
		else if ((_options & FORMAT_MINUSCULE) != 0)
			_chaine = toLowerCase(_chaine);
		return _chaine;
	}

	/**
	 * Indique si la sous-chaîne trouvée à cette position forme un mot entier (ni précédée ni
	 * suivie d'une lettre ou d'un chiffre).
	 */
	private static boolean estMotComplet(String _chaine, int _position, int _longueur)
	{
		int fin = _position + _longueur;
		return (_position == 0 || !Character.isLetterOrDigit(_chaine.charAt(_position - 1)))
				&& (fin >= _chaine.length() || !Character.isLetterOrDigit(_chaine.charAt(fin)));
	}

	/**
	 * Recherche une sous-chaîne.
	 * 
	 * @param _debut position (à partir de 0) où la recherche commence
	 * @param _depuisFin vrai pour chercher vers le début de la chaîne à partir de _debut
	 *            (toute la chaîne si _debut est hors de la chaîne)
	 * @param _motComplet vrai pour ne trouver que des mots entiers
	 * @param _sansCasse vrai pour ignorer la casse
	 * @return la position trouvée (à partir de 0), -1 si aucune
	 */
	private static int chercher(String _chaine, String _recherche, int _debut, boolean _depuisFin, boolean _motComplet, boolean _sansCasse)
	{
		if (_recherche.length() == 0)
			return -1;
		if (_sansCasse)
		{
			_chaine = _chaine.toLowerCase();
			_recherche = _recherche.toLowerCase();
		}
		int pos = _depuisFin ? _chaine.lastIndexOf(_recherche,_debut < 0 || _debut >= _chaine.length() ? _chaine.length() : _debut)
				: _chaine.indexOf(_recherche,Math.max(0,_debut));
		while (pos != -1 && _motComplet && !estMotComplet(_chaine,pos,_recherche.length()))
			pos = _depuisFin ? (pos > 0 ? _chaine.lastIndexOf(_recherche,pos - 1) : -1) : _chaine.indexOf(_recherche,pos + 1);
		return pos;
	}

	/**
	 * Position d'une sous-chaîne à partir d'une position, vers la fin de la chaîne ; voir
	 * {@link #chercher}.
	 */
	public static int findString(String _chaine, String _recherche, int _debut, boolean _sansCasse, boolean _motComplet)
	{
		return chercher(_chaine,_recherche,_debut,false,_motComplet,_sansCasse);
	}

	/**
	 * Position d'une sous-chaîne (casse respectée) ; voir {@link #chercher}.
	 */
	public static int indexOfString(String _chaine, String _recherche, int _debut, boolean _depuisFin, boolean _motComplet)
	{
		return chercher(_chaine,_recherche,_debut,_depuisFin,_motComplet,false);
	}

	/**
	 * Position d'une sous-chaîne sans tenir compte de la casse ; voir {@link #chercher}.
	 */
	public static int indexOfFlagged(String _chaine, String _recherche, int _debut, boolean _depuisFin, boolean _motComplet)
	{
		return chercher(_chaine,_recherche,_debut,_depuisFin,_motComplet,true);
	}

	/**
	 * Position (à partir de 0) d'une suite d'octets dans d'autres à partir d'une position, -1 si
	 * elle n'y est pas.
	 */
	public static int indexOfBytes(byte[] _octets, byte[] _recherche, int _debut, boolean _motComplet)
	{
		return chercher(latin1(_octets),latin1(_recherche),_debut,false,_motComplet,false);
	}

	/**
	 * Chaîne dont chaque caractère vaut un octet (pour chercher et remplacer dans des octets).
	 */
	private static String latin1(byte[] _octets)
	{
		char[] car = new char[_octets.length];
		for (int i = 0; i < _octets.length; i++)
			car[i] = (char) (_octets[i] & 0xFF);
		return new String(car);
	}

	private static byte[] octetsLatin1(String _chaine)
	{
		byte[] octets = new byte[_chaine.length()];
		for (int i = 0; i < octets.length; i++)
			octets[i] = (byte) _chaine.charAt(i);
		return octets;
	}

	/**
	 * Première position (à partir de 0) où se trouve l'un des éléments d'un tableau, -1 si
	 * aucun ne s'y trouve.
	 */
	public static int indexOfInTable(WDObjet _chaine, TableauAbstrait _tableau, int _debut, boolean _depuisFin, boolean _motComplet, boolean _sansCasse, boolean _binaire, Object _reserve)
	{
		String chaine = _chaine.getString();
		int meilleure = -1;
		for (int i = 1, nb = _tableau.getNbElementTotal(); i <= nb; i++)
		{
			int pos = chercher(chaine,_tableau.getXiemeElement(i).getString(),_debut,_depuisFin,_motComplet,_sansCasse);
			if (pos != -1 && (meilleure == -1 || (_depuisFin ? pos > meilleure : pos < meilleure)))
				meilleure = pos;
		}
		return meilleure;
	}

	/**
	 * Position (à partir de 0) de la n-ième occurrence d'une sous-chaîne, -1 si elle n'y est
	 * pas autant de fois. Options : 0x01 mot complet, 0x02 sans tenir compte de la casse, 0x04
	 * en comptant les occurrences depuis la fin.
	 */
	public static int occurrencePosition(WDObjet _chaine, WDObjet _recherche, int _occurrence, int _options)
	{
		if (_occurrence < 1)
			throw new WDException(WDMSG.getFormattedMessage(MSG_RANG_INVALIDE, String.valueOf(_occurrence)));
		String chaine = _chaine.getString();
		boolean depuisFin = (_options & 0x04) != 0;
		int pos = depuisFin ? chaine.length() : 0;
		for (int n = 0; n < _occurrence; n++)
		{
			if (n > 0 && depuisFin && pos == 0)
				return -1;
			if (n > 0)
				pos = depuisFin ? pos - 1 : pos + 1;
			pos = chercher(chaine,_recherche.getString(),pos,depuisFin,(_options & 0x01) != 0,(_options & 0x02) != 0);
			if (pos < 0)
				return -1;
		}
		return pos;
	}

	/**
	 * Nombre d'occurrences (qui ne se chevauchent pas) d'une sous-chaîne.
	 */
	public static int countOccurrences(WDObjet _chaine, WDObjet _recherche, boolean _motComplet, boolean _sansCasse)
	{
		String chaine = _chaine.getString();
		String recherche = _recherche.getString();
		int nb = 0;
		int pos = chercher(chaine,recherche,0,false,_motComplet,_sansCasse);
		while (pos != -1)
		{
			nb++;
			pos = chercher(chaine,recherche,pos + recherche.length(),false,_motComplet,_sansCasse);
		}
		return nb;
	}

	/**
	 * Extrait le n-ième élément (à partir de 1) d'une chaîne découpée par un séparateur.
	 * 
	 * @return l'élément, ou {@link IWDConstante#EOF_VALUE} s'il n'y a pas autant d'éléments
	 * @throws WDException si le rang est inférieur à 1
	 */
	public static String extractField(WDObjet _chaine, int _rang, WDObjet _separateur, int _options)
	{
		if (_rang < 1)
			throw new WDException(WDMSG.getFormattedMessage(MSG_RANG_INVALIDE, String.valueOf(_rang)));
		String[] elements = split(_chaine.getString(),_separateur.getString());
		return _rang <= elements.length ? elements[_rang - 1] : IWDConstante.EOF_VALUE;
	}

	/**
	 * Complète une chaîne jusqu'à une taille par répétition d'une chaîne de complément, ou la
	 * tronque à cette taille.
	 */
	public static String padString(String _chaine, int _taille, String _complement)
	{
		verifierTaille(_taille);
		if (_chaine.length() >= _taille || _complement.length() == 0)
			return _chaine.substring(0,Math.min(_taille,_chaine.length()));
		StringBuffer sb = new StringBuffer(_chaine);
		while (sb.length() < _taille)
			sb.append(_complement);
		sb.setLength(_taille);
		return sb.toString();
	}

	/**
	 * Voir {@link #padString(String, int, String)}, sur des octets.
	 */
	public static byte[] padBytes(byte[] _octets, int _taille, byte[] _complement)
	{
		return octetsLatin1(padString(latin1(_octets),_taille,latin1(_complement)));
	}

	/**
	 * @return le premier caractère de la chaîne ("" si elle est vide).
	 */
	public static String leftChar(String _chaine)
	{
		return leftString(_chaine,1);
	}

	/**
	 * @return le dernier caractère de la chaîne ("" si elle est vide).
	 */
	public static String rightChar(String _chaine)
	{
		return rightString(_chaine,1);
	}

	/**
	 * @return les _taille premiers caractères (toute la chaîne si elle est plus courte).
	 */
	public static String leftString(String _chaine, int _taille)
	{
		verifierTaille(_taille);
		return _chaine.substring(0,Math.min(_taille,_chaine.length()));
	}

	/**
	 * @return les _taille derniers caractères (toute la chaîne si elle est plus courte).
	 */
	public static String rightString(String _chaine, int _taille)
	{
		verifierTaille(_taille);
		return _chaine.substring(Math.max(0,_chaine.length() - _taille));
	}

	/**
	 * @return au plus _taille caractères à partir de la position _debut (à partir de 0).
	 */
	public static String subString(String _chaine, int _debut, int _taille)
	{
		verifierTaille(_taille);
		if (_debut >= _chaine.length())
			return "";
		return _chaine.substring(_debut,(int) Math.min((long) _debut + _taille,_chaine.length()));
	}

	public static byte[] leftBytes(byte[] _octets, int _taille)
	{
		return octetsLatin1(leftString(latin1(_octets),_taille));
	}

	public static byte[] rightBytes(byte[] _octets, int _taille)
	{
		return octetsLatin1(rightString(latin1(_octets),_taille));
	}

	public static byte[] subBytes(byte[] _octets, int _debut, int _taille)
	{
		return octetsLatin1(subString(latin1(_octets),_debut,_taille));
	}

	public static String reverseString(String _chaine)
	{
		return new StringBuffer(_chaine).reverse().toString();
	}

	public static String toUpperCase(String _chaine)
	{
		return _chaine.toUpperCase();
	}

	public static String toLowerCase(String _chaine)
	{
		return _chaine.toLowerCase();
	}

	/**
	 * @return la chaîne répétée _nombre fois ("" pour 0 ou moins).
	 */
	public static String repeatString(String _chaine, int _nombre)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < _nombre; i++)
			sb.append(_chaine);
		return sb.toString();
	}

	/**
	 * Retire au début et à la fin d'une chaîne les caractères d'une liste.
	 */
	public static String removeChars(String _chaine, String _caracteres)
	{
		int debut = 0;
		int fin = _chaine.length();
		while (debut < fin && _caracteres.indexOf(_chaine.charAt(debut)) != -1)
			debut++;
		while (fin > debut && _caracteres.indexOf(_chaine.charAt(fin - 1)) != -1)
			fin--;
		return _chaine.substring(debut,fin);
	}

	/**
	 * Retire les espaces, tabulations et retours à la ligne au début et à la fin d'une chaîne.
	 */
	public static String removeSpaces(String _chaine)
	{
		return removeChars(_chaine," \t\r\n");
	}

	/**
	 * Remplace les occurrences d'une sous-chaîne.
	 * 
	 * @param _motComplet vrai pour ne remplacer que des mots entiers
	 * @param _sansCasse vrai pour ignorer la casse de la sous-chaîne cherchée
	 */
	private static String remplacer(String _chaine, String _recherche, String _remplacement, boolean _motComplet, boolean _sansCasse)
	{
		StringBuffer sb = new StringBuffer();
		int debut = 0;
		int pos;
		while ((pos = chercher(_chaine,_recherche,debut,false,_motComplet,_sansCasse)) != -1)
		{
			sb.append(_chaine,debut,pos).append(_remplacement);
			debut = pos + _recherche.length();
		}
		return sb.append(_chaine.substring(debut)).toString();
	}

	public static String replaceString(String _chaine, String _recherche, String _remplacement, boolean _motComplet)
	{
		return remplacer(_chaine,_recherche,_remplacement,_motComplet,false);
	}

	public static String replaceIgnoringCase(String _chaine, String _recherche, String _remplacement, boolean _motComplet)
	{
		return remplacer(_chaine,_recherche,_remplacement,_motComplet,true);
	}

	public static byte[] replaceBytes(byte[] _octets, byte[] _recherche, byte[] _remplacement, boolean _motComplet)
	{
		return octetsLatin1(remplacer(latin1(_octets),latin1(_recherche),latin1(_remplacement),_motComplet,false));
	}

	/**
	 * Nombre de caractères identiques au début de deux chaînes.
	 * 
	 * @param _motComplet vrai pour ne compter que jusqu'à la fin du dernier mot commun entier
	 */
	public static int commonLength(String _chaine1, String _chaine2, boolean _sansCasse, boolean _sansAccent, boolean _motComplet)
	{
		if (_sansAccent)
		{
			_chaine1 = removeAccents(_chaine1);
			_chaine2 = removeAccents(_chaine2);
		}
		if (_sansCasse)
		{
			_chaine1 = _chaine1.toLowerCase();
			_chaine2 = _chaine2.toLowerCase();
		}
		int n = 0;
		int max = Math.min(_chaine1.length(),_chaine2.length());
		while (n < max && _chaine1.charAt(n) == _chaine2.charAt(n))
			n++;
		while (_motComplet && n > 0 && !(estMotComplet(_chaine1,0,n) && estMotComplet(_chaine2,0,n)))
			n--;
		return n;
	}

	public static int commonLengthBytes(byte[] _octets1, byte[] _octets2, boolean _motComplet)
	{
		return commonLength(latin1(_octets1),latin1(_octets2),false,false,_motComplet);
	}

	/**
	 * Écrit une taille en octets avec l'unité qui convient (o, Ko, Mo, Go, To : multiples de
	 * 1024), au plus deux décimales.
	 * 
	 * @param _format format de la fonction du langage (seul le format par défaut est connu)
	 */
	public static String longToString(long _taille, int _format)
	{
		int unite = 0;
		double valeur = _taille;
		while (Math.abs(valeur) >= 1024 && unite < UNITES_TAILLE.length - 1)
		{
			valeur /= 1024;
			unite++;
		}
		String nombre = new BigDecimal(valeur).setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
		return nombre + " " + WDMSG.getPatternMessage(UNITES_TAILLE[unite]);
	}

	/**
	 * Indique si toute la chaîne respecte une expression régulière.
	 * 
	 * @throws WDException si l'expression est invalide
	 */
	public static boolean matchesRegex(String _chaine, String _expression)
	{
		try
		{
			return Pattern.compile(_expression,Pattern.DOTALL).matcher(_chaine).matches();
		}
		catch (PatternSyntaxException e)
		{
			throw new WDException(WDMSG.getFormattedMessage(MSG_EXPRESSION_INVALIDE, _expression));
		}
	}

	/**
	 * Encode des octets en Base 64 (l'inverse de {@link Base64Codec#decode(byte[])}).
	 */
	public static String encode(byte[] _octets)
	{
		return java.util.Base64.getEncoder().encodeToString(_octets);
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

	/**
	 * Génère un identifiant unique de la longueur donnée (chiffres hexadécimaux).
	 */
	public static String generateIdentifier(int _longueur)
	{
		StringBuilder id = new StringBuilder();
		while (id.length() < _longueur)
			id.append(java.util.UUID.randomUUID().toString().replace("-", ""));
		return id.substring(0, _longueur);
	}

	/**
	 * @return <code>true</code> si la chaîne n'est faite que de chiffres hexadécimaux (et n'est pas vide).
	 */
	public static boolean isHexString(String _chaine)
	{
		return _chaine != null && _chaine.matches("[0-9A-Fa-f]+");
	}
}
