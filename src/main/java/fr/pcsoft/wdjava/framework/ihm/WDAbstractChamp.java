package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Champ d'une fenêtre.
 * <p>
 * Le champ est le modèle (libellé, valeur, liaison à une rubrique de fichier de données) ; tant que
 * sa fenêtre est ouverte, une vue Android le montre et suit sa valeur.
 */
public abstract class WDAbstractChamp extends Control implements FocusableField
{
	/**
	 * Clé du message d'un nom de champ déjà pris (bundle Msg)
	 */
	static final String	MSG_CHAMP_EXISTANT	= "CONTROL_NAME_EXISTS";
	/**
	 * Libellé du champ
	 */
	protected String	libelle				= "";
	protected boolean	presenceLibelle		= true;
	/**
	 * Etat du champ : actif ou non
	 */
	protected boolean	actif				= true;
	/**
	 * Cadrage horizontal du texte : 0 à gauche, 1 centré, 2 à droite
	 */
	protected int		cadrageHorizontal	= 0;
	/**
	 * Groupe de champs auquel appartient le champ, null si aucun
	 */
	protected WDGroupe	groupe				= null;
	/**
	 * Fichier de données et rubrique liés au champ, null si le champ n'est pas lié
	 */
	private String		fichierLie			= null;
	private String		rubriqueLiee		= null;
	/**
	 * Vue du champ, null tant que sa fenêtre n'est pas affichée
	 */
	protected View		vue					= null;
	/**
	 * Champ atteint par la navigation au clavier (les libellés ne le sont pas)
	 */
	protected boolean	navigable			= false;

	@Override
	public boolean isChamp()
	{
		return true;
	}

	/**
	 * @return la vue du champ, <code>null</code> tant que sa fenêtre n'est pas affichée.
	 */
	public View getCompPrincipal()
	{
		return vue;
	}

	/**
	 * Renvoie le premier attribut de zone répétée lié au champ.
	 * 
	 * @return l'attribut, <code>null</code> pour un champ hors zone répétée.
	 */
	public WDAttribut getPremierAttribut()
	{
		return null;
	}

	/**
	 * Crée une police de texte.
	 * 
	 * @param nom nom de la police dans la conception.
	 * @param taille taille de la police.
	 * @param style style de la police (gras, italique...).
	 */
	public static WDPolice creerPolice( String nom, double taille, int style )
	{
		return new WDPolice( taille );
	}

	/**
	 * Initialise les objets contenus dans le champ (redéfinie par les champs générés).
	 */
	public void initialiserSousObjets()
	{
	}

	/**
	 * Initialise les propriétés du champ (redéfinie par les champs générés).
	 */
	public void initialiserObjet()
	{
	}

	/**
	 * Installe les écouteurs des évènements du champ qui ont du code (redéfinie par les champs
	 * générés).
	 */
	public void activerEcoute()
	{
	}

