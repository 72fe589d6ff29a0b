/*
 * Abstract repeated-zone field whose only added behaviour is answering true when asked whether it
 * is a repeated zone.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ zone répétée.
 */
public abstract class WDZoneRepetee extends WDAbstractZoneRepetee
{
	@Override
	public boolean isZoneRepetee()
	{
		return true;
	}
}
