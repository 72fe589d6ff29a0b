package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.DateTimeUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date du langage, écrite "AAAAMMJJ" ; la date vide vaut "00000000".
 * Convertie en entier, la date vaut son numéro de jour (1 pour le 01/01/1800).
 */
public class WDDate extends OperationResult
{
	private int annee = 0;
	private int mois = 0;
	private int jour = 0;

	public WDDate()
	{
	}

	public WDDate(String date)
	{
		setValeur(date);
	}

	public WDDate(WDObjet date)
	{
		setValeur(date);
	}

	/**
	 * Ecrit un nombre positif sur le nombre de chiffres donné, complété par des zéros à gauche.
	 */
	static String chiffres(int valeur, int nbChiffres)
	{
		StringBuffer s = new StringBuffer(Integer.toString(valeur));
		while (s.length() < nbChiffres)
			s.insert(0, '0');
		return s.toString();
	}

	/**
	 * Lit le nombre écrit par les chiffres debut à debut+nbChiffres-1 (0 s'ils manquent).
	 */
	static int lireChiffres(String chiffres, int debut, int nbChiffres)
	{
		int fin = Math.min(chiffres.length(), debut + nbChiffres);
		return debut < fin ? Integer.parseInt(chiffres.substring(debut, fin)) : 0;
	}

	/**
	 * Ne garde que les chiffres d'une chaîne.
	 */
	static String garderChiffres(String s)
	{
		StringBuffer chiffres = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			if (Character.isDigit(s.charAt(i)))
				chiffres.append(s.charAt(i));
		}
		return chiffres.toString();
	}

	private static boolean isBissextile(int annee)
	{
		return annee % 4 == 0 && (annee % 100 != 0 || annee % 400 == 0);
	}

	private static int nbJoursMois(int annee, int mois)
	{
		switch (mois)
		{
			case 2:
				return isBissextile(annee) ? 29 : 28;
			case 4:
			case 6:
			case 9:
			case 11:
				return 30;
			default:
				return 31;
		}
	}

	/**
	 * Indique si la date existe dans le calendrier.
	 */
	public boolean estValide()
	{
		return annee >= 1 && mois >= 1 && mois <= 12 && jour >= 1 && jour <= nbJoursMois(annee, mois);
	}

	/**
	 * Vérifie la date : une date invalide lève une erreur si erreur est vrai, sinon elle devient la date vide.
	 */
	public void verifDate(boolean erreur)
	{
		if (!estValide())
		{
			if (erreur)
				WDAPIJava.showError(WDMSG.getFormattedMessage("DATE_INVALID", getString()));
			else
				razVariable();
		}
	}

	/**
	 * Numéro du jour dans son année (1 pour le 1er janvier).
	 */
	public int nbJourAnneeCourante()
	{
		int nbJours = jour;
		for (int m = 1; m < mois; m++)
			nbJours += nbJoursMois(annee, m);
		return nbJours;
	}

	public int _getAnnee()
	{
		return annee;
	}

	public int _getMois()
	{
		return mois;
	}

	public int _getJour()
	{
		return jour;
	}

	/**
	 * @return vrai si l'année de la date est bissextile.
	 */
	public boolean isBissextile()
	{
		return isBissextile(annee);
	}

	public WDEntier getAnnee()
	{
		return new WDEntier(annee);
	}

	public WDEntier getMois()
	{
		return new WDEntier(mois);
	}

	public WDEntier getJour()
	{
		return new WDEntier(jour);
	}

	public String getChaineAnnee()
	{
		return chiffres(annee, 4);
	}

	public String getChaineMois()
	{
		return chiffres(mois, 2);
	}

	public String getChaineJour()
	{
		return chiffres(jour, 2);
	}

	public void setAnneeSansVerif(int annee)
	{
		this.annee = annee;
	}

	public void setMoisSansVerif(int mois)
	{
		this.mois = mois;
	}

	public void setJourSansVerif(int jour)
	{
		this.jour = jour;
	}

	/**
	 * @return le nom du mois : celui du projet, sinon celui des messages du framework.
	 */
	public String getMoisEnLettre()
	{
		return DateTimeUtils.getMonthName(mois);
	}

	/**
	 * @return le nom abrégé du mois.
	 */
	public String getMoisEnLettreSur3()
	{
		return DateTimeUtils.getMonthShortName(mois);
	}

	/**
	 * @return le nom du jour de la semaine.
	 */
	public String getJourEnLettre()
	{
		return DateTimeUtils.getDayName(DateTimeUtils.convertDayOfWeek(getJourSemaine()));
	}

	/**
	 * @return le nom abrégé du jour de la semaine.
	 */
	public String getJourEnLettreSur3()
	{
		return DateTimeUtils.getDayShortName(DateTimeUtils.convertDayOfWeek(getJourSemaine()));
	}

	/**
	 * @return le jour de la semaine de la date (Calendar.SUNDAY à Calendar.SATURDAY).
	 */
	private int getJourSemaine()
	{
		return new GregorianCalendar(annee, mois - 1, jour).get(Calendar.DAY_OF_WEEK);
	}

	@Override
	public String getDate()
	{
		return getString();
	}

	@Override
	public String getDateHeure()
	{
		return getString() + "000000000";
	}

	@Override
	public double getDouble()
	{
		return getInt();
	}

	/**
	 * Numéro du jour de la date (1 pour le 01/01/1800).
	 */
	@Override
	public int getInt()
	{
		return ValueConverter.dayNumberFromDate(annee, mois, jour);
	}

	@Override
	public long getLong()
	{
		return getInt();
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLogMessage(TYPE_DATE);
	}

	@Override
	public String getString()
	{
		return getChaineAnnee() + getChaineMois() + getChaineJour();
	}

	@Override
	public int getTypeVar()
	{
		return 24;
	}

	@Override
	public String getTypeXMLPourSerialisation()
	{
		return XmlSerializer.TYPE_XML_DATE;
	}

	@Override
	public boolean isDate()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		annee = 0;
		mois = 0;
		jour = 0;
	}

	@Override
	public void setValeur(WDObjet date)
	{
		setValeur(date.getDate());
	}

	/**
	 * Lit une date "AAAAMMJJ" (les caractères autres que les chiffres sont ignorés).
	 */
	@Override
	public void setValeur(String date)
	{
		String chiffres = garderChiffres(date);
		annee = lireChiffres(chiffres, 0, 4);
		mois = lireChiffres(chiffres, 4, 2);
		jour = lireChiffres(chiffres, 6, 2);
	}
}
