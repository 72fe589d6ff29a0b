package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIThread;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.lang.reflect.Field;

/**
 * Collection de procédures déclarée pour les tests comme le code généré la déclare : une classe
 * du paquetage du projet qui étend WDCollProc, une méthode statique préfixée par procédure ; le
 * projet la nomme dans setNomCollectionProcedure.
 */
public class GWDCPProcedures extends WDCollProc
{
	/** Ce que les procédures ont relevé (remis à zéro par {@link #declarer()}). */
	public static volatile String threadCourant;
	public static volatile int compteur;
	public static volatile int resultat;
	public static volatile Thread detruitDans;

	/**
	 * Rend le projet de l'application (généré) courant : un autre test a pu en créer un vide.
	 */
	public static void projetGenere()
	{
		try
		{
			Field instance = WDProjet.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, GWDPTPNXTRAK.ms_Project);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Déclare la collection dans le projet de l'application.
	 */
	public static void declarer()
	{
		projetGenere();
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[] { "GWDCPProcedures" });
		threadCourant = null;
		compteur = 0;
		resultat = 0;
	}

	public static void oublier()
	{
		WDProjet.getInstance().setNomCollectionProcedure(new String[0]);
	}

	/** Relève le nom du thread courant, puis attend (en centièmes de seconde). */
	public static void fWD_travail(WDObjet duree)
	{
		threadCourant = WDAPIThread.threadCourant().getString();
		WDAPIThread.threadPause(duree.getInt());
	}

	/** Compte sans fin, une fonction du langage à chaque tour. */
	public static void fWD_boucle()
	{
		while (true)
		{
			compteur++;
			WDAPIChaine.gauche(new WDChaine("ab"), 1);
		}
	}

	/** Attend (en centièmes de seconde) au cours d'une fonction du langage. */
	public static void fWD_attendenfonction(WDObjet duree)
	{
		WDContexte contexte = ContexteRegistry.getContexte("");
		try
		{
			WDAPIThread.threadPause(duree.getInt());
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/** Ajoute 1 au compteur n fois, dans la section critique par défaut. */
	public static void fWD_ajoute(WDObjet n)
	{
		for (int i = 0; i < n.getInt(); i++)
		{
			WDAPIThread.sectionCritiqueDebut();
			int valeur = compteur;
			Thread.yield();
			compteur = valeur + 1;
			WDAPIThread.sectionCritiqueFin();
		}
	}

	/** Prend le sémaphore "s" (délai en centièmes de seconde). */
	public static void fWD_prend(WDObjet delai)
	{
		resultat = WDAPIThread.semaphoreDebut("s", delai.getInt()).getBoolean() ? 1 : 0;
	}

	/** Attend le signal de ce nom 2 secondes au plus. */
	public static void fWD_attendsignal(WDObjet nom)
	{
		resultat = WDAPIThread.signalAttend(nom.getString(), 200).getInt();
	}

	/** Attend un signal envoyé au thread (délai en centièmes de seconde). */
	public static void fWD_attendmonsignal(WDObjet delai)
	{
		resultat = WDAPIThread.threadAttendSignal(delai.getInt()).getBoolean() ? 1 : 0;
	}

	/** Procédure de tri : la plus longue chaîne d'abord. */
	public static WDObjet fWD_pluslongue(WDObjet a, WDObjet b)
	{
		return new WDEntier(b.getString().length() - a.getString().length());
	}
}
