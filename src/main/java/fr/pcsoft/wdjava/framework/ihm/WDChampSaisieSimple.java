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
import fr.pcsoft.wdjava.framework.ihm.format.ConstantesDate;
import fr.pcsoft.wdjava.framework.ihm.format.NumericFormatter;
import fr.pcsoft.wdjava.framework.ihm.format.SaisieDate;

import java.text.DateFormat;

/**
 * Champ de saisie d'une ligne : un libellé au-dessus d'une zone de saisie.
 * <p>
 * La valeur est celle du champ (modèle) ; la zone de saisie la montre et la modifie. Un champ
 * numérique, monétaire, date ou heure filtre la saisie selon son masque : la zone montre la valeur
 * mise en forme, et la valeur à saisir dans le masque tant qu'elle a le focus.
 */
public class WDChampSaisieSimple extends WDAbstractChamp implements TextControl
{
	/**
	 * Types de saisie (voir {@link #setTypeSaisie(int)})
	 */
	public static final int	SAISIE_TEXTE		= 0;
	public static final int	SAISIE_NUMERIQUE	= 1;
	public static final int	SAISIE_MONETAIRE	= 2;
	public static final int	SAISIE_DATE			= 3;
	public static final int	SAISIE_HEURE		= 4;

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
	/**
	 * Type, masque de saisie, format de la valeur d'une date ou d'une heure ; filtre du masque,
	 * null pour une saisie libre
	 */
	private int			typeSaisie			= SAISIE_TEXTE;
	private String		masqueSaisie		= "";
	private String		formatValeur		= "";
	private fr.pcsoft.wdjava.framework.ihm.format.InputFilter	filtre	= null;
	private boolean		finSaisieAutomatique	= false;
	/**
	 * Texte affiché avant la saisie en cours
	 */
	private String		texteAffiche		= "";
	/**
	 * Saisie en cours : texte saisi, position, nombre de caractères remplacés
	 */
	private String		saisi				= "";
	private int			debutSaisi			= 0;
	private int			nbRemplaces			= 0;
	/**
	 * Vrai pendant que le champ change lui-même le texte de la zone
	 */
	private boolean		miseAJour			= false;
	private boolean		toutSelectionner	= false;

