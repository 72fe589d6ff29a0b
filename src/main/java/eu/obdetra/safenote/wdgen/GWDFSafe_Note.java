/*
 * Defines one window that edits a single note kept in the "safedata" data file. Two input controls
 * are bound to its safecode and safedata items, so values move between record and screen through
 * the HF file-to-screen and screen-to-file calls. declarerGlobale loads the first record into the
 * controls when the window opens. The SAVE button and the Save menu option each reopen the file,
 * position on a record, copy the controls back, rewrite that record, close the file and close the
 * window, while Cancel just closes the window. creerChamps must build the groups and controls
 * before initialiserObjet configures and registers them, since that method dereferences every
 * field it created.
 */
package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractChamp;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieMultiLigne;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDGroupe;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;

public class GWDFSafe_Note extends WDFenetre {
	class GWDButton1 extends WDBouton {
		
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}
		
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFSafe_Note.this.getWDFenetreThis());
			setQuid(Long.parseLong("3136312632839848038"));
			setChecksum("746828607");
			setNom("Button1");
			setType(4);
			setLibelle("SAVE");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(206, 34);
			setTailleInitiale(92, 52);
			setPlan(0);
			setAncrage(4);
			setImageEtat(1);
			setImageFondEtat(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setNumTab(1);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setPresenceLibelle(true);
			setImage("", 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleLibelleEnfonce(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
			setStyleCadreRepos(2, -234881024, -201326592, 0, 4, 4);
			setStyleCadreSurvol(2, -234881024, -201326592, 0, 4, 4);
			setStyleCadreEnfonce(2, 0, -201326592, 0, 4, 4);
			setImageFond("", 1, 0, 2, 1);
			activerEcoute();
		}
		
		/**
		 * The file is open only for the length of this handler, so hLitPremier has to follow
		 * hOuvre. ecranVersFichier has to follow the read, so that the bound controls' values
		 * replace the current record's values, which hModifie then writes back.
		 */
		public void clicSurBoutonGauche()  {
			super.clicSurBoutonGauche();
			WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("safedata"), new WDChaine("universe"));
			WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
			WDAPIHF.ecranVersFichier();
			WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("safedata"), 0L);
			WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
			// The window closes right after the file is closed, so the saved values are not shown
			// again on this path.
			WDAPIFenetre.ferme();
		}
		
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}
	
	class GWDM_Menu extends WDMenuPrincipal {
		/**
		 * Each option is configured before it is added, and the adding order, Validate then
		 * Cancel, matches their numbers 1 and 2.
		 */
		public void initialiserSousObjets() {
			mWD_Validate.initialiserObjet();
			ajouterMenu(mWD_Validate);
			mWD_Cancel.initialiserObjet();
			ajouterMenu(mWD_Cancel);
		}
		
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFSafe_Note.this.getWDFenetreThis());
			setNom("_Menu");
			setType(40001);
			setStyleOptionRepos(-150994944, -150994943, WDAbstractChamp.creerPolice("Tahoma", -11.0, 0));
			setStyleOptionSurvol(-176160768, -184549376, WDAbstractChamp.creerPolice("Tahoma", -11.0, 0));
			// Sub-objects are set up last, after the menu's window link and option styles are in
			// place.
			initialiserSousObjets();
		}
		
		class GWDMCancel extends WDOptionMenu {
			public GWDMCancel(boolean bial_) {
				super(bial_, true);
			}
			
			public void initialiserObjet() {
				super.initialiserObjet();
				setFenetre(GWDFSafe_Note.this.getWDFenetreThis());
				setConteneurMenu(GWDM_Menu.this);
				setQuid(Long.parseLong("2723629540571621338"));
				setNom("Cancel");
				setType(40001);
				setLibelle("Cancel");
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(2);
				activerEcoute();
			}
			
			public void selectionOptionMenu()  {
				super.selectionOptionMenu();
				// Closes the window, passing an empty string, without opening or writing the file,
				// so any edits in the controls are dropped.
				fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.ferme(new fr.pcsoft.wdjava.framework.WDChaine(""));
			}
			
			public void activerEcoute() {
				activerEcouteurSelectionMenu();
			}
		}

		class GWDMValidate extends WDOptionMenu {
			public GWDMValidate(boolean bial_) {
				super(bial_, true);
			}
			
			public void initialiserObjet() {
				super.initialiserObjet();
				setFenetre(GWDFSafe_Note.this.getWDFenetreThis());
				setConteneurMenu(GWDM_Menu.this);
				setQuid(Long.parseLong("2723629540571555787"));
				setNom("Validate");
				setType(40001);
				setLibelle("Save");
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(1);
				activerEcoute();
			}
			
			public void selectionOptionMenu()  {
				super.selectionOptionMenu();
				// Unlike the SAVE button, this path reads record number 1 rather than the first
				// record. Both paths then overwrite that single record.
				WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("safedata"), new WDChaine("universe"));
				WDAPIHF.hLit(WDAPIHF.getFichierSansCasseNiAccent("safedata"), 1L);
				WDAPIHF.ecranVersFichier();
				WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("safedata"), 0L);
				WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
				WDAPIFenetre.ferme();
			}
			
			public void activerEcoute() {
				activerEcouteurSelectionMenu();
			}
		}

		/**
		 * Both options are created when the menu object itself is constructed in creerChamps, so
		 * they already exist when initialiserSousObjets configures them.
		 */
		public GWDMValidate mWD_Validate = new GWDMValidate(true);
		public GWDMCancel mWD_Cancel = new GWDMCancel(true);
	}
	
	class GWDSafeCode extends WDChampSaisieSimple {
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}
		
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFSafe_Note.this.getWDFenetreThis());
			// setGroupe uses mWD_GP_CONTROL, so the window's initialiserObjet initializes that
			// group before this control.
			setGroupe(GWDFSafe_Note.this.mWD_GP_CONTROL);
			setRectLibelle(0, 0, 301, 29);
			setRectCompPrincipal(0, 29, 184, 54);
			setQuid(Long.parseLong("2723629540571293611"));
			setChecksum("659517918");
			setNom("SafeCode");
			setType(20001);
			setLibelle("Safecode");
			setMenuContextuelSysteme();
			setNote("");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaine("0"));
			setTaille(10);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(9, 5);
			setTailleInitiale(301, 85);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// Binds this control to the safecode item of safedata; fichierVersEcran and
			// ecranVersFichier use this binding to move the value between record and screen.
			setLiaisonFichier("safedata", "safecode");
			setAncrage(8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setNumTab(3);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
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
		
		/**
		 * No listeners are registered, so typing here runs no code of its own; the value is read
		 * only when a save copies the screen to the file.
		 */
		public void activerEcoute() {
		}
	}
	
	class GWDSafeData extends WDChampSaisieMultiLigne {
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}
		
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFSafe_Note.this.getWDFenetreThis());
			setGroupe(GWDFSafe_Note.this.mWD_GP_CONTROL);
			setRectLibelle(0, 0, 301, 29);
			setRectCompPrincipal(0, 29, 301, 299);
			setQuid(Long.parseLong("2723629540571490219"));
			setChecksum("659722384");
			setNom("SafeData");
			setType(20001);
			setLibelle("Safedata");
			setMenuContextuelSysteme();
			setNote("");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaine("0"));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(11, 103);
			setTailleInitiale(301, 330);
			setValeurInitiale("");
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			// Bound to the safedata item, this is the second value moved by the same
			// record-to-screen and screen-to-record calls as SafeCode.
			setLiaisonFichier("safedata", "safedata");
			setAncrage(10);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setNumTab(2);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setIndication("");
			setModeAscenseur(2, 0);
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
	 * Activity wrapper that gives the platform the window instance held by GWDPTPNXTRAK.ms_Project
	 * instead of building a new one.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		protected WDFenetre getFenetre() {
			return GWDPTPNXTRAK.ms_Project.mWD_Safe_Note;
		}
	}
	
	/**
	 * When hLitPremier finds no record, as on an empty file, the hEnDehors test skips
	 * fichierVersEcran and the controls keep their empty initial values.
	 */
	public void declarerGlobale(fr.pcsoft.wdjava.framework.WDObjet[] wda_)  {
		WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("safedata"), new fr.pcsoft.wdjava.framework.WDChaine("universe"));
		WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
		if(!(WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("safedata")).getBoolean())) {
			WDAPIHF.fichierVersEcran();
		}
		// The file is closed again right away, so each save path has to open it itself.
		WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("safedata"));
	}
	
	public void initialiserObjet() {
		setQuid(Long.parseLong("2723629540570310525"));
		setChecksum("663253929");
		setNom("Safe_Note");
		setType(1);
		setMenuContextuel(null);
		setNote("");
		setCouleur(0);
		setCouleurFond(-192937984);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 440);
		setTitre("Examplesoft Safe Note");
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(false);
		setGFI(true);
		setImageFond("", 1, 0, 1);
		activerEcoute();
		// Groups are initialized before the controls because SafeCode and SafeData attach
		// themselves to mWD_GP_CONTROL during their own initialization.
		mWD_GP_MODIF.init("GP_MODIF");
		ajouter("GP_MODIF", this.mWD_GP_MODIF);
		mWD_GP_BROWSE.init("GP_BROWSE");
		ajouter("GP_BROWSE", this.mWD_GP_BROWSE);
		mWD_GP_CONTROL.init("GP_CONTROL");
		ajouter("GP_CONTROL", this.mWD_GP_CONTROL);
		mWD_GP_LINK.init("GP_LINK");
		ajouter("GP_LINK", this.mWD_GP_LINK);
		mWD_SafeCode.initialiserObjet();
		ajouter("SafeCode", this.mWD_SafeCode);
		mWD_SafeData.initialiserObjet();
		ajouter("SafeData", this.mWD_SafeData);
		mWD_Button1.initialiserObjet();
		ajouter("Button1", this.mWD_Button1);
		// The main menu is registered through its own call rather than ajouter, after all controls
		// exist.
		mWD__Menu.initialiserObjet();
		ajouterMenuPrincipal(this.mWD__Menu);
	}
	
	/**
	 * These fixed flags shape the window frame: maximized, with a title bar, without a system bar,
	 * and with automatic scroll bars.
	 */
	public boolean isMaximisee() {
		return true;
	}
	
	public boolean isAvecBarreDeTitre() {
		return true;
	}
	
	public boolean isAvecBarreSysteme() {
		return false;
	}
	
	public boolean isAvecAscenseurAuto() {
		return true;
	}
	
	public void activerEcoute() {
	}
	
	/**
	 * Only constructs the objects, and every field stays null until this runs, so it must come
	 * before initialiserObjet, which configures and registers each one.
	 */
	protected void creerChamps() {
		mWD_GP_MODIF = new WDGroupe();
		mWD_GP_BROWSE = new WDGroupe();
		mWD_GP_CONTROL = new WDGroupe();
		mWD_GP_LINK = new WDGroupe();
		mWD_SafeCode = new GWDSafeCode();
		mWD_SafeData = new GWDSafeData();
		mWD_Button1 = new GWDButton1();
		mWD__Menu = new GWDM_Menu();
	}
	
	public WDGroupe mWD_GP_MODIF;
	public WDGroupe mWD_GP_BROWSE;
	public WDGroupe mWD_GP_CONTROL;
	public WDGroupe mWD_GP_LINK;
	public GWDSafeCode mWD_SafeCode;
	public GWDSafeData mWD_SafeData;
	public GWDButton1 mWD_Button1;
	public GWDM_Menu mWD__Menu;
}
