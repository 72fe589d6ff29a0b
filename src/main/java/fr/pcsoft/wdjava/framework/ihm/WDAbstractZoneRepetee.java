package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation.RecordNavigator;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;

import java.util.ArrayList;
import java.util.List;

/**
 * Zone répétée : des lignes qui ont chacune une valeur par attribut de la zone. A l'écran, une
 * ligne montre la valeur de chaque attribut, dans l'ordre des attributs.
 */
public abstract class WDAbstractZoneRepetee extends WDAbstractChampListe
{
	/**
	 * Séparateur des valeurs d'une ligne ajoutée (voir {@link #ajouterElement(WDObjet)})
	 */
	private static final String			SEPARATEUR	= "\t";

	private final List<WDAttributZR>	attributs	= new ArrayList<WDAttributZR>();
	private final List<WDItemZR>		items		= new ArrayList<WDItemZR>();
	/**
	 * Vues des lignes, null tant que la fenêtre n'est pas affichée
	 */
	private LinearLayout				lignes		= null;

	/**
	 * Ligne de la zone répétée : une valeur par attribut, <code>null</code> pour la valeur par
	 * défaut de l'attribut.
	 */
	public class WDItemZR extends WDObjet
	{
		private final WDObjet[]	valeurs	= new WDObjet[attributs.size()];

		public WDObjet getValeurAttribut( int indice )
		{
			return valeurs[indice];
		}

		public void setValeurAttribut( int indice, WDObjet valeur )
		{
			valeurs[indice] = valeur.getClone();
		}
	}

	@Override
	public boolean isMemoire()
	{
		return true;
	}

	/**
	 * Ajoute un attribut à la zone répétée (avant ses lignes).
	 */
	public void ajouterAttribut( WDAttributZR attribut )
	{
		attribut.attacher( this, attributs.size() );
		attributs.add( attribut );
		fils.put( attribut._getNom().toLowerCase(), attribut );
	}

	/**
	 * Ajoute une ligne.
	 * 
	 * @param ligne les valeurs des attributs dans leur ordre, séparées par des tabulations.
	 * @return l'indice de la ligne ajoutée, à partir de 1.
	 */
	public int ajouterElement( WDObjet ligne )
	{
		final WDItemZR item = new WDItemZR();
		final String[] valeurs = ligne.getString().split( SEPARATEUR, -1 );
		for( int i = 0; i < valeurs.length && i < attributs.size(); i++ )
			item.setValeurAttribut( i, new WDChaine( valeurs[i] ) );
		items.add( item );
		if( lignes != null )
			lignes.addView( creerLigne( lignes.getContext(), items.size() - 1 ) );
		return items.size();
	}

	/**
	 * @return la ligne d'indice donné (à partir de 1).
	 */
	@Override
	public WDObjet get( int indice )
	{
		if( indice < 1 || indice > items.size() )
			RecordNavigator.erreurIndice( _getNom(), indice - 1, items.size() );
		return items.get( indice - 1 );
	}

	/**
	 * Redessine une ligne après le changement de la valeur d'un de ses attributs.
	 * 
	 * @param index indice de la ligne, à partir de 0.
	 */
	public void redessinerCellule( int index )
	{
		if( lignes == null )
			return;
		lignes.removeViewAt( index );
		lignes.addView( creerLigne( lignes.getContext(), index ), index );
	}

	@Override
	protected View creerVue( Context contexte )
	{
		final ScrollView defilement = new ScrollView( contexte );
		lignes = new LinearLayout( contexte );
		lignes.setOrientation( LinearLayout.VERTICAL );
		defilement.addView( lignes );
		for( int i = 0; i < items.size(); i++ )
			lignes.addView( creerLigne( contexte, i ) );
		return defilement;
	}

	/**
	 * @return la vue d'une ligne : la valeur de chaque attribut.
	 */
	private View creerLigne( Context contexte, int index )
	{
		final LinearLayout ligne = new LinearLayout( contexte );
		for( WDAttributZR attribut : attributs )
		{
			final TextView cellule = new TextView( contexte );
			cellule.setText( attribut.get( index + 1 ).getString() );
			ligne.addView( cellule, new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1 ) );
		}
		return ligne;
	}

	@Override
	void libererVue()
	{
		super.libererVue();
		lignes = null;
	}
}
