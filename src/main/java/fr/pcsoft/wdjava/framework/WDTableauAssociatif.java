package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.factory.ObjectFactory;

import java.util.LinkedHashMap;

/**
 * Tableau associatif du langage : ses éléments, d'un même type, sont désignés par une clé
 * (une chaîne) ; un élément est créé vide au premier accès à sa clé.
 */
public class WDTableauAssociatif extends WDTypeComplexe implements IWDTableau
{
	private final int typeElement;

	private final LinkedHashMap<String, WDObjet> elements = new LinkedHashMap<String, WDObjet>();

	/**
	 * @param typeElement le type (simple) des éléments.
	 */
	public WDTableauAssociatif(int typeElement)
	{
		this.typeElement = typeElement;
	}

	/**
	 * @return l'élément de cette clé.
	 */
	@Override
	public synchronized WDObjet get(WDObjet cle)
	{
		WDObjet element = elements.get(cle.getString());
		if (element == null)
		{
			element = ObjectFactory.createObjet(typeElement);
			elements.put(cle.getString(), element);
		}
		return element;
	}

	@Override
	public boolean estDynamique()
	{
		return true;
	}

	@Override
	public int getNbDimension()
	{
		return 1;
	}

	@Override
	public synchronized int getNbElement()
	{
		return elements.size();
	}

	@Override
	public int getNbElement(int dimension)
	{
		return getNbElement();
	}

	@Override
	public int getNbElementTotal()
	{
		return getNbElement();
	}

	@Override
	public int getTypeCleTableau()
	{
		return 19;
	}

	@Override
	public int getTypeElement()
	{
		return typeElement;
	}

	@Override
	public int getTypeVar()
	{
		return 62;
	}

	@Override
	public boolean isAlloue()
	{
		return true;
	}

	@Override
	public boolean isAvecDoublons()
	{
		return false;
	}

	@Override
	public boolean isTableau()
	{
		return true;
	}

	@Override
	public boolean isTableauAssociatif()
	{
		return true;
	}
}
