package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.Control;

/**
 * Option d'un menu : son libellé, son état et le code de sa sélection.
 */
public class WDOptionMenu extends Control
{
	/**
	 * Code d'évènement de la sélection (voir WDContexte)
	 */
	private static final int	PCODE_SELECTION	= 20;

	private String		libelle			= "";
	/**
	 * Numéro de l'option : identifiant et ordre de l'élément du menu Android
	 */
	private int			numero			= 0;
	private boolean		active			= true;
	private boolean		cochee			= false;
	private boolean		ecouteSelection	= false;

	/**
	 * Les deux paramètres sont des indicateurs de la génération, sans effet à l'exécution.
	 */
	public WDOptionMenu( boolean indicateur1, boolean indicateur2 )
	{
	}

	@Override
	public boolean isOptionMenu()
	{
		return true;
	}

	/**
	 * Initialise les propriétés de l'option (redéfinie par les options générées).
	 */
	public void initialiserObjet()
	{
	}

	/**
	 * Installe l'écouteur de la sélection si l'option a du code (redéfinie par les options générées).
	 */
	public void activerEcoute()
	{
	}

	/**
	 * Code de la sélection de l'option (redéfini par les options générées).
	 */
	public void selectionOptionMenu()
	{
	}

	/**
	 * La sélection de l'option exécute son code.
	 */
	public void activerEcouteurSelectionMenu()
	{
		ecouteSelection = true;
	}

	/**
	 * Sélection de l'option dans le menu : exécute son code.
	 */
	public void executerSelection()
	{
		if( ecouteSelection )
		{
			executerPCode( PCODE_SELECTION, new Runnable()
			{
				@Override
				public void run()
				{
					selectionOptionMenu();
				}
			} );
		}
	}

	/**
	 * @param menu le menu qui contient l'option, qui devient son parent.
	 */
	public void setConteneurMenu( WDMenuPrincipal menu )
	{
		pere = menu;
	}

	@Override
	public void setLibelle( String libelle )
	{
		this.libelle = libelle;
	}

	@Override
	public WDChaine getLibelle()
	{
		return new WDChaine( libelle );
	}

	/**
	 * @param etat 0 : option active ; autre valeur : option grisée.
	 */
	public void setEtat( int etat )
	{
		active = ( etat == 0 );
	}

	public boolean isActive()
	{
		return active;
	}

	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setCochee( boolean cochee )
	{
		this.cochee = cochee;
	}

	public boolean isCochee()
	{
		return cochee;
	}

	public void setNumero( int numero )
	{
		this.numero = numero;
	}

	public int getNumero()
	{
		return numero;
	}

	/**
	 * Image de l'option : le menu d'options d'Android n'affiche pas d'image.
	 */
	public void setImage( String chemin )
	{
	}

	/**
	 * Une option n'a pas de vue à elle : elle ne prend pas le focus.
	 */
	@Override
	public void prendreFocus()
	{
	}
}
