package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ onglet : ses volets contiennent d'autres champs ; les fenêtres générées qui en ont un en
 * héritent.
 */
public abstract class WDOnglet extends WDAbstractChamp
{
}
