package fr.pcsoft.wdjava.framework.geo;

import android.location.Location;

import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.poo.WDDino;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Objet DINO d'une position géographique, que {@link WDDino#getClasseDinoFromName(String)}
 * associe à son nom de type : latitude et longitude en degrés, altitude en mètres et date-heure de
 * la mesure.
 */
public class WDGeoPosition extends WDDino
{
	/**
	 * Indicateur d'exécution ; reste à 0.
	 */
	public static int flowFlag = 0;

	private static final String[] TAB_PROP_GEO_POSITION = {"Latitude", "Longitude", "Altitude", "DateMesure"};

	private double latitude = 0;
	private double longitude = 0;
	private double altitude = 0;
	/**
	 * Instant de la mesure en millisecondes depuis le 1er janvier 1970
	 */
	private long dateMesure = 0;

	public WDGeoPosition()
	{
	}

	/**
	 * @param location position donnée par le gestionnaire de localisation.
	 */
	public WDGeoPosition(Location location)
	{
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		altitude = location.getAltitude();
		dateMesure = location.getTime();
	}

	@Override
	public String getNomType()
	{
		return DINO_GEO_POSITION;
	}

	@Override
	public String[] getTabProprieteDINO()
	{
		return TAB_PROP_GEO_POSITION;
	}

	public WDObjet getLatitude()
	{
		return new WDReel(latitude);
	}

	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

	public WDObjet getLongitude()
	{
		return new WDReel(longitude);
	}

	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

	public WDObjet getAltitude()
	{
		return new WDReel(altitude);
	}

	public void setAltitude(double altitude)
	{
		this.altitude = altitude;
	}

	public WDDateHeure getDateMesure()
	{
		return new WDDateHeure(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(dateMesure)));
	}

	/**
	 * @param millisecondes instant de la mesure en millisecondes depuis le 1er janvier 1970.
	 */
	public void setDateMesure(String millisecondes)
	{
		dateMesure = Long.parseLong(millisecondes.trim());
	}
}
