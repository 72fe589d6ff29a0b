package fr.pcsoft.wdjava.framework.ihm;

/**
 * Attribut d'un champ (par exemple attribut de zone répétée).
 */
public abstract class WDAttribut extends Control
{
}
