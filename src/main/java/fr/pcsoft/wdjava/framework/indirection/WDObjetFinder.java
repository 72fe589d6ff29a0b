package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractChamp;
import fr.pcsoft.wdjava.framework.ihm.WDChampCamera;
import fr.pcsoft.wdjava.framework.ihm.WDChampHTML;
import fr.pcsoft.wdjava.framework.notification.WDNotification;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Recherche des objets (variables, fenêtres, champs...) par leur nom et vérification de leur type.
 */
public class WDObjetFinder extends ObjectLookup
{
	/**
	 * Clé du message d'un paramètre qui n'a pas le type attendu (bundle Msg)
	 */
	static final String	MSG_PARAMETRE_TYPE	= "PARAMETER_TYPE_EXPECTED";

	protected WDObjetFinder()
	{
	}

	/**
	 * @return l'instance de recherche des objets.
	 */
	public static synchronized WDObjetFinder getInstance()
	{
		if( instance == null )
		{
			instance = new WDObjetFinder();
		}
		return (WDObjetFinder)instance;
	}

	/**
	 * @return le champ caméra désigné par l'objet (le champ ou son nom) ; une erreur est signalée sinon.
	 */
	public WDChampCamera verifChampCamera(WDObjet objet)
	{
		return (WDChampCamera) verifObjet(objet, "", 1023);
	}

	/**
	 * @param objet objet passé à une fonction de notification.
	 * @param rang rang du paramètre.
	 * @return la notification ; une erreur est signalée si l'objet n'en est pas une.
	 */
	public WDNotification verifNotification( WDObjet objet, int rang )
	{
		if( !( objet instanceof WDNotification ) )
			WDErrorHandler.throwException( WDMSG.getFormattedMessage( MSG_PARAMETRE_TYPE, String.valueOf( rang ), objet.getNomType() ) );
		return (WDNotification)objet;
	}

	/**
	 * @return le champ HTML désigné par l'objet (le champ ou son nom) ; une erreur est signalée sinon.
	 */
	public WDChampHTML verifChampHTML( WDObjet objet )
	{
		final WDObjet champ = verifChamp( objet );
		if( !( champ instanceof WDChampHTML ) )
			WDErrorHandler.throwException( WDMSG.getFormattedMessage( MSG_PARAMETRE_TYPE, "1", champ.getNomType() ) );
		return (WDChampHTML)champ;
	}

	/**
	 * Retrouve le champ désigné par un objet (le champ lui-même ou son nom).
	 * 
	 * @return le champ ; une erreur est levée si l'objet ne désigne pas un champ.
	 */
	public WDAbstractChamp find(WDObjet objet)
	{
		return verifChamp(objet);
	}
}
