package fr.pcsoft.wdjava.framework.parametre;

import android.content.Context;
import android.content.SharedPreferences;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Paramètres persistants de l'application (fonctions *Parametre), gardés dans les préférences
 * partagées Android : ils restent d'un lancement à l'autre.
 */
public class GestionnaireParametres
{
	private static GestionnaireParametres instance = null;

	/**
	 * Nom du fichier de préférences
	 */
	private final String nomFichier;

	private GestionnaireParametres(String nomFichier)
	{
		this.nomFichier = nomFichier;
	}

	/**
	 * @return le gestionnaire en cours ; par défaut les paramètres portent le nom de l'application.
	 */
	public static synchronized GestionnaireParametres getInstance()
	{
		if (instance == null)
			instance = new GestionnaireParametres(WDProjet.getInstance().getNomApplication());
		return instance;
	}

	/**
	 * Choisit où les paramètres sont gardés.
	 * 
	 * @param mode usage des paramètres : sous Android ils sont toujours privés à l'application
	 *            (seul mode que le système permet encore).
	 * @param source nom du fichier de préférences, null pour le nom de l'application.
	 */
	public static synchronized void initialiser(int mode, WDObjet source)
	{
		instance = new GestionnaireParametres(source == null ? WDProjet.getInstance().getNomApplication() : source.getString());
	}

	private SharedPreferences preferences()
	{
		return ActivityHolder.getActivity().getSharedPreferences(nomFichier, Context.MODE_PRIVATE);
	}

	/**
	 * @return la valeur du paramètre, null s'il n'existe pas.
	 */
	public String lireParametre(String nom)
	{
		return preferences().getString(nom, null);
	}

	public void ecrireParametre(String nom, String valeur)
	{
		preferences().edit().putString(nom, valeur).commit();
	}

	/**
	 * @return vrai si le paramètre existait.
	 */
	public boolean supprimeParametre(String nom)
	{
		SharedPreferences p = preferences();
		return p.contains(nom) && p.edit().remove(nom).commit();
	}

	public boolean supprimeTout()
	{
		return preferences().edit().clear().commit();
	}
}
