package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Champ de saisie d'une ligne : un libellé au-dessus d'une zone de saisie.
 * <p>
 * La valeur est celle du champ (modèle) ; la zone de saisie la montre et la modifie.
 */
public class WDChampSaisieSimple extends WDAbstractChamp
{
	private WDChaine	valeur				= new WDChaine( "" );
	/**
	 * Position du libellé et de la zone de saisie dans le champ : x, y, largeur, hauteur
	 */
	private int[]		rectLibelle			= null;
	private int[]		rectSaisie			= null;
	/**
	 * Nombre maximal de caractères, 0 si aucun
	 */
	private int			tailleMax			= 0;
	private boolean		motDePasse			= false;
	private String		indication			= "";
	private int			couleurLibelle		= -1;
	private WDPolice	policeLibelle		= null;
	private int			couleurSaisie		= -1;
	private WDPolice	policeSaisie		= null;
	/**
	 * Zone de saisie, null tant que la fenêtre n'est pas affichée
	 */
	private EditText	saisie				= null;

	@Override
	public WDObjet getValeur()
	{
		return valeur;
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		this.valeur = new WDChaine( valeur.getString() );
		if( saisie != null && !saisie.getText().toString().equals( this.valeur.getString() ) )
			saisie.setText( this.valeur.getString() );
	}

	public void setValeurInitiale( String valeur )
	{
		setValeur( new WDChaine( valeur ) );
	}

	public void setRectLibelle( int x, int y, int largeur, int hauteur )
	{
		rectLibelle = new int[] { x, y, largeur, hauteur };
	}

	public void setRectCompPrincipal( int x, int y, int largeur, int hauteur )
	{
		rectSaisie = new int[] { x, y, largeur, hauteur };
	}

	/**
	 * @param taille nombre maximal de caractères saisis, 0 si aucun.
	 */
	@Override
	public void setTaille( int taille )
	{
		tailleMax = taille;
	}

	public void setMotDePasse( boolean motDePasse )
	{
		this.motDePasse = motDePasse;
	}

	/**
	 * @param indication texte affiché dans la zone de saisie tant qu'elle est vide.
	 */
	public void setIndication( String indication )
	{
		this.indication = indication;
	}

	/**
	 * @param couleur couleur du libellé.
	 * @param police police du libellé.
	 * @param cadrage cadrage du libellé (le libellé est au-dessus de la saisie).
	 */
	public void setStyleLibelle( int couleur, WDPolice police, int cadrage )
	{
		couleurLibelle = couleur;
		policeLibelle = police;
	}

	/**
	 * @param couleur couleur du texte saisi.
	 * @param couleurFond couleur du fond de la saisie (celle du thème).
	 * @param police police du texte saisi.
	 */
	public void setStyleSaisie( int couleur, int couleurFond, WDPolice police )
	{
		couleurSaisie = couleur;
		policeSaisie = police;
	}

	@Override
	protected View creerVue( Context contexte )
	{
		final FrameLayout cadre = new FrameLayout( contexte );
		if( presenceLibelle )
		{
			final TextView vueLibelle = new TextView( contexte );
			vueLibelle.setText( libelle );
			appliquerStyle( vueLibelle, couleurLibelle, policeLibelle );
			cadre.addView( vueLibelle, placer( contexte, rectLibelle ) );
		}
		saisie = creerSaisie( contexte );
		saisie.setGravity( getGraviteHorizontale() | ( saisie.getGravity() & Gravity.VERTICAL_GRAVITY_MASK ) );
		saisie.setHint( indication );
		if( tailleMax > 0 )
			saisie.setFilters( new InputFilter[] { new InputFilter.LengthFilter( tailleMax ) } );
		if( motDePasse )
			saisie.setInputType( saisie.getInputType() | InputType.TYPE_TEXT_VARIATION_PASSWORD );
		appliquerStyle( saisie, couleurSaisie, policeSaisie );
		saisie.setEnabled( actif );
		saisie.setText( valeur.getString() );
		saisie.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence s, int debut, int nb, int apres )
			{
			}

			@Override
			public void onTextChanged( CharSequence s, int debut, int avant, int nb )
			{
			}

			@Override
			public void afterTextChanged( Editable texte )
			{
				if( !texte.toString().equals( valeur.getString() ) )
					valeur = new WDChaine( texte.toString() );
			}
		} );
		cadre.addView( saisie, placer( contexte, rectSaisie ) );
		return cadre;
	}

	/**
	 * Crée la zone de saisie (une ligne).
	 */
	protected EditText creerSaisie( Context contexte )
	{
		final EditText zone = new EditText( contexte );
		zone.setSingleLine( true );
		return zone;
	}

	@Override
	void libererVue()
	{
		super.libererVue();
		saisie = null;
	}

	/**
	 * @return la position d'un élément dans le champ, tout le champ si elle n'est pas donnée.
	 */
	private static FrameLayout.LayoutParams placer( Context contexte, int[] rect )
	{
		if( rect == null )
			return new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT );
		return placer( contexte, rect[0], rect[1], rect[2], rect[3] );
	}

	// Propriétés de la conception sans effet sur Android (défilement, effacement et fin de
	// saisie automatiques, sélection, cadre de la saisie : ceux du thème)

	public void setModeAscenseur( int horizontal, int vertical )
	{
	}

	public void setEffacementAutomatique( boolean effacement )
	{
	}

	public void setFinSaisieAutomatique( boolean fin )
	{
	}

	public void setSelectionEnAffichage( boolean selection )
	{
	}

	public void setCadreInterne( int type, int couleur, int couleurFond, int epaisseur, int rayonX, int rayonY )
	{
	}
}
