/*
 * Holds the application object: one static instance, configured in a static block, that owns the
 * main and Safe_Note windows and the attemptno global that the passcode window counts with. main
 * initializes the project and launches the main window. initProjet creates attemptno, so it must
 * run before the Check button is used. Windows reach each other through ms_Project.
 */
package eu.obdetra.safenote.wdgen;

import eu.obdetra.safenote.R;

import fr.pcsoft.wdandroid.WDAbstractLanceur;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

public class GWDPTPNXTRAK extends WDProjet {

	/**
	 * Null until initProjet replaces it with an integer and registers it as the global attemptno.
	 */
	public static WDObjet vWD_attemptno = null;

	/**
	 * Created when the class loads; the static block below then configures it.
	 */
	public static GWDPTPNXTRAK ms_Project =  new GWDPTPNXTRAK();

	static {
		ms_Project.setLangueProjet(new int[]{2}, 2);
		ms_Project.setNomAnalyseProjet("safenote");
		ms_Project.setModeGestionFichier(true);
		ms_Project.setCreationAutomatiqueFichierDonnees(true);
		ms_Project.setNomCollectionProcedure(new String[0]);
	}

	public static class WDLanceur extends WDAbstractLanceur {

		public void main() {
			GWDPTPNXTRAK.main(new String[0]);
		}

	}

	public GWDFmain mWD_main = new GWDFmain();

	public GWDFSafe_Note mWD_Safe_Note = new GWDFSafe_Note();

	/**
	 * Both getters call verifierOuverte on their window before returning it.
	 */
	public GWDFmain getmain() {
		mWD_main.verifierOuverte();
		return mWD_main;
	}

	public GWDFSafe_Note getSafe_Note() {
		mWD_Safe_Note.verifierOuverte();
		return mWD_Safe_Note;
	}

	@SuppressWarnings("boxing")
	public GWDPTPNXTRAK(){
		ajouterFenetre("main", mWD_main);
		ajouterFenetre("Safe_Note", mWD_Safe_Note);
		ajouterFichierAssocie("C:\\MY MOBILE PROJECTS\\TPNXTRAK\\ISTYLE_BTN_STD.GIF?E5_A6_2NP", R.drawable.istyle_btn_std_2_np2_selector_anim);
	}

	public void initProjet() {
		vWD_attemptno = new WDEntier();
		ajouterVariableGlobale("attemptno", vWD_attemptno);
	}

	public String getVersionApplication() {
		return "0.0.2.0";
	}

	public String getNomApplication() {
		return "Safenote";
	}

	public String getPackageRacine() {
		return "eu.obdetra.safenote";
	}

	public int getIdIconeApplication() {
		return R.drawable.i_c_o_n_e________1;
	}

	protected static void GWDPTPNXTRAK_InitProjet(String[] tableauNomFenetre) {
		ms_Project.initialiserProjet("TPNXTRAK", "Android application", tableauNomFenetre);
	}

	/**
	 * Sets the shared instance to null; any later code that reaches the windows through ms_Project
	 * throws NullPointerException.
	 */
	protected static void GWDPTPNXTRAK_TermineProjet() {
		ms_Project = null;
	}

	/**
	 * Initialization must come before lancerProjet; the launcher passes an empty array of window
	 * names.
	 */
	public static void main(String[] args) {
		GWDPTPNXTRAK_InitProjet(args);
		ms_Project.lancerProjet("main");
	}

}