	@Override
	public WDObjet getValeur()
	{
		return valeur;
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		if( filtre != null )
		{
			this.valeur = new WDChaine( valeur.getString() );
			afficher( saisie != null && saisie.hasFocus() ? getTexteEdition() : getTexteMisEnForme() );
			return;
		}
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

	/**
	 * @param type type de saisie (SAISIE_*) : le masque et le filtre de la saisie en dépendent.
	 */
	@Override
	public void setTypeSaisie( int type )
	{
		typeSaisie = type;
		creerFiltre();
	}

	/**
	 * @param masque masque de saisie d'un champ numérique, date ou heure ; vide pour le format du
	 *        système d'une date ou d'une heure.
	 */
	@Override
	public void setMasqueSaisie( WDObjet masque )
	{
		masqueSaisie = masque.getString();
		creerFiltre();
	}

	/**
	 * @param format format de la valeur d'une date ou d'une heure ("AAAAMMJJ", "HHMMSS"...).
	 */
	public void setFormatValeur( String format )
	{
		formatValeur = format;
		creerFiltre();
	}

	/**
	 * Crée le filtre du type et du masque de saisie.
	 */
	private void creerFiltre()
	{
		if( filtre != null )
			filtre.release();
		filtre = null;
		if( typeSaisie == SAISIE_NUMERIQUE || typeSaisie == SAISIE_MONETAIRE )
			filtre = new NumericFormatter( this, typeSaisie == SAISIE_MONETAIRE );
		else if( typeSaisie == SAISIE_DATE || typeSaisie == SAISIE_HEURE )
		{
			final SaisieDate saisieDate = new SaisieDate( this, typeSaisie == SAISIE_DATE );
			if( !formatValeur.equals( "" ) )
				saisieDate.definirModeSaisie( formatValeur );
			filtre = saisieDate;
		}
		if( filtre != null )
			filtre.setPattern( getMasque() );
	}

	/**
	 * @return le masque de saisie ; pour une date ou une heure sans masque, celui du format court
	 *         du système.
	 */
	private String getMasque()
	{
		if( !masqueSaisie.equals( "" ) || !( filtre instanceof SaisieDate ) )
			return masqueSaisie;
		return new ConstantesDate().getMasqueSysteme( DateFormat.SHORT, typeSaisie == SAISIE_DATE );
	}

	/**
	 * @return la valeur mise en forme par le masque (champ sans le focus).
	 */
	private String getTexteMisEnForme()
	{
		if( filtre instanceof NumericFormatter )
			return ( (NumericFormatter)filtre ).formatValue( valeur.getString() );
		return ( (SaisieDate)filtre ).definirValeur( valeur.getString(), false );
	}

	/**
	 * @return le texte à modifier dans le masque (champ avec le focus) : pour une date ou une
	 *         heure, le masque vide dans lequel les chiffres de la valeur sont saisis.
	 */
	private String getTexteEdition()
	{
		if( filtre instanceof NumericFormatter )
			return ( (NumericFormatter)filtre ).stripFormatting( getTexteMisEnForme() );
		final SaisieDate saisieDate = (SaisieDate)filtre;
		saisieDate.definirValeur( valeur.getString(), false );
		final String chiffres = saisieDate.getValeurSaisie();
		saisieDate.definirMasque( getMasque() );
		String texte = saisieDate.saisirValeur( this, "", 0, 0 );
		int position = 0;
		for( int i = 0; i < chiffres.length(); i++ )
		{
			texte = saisieDate.saisirValeur( this, chiffres.substring( i, i + 1 ), position, 1 );
			position = Math.min( saisieDate.getSelectionDebut(), texte.length() );
		}
		return texte;
	}

	/**
	 * Change le texte de la zone de saisie sans le filtrer.
	 */
	private void afficher( String texte )
	{
		texteAffiche = texte;
		if( saisie != null )
		{
			miseAJour = true;
			saisie.setText( texte );
			miseAJour = false;
		}
	}

	/**
	 * Filtre la saisie qui vient de changer le texte de la zone.
	 */
	private void filtrer( Editable texte )
	{
		miseAJour = true;
		final String resultat = filtre.filterInput( this, saisi, debutSaisi, nbRemplaces );
		int debut = -1;
		int fin = -1;
		if( !filtre.accepteSaisieLibre() )
		{
			texte.replace( 0, texte.length(), resultat );
			debut = filtre.getSelectionDebut();
			fin = filtre.getSelectionFin();
		}
		else if( !resultat.equals( saisi ) )
		{
			// Saisie refusée : le texte d'avant revient
			texte.replace( 0, texte.length(), texteAffiche );
			debut = debutSaisi;
			fin = debutSaisi + nbRemplaces;
		}
		if( toutSelectionner )
		{
			debut = 0;
			fin = texte.length();
		}
		toutSelectionner = false;
		texteAffiche = texte.toString();
		miseAJour = false;
		if( debut >= 0 )
			selectionner( Math.min( debut, texte.length() ), Math.min( fin, texte.length() ) );
	}

	/**
	 * Sélectionne une partie du texte de la zone, maintenant et après que le clavier a placé le
	 * curseur à la fin de sa saisie.
	 */
	private void selectionner( final int debut, final int fin )
	{
		final EditText zone = saisie;
		zone.setSelection( debut, fin );
		zone.post( new Runnable()
		{
			@Override
			public void run()
			{
				if( fin <= zone.length() )
					zone.setSelection( debut, fin );
			}
		} );
	}

	@Override
	public String getTexteAffiche()
	{
		return texteAffiche;
	}

	@Override
	public void modifValeurInterne( String valeur )
	{
		this.valeur = new WDChaine( valeur );
	}

	@Override
	public void selectionnerTout()
	{
		toutSelectionner = true;
	}

	@Override
	public boolean isFinSaisieAutomatique()
	{
		return finSaisieAutomatique;
	}

	@Override
	public int getDebutSelection()
	{
		return saisie != null ? saisie.getSelectionStart() : 0;
	}

	@Override
	public int getFinSelection()
	{
		return saisie != null ? saisie.getSelectionEnd() : 0;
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
		if( tailleMax > 0 && filtre == null )
			saisie.setFilters( new InputFilter[] { new InputFilter.LengthFilter( tailleMax ) } );
		if( motDePasse )
			saisie.setInputType( saisie.getInputType() | InputType.TYPE_TEXT_VARIATION_PASSWORD );
		appliquerStyle( saisie, couleurSaisie, policeSaisie );
		saisie.setEnabled( actif );
		saisie.setText( filtre != null ? getTexteMisEnForme() : valeur.getString() );
		texteAffiche = saisie.getText().toString();
		saisie.setOnFocusChangeListener( new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange( View v, boolean focus )
			{
				if( filtre != null )
					afficher( focus ? getTexteEdition() : getTexteMisEnForme() );
			}
		} );
		saisie.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence s, int debut, int nb, int apres )
			{
				if( !miseAJour )
					texteAffiche = s.toString();
			}

			@Override
			public void onTextChanged( CharSequence s, int debut, int avant, int nb )
			{
				if( miseAJour )
					return;
				saisi = s.subSequence( debut, debut + nb ).toString();
				debutSaisi = debut;
				nbRemplaces = avant;
			}

			@Override
			public void afterTextChanged( Editable texte )
			{
				if( miseAJour )
					return;
				if( filtre != null )
					filtrer( texte );
				else if( !texte.toString().equals( valeur.getString() ) )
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

	// Propriétés de la conception sans effet sur Android (défilement, effacement automatique,
	// sélection, cadre de la saisie : ceux du thème), sauf la fin de saisie automatique

	public void setModeAscenseur( int horizontal, int vertical )
	{
	}

	public void setEffacementAutomatique( boolean effacement )
	{
	}

	public void setFinSaisieAutomatique( boolean fin )
	{
		finSaisieAutomatique = fin;
	}

	public void setSelectionEnAffichage( boolean selection )
	{
	}

	public void setCadreInterne( int type, int couleur, int couleurFond, int epaisseur, int rayonX, int rayonY )
	{
	}
}
