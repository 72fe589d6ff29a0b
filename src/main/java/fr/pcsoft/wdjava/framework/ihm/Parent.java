package fr.pcsoft.wdjava.framework.ihm;

/**
 * Objet de l'interface qui en contient d'autres (fenêtre, onglet, groupe, table...).
 */
public interface Parent
{
}
