package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.DataBinding;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation.FileBindingNavigator;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation.ListRecordNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Champ liste : une ligne de texte par élément. Lié à un fichier de données, il affiche une
 * rubrique des enregistrements du fichier ; un clic sur une ligne en fait l'enregistrement en
 * cours du fichier.
 */
public abstract class WDListe extends WDAbstractChampListe implements RecordListControl
{
	/**
	 * Modes de {@link #listeAffiche(int)} : ajouter les enregistrements qui suivent la dernière
	 * ligne, tout remplir depuis le premier enregistrement, remplir en gardant la ligne
	 * sélectionnée, remplir en sélectionnant l'enregistrement en cours du fichier.
	 */
	public static final int			AFFICHE_RAFRAICHIR		= 0;
	public static final int			AFFICHE_INIT			= 1;
	public static final int			AFFICHE_SELECTION		= 2;
	public static final int			AFFICHE_ENREGISTREMENT	= 3;
	private static final String[]	COMMANDES				= { FileBindingNavigator.COMMANDE_RAFRAICHIR,
			FileBindingNavigator.COMMANDE_INIT, "selection", "enregistrement" };

	/**
	 * Couleur de fond de la ligne sélectionnée
	 */
	private static final int		COULEUR_SELECTION		= Color.rgb( 0x33, 0x99, 0xFF );

	private DataBinding				liaison					= null;
	private FileBindingNavigator	navigateur				= null;
	/**
	 * Texte et enregistrement (identifiant retenu par le fichier) de chaque ligne
	 */
	private final List<String>		textes					= new ArrayList<String>();
	private final List<Integer>		positions				= new ArrayList<Integer>();
	/**
	 * Ligne sélectionnée (à partir de 0), -1 si aucune
	 */
	private int						selection				= -1;
	/**
	 * Vues des lignes, null tant que la fenêtre n'est pas affichée
	 */
	private LinearLayout			lignes					= null;

	@Override
	public boolean isListe()
	{
		return true;
	}

	/**
	 * Lie le champ à un fichier de données.
	 * 
	 * @param fichier nom du fichier.
	 * @param rubriqueParcours rubrique selon laquelle les enregistrements sont parcourus.
	 * @param rubriqueAffichee rubrique affichée dans les lignes.
	 */
	public void setParcoursFichier( String fichier, String rubriqueParcours, String rubriqueAffichee )
	{
		liaison = new DataBinding( this, fichier, rubriqueParcours, rubriqueAffichee );
	}

	@Override
	public boolean isMemoire()
	{
		return liaison == null;
	}

	/**
	 * @return le texte d'une ligne (à partir de 1) ; une ligne qui n'existe pas lève une erreur.
	 */
	@Override
	public WDObjet get( int indice )
	{
		if( navigateur == null )
			return super.get( indice );
		return new WDChaine( String.valueOf( navigateur.getElementAt( indice - 1 ) ) );
	}

	@Override
	protected View creerVue( Context contexte )
	{
		final ScrollView defilement = new ScrollView( contexte );
		lignes = new LinearLayout( contexte );
		lignes.setOrientation( LinearLayout.VERTICAL );
		defilement.addView( lignes );
		for( int i = 0; i < textes.size(); i++ )
			lignes.addView( creerLigne( contexte, i ), i );
		selectionner( selection );
		if( liaison != null )
		{
			navigateur = new ListRecordNavigator( liaison );
			navigateur.applyCommand( COMMANDES[AFFICHE_INIT] );
		}
		return defilement;
	}

	private View creerLigne( Context contexte, final int ligne )
	{
		final TextView texte = new TextView( contexte );
		texte.setText( textes.get( ligne ) );
		texte.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				final int i = lignes.indexOfChild( v );
				selectionner( i );
				if( navigateur != null )
					navigateur.lireLigne( i );
			}
		} );
		return texte;
	}

	@Override
	void libererVue()
	{
		super.libererVue();
		if( navigateur != null )
			navigateur.liberer();
		navigateur = null;
		lignes = null;
	}

	/**
	 * Ajoute une ligne.
	 * 
	 * @param ligne indice de la ligne.
	 * @param position identifiant de l'enregistrement de la ligne.
	 * @param texte texte de la ligne.
	 */
	public void ajouterLigne( int ligne, int position, String texte )
	{
		textes.add( ligne, texte );
		positions.add( ligne, position );
		if( lignes != null )
			lignes.addView( creerLigne( lignes.getContext(), ligne ), ligne );
		if( ligne == selection )
			selectionner( ligne );
	}

	/**
	 * Supprime toutes les lignes.
	 */
	public void viderLignes()
	{
		textes.clear();
		positions.clear();
		selection = -1;
		if( lignes != null )
			lignes.removeAllViews();
	}

	/**
	 * @return le nombre de lignes.
	 */
	public int getNbEnregAffiche()
	{
		return textes.size();
	}

	/**
	 * @return l'identifiant de l'enregistrement d'une ligne, -1 si la ligne n'existe pas.
	 */
	public int getPositionHFEnreg( int ligne )
	{
		return ligne >= 0 && ligne < positions.size() ? positions.get( ligne ) : -1;
	}

	/**
	 * @return le texte d'une ligne.
	 */
	public Object getElement( int ligne )
	{
		return textes.get( ligne );
	}

	public boolean isVide()
	{
		return textes.isEmpty();
	}

	/**
	 * @return le nom du champ, pour les messages d'erreur.
	 */
	public String getNomChampLie()
	{
		return _getNom();
	}

	/**
	 * @return la ligne sélectionnée (à partir de 0), -1 si aucune.
	 */
	public int getSelection()
	{
		return selection;
	}

	/**
	 * Sélectionne une ligne (à partir de 0) ; la ligne peut n'être remplie que plus tard.
	 */
	public void selectionner( int ligne )
	{
		selection = ligne;
		if( lignes == null )
			return;
		for( int i = 0; i < lignes.getChildCount(); i++ )
			lignes.getChildAt( i ).setBackgroundColor( i == ligne ? COULEUR_SELECTION : Color.TRANSPARENT );
	}

	@Override
	public void getPosition( int ligne )
	{
		selectionner( ligne - 1 );
	}

	@Override
	public void listeAffiche( int mode )
	{
		if( navigateur != null )
			navigateur.applyCommand( COMMANDES[mode] );
	}
}
