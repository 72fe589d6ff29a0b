package fr.pcsoft.wdjava.framework.ihm.util;

import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.FocusableField;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractChamp;

import java.util.List;

/**
 * Champs d'un groupe ou d'un objet qui en contient, énumérés à partir de 1.
 */
public final class ControlList
{
	private final List<WDAbstractChamp> champs;

	private ControlList( List<WDAbstractChamp> champs )
	{
		this.champs = champs;
	}

	/**
	 * @param objet groupe, fenêtre ou objet qui contient des champs.
	 * @param numeroElement numéro de l'élément d'une zone répétée (sans effet : les champs sont ceux de l'objet).
	 */
	public static ControlList of( Control objet, int numeroElement )
	{
		return new ControlList( objet.getChamps() );
	}

	public int size()
	{
		return champs.size();
	}

	/**
	 * @param n rang du champ, à partir de 1.
	 * @throws IndexOutOfBoundsException si le rang est hors de la liste.
	 */
	public FocusableField get( int n )
	{
		if( n < 1 || n > champs.size() )
			throw new IndexOutOfBoundsException( String.valueOf( n ) );
		return champs.get( n - 1 );
	}
}
