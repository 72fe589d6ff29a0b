package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.conversion.CallbackRegistry;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection de procédures déclarée pour les tests des fonctions standard, comme le code généré
 * la déclare : le projet la nomme dans setNomCollectionProcedure.
 */
public class GWDCPStandard extends WDCollProc
{
	/** Les éléments vus par la procédure : répertoire, nom, type et valeur de l'appelant. */
	public static final List<String> vus = new ArrayList<String>();

	/** Valeur reçue par {@link #fWD_reponse} et identifiant de l'entrée en cours pendant l'appel. */
	public static int valeurRecue;
	public static int entreeEnCours;

	/** Procédure rappelée avec la valeur de son entrée. */
	public static void fWD_reponse(WDObjet valeur)
	{
		valeurRecue = valeur.getInt();
		entreeEnCours = CallbackRegistry.getCurrentId();
	}

	/** Procédure appelée pour chaque fichier ; elle arrête le parcours sur le fichier "stop". */
	public static WDObjet fWD_note(WDObjet repertoire, WDObjet nom, WDObjet type, WDObjet valeur)
	{
		vus.add(repertoire.getString() + "|" + nom.getString() + "|" + type.getInt() + "|" + valeur.getString());
		return new WDBooleen(!nom.getString().equals("stop"));
	}
}
