package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

/**
 * Heure du langage, écrite "HHMMSSmmm" (heures, minutes, secondes, millisecondes).
 */
public class WDHeure extends OperationResult
{
	private int heure = 0;
	private int minute = 0;
	private int seconde = 0;
	private int milliseconde = 0;
	private String ampm = "";

	public WDHeure()
	{
	}

	public WDHeure(String heure)
	{
		setValeur(heure);
	}

	public WDHeure(WDObjet heure)
	{
		setValeur(heure);
	}

	/**
	 * Indique si l'heure existe (de 00:00:00.000 à 23:59:59.999).
	 */
	public boolean estValide()
	{
		return heure >= 0 && heure <= 23 && minute >= 0 && minute <= 59 && seconde >= 0 && seconde <= 59 && milliseconde >= 0 && milliseconde <= 999;
	}

	/**
	 * Lève une erreur si l'heure n'est pas valide.
	 */
	public void verifHeure()
	{
		if (!estValide())
			WDAPIJava.showError(WDMSG.getFormattedMessage("TIME_INVALID", getString()));
	}

	public int _getHeure()
	{
		return heure;
	}

	public WDEntier getTHeure()
	{
		return new WDEntier(heure);
	}

	public WDEntier getMinute()
	{
		return new WDEntier(minute);
	}

	public WDEntier getSeconde()
	{
		return new WDEntier(seconde);
	}

	public String getChaineHeure()
	{
		return WDDate.chiffres(heure, 2);
	}

	public String getChaineMinute()
	{
		return WDDate.chiffres(minute, 2);
	}

	public String getChaineSeconde()
	{
		return WDDate.chiffres(seconde, 2);
	}

	public String getChaineMilliseconde()
	{
		return WDDate.chiffres(milliseconde, 3);
	}

	public void setHeureSansVerif(int heure)
	{
		this.heure = heure;
	}

	public void setMinuteSansVerif(int minute)
	{
		this.minute = minute;
	}

	public void setSecondeSansVerif(int seconde)
	{
		this.seconde = seconde;
	}

	public void setMillisecondeSansVerif(int milliseconde)
	{
		this.milliseconde = milliseconde;
	}

	/**
	 * @return l'indication du matin ou de l'après-midi d'une heure écrite sur 12 heures, vide pour
	 *         une heure sur 24 heures.
	 */
	public String getAMPM()
	{
		return ampm;
	}

	public void setAMPM(String ampm)
	{
		this.ampm = ampm;
	}

	@Override
	public String getHeure()
	{
		return getString();
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLogMessage(TYPE_HEURE);
	}

	@Override
	public String getString()
	{
		return getChaineHeure() + getChaineMinute() + getChaineSeconde() + getChaineMilliseconde();
	}

	@Override
	public int getTypeVar()
	{
		return 25;
	}

	@Override
	public String getTypeXMLPourSerialisation()
	{
		return XmlSerializer.TYPE_XML_HEURE;
	}

	@Override
	public boolean isHeure()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		heure = 0;
		minute = 0;
		seconde = 0;
		milliseconde = 0;
	}

	@Override
	public void setValeur(WDObjet heure)
	{
		setValeur(heure.getHeure());
	}

	/**
	 * Lit une heure "HHMMSSmmm" ; des fractions de seconde sur 1 ou 2 chiffres sont des dixièmes
	 * ou des centièmes (les caractères autres que les chiffres sont ignorés).
	 */
	@Override
	public void setValeur(String heure)
	{
		String chiffres = WDDate.garderChiffres(heure);
		this.heure = WDDate.lireChiffres(chiffres, 0, 2);
		minute = WDDate.lireChiffres(chiffres, 2, 2);
		seconde = WDDate.lireChiffres(chiffres, 4, 2);
		milliseconde = lireFraction(chiffres, 6);
	}

	/**
	 * Lit les millisecondes écrites à partir de debut sur 1 à 3 chiffres.
	 */
	static int lireFraction(String chiffres, int debut)
	{
		int nbChiffres = Math.min(3, Math.max(0, chiffres.length() - debut));
		int fraction = WDDate.lireChiffres(chiffres, debut, nbChiffres);
		for (int i = nbChiffres; i < 3; i++)
			fraction *= 10;
		return fraction;
	}
}
