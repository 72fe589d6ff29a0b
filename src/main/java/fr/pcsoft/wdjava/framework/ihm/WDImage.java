/*
 * Abstract image field whose only added behaviour is answering true when asked whether it is an
 * image.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ image.
 */
public abstract class WDImage extends WDAbstractChamp
{
	@Override
	public boolean isChampImage()
	{
		return true;
	}
}
