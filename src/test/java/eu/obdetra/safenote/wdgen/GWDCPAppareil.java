package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collection de procédures déclarée pour les tests des fonctions de l'appareil (Wi-Fi, Bluetooth,
 * capteurs), comme le code généré la déclare : l'appareil l'appelle par son nom.
 */
public class GWDCPAppareil extends WDCollProc
{
	/** Les valeurs reçues par la procédure, dans l'ordre des appels. */
	public static final List<String> appels = Collections.synchronizedList(new ArrayList<String>());

	public static void declarer()
	{
		GWDCPProcedures.projetGenere();
		GWDPTPNXTRAK.ms_Project.setNomCollectionProcedure(new String[] { "GWDCPAppareil" });
		appels.clear();
	}

	public static void oublier()
	{
		WDProjet.getInstance().setNomCollectionProcedure(new String[0]);
	}

	/** Relève la valeur reçue. */
	public static void fWD_changement(WDObjet valeur)
	{
		appels.add(valeur.getString());
	}
}
