package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

/**
 * Erreur non fatale : notifiée au contexte d'exécution, elle est traitée selon la gestion
 * programmée pour l'élément du P-Code en cours (voir WDContexte.executerTraitementErreurNonFatale).
 */
public class WDErreurNonFatale
        extends RuntimeException
{
	/**
	 * Identifiant de la fonction WL qui a levé l'erreur
	 */
	private final String	idFonction;
	/**
	 * Code de l'erreur
	 */
	private int				code		= 0;
	/**
	 * Nom de l'agent en cause
	 */
	private String			nomAgent	= "";
	/**
	 * Erreur levée pendant une fonction HF
	 */
	private boolean			erreurHF	= false;
	/**
	 * Nom de l'élément du P-Code dans lequel l'erreur s'est produite
	 */
	private String			nomElement	= "";
	/**
	 * Objet associé à l'erreur par son traitement
	 */
	private WDObjet			objet		= null;

	public WDErreurNonFatale( String message, String idFonction )
	{
		super( message );
		this.idFonction = idFonction;
		setPositionPile( 0 );
	}

	public WDErreurNonFatale( String message, String idFonction, int code )
	{
		this( message, idFonction );
		this.code = code;
	}

	public WDErreurNonFatale( String message, String idFonction, String nomAgent )
	{
		this( message, idFonction );
		if( nomAgent != null )
			this.nomAgent = nomAgent;
	}

	public WDErreurNonFatale( String message, String idFonction, String nomAgent, boolean erreurHF )
	{
		this( message, idFonction, nomAgent );
		this.erreurHF = erreurHF;
	}

	public int getCode()
	{
		return code;
	}

	public String getNomAgent()
	{
		return nomAgent;
	}

	/**
	 * Renvoie le nom de l'élément du P-Code où l'erreur s'est produite.
	 * 
	 * @return le nom de l'élément, chaîne vide si aucun.
	 */
	public String getNomElement()
	{
		return nomElement;
	}

	/**
	 * Indique si l'erreur a été levée pendant une fonction HF.
	 */
	public boolean isErreurHF()
	{
		return erreurHF;
	}

	/**
	 * Associe un objet à l'erreur.
	 * 
	 * @param objet l'objet associé.
	 */
	public void setObjet( WDObjet objet )
	{
		this.objet = objet;
	}

	/**
	 * Fixe la position, dans la pile du P-Code, de l'élément qui traite l'erreur ; le nom
	 * de l'élément est celui de cette position.
	 * 
	 * @param position la position dans la pile (0 = élément en cours).
	 */
	public void setPositionPile( int position )
	{
		nomElement = WDAppelContexte.getContexte().getNomPCodeElement( position );
	}
}
