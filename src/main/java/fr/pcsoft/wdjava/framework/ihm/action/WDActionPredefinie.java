package fr.pcsoft.wdjava.framework.ihm.action;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Actions prédéfinies : fermeture de la fenêtre en cours et actions d'édition du champ qui a le focus.
 */
public final class WDActionPredefinie
{
	public static final int		FERMER				= 1;
	public static final int		COPIER				= 2;
	public static final int		COUPER				= 3;
	public static final int		COLLER				= 4;
	public static final int		TOUT_SELECTIONNER	= 5;

	/**
	 * Clé du message d'une action inconnue (bundle Msg)
	 */
	static final String			MSG_ACTION_INCONNUE	= "PREDEFINED_ACTION_UNKNOWN";

	/**
	 * Action Android de chaque action d'édition (COPIER à TOUT_SELECTIONNER)
	 */
	private static final int[]	ACTIONS_EDITION		= { android.R.id.copy, android.R.id.cut, android.R.id.paste,
			android.R.id.selectAll };

	private WDActionPredefinie()
	{
	}

	/**
	 * Exécute une action prédéfinie.
	 * 
	 * @param action code de l'action.
	 * @param parametres le champ concerné par une action d'édition (par défaut, celui qui a le focus).
	 */
	public static void executeActionPredefinie( int action, WDObjet[] parametres )
	{
		if( action == FERMER )
		{
			final WDAbstractFenetre fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
			if( fenetre instanceof WDFenetre )
				( (WDFenetre)fenetre ).ferme();
			return;
		}
		if( action < COPIER || action > TOUT_SELECTIONNER )
		{
			WDErrorHandler.throwException( WDMSG.getFormattedMessage( MSG_ACTION_INCONNUE, String.valueOf( action ) ) );
			return;
		}
		if( parametres != null && parametres.length > 0 )
			WDObjetFinder.getInstance().verifChamp( parametres[0] ).prendreFocus();
		final Activity activite = ActivityHolder.getActivity();
		final View vue = activite != null ? activite.getWindow().getCurrentFocus() : null;
		if( vue instanceof TextView )
			( (TextView)vue ).onTextContextMenuItem( ACTIONS_EDITION[action - COPIER] );
	}
}
