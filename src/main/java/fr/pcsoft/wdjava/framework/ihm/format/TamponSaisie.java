package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Texte saisi dans un masque de date ou d'heure : les caractères saisis prennent la place des
 * caractères du masque vide ; un effacement remet les caractères du masque vide.
 */
public class TamponSaisie
{
	/**
	 * Texte du masque vide ("__/__/____")
	 */
	private String			vide	= "";
	private StringBuffer	texte	= new StringBuffer();
	private int				positionCurseur	= 0;

	public String getTexte()
	{
		return texte.toString();
	}

	public void setTexte( String texte )
	{
		this.texte = new StringBuffer( texte );
		positionCurseur = texte.length();
	}

	/**
	 * Reprend le masque vide.
	 */
	public void initialiser( String vide )
	{
		this.vide = vide;
		setTexte( vide );
		positionCurseur = 0;
	}

	/**
	 * Saisie à une position : le texte saisi remplace autant de caractères ; un texte vide efface
	 * nb caractères.
	 */
	public void remplacer( int debut, int nb, String saisi )
	{
		if( saisi.length() == 0 )
		{
			for( int i = debut; i < debut + nb && i < texte.length(); i++ )
				texte.setCharAt( i, i < vide.length() ? vide.charAt( i ) : SaisieDate.CARACTERE_VIDE );
			positionCurseur = debut;
		}
		else
		{
			texte.replace( debut, Math.min( texte.length(), debut + saisi.length() ), saisi );
			positionCurseur = debut + saisi.length();
		}
	}

	public int getPositionCurseur()
	{
		return positionCurseur;
	}

	public void liberer()
	{
		texte = null;
		vide = null;
	}
}
