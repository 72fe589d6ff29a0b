package fr.pcsoft.wdjava.framework.geo;

import fr.pcsoft.wdjava.framework.poo.WDDino;

/**
 * Objet DINO d'une position géographique, que {@link WDDino#getClasseDinoFromName(String)}
 * associe à son nom de type. Ses propriétés de position sont ajoutées par la partie géolocalisation.
 */
public class WDGeoPosition extends WDDino
{
	private static final String[] TAB_PROP_GEO_POSITION = {};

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
}
