package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.framework.ressource.RawResourceManager;

/**
 * Bouton : son libellé, son image de fond et le code de son clic.
 */
public class WDBouton extends WDAbstractChamp
{
	/**
	 * Code d'évènement du clic (voir WDContexte)
	 */
	private static final int	PCODE_CLIC			= 18;

	/**
	 * Suffixes des noms des images d'état d'une image de fond, dans l'ordre des états Android
	 * ajoutés : inactif, enfoncé, focus, repos
	 */
	private static final String[]	SUFFIXES_ETATS	= { "disabled", "pressed", "focus", "normal" };
	private static final int[][]	ETATS			= { { -android.R.attr.state_enabled }, { android.R.attr.state_pressed },
			{ android.R.attr.state_focused }, StateSet.WILD_CARD };

	private boolean		ecouteClic				= false;
	/**
	 * Image de fond : chemin dans la conception (ressource associée au projet) et nombre d'états
	 */
	private String		imageFond				= "";
	private int			nbEtatsImageFond		= 1;
	private int			couleurRepos			= -1;
	private int			couleurEnfonce			= -1;
	private WDPolice	police					= null;

	@Override
	public boolean isBouton()
	{
		return true;
	}

	/**
	 * Code du clic du bouton (redéfini par les boutons générés).
	 */
	public void clicSurBoutonGauche()
	{
	}

	/**
	 * Le clic du bouton exécute son code.
	 */
	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	/**
	 * @param nbEtats nombre d'états de l'image de fond (1 : une seule image ; 5 : images de repos,
	 *            enfoncé, focus, inactif...).
	 */
	public void setImageFondEtat( int nbEtats )
	{
		nbEtatsImageFond = nbEtats;
	}

	/**
	 * @param chemin chemin de l'image dans la conception, chaîne vide si aucune ; l'image est la
	 *            ressource associée à ce chemin par le projet (sans distinction de casse).
	 */
	public void setImageFond( String chemin, int mode, int options, int type, int nbImages )
	{
		imageFond = chemin;
	}

	public void setStyleLibelleRepos( int couleur, WDPolice police )
	{
		couleurRepos = couleur;
		this.police = police;
	}

	public void setStyleLibelleEnfonce( int couleur, WDPolice police )
	{
		couleurEnfonce = couleur;
	}

	@Override
	protected View creerVue( Context contexte )
	{
		final Button bouton = new Button( contexte );
		bouton.setText( libelle );
		appliquerStyle( bouton, couleurRepos, police );
		if( couleurRepos >= 0 && couleurEnfonce >= 0 )
		{
			bouton.setTextColor( new ColorStateList( new int[][] { { android.R.attr.state_pressed }, StateSet.WILD_CARD },
					new int[] { versCouleur( couleurEnfonce ), versCouleur( couleurRepos ) } ) );
		}
		final int id = imageFond.equals( "" ) ? -1 : RawResourceManager.getId( imageFond );
		if( id > 0 )
			bouton.setBackground( creerFond( contexte.getResources(), id ) );
		if( ecouteClic )
		{
			bouton.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					executerPCode( PCODE_CLIC, new Runnable()
					{
						@Override
						public void run()
						{
							clicSurBoutonGauche();
						}
					} );
				}
			} );
		}
		return bouton;
	}

	/**
	 * Crée le fond du bouton : l'image, ou pour une image à plusieurs états, ses images d'état
	 * (ressources de même nom suivi de l'état) quand elles existent.
	 */
	private Drawable creerFond( Resources res, int id )
	{
		if( nbEtatsImageFond > 1 )
		{
			final String nomImage = res.getResourceEntryName( id );
			final String paquet = res.getResourcePackageName( id );
			final StateListDrawable fond = new StateListDrawable();
			boolean etats = false;
			for( int i = 0; i < SUFFIXES_ETATS.length; i++ )
			{
				final int idEtat = res.getIdentifier( nomImage + SUFFIXES_ETATS[i], "drawable", paquet );
				if( idEtat != 0 )
				{
					fond.addState( ETATS[i], res.getDrawable( idEtat, null ) );
					etats = true;
				}
			}
			if( etats )
				return fond;
		}
		return res.getDrawable( id, null );
	}

	// Propriétés de la conception sans effet sur Android : image du bouton (aucune), type de
	// bouton, action prédéfinie (aucune), cadrage du libellé (centré par Android), survol (pas de
	// souris), cadres (remplacés par l'image de fond), découpage en neuf images

	public void setImageEtat( int nbEtats )
	{
	}

	public void setTypeBouton( int type )
	{
	}

	public void setTypeActionPredefinie( int action )
	{
	}

	public void setImage( String chemin, int mode, int options )
	{
	}

	public void setLibelleVAlign( int cadrage )
	{
	}

	public void setLibelleHAlign( int cadrage )
	{
	}

	public void setStyleLibelleSurvol( int couleur, WDPolice police )
	{
	}

	public void setStyleCadreRepos( int type, int couleur, int couleurFond, int epaisseur, int rayonX, int rayonY )
	{
	}

	public void setStyleCadreSurvol( int type, int couleur, int couleurFond, int epaisseur, int rayonX, int rayonY )
	{
	}

	public void setStyleCadreEnfonce( int type, int couleur, int couleurFond, int epaisseur, int rayonX, int rayonY )
	{
	}

	public void setImageFond9Images()
	{
	}
}
