package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Objet de l'interface qui porte du code (fenêtre, champ...) : il a un nom, un parent et
 * des fils désignés par leur nom.
 */
public abstract class Control extends WDObjet
{
	/**
	 * Nom de l'objet
	 */
	protected String					nom		= "";
	/**
	 * Objet qui contient cet objet, null pour une fenêtre
	 */
	protected Control					pere	= null;
	/**
	 * Fils de l'objet, par nom en minuscules
	 */
	protected final Map<String, Control>	fils	= new LinkedHashMap<String, Control>();

	/**
	 * @return le nom de l'objet.
	 */
	public String _getNom()
	{
		return nom;
	}

	@Override
	public WDChaine getNom()
	{
		return new WDChaine( _getNom() );
	}

	/**
	 * Renvoie le nom complet de l'objet : nom de sa fenêtre, point, nom de l'objet.
	 * 
	 * @return le nom complet ; pour une fenêtre, son nom.
	 */
	public WDObjet getNomComplet()
	{
		final WDAbstractFenetre fenetre = getFenetreMere();
		if( isFenetre() || fenetre == null )
			return new WDChaine( _getNom() );
		return new WDChaine( fenetre._getNom() + "." + _getNom() );
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	/**
	 * @return <code>true</code> si l'objet est un superchamp.
	 */
	public boolean isSuperChamp()
	{
		return false;
	}

	/**
	 * @return la fenêtre qui contient l'objet, <code>null</code> s'il n'est dans aucune fenêtre.
	 */
	public WDAbstractFenetre getFenetreMere()
	{
		Control parent = getMonParent();
		while( parent != null && !parent.isFenetre() )
			parent = parent.getMonParent();
		return (WDAbstractFenetre)parent;
	}

	/**
	 * @return l'objet qui contient cet objet, <code>null</code> si aucun.
	 */
	public Control getMonParent()
	{
		return pere;
	}

	/**
	 * @return la source de données de l'objet, <code>null</code> s'il n'est lié à aucune.
	 */
	public WDObjet getMaSource()
	{
		return null;
	}

	/**
	 * Renvoie un fils de l'objet.
	 * 
	 * @param nomFils nom du fils (sans distinction de casse).
	 * @return le fils, <code>null</code> si l'objet n'a pas de fils de ce nom.
	 */
	public Control getFils( String nomFils )
	{
		return getFils( nomFils, -1 );
	}

	/**
	 * Renvoie un fils de l'objet d'un type donné.
	 * 
	 * @param nomFils nom du fils (sans distinction de casse).
	 * @param type type attendu (codes de ObjectLookup.verifierType), -1 pour tout type.
	 * @return le fils, <code>null</code> si l'objet n'a pas de fils de ce nom et de ce type.
	 */
	public Control getFils( String nomFils, int type )
	{
		final Control c = fils.get( nomFils.toLowerCase() );
		if( c != null && type != -1 && !WDObjetFinder.getInstance().verifierType( c, type ) )
			return null;
		return c;
	}

	/**
	 * Renvoie un objet de même parent que cet objet.
	 * 
	 * @param nomFrere nom de l'objet (sans distinction de casse).
	 * @return l'objet, <code>null</code> si le parent n'a pas de fils de ce nom.
	 */
	public Control getFrere( String nomFrere )
	{
		final Control parent = getMonParent();
		return parent != null ? parent.getFils( nomFrere ) : null;
	}

	/**
	 * Donne le focus à l'objet.
	 */
	public abstract void prendreFocus();
}
