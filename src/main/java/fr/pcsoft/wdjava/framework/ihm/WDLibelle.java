package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Libellé : un texte affiché dans la fenêtre. Sa valeur est son texte.
 */
public class WDLibelle extends WDAbstractChamp
{
	/**
	 * Cadrage vertical du texte : 0 en haut, 1 centré, 2 en bas
	 */
	private int			cadrageVertical	= 0;
	private int			couleur			= -1;
	private int			couleurFond		= -1;
	private WDPolice	police			= null;

	@Override
	public boolean isLibelle()
	{
		return true;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine( libelle );
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		setLibelle( valeur.getString() );
	}

	@Override
	public void setLibelle( String libelle )
	{
		super.setLibelle( libelle );
		if( vue != null )
			( (TextView)vue ).setText( libelle );
	}

	public void setCadrageVertical( int cadrage )
	{
		cadrageVertical = cadrage;
	}

	/**
	 * @param couleur couleur du texte.
	 * @param couleurFond couleur du fond, négative pour un fond transparent.
	 * @param police police du texte.
	 * @param style style du cadre du libellé (celui du thème).
	 */
	public void setStyleLibelle( int couleur, int couleurFond, WDPolice police, int style )
	{
		this.couleur = couleur;
		this.couleurFond = couleurFond;
		this.police = police;
	}

	@Override
	protected View creerVue( Context contexte )
	{
		final TextView texte = new TextView( contexte );
		texte.setText( libelle );
		appliquerStyle( texte, couleur, police );
		if( couleurFond >= 0 )
			texte.setBackgroundColor( versCouleur( couleurFond ) );
		final int gravite;
		switch( cadrageVertical )
		{
			case 1:
				gravite = Gravity.CENTER_VERTICAL;
				break;
			case 2:
				gravite = Gravity.BOTTOM;
				break;
			default:
				gravite = Gravity.TOP;
		}
		texte.setGravity( getGraviteHorizontale() | gravite );
		return texte;
	}
}
