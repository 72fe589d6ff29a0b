package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.ihm.WDAttribut;

/**
 * Attribut de zone répétée.
 */
public abstract class WDAttributZR extends WDAttribut
{
	@Override
	public boolean isAttributZR()
	{
		return true;
	}
}
