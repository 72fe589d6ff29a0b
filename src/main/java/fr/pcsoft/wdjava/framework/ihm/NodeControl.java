package fr.pcsoft.wdjava.framework.ihm;

/**
 * Objet de l'interface qui contient d'autres objets désignés par leur nom.
 */
public abstract class NodeControl extends Control
{
	@Override
	public boolean isNoeud()
	{
		return true;
	}
}
