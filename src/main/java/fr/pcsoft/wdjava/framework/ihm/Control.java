package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objet de l'interface qui porte du code (fenêtre, champ...) : il a un nom, un parent et
 * des fils désignés par leur nom.
 */
public abstract class Control extends WDObjet implements Parent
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
	 * Position et taille de l'objet dans sa fenêtre, en pixels de la conception
	 */
	protected int						x		= 0;
	protected int						y		= 0;
	protected int						largeur	= 0;
	protected int						hauteur	= 0;
	/**
	 * Visibilité de l'objet à l'ouverture de sa fenêtre
	 */
	protected boolean					visible	= true;
	/**
	 * Position du dernier appui sur l'objet dans sa vue, en pixels, -1 avant tout appui
	 */
	protected int						sourisX	= -1;
	protected int						sourisY	= -1;

	public void setNom( String nom )
	{
		this.nom = nom;
	}

	/**
	 * Définit la fenêtre de l'objet, qui devient son parent.
	 */
	public void setFenetre( WDFenetre fenetre )
	{
		pere = fenetre;
	}

	public void setPositionInitiale( int x, int y )
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale( int largeur, int hauteur )
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setVisibleInitial( boolean visible )
	{
		this.visible = visible;
	}

	/**
	 * Type de l'objet dans l'éditeur (1 fenêtre, 3 libellé, 4 bouton, 20001 saisie...) : la classe
	 * de l'objet porte déjà ce type.
	 */
	@Override
	public void setType( int type )
	{
	}

	/**
	 * Identifiant unique de l'objet dans l'éditeur, sans effet à l'exécution.
	 */
	public void setQuid( long quid )
	{
	}

	/**
	 * Somme de contrôle de la description de l'objet dans l'éditeur, sans effet à l'exécution.
	 */
	public void setChecksum( String checksum )
	{
	}

	/**
	 * Note de l'objet dans l'éditeur, sans effet à l'exécution.
	 */
	public void setNote( String note )
	{
	}

	/**
	 * Menu contextuel système de l'objet : celui qu'Android donne déjà aux champs de saisie.
	 */
	public void setMenuContextuelSysteme()
	{
	}

	/**
	 * Tailles limites de l'objet quand sa fenêtre est redimensionnée ; une fenêtre Android
	 * occupe tout l'écran : sans effet.
	 */
	public void setTailleMin( int largeur, int hauteur )
	{
	}

	public void setTailleMax( int largeur, int hauteur )
	{
	}

	/**
	 * Mémorisation de la valeur de l'objet d'une exécution à l'autre (non demandée par le
	 * projet : sans effet).
	 */
	public void setPersistant( boolean persistant )
	{
	}

	/**
	 * Exécute un traitement de l'objet dans une nouvelle entrée de la pile d'appels : pendant
	 * le traitement, l'objet et sa fenêtre sont l'objet et la fenêtre en cours. Une erreur du
	 * traitement est signalée par {@link WDErrorHandler} et l'application continue.
	 * 
	 * @param code code de l'évènement (voir WDContexte).
	 * @param traitement le traitement.
	 */
	protected final void executerPCode( int code, Runnable traitement )
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		contexte.initPCode( code, this );
		try
		{
			traitement.run();
		}
		catch( Throwable t )
		{
			WDErrorHandler.handleThrowable( t );
		}
		finally
		{
			contexte.finPCode();
		}
	}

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
	 * @return l'objet qui contient cet objet (celui de {@link #getMonParent()}), <code>null</code> si aucun.
	 */
	public Parent getPere()
	{
		return getMonParent();
	}

	/**
	 * @return l'abscisse du dernier appui sur l'objet, -1 s'il n'y en a pas eu.
	 */
	public int getSourisPosX()
	{
		return sourisX;
	}

	/**
	 * @return l'ordonnée du dernier appui sur l'objet, -1 s'il n'y en a pas eu.
	 */
	public int getSourisPosY()
	{
		return sourisY;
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
	 * @return les champs contenus dans l'objet, dans leur ordre.
	 */
	public List<WDAbstractChamp> getChamps()
	{
		final List<WDAbstractChamp> champs = new ArrayList<WDAbstractChamp>();
		for( Control objet : fils.values() )
		{
			if( objet instanceof WDAbstractChamp )
				champs.add( (WDAbstractChamp)objet );
		}
		return champs;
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
