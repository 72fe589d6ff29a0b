package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cette classe regroupe les méthodes de conversion de valeurs entre les
 * différents types Java utilisés par le Framework.
 * <p>
 * Elle contient également des méthodes de formatage de valeurs liées au
 * traitement des erreurs dans le Framework.
 */
public class ValueConverter {
	/**
	 * Analyse une chaîne de caractères représentant un entier dans la base
	 * fournie (bornée entre 2 et 36), et retourne la valeur correspondante.
	 * 
	 * @param pString Chaîne de caractères à analyser.
	 * @param pRadix Base de numération de l'entier représenté par la chaîne de caractères.
	 * @return Valeur correspondant à la chaîne analysée.
	 */
	public static final double parseRadixNumber(String pString, int pRadix) {
		int radix = pRadix;

		if (radix < 2) {
			radix = 2;
		}
		if (radix > 36) {
			radix = 36;
		}

		if (radix == 10) {
			return parseDoubleLiteral(pString);
		}

		String string = pString.toLowerCase();
		String chaineSource = strings[73];
		StringBuffer s1 = new StringBuffer("");

		StringCharacterIterator iterator = new StringCharacterIterator(string);
		char character = iterator.first();
		int i = iterator.getBeginIndex();

		while (i < iterator.getEndIndex()) {
			int index = chaineSource.indexOf(character);

			if (index == -1 || index >= radix) {
				break;
			}
			s1.append(character);
			character = iterator.next();
			i++;
		}

		double result = 0;

		if (!s1.toString().equals("")) {
			result = Long.parseLong(s1.toString(), radix);
		}

		return result;
	}

	public static final int charValue(char pChar) {
		int i = 0;
		if (pChar >= 'a' && pChar <= 'z') {
			i = pChar + 65 - 97;
		} else if (pChar >= 'A' && pChar <= 'Z') {
			i = pChar;
		} else if (pChar >= '0' && pChar <= '9') {
			i = pChar;
		} else {
			switch (pChar) {
				case '!' :
					i = 0;
					break;
				case '"' :
					i = 0;
					break;
				case '#' :
					i = 0;
					break;
				case '$' :
					i = 0;
					break;
				case '&' :
					i = 0;
					break;
				case '\'' :
					i = 0;
					break;
				case '(' :
					i = 0;
					break;
				case ')' :
					i = 0;
					break;
				case '*' :
					i = 0;
					break;
				case '+' :
					i = 0;
					break;
				case ',' :
					i = 0;
					break;
				case '-' :
					i = 0;
					break;
				case '.' :
					i = 0;
					break;
				case '/' :
					i = 0;
					break;
				case ':' :
					i = 0;
					break;
				case ';' :
					i = 0;
					break;
				case '<' :
					i = 0;
					break;
				case '=' :
					i = 0;
					break;
				case '>' :
					i = 0;
					break;
				case '@' :
					i = 0;
					break;
				case '[' :
					i = 0;
					break;
				case '\\' :
					i = 0;
					break;
				case ']' :
					i = 0;
					break;
				case '^' :
					i = 0;
					break;
				case '_' :
					i = 0;
					break;
				case '`' :
					i = 0;
					break;
				case '{' :
					i = 0;
					break;
				case '}' :
					i = 0;
					break;
				default :
					i = 0;
			}
		}

		return i;
	}

	public static final int dayNumberFromDate(int pYear, int pMonth, int pDay) {
		GregorianCalendar calendar = getCalendar();
		int i = (pYear - 1) / 4 - (pYear - 1) / 100 + (pYear - 1) / 400 - 436;
		int j = pYear - 1800 - i;

		calendar.clear();

		// Attention! Le premier mois est 0!
		calendar.set(pYear, pMonth - 1, pDay);

		int k = calendar.get(Calendar.DAY_OF_YEAR);
		int l = 0;

		if (pYear <= 1582 && pMonth <= 11 && pDay <= 4) {
			int i1 = (pYear - 1500) / 100;
			l = 10 - (i1 - i1 / 4);
		}

		return k + (i * 366 + j * 365) + l;
	}

	public static int dateToDayNumber(WDDate pDate, boolean pRelative) {
		return pRelative ? pDate.nbJourAnneeCourante() : pDate.getInt();
	}

	public static final double parseDoubleLiteral(String pString) {
		int signe = +1;

		char[] tab = pString.trim().toCharArray();
		double n = 0.0D;
		int q = 0;
		int i = 0;
		int j = 0;

		if (tab.length != 0) {
			if (tab[i] == '+') {
				i++;
			} else if (tab[i] == '-') {
				++i;
				signe = -1;
			}

			for (; i < tab.length && Character.isDigit(tab[i]); i++) {
				n = n * 10.0D + Character.digit(tab[i], 10);
			}

			if (i < tab.length && tab[i] == '.') {
				i++;
			}
			while (i < tab.length && Character.isDigit(tab[i])) {
				n = n * 10.0D + Character.digit(tab[i], 10);
				q++;
				i++;
			}

			if (i < tab.length && (tab[i] == 'e' || tab[i] == 'E' || tab[i] == 'd' || tab[i] == 'D')) {
				i++;
				int signeE = +1;

				if (i < tab.length && tab[i] == '+') {
					i++;
					signeE = +1;
				} else if (i < tab.length && tab[i] == '-') {
					++i;
					signeE = -1;
				}

				for (; i < tab.length && Character.isDigit(tab[i]); i++) {
					j = j * 10 + Character.digit(tab[i], 10);
				}

				j *= signeE;
			}
		}

		return signe * n * Math.pow(10, j - q);
	}

	/**
	 * Conversion d'une chaîne de caractères en le type entier.
	 * <p>
	 * Cette méthode lit un signe optionnel puis les chiffres en début de
	 * chaîne, et s'arrête au premier caractère qui n'est pas un chiffre.
	 * 
	 * @param pString
	 *            Chaîne de caractères à convertir.
	 */
	public static final int parseSignedInt(String pString) {
		int ii = +1;

		char[] tab = pString.trim().toCharArray();
		int n = 0;
		int i = 0;

		if (tab.length != 0) {
			if (tab[i] == '+') {
				i++;
			} else if (tab[i] == '-') {
				++i;
				ii = -1;
			}

			for (; i < tab.length && Character.isDigit(tab[i]); i++) {
				n = n * 10 + Character.digit(tab[i], 10);
			}
		}

		return ii * n;
	}

	/**
	 * Convertit un objet Java en une date Saisie.
	 * <p>
	 * Cette méthode renvoie la valeur de pInstance si c'est déjà une date, ou
	 * crée un objet WDDate à partir de pInstance sinon.
	 * 
	 * @param pInstance
	 *            Instance à convertir.
	 * @param pCheck
	 *            Vrai s'il faut vérifier la validité de la date de pInstance,
	 *            faux sinon.
	 */
	public static final WDDate objectToDate(WDObjet pInstance, boolean pCheck, boolean pControle) {
		WDDate date = pInstance.getValeur().isDate() ? (WDDate) pInstance.getValeur() : new WDDate(pInstance);

		if (pCheck) {
			date.verifDate(pControle);
		}
		return date;
	}

