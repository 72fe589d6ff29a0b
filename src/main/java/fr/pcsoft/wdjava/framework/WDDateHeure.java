/*
 * Holds a date-time as a WDDate part and a WDHeure part, and reads, writes and checks them
 * together. Assignment from text keeps only the digits, gives the first eight to the date and the
 * rest to the time. The string form is the date string followed by the HHMMSSmmm time string,
 * which is the layout setValeur reads back. The SansVerif setters store fields unchecked, and
 * verifDateHeure then reports or clears an invalid result. The two millisecond conversions differ:
 * one counts from the WDDate day numbering, the other parses the string in the local time zone.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * Date-heure du langage, écrite "AAAAMMJJHHMMSSmmm".
 */
public class WDDateHeure extends OperationResult
{
	/**
	 * Both parts are final and changed in place; razVariable and setValeur(String) always update
	 * both, so the date and time never come from different assignments.
	 */
	private final WDDate date = new WDDate();
	private final WDHeure heure = new WDHeure();

	public WDDateHeure(String dateHeure)
	{
		setValeur(dateHeure);
	}

	public WDDateHeure(WDObjet dateHeure)
	{
		setValeur(dateHeure);
	}

	/**
	 * Vérifie la date-heure : une valeur invalide lève une erreur si erreur est vrai,
	 * sinon elle devient la date-heure vide.
	 */
	public void verifDateHeure(boolean erreur)
	{
		// The time part is valid from 00:00:00.000 to 23:59:59.999. When erreur is false, an
		// invalid value is reset whole through razVariable rather than partly corrected.
		if (!date.estValide() || !heure.estValide())
		{
			if (erreur)
				WDAPIJava.showError(WDMSG.getFormattedMessage("DATETIME_INVALID", getString()));
			else
				razVariable();
		}
	}

	/**
	 * @return le nombre de millisecondes écoulées depuis l'origine des numéros de jour (le 01/01/1800
	 *         est le jour 1, voir {@link WDDate#getInt()}).
	 */
	public long getNbMillisecondesDepuisOrigine()
	{
		// The day count is multiplied by a long, so large day numbers cannot overflow int. For day
		// 2 at 01:02:03.004 the sum is 172800000 + 3723000 + 4 = 176523004.
		return date.getInt() * 86400000L
				+ ((heure._getHeure() * 60L + heure.getMinute().getInt()) * 60 + heure.getSeconde().getInt()) * 1000
				+ Integer.parseInt(heure.getChaineMilliseconde());
	}

	public WDEntier getAnnee()
	{
		return date.getAnnee();
	}

	public WDEntier getMois()
	{
		return date.getMois();
	}

	public WDEntier getJour()
	{
		return date.getJour();
	}

	public WDEntier getTHeure()
	{
		return heure.getTHeure();
	}

	public WDEntier getMinute()
	{
		return heure.getMinute();
	}

	public WDEntier getSeconde()
	{
		return heure.getSeconde();
	}

	public String getChaineAnnee()
	{
		return date.getChaineAnnee();
	}

	public String getChaineMois()
	{
		return date.getChaineMois();
	}

	public String getChaineJour()
	{
		return date.getChaineJour();
	}

	public String getChaineHeure()
	{
		return heure.getChaineHeure();
	}

	public String getChaineMinute()
	{
		return heure.getChaineMinute();
	}

	public String getChaineSeconde()
	{
		return heure.getChaineSeconde();
	}

	public String getChaineMilliseconde()
	{
		return heure.getChaineMilliseconde();
	}

	public void setAnneeSansVerif(int annee)
	{
		date.setAnneeSansVerif(annee);
	}

	public void setMoisSansVerif(int mois)
	{
		date.setMoisSansVerif(mois);
	}

	public void setJourSansVerif(int jour)
	{
		date.setJourSansVerif(jour);
	}

	public void setHeureSansVerif(int heure)
	{
		this.heure.setHeureSansVerif(heure);
	}

	public void setMinuteSansVerif(int minute)
	{
		heure.setMinuteSansVerif(minute);
	}

	public void setSecondeSansVerif(int seconde)
	{
		heure.setSecondeSansVerif(seconde);
	}

	public void setMillisecondeSansVerif(int milliseconde)
	{
		heure.setMillisecondeSansVerif(milliseconde);
	}

	@Override
	public String getDate()
	{
		return date.getString();
	}

	@Override
	public String getDateHeure()
	{
		return getString();
	}

	@Override
	public String getHeure()
	{
		return heure.getString();
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLogMessage(TYPE_DATEHEURE);
	}

	@Override
	public String getString()
	{
		return date.getString() + heure.getString();
	}

	/**
	 * @return l'instant de la date-heure (heure locale) en millisecondes depuis le 1er janvier 1970.
	 */
	public long getTimeInMillis()
	{
		// SimpleDateFormat uses the default time zone and is lenient, so out-of-range fields roll
		// over into the next unit. Its parse returns null when the text does not match the
		// pattern.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(getString(), new ParsePosition(0)).getTime();
	}

	@Override
	public int getTypeVar()
	{
		return 26;
	}

	@Override
	public String getTypeXMLPourSerialisation()
	{
		return XmlSerializer.TYPE_XML_DATEHEURE;
	}

	@Override
	public boolean isDateHeure()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		date.razVariable();
		heure.razVariable();
	}

	@Override
	public void setValeur(WDObjet dateHeure)
	{
		setValeur(dateHeure.getDateHeure());
	}

	/**
	 * Lit une date-heure "AAAAMMJJHHMMSSmmm" (les caractères autres que les chiffres sont ignorés).
	 */
	@Override
	public void setValeur(String dateHeure)
	{
		String chiffres = WDDate.garderChiffres(dateHeure);
		// Fewer than nine digits go wholly to the date, and the time receives an empty string.
		// Digits after the eighth become HHMMSS plus one to three fraction digits, and
		// WDHeure.lireFraction scales a short fraction, so a single digit 5 means 500 ms.
		date.setValeur(chiffres.substring(0, Math.min(8, chiffres.length())));
		heure.setValeur(chiffres.length() > 8 ? chiffres.substring(8) : "");
	}
}
