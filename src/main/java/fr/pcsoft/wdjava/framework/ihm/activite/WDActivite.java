package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;

/**
 * Activité qui affiche une fenêtre du projet ; chaque fenêtre générée en a une
 * (<code>WDActiviteFenetre</code>), qui donne la fenêtre.
 * <p>
 * Le menu principal de la fenêtre devient le menu d'options de l'activité ; la touche retour
 * ferme la fenêtre.
 */
public abstract class WDActivite extends Activity
{
	/**
	 * @return la fenêtre affichée par l'activité.
	 */
	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate( Bundle etat )
	{
		super.onCreate( etat );
		ActivityHolder.setActivity( this );
		final WDFenetre fenetre = getFenetre();
		if( !fenetre.isAvecBarreDeTitre() )
			requestWindowFeature( Window.FEATURE_NO_TITLE );
		if( !fenetre.isAvecBarreSysteme() )
			getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		fenetre.afficher( this );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityHolder.setActivity( this );
	}

	/**
	 * Menu d'options : les options du menu principal de la fenêtre ; l'identifiant et l'ordre de
	 * chaque élément sont le numéro de l'option.
	 */
	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		final WDMenuPrincipal menuPrincipal = getFenetre().getMenuPrincipal();
		if( menuPrincipal == null )
			return super.onCreateOptionsMenu( menu );
		for( WDOptionMenu option : menuPrincipal.getOptions() )
		{
			final MenuItem element = menu.add( Menu.NONE, option.getNumero(), option.getNumero(), option.getLibelle().getString() );
			element.setEnabled( option.isActive() );
			element.setVisible( option.isVisible() );
			if( option.isCochee() )
				element.setCheckable( true ).setChecked( true );
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem element )
	{
		final WDMenuPrincipal menuPrincipal = getFenetre().getMenuPrincipal();
		if( menuPrincipal != null )
		{
			for( WDOptionMenu option : menuPrincipal.getOptions() )
			{
				if( option.getNumero() == element.getItemId() )
				{
					option.executerSelection();
					return true;
				}
			}
		}
		return super.onOptionsItemSelected( element );
	}

	/**
	 * La touche retour ferme la fenêtre.
	 */
	@Override
	public void onBackPressed()
	{
		getFenetre().ferme();
	}
}