	/**
	 * Initialise une date Saisie à partir d'une chaîne de caractères découpée
	 * en année, mois et jour.
	 * <p>
	 * L'objet pDate2 passé en paramètre est modifié par la méthode. Ce dernier
	 * est également retourné.
	 * 
	 * @param pDate
	 *            Chaîne à analyser.
	 * @param pDate2
	 *            Date à initialiser.
	 * @return Date initialisée.
	 */
	public static final WDDate fillDateFromString(String pDate, WDDate pDate2) {
		String[] s1 = pDate.split("-");
		if (s1.length > 0) {
			pDate2.setAnneeSansVerif(parseSignedInt(s1[0]));
		}
		if (s1.length > 1) {
			pDate2.setMoisSansVerif(parseSignedInt(s1[1]));
		}
		if (s1.length > 2) {
			pDate2.setJourSansVerif(parseSignedInt(s1[2]));
		}
		return pDate2;
	}

	/**
	 * Initialise une date-heure à partir d'une chaîne de caractères.
	 * <p>
	 * L'objet pDateHeure passé en paramètre est modifié par la méthode. Ce
	 * dernier est également retourné.
	 * 
	 * @param pString
	 *            Chaîne à analyser.
	 * @param pDateHeure
	 *            Date-Heure à initialiser.
	 * @return Date-Heure initialisée.
	 */
	public static final WDDateHeure fillDateTimeFromString(String pString, WDDateHeure pDateHeure) {
		int i = 0;
		String dateString = "";
		String timeString = "";

		String[] array = pString.split(" ");
		if (array.length > i) {
			dateString = array[i];
		}
		if (array.length > ++i) {
			timeString = array[i];
		}

		if (!dateString.equals("")) {
			i = 0;
			array = dateString.split("-");
			if (array.length > i) {
				pDateHeure.setAnneeSansVerif(parseSignedInt(array[i]));
			}
			if (array.length > ++i) {
				pDateHeure.setMoisSansVerif(parseSignedInt(array[i]));
			}
			if (array.length > ++i) {
				pDateHeure.setJourSansVerif(parseSignedInt(array[i]));
			}
		}
		if (!timeString.equals("")) {
			i = 0;
			array = timeString.split(":");
			if (array.length > i) {
				pDateHeure.setHeureSansVerif(parseSignedInt(array[i]));
			}
			if (array.length > ++i) {
				pDateHeure.setMinuteSansVerif(parseSignedInt(array[i]));
			}
			if (array.length > ++i) {
				String[] secondsArray = array[i].split("\\.");
				if (secondsArray.length > 0) {
					pDateHeure.setSecondeSansVerif(parseSignedInt(secondsArray[0]));
				}
				if (secondsArray.length > 1) {
					pDateHeure.setMillisecondeSansVerif(parseSignedInt(secondsArray[1]) * 10);
				}
			}
		}
		return pDateHeure;
	}

	/**
	 * Convertit un objet Java en une durée Saisie.
	 * <p>
	 * Cette méthode renvoie la valeur de pInstance si c'est déjà une durée,
	 * ou crée un objet WDDuree à partir de pInstance sinon.
	 * 
	 * @param pInstance
	 *            Instance à convertir.
	 */
	public static WDDuree objectToDuration(WDObjet pInstance) {
		return (pInstance.getValeur().isDuree()) ? (WDDuree) pInstance.getValeur() : new WDDuree(pInstance);
	}

	/**
	 * Convertit un objet Java en une heure Saisie.
	 * <p>
	 * Cette méthode renvoie la valeur de pInstance si c'est déjà une heure,
	 * ou crée un objet WDHeure à partir de pInstance sinon.
	 * 
	 * @param pInstance
	 *            Instance à convertir.
	 * @param pContrainte
	 *            Vrai s'il faut vérifier l'heure obtenue.
	 */
	public static WDHeure objetToTime(WDObjet pInstance, boolean pContrainte) {
		WDHeure time = (pInstance.getValeur().isHeure()) ? (WDHeure) pInstance.getValeur() : new WDHeure(pInstance);

		if (pContrainte) {
			time.verifHeure();
		}
		return time;
	}

	/**
	 * Initialise une heure Saisie à partir d'une chaîne de caractères.
	 * <p>
	 * L'objet pHeure passé en paramètre est modifié par la méthode. Ce dernier
	 * est également retourné.
	 * 
	 * @param pString
	 *            Chaîne à analyser.
	 * @param pHeure
	 *            Heure à initialiser.
	 * @return Heure initialisée.
	 */
	public static final WDHeure fillTimeFromString(String pString, WDHeure pHeure) {
		int i = 0;
		String[] chaineSourceSplitted = pString.split(":");

		if (chaineSourceSplitted.length > i) {
			pHeure.setHeureSansVerif(parseSignedInt(chaineSourceSplitted[i]));
		}
		if (chaineSourceSplitted.length > ++i) {
			pHeure.setMinuteSansVerif(parseSignedInt(chaineSourceSplitted[i]));
		}
		if (chaineSourceSplitted.length > ++i) {
			String[] secondsArray = chaineSourceSplitted[i].split("\\.");
			if (secondsArray.length > 0) {
				pHeure.setSecondeSansVerif(parseSignedInt(secondsArray[0]));
			}
			if (secondsArray.length > 1) {
				pHeure.setMillisecondeSansVerif(parseSignedInt(secondsArray[1]) * 10);
			}
		}
		return pHeure;
	}

	/**
	 * Formate une valeur double en tenant compte de la précision demandée.
	 * 
	 * @param pValeur
	 *            Valeur réelle à formater.
	 * @param pNbChiffreApresVirgule
	 *            Précision souhaitée.
	 */
	public static String formatDoubleWithPrecision(double pValeur, int pNbChiffreApresVirgule) {
		String unicode = "";
		String valeurString;

		if (Double.isInfinite(pValeur)) {
			return strings[1];
		}

		if (pValeur < 0) {
			unicode = "-";
			pValeur = Math.abs(pValeur);
		}

		NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
		nf.setMaximumFractionDigits(15);
		nf.setMinimumFractionDigits(0);
		nf.setGroupingUsed(false);
		valeurString = nf.format(pValeur);

		int decimalSeparatorIndex = valeurString.indexOf(".");
		if (decimalSeparatorIndex != -1) {
			valeurString = valeurString.substring(0, decimalSeparatorIndex);
		}

		if (valeurString.length() > pNbChiffreApresVirgule) {
			String temp;
			// la valeur a été rendue positive avant le formatage
			valeurString = valeurString.substring(0, pNbChiffreApresVirgule) + "." + valeurString.substring(pNbChiffreApresVirgule, valeurString.length());
			temp = Long.toString(Math.round(Double.parseDouble(valeurString)));
			valeurString = unicode + TextUtils.insertAt(temp, valeurString.length() - 1, ".");
		} else if (decimalSeparatorIndex == -1) {
			valeurString = unicode + valeurString;
		} else {
			// Ajustement de la précision
			nf.setMaximumFractionDigits(pNbChiffreApresVirgule - valeurString.length());
			valeurString = unicode + nf.format(pValeur);
		}
		return valeurString;
	}

