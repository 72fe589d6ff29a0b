package fr.pcsoft.wdjava.framework.poo;

/**
 * Classe de base des structures du langage : une classe dont les membres sont des données.
 */
public class WDStructure extends WDClasse
{
	/**
	 * @return 36.
	 */
	@Override
	public int getTypeVar()
	{
		return 36;
	}
}
