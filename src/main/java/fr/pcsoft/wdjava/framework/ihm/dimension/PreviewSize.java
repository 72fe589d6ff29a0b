package fr.pcsoft.wdjava.framework.ihm.dimension;

/**
 * Taille d'une image (largeur et hauteur en pixels).
 */
public class PreviewSize
{
	public int m_nLargeur;
	public int m_nHauteur;

	public PreviewSize(int largeur, int hauteur)
	{
		m_nLargeur = largeur;
		m_nHauteur = hauteur;
	}

	public int getLargeur()
	{
		return m_nLargeur;
	}

	public int getHauteur()
	{
		return m_nHauteur;
	}
}
