package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;

/**
 * Fenêtre du projet, base des fenêtres générées.
 */
public abstract class WDFenetre extends WDAbstractFenetre
{
	/**
	 * Titre de la prochaine fenêtre ou boîte de dialogue, null si aucun
	 */
	private static String	titreSuivant	= null;

	/**
	 * Titre de la fenêtre
	 */
	protected String		titre			= "";

	/**
	 * @return le titre à donner à la prochaine fenêtre ou boîte de dialogue, <code>null</code> si aucun.
	 */
	public static String getTitreSuivant()
	{
		return titreSuivant;
	}

	/**
	 * @return <code>true</code> si la fenêtre a été créée à l'écran.
	 */
	public abstract boolean isFenetreCree();

	/**
	 * @return le titre de la fenêtre.
	 */
	@Override
	public WDChaine getTitre()
	{
		return new WDChaine( titre );
	}
}