	public void setGroupe( WDGroupe groupe )
	{
		this.groupe = groupe;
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

	public void setPresenceLibelle( boolean presence )
	{
		presenceLibelle = presence;
	}

	/**
	 * @param etat 0 : champ actif ; autre valeur : champ inactif ou grisé.
	 */
	public void setEtatInitial( int etat )
	{
		actif = ( etat == 0 );
	}

	public void setCadrageHorizontal( int cadrage )
	{
		cadrageHorizontal = cadrage;
	}

	/**
	 * Lie le champ à une rubrique d'un fichier de données : {@link WDAbstractFenetre#ecranVersFichier(String)}
	 * et {@link WDAbstractFenetre#fichierVersEcran(String)} copient la valeur de l'un dans l'autre.
	 * 
	 * @param fichier nom du fichier de données.
	 * @param rubrique nom de la rubrique.
	 */
	public void setLiaisonFichier( String fichier, String rubrique )
	{
		fichierLie = fichier;
		rubriqueLiee = rubrique;
	}

	/**
	 * Copie la valeur du champ dans la rubrique liée de l'enregistrement en cours.
	 * 
	 * @param nomFichier nom du fichier, chaîne vide pour tous les fichiers.
	 */
	void ecranVersFichier( String nomFichier )
	{
		final WDObjet rubrique = getRubriqueLiee( nomFichier );
		if( rubrique != null )
			rubrique.setValeur( getValeur() );
	}

	/**
	 * Affiche dans le champ la valeur de la rubrique liée dans l'enregistrement en cours.
	 * 
	 * @param nomFichier nom du fichier, chaîne vide pour tous les fichiers.
	 */
	void fichierVersEcran( String nomFichier )
	{
		final WDObjet rubrique = getRubriqueLiee( nomFichier );
		if( rubrique != null )
			setValeur( rubrique.getValeur() );
	}

	/**
	 * @return la rubrique liée au champ si le champ est lié au fichier donné (sans distinction de
	 *         casse, chaîne vide pour tous), <code>null</code> sinon.
	 */
	private WDObjet getRubriqueLiee( String nomFichier )
	{
		if( fichierLie == null || ( !nomFichier.equals( "" ) && !nomFichier.equalsIgnoreCase( fichierLie ) ) )
			return null;
		final ConfigListener analyse = ConfigListener.getInstance();
		analyse.ensureInitialized();
		final ConnexionGroup fichier = analyse.findSource( fichierLie );
		return fichier != null ? fichier.getRubriqueNormalisee( rubriqueLiee ) : null;
	}

	/**
	 * Crée la vue du champ.
	 * 
	 * @param contexte l'activité de la fenêtre.
	 */
	protected abstract View creerVue( Context contexte );

	/**
	 * Crée la vue du champ et l'associe au champ ; la vue porte le nom du champ (tag).
	 */
	View creerVueChamp( Context contexte )
	{
		vue = creerVue( contexte );
		vue.setTag( nom );
		vue.setEnabled( actif );
		vue.setVisibility( visible ? View.VISIBLE : View.INVISIBLE );
		vue.setOnTouchListener( new View.OnTouchListener()
		{
			@Override
			public boolean onTouch( View v, MotionEvent evenement )
			{
				sourisX = (int)evenement.getX();
				sourisY = (int)evenement.getY();
				return false;
			}
		} );
		return vue;
	}

	/**
	 * Oublie la vue du champ quand sa fenêtre se ferme.
	 */
	void libererVue()
	{
		vue = null;
	}

	@Override
	public void prendreFocus()
	{
		if( vue != null )
			vue.requestFocus();
	}

	/**
	 * Crée une copie du champ sous un autre nom, dans la même fenêtre et à la même place ; si la
	 * fenêtre est affichée, la copie l'est aussi.
	 * 
	 * @param nomClone nom de la copie.
	 * @param debut premier et dernier chapitres copiés (-1 : tous) : sans effet, un champ Android
	 *            n'a pas de chapitres.
	 * @throws IllegalArgumentException si la fenêtre a déjà un objet de ce nom.
	 */
	public void clonerChamp( String nomClone, int debut, int fin )
	{
		final Control parent = getMonParent();
		if( parent.getFils( nomClone ) != null )
			throw new IllegalArgumentException( WDMSG.getFormattedMessage( MSG_CHAMP_EXISTANT, nomClone ) );
		final WDAbstractChamp clone = (WDAbstractChamp)getClone();
		clone.nom = nomClone;
		clone.vue = null;
		parent.fils.put( nomClone.toLowerCase(), clone );
		if( vue != null && vue.getParent() instanceof ViewGroup )
		{
			final Context contexte = vue.getContext();
			( (ViewGroup)vue.getParent() ).addView( clone.creerVueChamp( contexte ), placer( contexte, x, y, largeur, hauteur ) );
		}
	}

	/**
	 * Donne le focus au champ qui suit celui-ci dans la fenêtre.
	 */
	@Override
	public void transfererFocus()
	{
		if( vue == null )
			return;
		final View courante = vue.findFocus();
		final View suivante = ( courante != null ? courante : vue ).focusSearch( View.FOCUS_FORWARD );
		if( suivante != null )
			suivante.requestFocus();
	}

	/**
	 * Applique une couleur et une police de la conception à un texte.
	 * 
	 * @param couleur couleur de la conception (0x00BBGGRR) ; une valeur négative garde la couleur par défaut.
	 * @param police police, <code>null</code> pour la police par défaut.
	 */
	protected static void appliquerStyle( TextView texte, int couleur, WDPolice police )
	{
		if( couleur >= 0 )
			texte.setTextColor( versCouleur( couleur ) );
		if( police != null )
			police.appliquer( texte );
	}

	/**
	 * @return la position d'une vue dans son cadre, à partir de la position et de la taille de la
	 *         conception (pixels indépendants de la densité).
	 */
	static FrameLayout.LayoutParams placer( Context contexte, int x, int y, int largeur, int hauteur )
	{
		final float densite = contexte.getResources().getDisplayMetrics().density;
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( Math.round( largeur * densite ),
				Math.round( hauteur * densite ) );
		params.leftMargin = Math.round( x * densite );
		params.topMargin = Math.round( y * densite );
		return params;
	}

	/**
	 * @return la couleur Android d'une couleur de la conception (0x00BBGGRR).
	 */
	static int versCouleur( int couleur )
	{
		return Color.rgb( couleur & 0xFF, ( couleur >> 8 ) & 0xFF, ( couleur >> 16 ) & 0xFF );
	}

	/**
	 * @return la gravité Android du cadrage horizontal du champ.
	 */
	protected int getGraviteHorizontale()
	{
		switch( cadrageHorizontal )
		{
			case 1:
				return Gravity.CENTER_HORIZONTAL;
			case 2:
				return Gravity.RIGHT;
			default:
				return Gravity.LEFT;
		}
	}

	// Propriétés de la conception sans effet sur Android (pas de plan, d'ancrage, d'ordre de
	// tabulation, de raccourci clavier ni de coupure de texte ; le masque ne sert qu'aux champs de
	// saisie)

	public void setTypeSaisie( int type )
	{
	}

	public void setMasqueSaisie( WDObjet masque )
	{
	}

	public void setEllipse( int ellipse )
	{
	}

	public void setPlan( int plan )
	{
	}

	public void setAncrage( int ancrage )
	{
	}

	public void setTauxAncrage( int gauche, int haut, int largeur, int hauteur )
	{
	}

	public void setNavigable( boolean navigable )
	{
		this.navigable = navigable;
	}

	public void setNumTab( int numero )
	{
	}

	public void setAltitude( int altitude )
	{
	}

	public void setLettreAppel( int lettre )
	{
	}
}