	/**
	 * Convertit un entier signé en chaîne en l'alignant à gauche avec des zéros
	 * si la chaîne contient moins de caractères que la taille finale souhaitée.
	 * 
	 * @param pValue
	 *            Nombre entier à convertir.
	 * @param pTailleFinale
	 *            Taille finale de la chaîne.
	 */
	public static String padIntLeftZero(int pValue, int pTailleFinale) {
		String chaine = String.valueOf(pValue);
		if (chaine.length() < pTailleFinale) {
			StringBuffer stringBuffer = new StringBuffer(pTailleFinale);
			int nbCaracteres = pTailleFinale - chaine.length();

			int i = 0;
			while (i < nbCaracteres) {
				stringBuffer.append('0');
				i++;
			}
			chaine = stringBuffer.append(chaine).toString();
		}
		return chaine;
	}

	/**
	 * Formate une date saisie à partir d'un nombre entier.
	 * <p>
	 * Le format est donné par une chaîne dont seul le premier caractère est
	 * pris en compte :
	 * <ul>
	 * <li>j, J, d ou D : jour
	 * <li>m ou M : mois
	 * <li>y, Y, a ou A : année
	 * </ul>
	 * <p>
	 * Si aucun format n'est fourni, c'est le format par défaut de la date qui
	 * est utilisé.
	 * 
	 * @param pValue
	 *            Valeur indiquant le nombre de jour depuis la date 01/01/1800.
	 * @param pMask
	 *            Chaîne définissant le format de la date.
	 * @return Date au format texte.
	 */
	public static String formatWDDateField(int pValue, String pMask) {
		String dateString = formatDateIso(dayNumberToDate(pValue));
		if (pMask != null && !pMask.equals("")) {
			WDDate wdDate = new WDDate(dateString);
			switch (pMask.charAt(0)) {
				case 'D' :
				case 'J' :
				case 'd' :
				case 'j' :
					dateString = wdDate.getChaineJour();
					break;
				case 'M' :
				case 'm' :
					dateString = wdDate.getChaineMois();
					break;
				case 'A' :
				case 'a' :
				case 'Y' :
				case 'y' :
					dateString = wdDate.getChaineAnnee();
					break;
				default :
					dateString = wdDate.getString();
			}
		}
		return dateString;
	}

	/**
	  * Renvoie une date sous la forme d'une chaîne de caractères : jour, mois puis année.
	  * 
	  * @param pDate Date à convertir.
	  * @return Date convertie.
	  */
	public static final String dateToCompactString(WDDate pDate) {
		return pDate.getChaineJour() + "/" + pDate.getChaineMois() + "/" + pDate.getChaineAnnee();
	}

	/**
	  * Convertit une date-heure en une chaîne : année, mois, jour, heure, minute, seconde puis millisecondes.
	  * 
	  * @param pDate Date-Heure à convertir.
	  * @return Chaîne obtenue.
	  */
	public static final String dateTimeToCompactString(WDDateHeure pDate) {
		StringBuffer s = new StringBuffer(23);
		s.append(pDate.getChaineAnnee()).append(pDate.getChaineMois()).append(pDate.getChaineJour());
		s.append(" ");
		s.append(pDate.getChaineHeure()).append(":").append(pDate.getChaineMinute()).append(":").append(pDate.getChaineSeconde()).append(".").append(pDate.getChaineMilliseconde());

		return s.toString();
	}

	/**
	  * Convertit un objet heure en une chaîne : heure, minute, seconde puis
	  * les deux premiers chiffres des millisecondes.
	  * 
	  * @param pHeure Heure à convertir.
	  * @return Chaîne obtenue.
	  */
	public static final String timeToCompactString(WDHeure pHeure) {
		int tailleMilli = Math.min(pHeure.getChaineMilliseconde().length(), 2);
		StringBuffer s = new StringBuffer(11);
		s.append(pHeure.getChaineHeure()).append(":").append(pHeure.getChaineMinute()).append(":").append(pHeure.getChaineSeconde()).append(".").append(pHeure.getChaineMilliseconde().substring(0, tailleMilli));

		return s.toString();
	}

	/**
	  * Analyse une chaîne représentant une date à l'aide du format fourni.
	  * 
	  * @param pDate Date à analyser.
	  * @param pFormat Chaîne définissant le format.
	  * @return Chaîne de la date analysée au format "AAAAMMJJ".
	  */
	public static final String parseDateWithFormat(String pDate, String pFormat) {
		String dateConvertie = "";
		int index = 0;
		int position = 0;
		// décalage dans la date quand un champ d'un caractère du format couvre deux chiffres
		int decalage = 0;
		String format = pFormat.toUpperCase();
		int tailleFormat = format.length();
		char[] tab = new char[4];
		int annee = 0;
		int mois = 0;
		int jour = 0;

		try {
			for (index = 0; index < tailleFormat; index++) {
				position = index;
				char c = format.charAt(position);
				switch (c) {
					case 'A' :
					case 'Y' :
						// Analyse de l'année
						Arrays.fill(tab, c);
						if (format.indexOf(new String(tab, 0, 4)) == position) {
							annee = parseSignedInt(pDate.substring(decalage + position, position + 4 + decalage));
							//on s'est occupé de 3 des 4 caractères
							index += 3;
						} else if (format.indexOf(new String(tab, 0, 2), position) == position) {
							String sAnnee = pDate.substring(decalage + position, position + 2 + decalage);
							if (parseSignedInt(sAnnee) <= 50) {
								sAnnee = strings[70] + sAnnee;
							} else {
								sAnnee = strings[71] + sAnnee;
							}
							annee = parseSignedInt(sAnnee);
							//on s'est occupé de 1 des 2 caractères
							index++;
						}
						break;
					case 'M' :
						//Analyse du Mois
						if (format.indexOf(strings[8], position) == position) {
							mois = parseSignedInt(pDate.substring(decalage + position, position + 2 + decalage));
							//on s'est occupé de 1 des 2 caractères
							index++;
						} else if (format.indexOf("M", position) == position) {
							mois = parseSignedInt(pDate.substring(decalage + position, decalage + position + 1));
							int j = parseSignedInt(pDate.substring(decalage + position, decalage + position + 2));
							if (mois != j) {
								decalage++;
							}
							mois = j;
						}
						break;
					case 'J' :
					case 'D' :
						// Analyse du Jour
						Arrays.fill(tab, c);
						if (format.indexOf(new String(tab, 0, 2), position) == position) {
							jour = parseSignedInt(pDate.substring(decalage + position, position + 2 + decalage));
							//on s'est occupé de 1 des 2 caractères
							index++;
						} else if (format.indexOf(c, position) == position) {
							jour = parseSignedInt(pDate.substring(decalage + position, decalage + position + 1));
							int j = parseSignedInt(pDate.substring(decalage + position, decalage + position + 2));
							if (jour != j) {
								decalage++;
							}
							jour = j;
						}
						break;
					default :
						break;
				}
			}

			if (annee != 0 && mois != 0 && jour != 0) {
				if (pDate.length() != decalage + tailleFormat) {
					// problème car il reste des caractères
					dateConvertie = "";
				} else {
					StringBuffer s = new StringBuffer(8);
					s.append(padIntLeftZero(annee, 4)).append(padIntLeftZero(mois, 2)).append(padIntLeftZero(jour, 2));
					dateConvertie = s.toString();
				}
			} else {
				// on doit avoir les trois valeurs de type année/mois/jour
				dateConvertie = "";
			}
		} catch (IndexOutOfBoundsException e) {
			// problème car il n'y a pas assez de caractères passés pour le format donné
			dateConvertie = "";
		}

		return dateConvertie;
	}

