/*
 * Builds the passcode window: a passcode field, two text labels, a Check button and a CLOSE
 * button, each an inner control class that configures itself when the window initializes it.
 * creerChamps creates the control objects, and initialiserObjet then sets the window properties,
 * initializes each control and registers it by name, so creerChamps has to run first. init makes
 * sure the safedata file exists. The Check handler reads the stored code from safedata, counts
 * attempts in the project-wide attemptno variable, and either opens the Safe_Note window or closes
 * this one.
 */
package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

public class GWDFmain extends WDFenetre {

	/**
	 * Passcode entry; the Check handler compares its value with the stored code and clears it only
	 * on a match.
	 */
	public GWDEdit1 mWD_Edit1;

	public GWDStatic1 mWD_Static1;

	public GWDButton1 mWD_Button1;

	public GWDButton2 mWD_Button2;

	public GWDStatic2 mWD_Static2;

	/**
	 * Passcode field with tab number 1, so it comes before both buttons in tab order; it has no
	 * event handlers of its own.
	 */
	class GWDEdit1 extends WDChampSaisieSimple {

		public void initialiserSousObjets() {
			super.initialiserSousObjets();

		}

		@SuppressWarnings("boxing")
		public void initialiserObjet() {
			super.initialiserObjet();
			// Ties the control to the enclosing GWDFmain instance before the window registers it.
			setFenetre(GWDFmain.this.getWDFenetreThis());
			setRectLibelle(0, 0, 232, 29);
			setRectCompPrincipal(0, 29, 232, 55);
			setQuid(2723628101744724224L);
			setChecksum("646992356");
			setNom("Edit1");
			setType(20001);
			setLibelle("Passcode");
			setMenuContextuelSysteme();
			setNote("");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaine("0"));
			setTaille(10);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(40, 64);
			setTailleInitiale(232, 86);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setNumTab(1);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 500, 1000);
			setEllipse(0);
			setIndication("");
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setPresenceLibelle(true);
			setStyleLibelle(0, creerPolice("MS Shell Dlg", -11.0, 0), 2);
			setCadreInterne(2, -1, -209715200, 0, 4, 4);
			setStyleSaisie(0, -234881024, creerPolice("MS Shell Dlg", -11.0, 0));
			activerEcoute();
		}

		public void activerEcoute() {
		}

	}

	/**
	 * Static text label near the bottom of the window; it takes no input and listens for nothing.
	 */
	class GWDStatic1 extends WDLibelle {

		public void initialiserSousObjets() {
			super.initialiserSousObjets();

		}

		@SuppressWarnings("boxing")
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFmain.this.getWDFenetreThis());
			setQuid(2723628333674126914L);
			setChecksum("648161572");
			setNom("Static1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaine("0"));
			setLibelle("Northwind Systems");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(13, 373);
			setTailleInitiale(293, 88);
			setPlan(0);
			setCadrageHorizontal(1);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 500, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(11842740, -1, creerPolice("Trebuchet MS", -16.0, 0), 3);
			activerEcoute();
		}

		public void activerEcoute() {
		}

	}

	/**
	 * Check button with tab number 2; its click handler is the only place the stored code is
	 * compared.
	 */
	class GWDButton1 extends WDBouton {

		public void initialiserSousObjets() {
			super.initialiserSousObjets();

		}

		@SuppressWarnings("boxing")
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFmain.this.getWDFenetreThis());
			setQuid(2723628526948027601L);
			setChecksum("648534440");
			setNom("Button1");
			setType(4);
			setLibelle("Check");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(105, 221);
			setTailleInitiale(94, 48);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setNumTab(2);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 500, 1000);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setPresenceLibelle(true);
			setImage("", 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(2960685, creerPolice("Trebuchet MS", -11.0, 0));
			setStyleLibelleSurvol(2960685, creerPolice("Trebuchet MS", -11.0, 0));
			setStyleLibelleEnfonce(2960685, creerPolice("Trebuchet MS", -11.0, 0));
			setStyleCadreRepos(2, 15264750, 11842740, 0, 4, 4);
			setStyleCadreSurvol(2, 15255216, 11842740, 0, 4, 4);
			setStyleCadreEnfonce(2, 11362346, 11842740, 0, 4, 4);
			setImageFond9Images();
			setImageFond("C:\\My Mobile Projects\\TPNXTRAK\\iStyle_Btn_Std.gif?E5_A6_2NP", 1, 0, 1, 6);
			activerEcoute();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Opens safedata with the password argument, reads its first record and closes the
			// file, so only the first record's code is ever used.
			WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("safedata"),new WDChaine("universe"));
			WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
			WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
			// Counts this click before any test; vWD_attemptno is the shared global from
			// GWDPTPNXTRAK and is null until initProjet runs, so calling opPlus before then throws
			// NullPointerException.
			GWDPTPNXTRAK.vWD_attemptno.setValeur(GWDPTPNXTRAK.vWD_attemptno.opPlus(1));
			// Only clicks that bring the count to 1, 2 or 3 compare the code; for example, after
			// three wrong codes the count is 3, the fourth click raises it to 4, opInf(4) is
			// false, and the window closes without comparing.
			if(GWDPTPNXTRAK.vWD_attemptno.opInf(4)){
				// A mismatch does nothing: the field keeps its text and the raised count stays.
				if (mWD_Edit1.opEgal(WDAPIHF.getFichierSansCasseNiAccent("safedata").getRubriqueSansCasseNiAccent("safecode"))) {
					// On a match, opens the note window as a child, then resets the count to 0 and
					// empties the field so later entries get the full number of tries.
					WDAPIFenetre.ouvreFille(GWDPTPNXTRAK.ms_Project.mWD_Safe_Note);
					GWDPTPNXTRAK.vWD_attemptno.setValeur(0);
					mWD_Edit1.setValeur("");
				}
			}
			else {
				// Reached when the count is 4 or more; the count is not reset here, so it stays at
				// that value.
				WDAPIFenetre.ferme();
			}
		}

		/**
		 * Enables the click listener that the handler above relies on.
		 */
		public void activerEcoute() {
			activerEcouteurClic();
		}

	}

	/**
	 * CLOSE button with tab number 3; its click only closes the window and leaves attemptno
	 * unchanged.
	 */
	class GWDButton2 extends WDBouton {

		public void initialiserSousObjets() {
			super.initialiserSousObjets();

		}

		@SuppressWarnings("boxing")
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFmain.this.getWDFenetreThis());
			setQuid(3136310193285993302L);
			setChecksum("734397431");
			setNom("Button2");
			setType(4);
			setLibelle("CLOSE");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(105, 296);
			setTailleInitiale(94, 48);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setNumTab(3);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 500, 1000);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setPresenceLibelle(true);
			setImage("", 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(2960685, creerPolice("Trebuchet MS", -11.0, 0));
			setStyleLibelleSurvol(2960685, creerPolice("Trebuchet MS", -11.0, 0));
			setStyleLibelleEnfonce(2960685, creerPolice("Trebuchet MS", -11.0, 0));
			setStyleCadreRepos(2, 15264750, 11842740, 0, 4, 4);
			setStyleCadreSurvol(2, 15255216, 11842740, 0, 4, 4);
			setStyleCadreEnfonce(2, 11362346, 11842740, 0, 4, 4);
			setImageFond9Images();
			setImageFond("C:\\My Mobile Projects\\TPNXTRAK\\iStyle_Btn_Std.gif?E5_A6_2NP", 1, 0, 1, 6);
			activerEcoute();
		}

		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme();
		}

		public void activerEcoute() {
			activerEcouteurClic();
		}

	}

	/**
	 * Title label at the top of the window; like Static1 it has no listeners.
	 */
	class GWDStatic2 extends WDLibelle {

		public void initialiserSousObjets() {
			super.initialiserSousObjets();

		}

		@SuppressWarnings("boxing")
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFmain.this.getWDFenetreThis());
			setQuid(3424305072154683039L);
			setChecksum("870235977");
			setNom("Static2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaine("0"));
			setLibelle("Safenote");
			setNote("");
			setEtatInitial(0);
			setPositionInitiale(13, 13);
			setTailleInitiale(293, 59);
			setPlan(0);
			setCadrageHorizontal(1);
			setCadrageVertical(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 500, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(11842740, -1, creerPolice("Trebuchet MS", -16.0, 0), 3);
			activerEcoute();
		}

		public void activerEcoute() {
		}

	}

	/**
	 * Runs the create-if-missing call for safedata; only when it returns true does this open the
	 * file, add one record and close it again, giving the file a record for the Check handler to
	 * read.
	 */
	@SuppressWarnings("hiding")
	public void init(){
		if(WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("safedata"),new WDChaine("universe"))
				.getBoolean()){
			WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("safedata"),new WDChaine("universe"));
			WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
			WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
		}
	}
	public void activerEcoute() {}

	/**
	 * Only constructs the controls; they stay unconfigured until initialiserObjet, which needs all
	 * five fields non-null.
	 */
	protected void creerChamps() {
		mWD_Edit1 = new GWDEdit1();
		mWD_Static1 = new GWDStatic1();
		mWD_Button1 = new GWDButton1();
		mWD_Button2 = new GWDButton2();
		mWD_Static2 = new GWDStatic2();
	}

	@SuppressWarnings("boxing")
	public void initialiserObjet() {
		setQuid(2723628050204384057L);
		setChecksum("651307826");
		setNom("main");
		setType(1);
		setMenuContextuelSysteme();
		setNote("");
		setCouleur(0);
		setCouleurFond(16053492);
		setPositionInitiale(0, 0);
		setTailleInitiale(319, 473);
		setTitre("Northwind Safe Note");
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(false);
		setGFI(true);
		setImageFond("", 1, 0, 1);
		activerEcoute();
		mWD_Edit1.initialiserObjet();
		ajouter("Edit1", mWD_Edit1);
		mWD_Static1.initialiserObjet();
		ajouter("Static1", mWD_Static1);
		mWD_Button1.initialiserObjet();
		ajouter("Button1", mWD_Button1);
		mWD_Button2.initialiserObjet();
		ajouter("Button2", mWD_Button2);
		mWD_Static2.initialiserObjet();
		ajouter("Static2", mWD_Static2);
	}

	/**
	 * Fixed window traits: shown maximized, with title and system bars, and without automatic
	 * scrollbars.
	 */
	public boolean isMaximisee() {
		return true;
	}

	public boolean isAvecBarreDeTitre() {
		return true;
	}

	public boolean isAvecBarreSysteme() {
		return true;
	}

	public boolean isAvecAscenseurAuto() {
		return false;
	}

	/**
	 * Activity wrapper whose window is the main window held by the project instance, so it needs
	 * ms_Project to still be set.
	 */
	public static class WDActiviteFenetre extends WDActivite {

		protected WDFenetre getFenetre() {
			return GWDPTPNXTRAK.ms_Project.mWD_main;
		}
	}

}
