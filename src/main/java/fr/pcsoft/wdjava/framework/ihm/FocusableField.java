package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;

/**
 * TEMPORARY (issue 15 writes this interface).
 */
public interface FocusableField
{
	WDChaine getNom();

	WDAbstractFenetre getFenetreMere();
}