	/**
	 * Transforme une chaine de caracteres en un identifiant.
	 */
	public static String toIdentifier(String nameIn, boolean lowercase) {

		String unaccentedName = TextUtils.removeAccents(nameIn);
		int inLength = unaccentedName.length();
		StringBuffer out = new StringBuffer();

		for (int i = 0; i < inLength; i++) {
			char c = unaccentedName.charAt(i);
			switch (c) {
				case '!' :
				case ' ' :
				case '_' :
					out.append('_');
					break;
				case '@' :
					out.append('A');
					break;
				case '$' :
					out.append('S');
					break;
				default : {
					if (Character.isLetterOrDigit(c)) {
						out.append(c);
					} else if (i > 0 && unaccentedName.charAt(i - 1) != '_') {
						out.append('_');
					}
				}
			}

		}

		String result;
		if (out.length() == 0) {
			result = "";
		} else {
			char firstChar = out.charAt(0);
			if (Character.isDigit(firstChar)) {
				out.setCharAt(0, '_');
			} else if (lowercase) {
				out.setCharAt(0, Character.toLowerCase(firstChar));
			}
			result = out.toString();
		}

		return result;

	}

	/**
	  * Retourne la date fournie au format de date utilisé par le Kernel.
	  * 
	  * @param pDate Date à convertir.
	  * @return Date formatée.
	  */
	public static final String formatDateIso(Date pDate) {
		return pDate == null ? strings[0] :
				getDateFormat().format(pDate);
	}

