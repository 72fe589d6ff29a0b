package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;

/**
 * Procédures appelées par la géolocalisation, déclarées comme le code généré les déclare.
 */
public class GWDCPGeo extends WDCollProc
{
	/** Ce que les procédures ont reçu (remis à zéro par {@link #declarer()}). */
	public static volatile WDGeoPosition position;
	public static volatile int etat;
	public static volatile int alerte;

	/**
	 * Déclare la collection dans le projet de l'application.
	 */
	public static void declarer()
	{
		GWDCPProcedures.projetGenere();
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[] { "GWDCPGeo" });
		position = null;
		etat = 0;
		alerte = 0;
	}

	/** Nouvelle position. */
	public static void fWD_position(WDObjet p)
	{
		position = (WDGeoPosition) p;
	}

	/** Nouvel état du fournisseur. */
	public static void fWD_etat(WDObjet code)
	{
		etat = code.getInt();
	}

	/** Entrée dans la zone d'une alerte de proximité. */
	public static void fWD_proche(WDObjet id)
	{
		alerte = id.getInt();
	}
}
