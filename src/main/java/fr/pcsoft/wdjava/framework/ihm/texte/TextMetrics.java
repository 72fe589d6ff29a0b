package fr.pcsoft.wdjava.framework.ihm.texte;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

/**
 * Taille en pixels d'un texte écrit avec la police d'une vue.
 */
public class TextMetrics
{
	private final int largeur;
	private final int hauteur;

	private TextMetrics(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	/**
	 * Mesure un texte écrit dans une vue (avec la police d'un texte par défaut si la vue n'écrit
	 * pas de texte). Sans retour à la ligne automatique, seules les fins de ligne du texte coupent
	 * ses lignes ; avec, les lignes sont aussi coupées à la largeur du contenu de la vue.
	 */
	@SuppressWarnings("deprecation")
	public static TextMetrics measure(View vue, String texte, boolean multiLigne)
	{
		TextPaint police = vue instanceof TextView ? ((TextView) vue).getPaint() : new TextPaint();
		int largeurTexte = (int) Math.ceil(Layout.getDesiredWidth(texte, police));
		int largeurVue = vue.getWidth() - vue.getPaddingLeft() - vue.getPaddingRight();
		int largeurLignes = multiLigne && largeurVue > 0 ? Math.min(largeurVue, largeurTexte) : largeurTexte;
		StaticLayout lignes = new StaticLayout(texte, police, Math.max(1, largeurLignes), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
		int largeur = 0;
		for (int i = 0; i < lignes.getLineCount(); i++)
			largeur = Math.max(largeur, (int) Math.ceil(lignes.getLineWidth(i)));
		return new TextMetrics(largeur, lignes.getHeight());
	}

	public int getWidth()
	{
		return largeur;
	}

	public int getHeight()
	{
		return hauteur;
	}
}
