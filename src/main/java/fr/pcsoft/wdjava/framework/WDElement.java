package fr.pcsoft.wdjava.framework;

/**
 * Élément du projet passé par son nom à une fonction du langage (procédure, variable, champ).
 */
public class WDElement implements IWDElement
{
	private final String nom;

	public WDElement(String nom)
	{
		this.nom = nom;
	}

	/**
	 * @return le nom de l'élément.
	 */
	@Override
	public String toString()
	{
		return nom;
	}
}
