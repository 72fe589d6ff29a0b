package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.framework.contact.ContactStore;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;
import fr.pcsoft.wdjava.framework.media.BarcodeScanner;
import fr.pcsoft.wdjava.framework.media.MediaSession;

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
	 * Extra du résultat rediffusé : le code de résultat de l'activité appelée.
	 */
	public static final String EXTRA_CODE_RESULTAT = "fr.pcsoft.wdjava.CODE_RESULTAT";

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
	 * Rediffuse dans l'application le résultat d'une activité appelée (lecteur de codes-barres,
	 * application caméra, application des contacts), que la fonction qui l'a appelée attend : le code
	 * de résultat et les données de l'activité.
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent donnees )
	{
		super.onActivityResult( requestCode, resultCode, donnees );
		final String action;
		switch( requestCode )
		{
			case 0x1003:
				action = BarcodeScanner.ACTION_DECODE;
				break;
			case 4097:
				action = MediaStore.ACTION_IMAGE_CAPTURE;
				break;
			case 4098:
				action = MediaStore.ACTION_VIDEO_CAPTURE;
				break;
			case 4100:
				action = ContactStore.ACTION_EDIT_CONTACT;
				break;
			case 4101:
				action = ContactStore.ACTION_SELECT_CONTACT;
				break;
			default:
				return;
		}
		final Intent resultat = new Intent( action ).setPackage( getPackageName() ).putExtra( EXTRA_CODE_RESULTAT, resultCode );
		if( donnees != null && donnees.getExtras() != null )
			resultat.putExtras( donnees.getExtras() );
		if( donnees != null && donnees.getData() != null )
		{
			resultat.putExtra( MediaSession.EXTRA_URI_MEDIA, donnees.getData() );
			if( requestCode == 4101 )
				resultat.putExtra( ContactStore.EXTRA_ID_CONTACT, ContentUris.parseId( donnees.getData() ) );
		}
		sendBroadcast( resultat );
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
