package fr.pcsoft.wdjava.framework.ihm.format;

/**
 * Elément d'un masque de date ou d'heure ("DD", "YYYY", "HH"...) : sa place dans le texte saisi,
 * son mode de saisie et son nombre de caractères.
 */
public class JetonMasque
{
	final SaisieDate	owner;
	private final String	texte;
	private int			debut;
	private final int	mode;
	private final int	taille;

	/**
	 * @param owner la saisie dont le masque contient l'élément.
	 * @param texte texte de l'élément.
	 * @param debut position du premier caractère de l'élément.
	 * @param mode mode de saisie (voir SaisieDate).
	 * @param taille nombre de caractères saisis (0 pour un élément seulement affiché).
	 */
	JetonMasque( SaisieDate owner, String texte, int debut, int mode, int taille )
	{
		this.owner = owner;
		this.texte = texte;
		this.debut = debut;
		this.mode = mode;
		this.taille = taille;
	}

	public int getDebut()
	{
		return debut;
	}

	public void setDebut( int debut )
	{
		this.debut = debut;
	}

	public int getMode()
	{
		return mode;
	}

	public int getTaille()
	{
		return taille;
	}
}
