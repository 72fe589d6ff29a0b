package fr.pcsoft.wdjava.framework.ihm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.RawResourceManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Fenêtre du projet, base des fenêtres générées.
 * <p>
 * Chaque fenêtre est affichée par sa propre activité (classe imbriquée
 * <code>WDActiviteFenetre</code> de la fenêtre générée). L'objet fenêtre est unique pour toute
 * l'exécution : à chaque ouverture, ses champs sont recréés et initialisés, puis son code
 * d'ouverture est exécuté ; à la fermeture, il revient à son état de départ.
 */
public abstract class WDFenetre extends WDAbstractFenetre
{
	/**
	 * Code d'évènement de l'initialisation (voir WDContexte)
	 */
	private static final int	PCODE_INIT				= 14;
	/**
	 * Clé du message d'une fenêtre non ouverte (bundle Msg)
	 */
	static final String			MSG_FENETRE_NON_OUVERTE	= "WINDOW_NOT_OPEN";

	/**
	 * Titre de la prochaine fenêtre ou boîte de dialogue, null si aucun
	 */
	private static String	titreSuivant	= null;

	/**
	 * Titre de la fenêtre
	 */
	protected String		titre			= "";
	private int				couleurFond		= -1;
	private String			imageFond		= "";
	private WDMenuPrincipal	menuPrincipal	= null;
	/**
	 * Fenêtre ouverte (son activité est demandée ou affichée)
	 */
	private boolean			ouverte			= false;
	private boolean			champsCrees		= false;
	/**
	 * Paramètres d'ouverture, passés aux déclarations globales de la fenêtre
	 */
	private WDObjet[]		parametres		= new WDObjet[0];
	/**
	 * Activité qui affiche la fenêtre, null si aucune
	 */
	private Activity		activite		= null;
	/**
	 * Jauge de progression affichée sur l'activité, null si aucune
	 */
	private ProgressBar		jauge			= null;

	/**
	 * @return le titre à donner à la prochaine fenêtre ou boîte de dialogue, <code>null</code> si aucun.
	 */
	public static String getTitreSuivant()
	{
		return titreSuivant;
	}

	/**
	 * Crée les champs de la fenêtre (redéfinie par les fenêtres générées).
	 */
	protected abstract void creerChamps();

	/**
	 * Initialise les propriétés de la fenêtre et de ses champs (redéfinie par les fenêtres générées).
	 */
	public abstract void initialiserObjet();

	/**
	 * Déclarations globales de la fenêtre, exécutées à son ouverture.
	 * 
	 * @param parametres paramètres d'ouverture de la fenêtre.
	 */
	public void declarerGlobale( WDObjet[] parametres )
	{
	}

	/**
	 * Code d'initialisation de la fenêtre, exécuté à son ouverture après les déclarations globales.
	 */
	public void init()
	{
	}

	/**
	 * Installe les écouteurs des évènements de la fenêtre qui ont du code.
	 */
	public void activerEcoute()
	{
	}

	/**
	 * @return <code>true</code> si la fenêtre a une barre de titre (la barre d'action de son activité).
	 */
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	/**
	 * @return <code>true</code> si la barre système (barre d'état) reste affichée avec la fenêtre.
	 */
	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	/**
	 * @return <code>true</code> si le contenu de la fenêtre défile quand il dépasse l'écran.
	 */
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	/**
	 * @return la fenêtre elle-même (donnée aux champs comme leur fenêtre).
	 */
	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	@Override
	public void setTitre( String titre )
	{
		this.titre = titre;
		if( activite != null )
			activite.setTitle( titre );
	}

	/**
	 * @return le titre de la fenêtre.
	 */
	@Override
	public WDChaine getTitre()
	{
		return new WDChaine( titre );
	}

	/**
	 * @param couleur couleur du fond (0x00BBGGRR), négative pour celle du thème.
	 */
	public void setCouleurFond( int couleur )
	{
		couleurFond = couleur;
	}

	/**
	 * @param chemin chemin de l'image de fond dans la conception, chaîne vide si aucune.
	 */
	public void setImageFond( String chemin, int mode, int options, int type )
	{
		imageFond = chemin;
	}

	/**
	 * Ajoute un champ ou un groupe de champs à la fenêtre.
	 */
	public void ajouter( String nom, Control champ )
	{
		fils.put( nom.toLowerCase(), champ );
		if( champ.pere == null )
			champ.pere = this;
	}

	/**
	 * Donne son menu principal à la fenêtre : il devient le menu d'options de son activité.
	 */
	public void ajouterMenuPrincipal( WDMenuPrincipal menu )
	{
		menuPrincipal = menu;
	}

	/**
	 * @return le menu principal de la fenêtre, <code>null</code> si elle n'en a pas.
	 */
	public WDMenuPrincipal getMenuPrincipal()
	{
		return menuPrincipal;
	}

	/**
	 * Vérifie que la fenêtre est ouverte, sinon lève une erreur.
	 */
	public void verifierOuverte()
	{
		if( !estOuverte() )
			WDErrorHandler.throwException( WDMSG.getFormattedMessage( MSG_FENETRE_NON_OUVERTE, nom ) );
	}

