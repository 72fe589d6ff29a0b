/*
 * Abstract field type whose only shown behaviour is answering true to isChampFenetreInterne.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ fenêtre interne.
 */
public abstract class WDChampFenetreInterne extends WDAbstractChamp
{
	@Override
	public boolean isChampFenetreInterne()
	{
		return true;
	}
}
