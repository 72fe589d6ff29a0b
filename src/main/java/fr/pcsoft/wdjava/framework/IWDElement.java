package fr.pcsoft.wdjava.framework;

/**
 * Élément du projet désigné par son nom (procédure, variable, champ) et passé tel quel à une
 * fonction du langage.
 * <p>
 * {@link Object#toString()} renvoie le nom de l'élément.
 * </p>
 */
public interface IWDElement
{
}