	/**
	 * Renvoie le format de date Java utilisé par le Kernel.
	 */
	private static SimpleDateFormat getDateFormat() {
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat(strings[3]);
		}
		return dateFormat;
	}

	/**
	 * Renvoie une date (date Java) à partir du nombre de jours depuis la date
	 * 01/01/1800.
	 * 
	 * @return Date correspondant à la valeur.
	 */
	public static Date dayNumberToDate(int pValeur) {
		GregorianCalendar calendar = getCalendar();
		calendar.clear();
		calendar.set(1800, 0, 1);
		calendar.add(Calendar.DATE, pValeur - 1);

		// Prise en compte de l'offset de la date (différence lors de l'année 1582, 10 jours n'existent pas)
		int offsetDate = (calendar.get(Calendar.YEAR) < 1582 || calendar.get(Calendar.YEAR) == 1582 && calendar.get(Calendar.MONTH) <= 10 && calendar.get(Calendar.DAY_OF_MONTH) <= 4) ? 10
				- ((calendar.get(Calendar.YEAR) - 1500) / 100 - (calendar.get(Calendar.YEAR) - 1500) / 100 / 4) : 0;
		calendar.add(Calendar.DATE, -offsetDate);

		return calendar.getTime();
	}

	/**
	 * Convertit le nombre fourni en un objet date Java, en l'ajoutant en
	 * millisecondes (multiplié par 10 si pCorrectionHeureEte est faux) à un
	 * calendrier remis à zéro.
	 */
	public static Date millisToDate(long pNombreDeMilli, boolean pCorrectionHeureEte) {

		GregorianCalendar calendar = getCalendar();
		calendar.clear();
		long nbMilli = pNombreDeMilli;
		int interval = 0;

		do {
			// Calcul des intervals
			if (nbMilli > Integer.MAX_VALUE) {
				interval = Integer.MAX_VALUE;
				nbMilli -= Integer.MAX_VALUE;
			} else {
				interval = (int) nbMilli;
				nbMilli = 0;
			}

			if (!pCorrectionHeureEte) {
				calendar.add(Calendar.SECOND, interval / 100);
				calendar.add(Calendar.MILLISECOND, interval % 100 * 10);
			} else {
				calendar.add(Calendar.MILLISECOND, interval);
			}
		} while (nbMilli > 0);

		return calendar.getTime();
	}

	/**
	  * Renvoie la représentation sous forme d'un tableau d'octets d'un nombre
	  * au format double.
	  * 
	  * @param pValue Nombre au format double.
	  * @return Tableau d'octets contenant la représentation.
	  */
	public static byte[] doubleToBytes(double pValue) {
		return longToBytes(Double.doubleToLongBits(pValue));
	}

	/**
	 * Renvoie un tableau d'octets vide, quelle que soit la valeur long fournie.
	 */
	public static byte[] longToBytes(long pValue) {
		return new byte[]{};
	}

	/**
	 * Renvoie un tableau d'octets vide, quelle que soit la valeur entière fournie.
	 */
	public static byte[] intToBytes(int pValue) {
		return new byte[]{};
	}

	/**
	  * Renvoie la représentation sous forme d'un tableau de 1 octet d'un booléen.
	  * 
	  * @param pValue Booléen.
	  * @return Tableau d'octets contenant la représentation.
	  */
	public static byte[] booleanToBytes(boolean pValue) {
		byte[] valuesOfByte = new byte[1];
		valuesOfByte[0] = pValue ? (byte) 1 : (byte) 0;

		return valuesOfByte;
	}

	/**
	  * Renvoie un tableau de chaînes de caractères à partir d'un tableau d'objets.
	  * 
	  * @param pObjets Tableau d'objets à convertir.
	  * @return Tableau de chaînes de caractères obtenus en convertissant
	  * chaque objet du tableau original en chaîne de caractères.
	  */
	public static String[] objectsToStrings(WDObjet[] pObjets) {
		int tailleTableau = pObjets.length;
		String[] chaines = new String[tailleTableau];
		for (int i = 0; i < tailleTableau; i++) {
			chaines[i] = pObjets[i].getString();
		}
		return chaines;
	}

	/**
	  * Convertit un objet Java en une date-heure Saisie.
	  * 
	  * @param pInstance Instance à convertir.
	  * @param pCheck Vrai s'il faut vérifier la validité de la date de pInstance, faux sinon.
	  * @param pControle Paramètre transmis à la vérification.
	  */
	public static final WDDateHeure objectToDateTime(WDObjet pInstance, boolean pCheck, boolean pControle) {
		WDDateHeure dateHeure = pInstance.getValeur().isDateHeure() ? (WDDateHeure) pInstance.getValeur() : new WDDateHeure(pInstance);
		if (pCheck) {
			dateHeure.verifDateHeure(pControle);
		}
		return dateHeure;
	}

	/**
	 * Analyse une chaîne représentant une durée au format fourni.
	 * 
	 * @param pDuree Durée à analyser.
	 * @param pFormat Format de la durée.
	 * @return Duree correspondant à la chaîne fournie.
	 */
	public static WDDuree parseDuration(String pDuree, String pFormat) {
		int heure = 0;
		int minute = 0;
		int sec = 0;
		int jour = 0;
		int milli = 0;
		int signe = 1;

		int formatSize = pFormat.length();
		int dureeSize = pDuree.length();

		if (formatSize != 0) {
			int posDebFormat = 0;
			int posDebDuree = 0;
			int posFinFormat = formatSize - 1;
			int posFinDuree = dureeSize - 1;

			char caractere;
			while (posFinFormat >= posDebFormat) {
				caractere = pFormat.charAt(posFinFormat);
				if (posFinDuree < posDebDuree) {
					break;
				}

				switch (caractere) {
					case 'L' :
						// millisecondes
						if (posFinFormat - 2 >= 0 && pFormat.indexOf(strings[10], posFinFormat - 2) == posFinFormat - 2) {
							milli = parseSignedInt(pDuree.substring(Math.max(posFinDuree - 2, 0), Math.min(dureeSize, posFinDuree + 1)));
							posFinDuree -= 3;
							posFinFormat -= 3;
						} else if (posFinFormat - 1 >= 0 && pFormat.indexOf(strings[6], posFinFormat - 1) == posFinFormat - 1) {
							milli = parseSignedInt(pDuree.substring(Math.max(posFinDuree - 1, 0), Math.min(dureeSize, posFinDuree + 1))) * 10;
							posFinDuree -= 2;
							posFinFormat -= 2;
						} else {
							milli = parseSignedInt(pDuree.substring(Math.max(posDebFormat, posFinDuree), Math.min(dureeSize, posFinDuree + 1))) * 100;
							posFinDuree--;
							posFinFormat--;
						}
						break;
					case 'S' :
						// secondes
						if (posFinFormat - 1 >= 0 && pFormat.indexOf(strings[7], posFinFormat - 1) == posFinFormat - 1) {
							sec = parseSignedInt(pDuree.substring(Math.max(posDebFormat, posFinDuree - 1), Math.min(dureeSize, posFinDuree + 1)));
							posFinDuree -= 2;
							posFinFormat -= 2;
						} else {
							posFinDuree--;
							posFinFormat--;
						}
						break;
					case 'M' :
						// minutes
						if (posFinFormat - 1 >= 0 && pFormat.indexOf(strings[8], posFinFormat - 1) == posFinFormat - 1) {
							minute = parseSignedInt(pDuree.substring(Math.max(posDebFormat, posFinDuree - 1), Math.min(dureeSize, posFinDuree + 1)));
							posFinDuree -= 2;
							posFinFormat -= 2;
						} else {
							posFinDuree--;
							posFinFormat--;
						}
						break;
					case 'H' :
						// heures
						if (posFinFormat - 1 >= 0 && pFormat.indexOf(strings[9], posFinFormat - 1) == posFinFormat - 1) {
							heure = parseSignedInt(pDuree.substring(Math.max(posDebFormat, posFinDuree - 1), Math.min(dureeSize, posFinDuree + 1)));
							posFinDuree -= 2;
							posFinFormat -= 2;
						} else {
							posFinDuree--;
							posFinFormat--;
						}
						break;
					case 'J' :
						StringBuffer nombre = new StringBuffer();
						while (posFinDuree >= posDebDuree) {
							if (!Character.isDigit(pDuree.charAt(posFinDuree))) {
								break;
							} else {
								nombre.append(pDuree.charAt(posFinDuree));
								posFinDuree--;
							}
						}
						jour = parseSignedInt(nombre.reverse().toString());
						posFinFormat--;
						break;
					case '+' :
						if (posFinDuree >= 0) {
							int pos = pDuree.indexOf('-', posFinDuree);
							if (pos == posFinDuree) {
								signe = -1;
							}
						}
						posFinDuree--;
						posFinFormat--;
						break;
					default :
						posFinDuree--;
						posFinFormat--;
				}
			}
			return new WDDuree(jour, heure, minute, sec, milli, signe);
		}
		return new WDDuree();
	}

	/**
	  * Renvoie une date sous la forme d'une chaîne de caractères : année, mois puis jour.
	  * 
	  * @param pDate Date à convertir.
	  * @return Date convertie.
	  */
	public static final String dateToCompactYmd(WDDate pDate) {
		return pDate.getChaineAnnee() + "/" + pDate.getChaineMois() + "/" + pDate.getChaineJour();
	}

	/**
	  * Renvoie une date-heure sous la forme d'une chaîne de caractères au format ISO.
	  * 
	  * @param pDate Date-heure à convertir.
	  * @return Date-heure converti au format ISO.
	  */
	public static final String dateTimeToIsoString(WDDateHeure pDate) {
		StringBuffer s = new StringBuffer(23);
		s.append(pDate.getChaineAnnee()).append('-').append(pDate.getChaineMois()).append('-').append(pDate.getChaineJour());
		s.append('T');
		s.append(pDate.getChaineHeure()).append(':').append(pDate.getChaineMinute()).append(':').append(pDate.getChaineSeconde()).append('.').append(pDate.getChaineMilliseconde());

		return s.toString();
	}

	/**
	  * Renvoie une heure sous la forme d'une chaîne de caractères : heure,
	  * minute, seconde puis millisecondes.
	  * 
	  * @param pHeure Heure à convertir.
	  * @return Heure convertie.
	  */
	public static final String timeToDigits(WDHeure pHeure) {
		StringBuffer s = new StringBuffer(12);
		s.append(pHeure.getChaineHeure()).append(":").append(pHeure.getChaineMinute()).append(":").append(pHeure.getChaineSeconde()).append(".").append(pHeure.getChaineMilliseconde());

		return s.toString();
	}

	/**
	  * Renvoie une date sous la forme d'une chaîne de caractères au format "AAAA-MM-JJ".
	  * 
	  * @param pDate Date à convertir.
	  * @return Date au format "AAAA-MM-JJ".
	  */
	public static final String dateToIsoString(WDDate pDate) {
		return new StringBuffer(10).append(pDate.getChaineAnnee()).append('-').append(pDate.getChaineMois()).append('-')
				.append(pDate.getChaineJour()).toString();
	}

	/**
	  * Renvoie une heure sous la forme d'une chaîne de caractères au format "HH:MM:SS.sss".
	  * 
	  * @param pHeure Heure à convertir.
	  * @return Heure au format "HH:MM:SS.sss".
	  */
	public static final String timeToIsoString(WDHeure pHeure) {
		return new StringBuffer(12).append(pHeure.getChaineHeure()).append(':').append(pHeure.getChaineMinute())
				.append(':').append(pHeure.getChaineSeconde()).append('.').append(pHeure.getChaineMilliseconde())
				.toString();
	}

	/**
	  * Renvoie les 14 premiers caractères de la date fournie formatée avec le
	  * format date-heure du Kernel.
	  * 
	  * @param pDate Date à convertir.
	  * @return Date formatée.
	  */
	public static final String formatDateTimeShort(Date pDate) {
		return pDate == null ? strings[5] :
				getDateTimeFormat().format(pDate).substring(0, 14);
	}

	/**
	  * Renvoie la date fournie formatée avec le format date-heure du Kernel.
	  * 
	  * @param pDate Date à convertir.
	  * @return Date formatée.
	  */
	public static final String formatDateTime(Date pDate) {
		return pDate == null ? strings[5] :
				getDateTimeFormat().format(pDate);
	}

	/**
	 * Renvoie le pattern utilisé par le Kernel pour analyser une date.
	 */
	private static Pattern getDatePattern() {
		if (datePattern == null) {
			datePattern = Pattern.compile(strings[74]);
		}
		return datePattern;
	}

	public static final boolean isNonZeroInteger(String pString) {
		return parseSignedInt(pString) != 0;
	}

	/**
	 * Renvoie le message d'erreur associé au code d'erreur fourni.
	 */
	public static String getErrorMessage(int pCodeErreur) {
		int resID;
		switch (pCodeErreur) {
			case 1 :
				resID = 19;
				break;
			case 4 :
			case 8 :
				resID = 26;
				break;
			case 5 :
			case 9 :
				resID = 27;
				break;
			case 10 :
				resID = 15;
				break;
			case 12 :
				resID = 48;
				break;
			case 14 :
				resID = 51;
				break;
			case 17 :
			case 19 :
			case 21 :
			case 22 :
			case 23 :
				resID = 50;
				break;
			case 20 :
				resID = 38;
				break;
			case 24 :
				resID = 17;
				break;
			case 25 :
				resID = 24;
				break;
			case 26 :
				resID = 43;
				break;
			case 27 :
				resID = 49;
				break;
			case 28 :
				resID = 25;
				break;
			case 30 :
				resID = 47;
				break;
			case 34 :
				resID = 20;
				break;
			case 36 :
				resID = 37;
				break;
			case 37 :
				resID = 16;
				break;
			case 62 :
				resID = 18;
				break;
			case 70 :
				resID = 14;
				break;
			case 111 :
				resID = 41;
				break;
			case 1001 :
				resID = 30;
				break;
			case 1002 :
				resID = 32;
				break;
			case 1003 :
				resID = 28;
				break;
			case 1004 :
				resID = 36;
				break;
			case 1005 :
				resID = 32;
				break;
			case 1006 :
				resID = 36;
				break;
			case 1007 :
				resID = 35;
				break;
			case 1008 :
				resID = 12;
				break;
			case 1009 :
				resID = 42;
				break;
			case 1010 :
				resID = 29;
				break;
			case 1011 :
				resID = 44;
				break;
			case 1012 :
				resID = 31;
				break;
			case 1013 :
				resID = 45;
				break;
			case 1014 :
				resID = 46;
				break;
			case 1015 :
				resID = 39;
				break;
			case 1016 :
				resID = 28;
				break;
			case 1017 :
				resID = 40;
				break;
			case 1018 :
				resID = 34;
				break;
			case 1019 :
				resID = 44;
				break;
			case 1020 :
				resID = 33;
				break;
			case 1021 :
				resID = 22;
				break;
			case 1022 :
				resID = 21;
				break;
			case 1023 :
				resID = 23;
				break;
			case 1024 :
				resID = 52;
				break;
			default :
				resID = 13;
		}

		String message = WDMSG.getLogMessage(strings[resID]);

		return message;
	}

	/**
	 * Construit la valeur d'une clé composée à partir des valeurs de ses composantes :
	 * le caractère 0x02 puis, pour chaque composante, son nom, 0x1F et sa valeur, les
	 * composantes étant séparées par 0x1D. Il y a autant de composantes que de valeurs fournies, au plus
	 * le nombre de composantes de la clé.
	 * 
	 * @param pGroupe Source de données de la clé.
	 * @param pColonne Clé composée.
	 * @param pValeurs Valeurs des composantes, dans l'ordre de la clé.
	 * @return Valeur de la clé composée.
	 */
	public static WDObjet fromArray(ConnexionGroup pGroupe, ColumnInfo pColonne, List pValeurs) {
		StringBuffer s = new StringBuffer();
		s.append('\u0002');
		Iterator noms = pColonne.getNames();
		int nb = Math.min(pColonne.getCount(), pValeurs.size());
		for (int i = 0; i < nb && noms.hasNext(); i++) {
			if (i > 0) {
				s.append('\u001D');
			}
			Object valeur = pValeurs.get(i);
			s.append(noms.next()).append('\u001F');
			s.append(valeur instanceof WDObjet ? ((WDObjet) valeur).getString() : String.valueOf(valeur));
		}
		return new WDChaine(s.toString());
	}

	/**
	 * Convertit une chaîne en BigDecimal, en passant par la conversion d'une
	 * chaîne du Framework si la chaîne n'est pas un nombre Java valide.
	 */
	public static final BigDecimal parseBigDecimal(String pString) {
		BigDecimal decimal;
		try {
			Double.parseDouble(pString);
			decimal = new BigDecimal(pString);
		} catch (NumberFormatException e) {
			decimal = new BigDecimal(new WDChaine(pString).atof());
		}
		return decimal;
	}

	private static String[] strings = {decodeString(prepareChars("\u0008s\"\u0015D\u0008s\"")), //0
			decodeString(prepareChars("q-tL\u001aQ7k")), //1 
			decodeString(prepareChars("\u0008s\"\u0015D\u0008")), //2
			decodeString(prepareChars("A:k\\9u'v")), //3
			decodeString(prepareChars("fkNA\u000f\n>;\r(\\8 X]\u0007kNA\u000f\n>;\u001a\\d'i\u0016\u0009\u0011|")), //4
			decodeString(prepareChars("\u0008s\"\u0015D\u0008s\"\u0015D\u0008s\"\u0015D\u0008s")), //5 
			decodeString(prepareChars("t\u000f")), //6
			decodeString(prepareChars("k\u0010")), //7
			decodeString(prepareChars("u\u000e")), //8
			decodeString(prepareChars("p\u000b")), //9 
			decodeString(prepareChars("t\u000f^")), //10 
			decodeString(prepareChars("A:k\\9u'vm<U.aV'k\u0010")), //11 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0015L")), //12 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8g\u000cFm1j")), //13 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gt\"")), //14 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"")), //15 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gp%")), //16
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gq&")), //17
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gu ")), //18
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr")), //19 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gp&")), //20 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0017F")), //21 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0017E")), //22 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0017G")), //23 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gq'")), //24 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gq*")), //25 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gw")), //26 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gv")), //27
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0015G")), //28
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0014D")), //29
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0015E")), //30
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0014F")), //31
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0015F")), //32 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0017D")), //33 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0014L")), //34 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0015C")), //35 
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0015@")), //36
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gp$")), //37
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gq\"")), //38
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0014A")), //39
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0014C")), //40
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr#\u0014")), //41
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0015M")), //42
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gq$")), //43
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0014E")), //44
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0014G")), //45
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0014@")), //46
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gp\"")), //47
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr ")), //48
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gq%")), //49
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr+")), //50
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr&")), //51
			decodeString(prepareChars("l\u001aB`+t\u0002P`8gr\"\u0017@")), //52
			decodeString(prepareChars("\u0008s\"\u0015")), //53
			decodeString(prepareChars("\u0008r")), //54
			decodeString(prepareChars("p\u000b\u007fH\u0007K\u0010Av")), //55
			decodeString(prepareChars("]-fL\u0011JcaD\u001aKcaL\u0013V&")), //56
			decodeString(prepareChars("Z,}I\u0011]-")), //57
			decodeString(prepareChars("\\\"f@")), //58
			decodeString(prepareChars("\\\"f@\u001c]6`@")), //59
			decodeString(prepareChars("U,|@\u0000Y*`@")), //60
			decodeString(prepareChars("\\6`@\u0011")), //61
			decodeString(prepareChars("]-fL\u0011J")), //62
			decodeString(prepareChars("J&wI")), //63
			decodeString(prepareChars("[+sL\u001a]")), //64
			decodeString(prepareChars("P&gW\u0011")), //65
			decodeString(prepareChars("fkNA\u000f\u000c>;\r(\\8 X]\u0007kNA\u000f\n>;\u001a\\d'i\u0017\u0009\u0011|:y\u0010Cqo\u000cK\u0010\u001fv^FEj-\r(\\8!X]\u0007")), //66
			decodeString(prepareChars("\u0008s\"\u0015D\u0008s\"\u0015D\u0008s\"\u0015D\u0008s")), //67
			decodeString(prepareChars("\u0008s")), //68
			decodeString(prepareChars("\u0008s\"")), //69
			decodeString(prepareChars("\ns")), //70
			decodeString(prepareChars("\u0009z")), //71
			decodeString(prepareChars("\u0008s\"\u0015D\u0008s\"\u0015")), //72
			decodeString(prepareChars("\u0008r \u0016@\ru%\u001dMY!qA\u0011^$zL\u001eS/\u007fK\u001bH2`V\u0000M5e]\rB")), //73
			decodeString(prepareChars("fkNA\u000f\u000c>;\r(\\8 X]\u0007kNA\u000f\n>;\u001a")), //74
	};

	/**
	 * Décode une chaine de caractères protégée
	 *
	 * @param encodedChars Caractères protégés
	 * @return Chaine d'usage
	 */
	private static String decodeString(char[] encodedChars) {
		int length = encodedChars.length;
		int pos = 0;
		char xorValue = 0;

		while (length > pos) {
			switch (pos % 5) {
				case 0 :
					xorValue = 56;
					break;
				case 1 :
					xorValue = 67;
					break;
				case 2 :
					xorValue = 18;
					break;
				case 3 :
					xorValue = 37;
					break;
				default :
					xorValue = 116;
					break;
			}
			encodedChars[pos] = (char) (encodedChars[pos] ^ xorValue);
			pos++;
		}
		return new String(encodedChars).intern();
	}

	/**
	 * Construit le tableau de caractères à partir de la chaine
	 * <br/>si sa longueur est inférieure à 2 caractères, on décode le premier caractère du tableau obtenu
	 *
	 * @param encodedString
	 * @return Tableau de caractères encodés ou décodés
	 */
	private static char[] prepareChars(String encodedString) {
		char[] chars = encodedString.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 0x74);
		}
		return chars;
	}

	/** Calendrier utilisé pour les calculs de la valeur interne des dates */
	private static GregorianCalendar calendar = null;
	/** Format de date utilisé par le Kernel */
	private static SimpleDateFormat dateFormat = null;

	private static Pattern datePattern = null;
	private static Pattern timePattern = null;
	private static Pattern dateTimePattern = null;
	private static SimpleDateFormat dateTimeFormat = null;
	private static SimpleDateFormat timeFormat = null;

	/**
	 * Renvoie le pattern utilisé par le Kernel pour analyser une heure.
	 */
	private static Pattern getTimePattern() {
		if (timePattern == null) {
			timePattern = Pattern.compile(strings[4]);
		}
		return timePattern;
	}

	public static final long parseLong(String pString) {
		int ii = +1;

		char[] tab = pString.trim().toCharArray();
		long n = 0;
		int i = 0;

		if (tab.length != 0) {
			if (tab[i] == '+') {
				i++;
			} else if (tab[i] == '-') {
				++i;
				ii = -1;
			}

			while (i < tab.length && Character.isDigit(tab[i])) {
				n = n * 10 + Character.digit(tab[i], 10);
				i++;
			}
		}

		return ii * n;
	}

	/**
	  * Renvoie les 6 premiers caractères de la date fournie formatée avec le
	  * format d'heure du Kernel.
	  * 
	  * @param pDate Date à convertir.
	  * @return Date formatée.
	  */
	public static final String formatDateShort(Date pDate) {
		return pDate == null ? strings[2] :
				getTimeFormat().format(pDate).substring(0, 6);
	}

	/**
	  * Renvoie les 8 premiers caractères de la date fournie formatée avec le
	  * format d'heure du Kernel.
	  * 
	  * @param pDate Date à convertir.
	  * @return Date formatée.
	  */
	public static final String formatTimeMedium(Date pDate) {
		return pDate == null ? strings[0] :
				getTimeFormat().format(pDate).substring(0, 8);
	}

	/**
	 * Renvoie le pattern utilisé par le Kernel pour analyser une date et une
	 * heure.
	 */
	private static Pattern getDateTimePattern() {
		if (dateTimePattern == null) {
			dateTimePattern = Pattern.compile(strings[66]);
		}
		return dateTimePattern;
	}

	/**
	 * Renvoie le format de date/heure Java utilisé par le Kernel.
	 */
	private static SimpleDateFormat getDateTimeFormat() {
		if (dateTimeFormat == null) {
			dateTimeFormat = new SimpleDateFormat(strings[11]);
		}
		return dateTimeFormat;
	}

	/**
	  * Renvoie la date fournie formatée avec le format d'heure du Kernel, non tronquée.
	  * 
	  * @param pDate Date à convertir.
	  * @return Date formatée.
	  */
	public static final String formatDateTimeFull(Date pDate) {
		return pDate == null ? strings[72] :
				getTimeFormat().format(pDate);
	}

	/**
	 * Renvoie le format d'heure Java utilisé par le Kernel.
	 */
	private static SimpleDateFormat getTimeFormat() {
		if (timeFormat == null) {
			timeFormat = new SimpleDateFormat(strings[55]);
		}
		return timeFormat;
	}

	/**
	* Détermine si la chaine pString représente un nombre.
	* <p>
	* La chaine doit commencer par un chiffre, un signe ou un point décimal. 
	*  
	* @param 	pString	Chaine à tester.
	* @return	Vrai si la chaine est numérique, faux sinon.
	*/
	public static boolean isNumericString(String pString) {
		boolean estNumerique = false;
		if (pString != null && !pString.equals("")) {
			char c = pString.charAt(0);
			if (Character.isDigit(c)) {
				estNumerique = true;
			} else {
				switch (c) {
					case '+' :
					case '-' :
						if (pString.length() > 1) {
							char caractereSuivant = pString.charAt(1);
							if (Character.isDigit(caractereSuivant)) {
								estNumerique = true;
							} else if (caractereSuivant == '.') {
								estNumerique = pString.length() > 2 && Character.isDigit(pString.charAt(2));
							}
						}
						break;
					case '.' :
						estNumerique = pString.length() > 1 && Character.isDigit(pString.charAt(1));
						break;
					default :
						break;
				}
			}
		}
		return estNumerique;
	}

	/**
	 * Transforme une chaine de caractères en un nom de rubrique acceptable.
	 * <p>
	 * Le nom proposé est sans accents et en minuscules, remplace les espaces
	 * par les caractères "_" et remplace les caractères spéciaux (@, $) par
	 * "A"/"S".
	 * 
	 * @param pNomRubrique	Nom de la rubrique à transformer.
	 * @return	Nom de rubrique proposé.
	 */
	public static String toFieldName(String pNomRubrique) {
		String nomTrimmed = TextUtils.removeAccents(pNomRubrique).toLowerCase();
		StringBuffer bufferNomRubrique = new StringBuffer();
		for (int i = 0; i < nomTrimmed.length(); i++) {
			char c = nomTrimmed.charAt(i);
			switch (c) {
				case '!' :
				case ' ' :
				case '_' :
					bufferNomRubrique.append('_');
					break;
				case '@' :
					bufferNomRubrique.append('A');
					break;
				case '$' :
					bufferNomRubrique.append('S');
					break;
				case '.' :
					bufferNomRubrique.append('.');
					break;
				default : {
					if (Character.isLetterOrDigit(c)) {
						bufferNomRubrique.append(c);
					} else if (i > 0 && nomTrimmed.charAt(i - 1) != '_') {
						bufferNomRubrique.append('_');
					}
				}
			}

		}

		String nomProposeValide = bufferNomRubrique.toString();
		if (nomProposeValide.equals("")) {
			nomProposeValide = "_";
		}

		// commence par des chiffres
		if (Character.isDigit(nomProposeValide.charAt(0))) {
			nomProposeValide = "_" + nomProposeValide.substring(1, nomProposeValide.length());
		}

		return nomProposeValide;
	}

	/**
	  * Renvoie le calendrier Java utilisé par le Kernel.
	  * 
	  * @return Calendrier Java utilisé par le Kernel.
	  */
	public static final GregorianCalendar getCalendar() {
		if (calendar == null) {
			calendar = new GregorianCalendar(Locale.FRANCE);
		}
		return calendar;
	}

	/** 
	 * Convertit un type de variable défini par son nom en une constante de type.
	 */
	public static int typeCodeFromName(String pVariableName) {
		return pVariableName.equals(strings[57]) ? 1 :
				pVariableName.equals(strings[64]) ? 19 :
						pVariableName.equals(strings[58]) ? 24 :
								pVariableName.equals(strings[59]) ? 26 :
										pVariableName.equals(strings[61]) ? 27 :
												pVariableName.equals(strings[62]) ? 8 :
														pVariableName.equals(strings[56]) ? 9 :
																pVariableName.equals(strings[65]) ? 25 :
																		pVariableName.equals(strings[60]) ? 10 :
																				pVariableName.equals(strings[63]) ? 12 : 19;

	}

	/**
	 * Normalise une chaîne de caractères représentant une date.
	 * <p>
	 * Les parties absentes de la date sont complétées par des valeurs par
	 * défaut.
	 * 
	 * @param pDate	Chaine de caractères représentant une date.
	 * @return	Chaine normalisée représentant une date.
	 */
	public static final String normalizeDate(String pDate) {
		if (pDate == null) {
			return strings[0];
		}
		if (pDate.equals("")) {
			return "";
		}

		StringBuffer res = new StringBuffer(8);

		Matcher m = getDatePattern().matcher(pDate);

		if (m.find()) {
			String v = null;
			int nb = m.groupCount();

			for (int i = 1; i <= 3; i++) {
				v = null;
				if (i <= nb) {
					v = m.group(i);
				}
				if (v != null && !v.equals("")) {
					res.append(v);
				} else {
					switch (i) {
						case 1 :
							res.append(strings[53]);
							break;
						case 2 :
						case 3 :
							res.append(strings[54]);
							break;
					}
				}
			}
			return res.toString();
		}
		return strings[0];
	}

	/**
	 * Normalise une chaîne de caractères représentant une heure.
	 * <p>
	 * Les parties absentes de l'heure sont complétées par des valeurs par
	 * défaut.
	 * 
	 * @param pTime	Chaine de caractères représentant une heure.
	 * @return	Chaine normalisée représentant une heure.
	 */
	public static final String normalizeTime(String pTime) {
		if (pTime == null) {
			return strings[72];
		}
		if (pTime.equals("")) {
			return "";
		}

		StringBuffer res = new StringBuffer(9);

		Matcher m = getTimePattern().matcher(pTime);

		if (m.find()) {
			String v = null;
			int nb = m.groupCount();

			for (int i = 1; i <= 4; i++) {
				v = null;
				if (i <= nb) {
					v = m.group(i);
				}
				if (v != null && !v.equals("")) {
					res.append(v);
				} else {
					switch (i) {
						case 1 :
						case 2 :
						case 3 :
							res.append(strings[68]);
							break;
						case 4 :
							res.append(strings[69]);
							break;
					}
				}
			}
			return res.toString();
		}
		return strings[72];
	}

	/**
	 * Normalise une chaîne de caractères représentant une date-heure.
	 * <p>
	 * Les parties absentes de la date-heure sont complétées par des valeurs
	 * par défaut.
	 * 
	 * @param pDateTime Chaîne de caractères à convertir.
	 * @return Chaîne normalisée représentant une date-heure
	 */
	public static final String normalizeDateTime(String pDateTime) {
		if (pDateTime == null) {
			return strings[67];
		}
		if (pDateTime.equals("")) {
			return "";
		}

		StringBuffer res = new StringBuffer(17);

		Matcher m = getDateTimePattern().matcher(pDateTime);

		if (m.find()) {
			String v = null;
			int nb = m.groupCount();

			for (int i = 1; i <= 7; i++) {
				v = null;
				if (i <= nb) {
					v = m.group(i);
				}
				if (v != null && !v.equals("")) {
					res.append(v);
				} else {
					switch (i) {
						case 1 :
							res.append(strings[53]);
							break;
						case 2 :
						case 3 :
							res.append(strings[54]);
							break;
						case 4 :
						case 5 :
						case 6 :
							res.append(strings[68]);
							break;
						case 7 :
							res.append(strings[69]);
							break;
					}
				}
			}
			return res.toString();
		}
		return strings[67];
	}

}