	/**
	 * Ouvre la fenêtre : démarre son activité depuis l'activité courante et rend la main aussitôt.
	 * Une fenêtre déjà ouverte revient au premier plan.
	 */
	@Override
	public void ouvre( int mode, WDObjet[] parametres )
	{
		final Activity courante = ActivityHolder.getActivity();
		if( ouverte )
		{
			if( activite != null && courante != null )
				courante.startActivity( new Intent( courante, activite.getClass() ).addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT ) );
			return;
		}
		try
		{
			final Class<?> classeActivite = Class.forName( getClass().getName() + "$WDActiviteFenetre" );
			if( courante == null )
				return;
			this.parametres = parametres;
			ouverte = true;
			courante.startActivity( new Intent( courante, classeActivite ) );
		}
		catch( ClassNotFoundException e )
		{
			WDErrorHandler.handleThrowable( e );
		}
	}

	@Override
	public boolean estOuverte()
	{
		return ouverte;
	}

	/**
	 * @return <code>true</code> si la fenêtre a été créée à l'écran.
	 */
	public boolean isFenetreCree()
	{
		return activite != null;
	}

	/**
	 * Affiche la fenêtre dans son activité (appelée à la création de l'activité) : à la première
	 * création, crée et initialise les champs, puis exécute les déclarations globales et
	 * l'initialisation de la fenêtre.
	 * 
	 * @param activite l'activité de la fenêtre.
	 */
	public void afficher( Activity activite )
	{
		final boolean ouverture = !champsCrees;
		this.activite = activite;
		ouverte = true;
		if( ouverture )
		{
			creerChamps();
			initialiserObjet();
			champsCrees = true;
		}
		activite.setTitle( titre );
		activite.setContentView( creerVue( activite ) );
		activite.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener( new ViewTreeObserver.OnGlobalFocusChangeListener()
		{
			@Override
			public void onGlobalFocusChanged( View ancienne, View nouvelle )
			{
				noterFocus();
			}
		} );
		if( ouverture )
		{
			executerPCode( PCODE_INIT, new Runnable()
			{
				@Override
				public void run()
				{
					declarerGlobale( parametres );
					init();
				}
			} );
		}
	}

	/**
	 * Crée la vue de la fenêtre : les vues de ses champs à leur position, dans une vue qui défile
	 * si la fenêtre a un ascenseur automatique.
	 */
	private View creerVue( Context contexte )
	{
		final FrameLayout cadre = new FrameLayout( contexte );
		if( couleurFond >= 0 )
			cadre.setBackgroundColor( WDAbstractChamp.versCouleur( couleurFond ) );
		final int idImage = imageFond.equals( "" ) ? -1 : RawResourceManager.getId( imageFond );
		if( idImage > 0 )
			cadre.setBackgroundResource( idImage );
		for( Control objet : fils.values() )
		{
			if( objet instanceof WDAbstractChamp )
			{
				final WDAbstractChamp champ = (WDAbstractChamp)objet;
				cadre.addView( champ.creerVueChamp( contexte ),
						WDAbstractChamp.placer( contexte, champ.x, champ.y, champ.largeur, champ.hauteur ) );
			}
		}
		if( !isAvecAscenseurAuto() )
			return cadre;
		final ScrollView defilement = new ScrollView( contexte );
		defilement.addView( cadre );
		return defilement;
	}

	/**
	 * Ferme la fenêtre ; la fermeture de la première fenêtre du projet termine l'application.
	 */
	public void ferme()
	{
		final WDProjet projet = WDProjet.getInstance();
		if( projet.isFenetreLancement( this ) )
			projet.terminerApplication();
		else
			fermerActivite();
	}

	/**
	 * Termine l'activité de la fenêtre et remet la fenêtre dans son état de départ.
	 */
	public void fermerActivite()
	{
		final Activity a = activite;
		for( Control objet : fils.values() )
		{
			if( objet instanceof WDAbstractChamp )
				( (WDAbstractChamp)objet ).libererVue();
		}
		fils.clear();
		menuPrincipal = null;
		parametres = new WDObjet[0];
		champsCrees = false;
		ouverte = false;
		activite = null;
		if( a != null )
			a.finish();
	}

	@Override
	public void ecranVersFichier( String nomFichier )
	{
		for( Control objet : fils.values() )
		{
			if( objet instanceof WDAbstractChamp )
				( (WDAbstractChamp)objet ).ecranVersFichier( nomFichier );
		}
	}

	@Override
	public void fichierVersEcran( String nomFichier )
	{
		for( Control objet : fils.values() )
		{
			if( objet instanceof WDAbstractChamp )
				( (WDAbstractChamp)objet ).fichierVersEcran( nomFichier );
		}
	}

	/**
	 * @return le champ qui a le focus, <code>null</code> si aucun ou si la fenêtre n'est pas celle
	 *         de l'activité courante.
	 */
	public Control getChampFocus()
	{
		return ( activite != null && activite == ActivityHolder.getActivity() ) ? getChampAvecFocus() : null;
	}

	/**
	 * Affiche la jauge de progression en bas de l'activité de la fenêtre.
	 */
	@Override
	public void afficherJauge( String titre, int max, int valeur )
	{
		if( activite == null )
			return;
		if( jauge == null || jauge.getContext() != activite )
		{
			jauge = new ProgressBar( activite, null, android.R.attr.progressBarStyleHorizontal );
			activite.addContentView( jauge, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM ) );
		}
		jauge.setMax( max );
		jauge.setProgress( valeur );
		jauge.setVisibility( View.VISIBLE );
	}

	@Override
	public void masquerJauge()
	{
		if( jauge != null )
			jauge.setVisibility( View.GONE );
	}

	/**
	 * La fenêtre prend le focus : sa vue le prend.
	 */
	@Override
	public void prendreFocus()
	{
		if( activite != null )
			activite.getWindow().getDecorView().requestFocus();
	}

	// Propriétés de la conception sans effet sur Android : couleur du texte (celle du thème),
	// menu contextuel (aucun), grisage des fenêtres inaccessibles

	public void setCouleur( int couleur )
	{
	}

	public void setMenuContextuel( WDObjet menu )
	{
	}

	public void setGFI( boolean gfi )
	{
	}
}
