package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

/**
 * Durée du langage, en millisecondes (négative ou positive) ; sa chaîne est ce nombre de millisecondes.
 */
public class WDDuree extends OperationResult
{
	private long millisecondes = 0;

	public WDDuree()
	{
	}

	public WDDuree(long millisecondes)
	{
		this.millisecondes = millisecondes;
	}

	public WDDuree(WDObjet duree)
	{
		setValeur(duree);
	}

	public WDDuree(int jour, int heure, int minute, int seconde, int milliseconde, int signe)
	{
		millisecondes = signe * (((((long) jour * 24 + heure) * 60 + minute) * 60 + seconde) * 1000 + milliseconde);
	}

	/**
	 * Deux durées se comparent par leur longueur.
	 */
	@Override
	protected double compare(WDObjet wdObjet)
	{
		WDObjet valeur = wdObjet.getValeur();
		return valeur.isDuree() ? Long.compare(millisecondes, valeur.getDuree()) : super.compare(valeur);
	}

	@Override
	public double getDouble()
	{
		return millisecondes;
	}

	@Override
	public long getDuree()
	{
		return millisecondes;
	}

	@Override
	public int getInt()
	{
		return (int) millisecondes;
	}

	@Override
	public long getLong()
	{
		return millisecondes;
	}

	public boolean isDureeNegative()
	{
		return millisecondes < 0;
	}

	/**
	 * @return les jours de la durée, du signe de la durée ; de même pour les heures (-23 à 23),
	 *         les minutes, les secondes et les fractions de seconde qui suivent.
	 */
	public int _getJour()
	{
		return (int) (millisecondes / 86400000L);
	}

	public int _getHeure()
	{
		return (int) (millisecondes / 3600000L % 24);
	}

	public int _getMinute()
	{
		return (int) (millisecondes / 60000L % 60);
	}

	public int _getSeconde()
	{
		return (int) (millisecondes / 1000L % 60);
	}

	public int _getCentiemeSeconde()
	{
		return _getMilliSeconde() / 10;
	}

	public int _getDixiemeSeconde()
	{
		return _getMilliSeconde() / 100;
	}

	public int _getMilliSeconde()
	{
		return (int) (millisecondes % 1000);
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLogMessage(TYPE_DUREE);
	}

	@Override
	public String getString()
	{
		return Long.toString(millisecondes);
	}

	@Override
	public int getTypeVar()
	{
		return 27;
	}

	@Override
	public String getTypeXMLPourSerialisation()
	{
		return XmlSerializer.TYPE_XML_DUREE;
	}

	@Override
	public boolean isDuree()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		millisecondes = 0;
	}

	@Override
	public void setValeur(WDObjet duree)
	{
		millisecondes = duree.getDuree();
	}
}
