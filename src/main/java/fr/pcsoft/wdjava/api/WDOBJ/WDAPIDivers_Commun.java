package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.dialog.MsgBoxDialog;
import fr.pcsoft.wdjava.framework.exception.WDControlFocusError;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDGroupe;
import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.action.WDActionPredefinie;
import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.FocusableField;
import fr.pcsoft.wdjava.framework.ihm.util.ControlList;
import fr.pcsoft.wdjava.framework.ihm.util.ElementNames;
import fr.pcsoft.wdjava.framework.ihm.util.FocusRefresh;
import fr.pcsoft.wdjava.framework.ihm.util.MenuIndex;
import fr.pcsoft.wdjava.framework.ihm.couleur.WDColorUtils;
import fr.pcsoft.wdjava.framework.ihm.Parent;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;
import fr.pcsoft.wdjava.framework.ihm.menu.MenuBase;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDAPIDivers_Commun {

  private static String[] messages = { decodeString(stringToChars("o\u00198&<f\u0014*0-d\u001f>")),
      decodeString(stringToChars("o\u00198&:g\u000f!<-l\u001f <2l\u00148")),
      decodeString(stringToChars("y\u0008%*:v\u001c#:*z\u0005%4/f\u0009?0=e\u001f")),
      decodeString(stringToChars("o\u00198&;f\u0014\"<9f\u00199*")),
      decodeString(stringToChars("o\u00198&,f\u000f>0,y\u0015? ")),
      decodeString(stringToChars("`\u0014(0<l\u0005%7)h\u0016%=:")),
      decodeString(stringToChars("g\u0015!;-l\u0005)5:d\u001f\"-,")),
      decodeString(stringToChars("o\u00198&:g\u000f!<-l\u0019$82y")),
      decodeString(stringToChars("o\u00198&;f\u0014\"<6m\u001f\"-6o\u0013-7+")),
      decodeString(stringToChars("o\u00198&,h\u0013?0:")),
      decodeString(stringToChars("o\u00198&<a\u001b!)/{\u001f/<;l\u00148")),
      decodeString(stringToChars("o\u00198&0g\u001d <+m\u000f/1>d\n")),
      decodeString(stringToChars("o\u00198&:g\u000f!<-l\u0017)7*")),
      decodeString(stringToChars("o\u00198&:j\u0008-7/{\u001f!0:{")),
      decodeString(stringToChars("j\u0012-4/v\u0009-7,v\u001c#:*z")),
      decodeString(stringToChars("o\u00198&-l\n>0,l\u0009-0,`\u001f")),
      decodeString(stringToChars("o\u00198&,h\u0018 0:{")),
      decodeString(stringToChars("o\u00198&0j\u00199+-l\u0014/<")),
      decodeString(stringToChars("o\u00198&;`\u001b 68|\u001f")),
      decodeString(stringToChars("o\u00198&<a\u001b!):g\u0019#,-z")),
      decodeString(stringToChars("o\u00198&:{\u0008),-")),
      decodeString(stringToChars("o\u00198&>\u007f\u001f>-6z\u0009)4:g\u000e")),
      decodeString(stringToChars("o\u00198&<a\u001b!):q\u0013?-:")),
      decodeString(stringToChars("k\u00159-0g\u0005-71|\u0016)+")),
      decodeString(stringToChars("k\u00159-0g\u0005#2")),
      decodeString(stringToChars("o\u00198&,f\u000f>0,y\u0015?!")),
      decodeString(stringToChars("o\u00198&/h\u0008)7+f\u0018&<+")),
      decodeString(stringToChars("o\u00198&<a\u001b!)/{\u001f!0:{")),
      decodeString(stringToChars("o\u00198&:q\u001f/,+l\u001b/-6f\u0014<+:m\u001f*01`\u001f")),
  };

  /**
   * Affiche une boîte de dialogue Avertissement contenant un message de la part du programmeur.
   * 
   * @param phrase
   *          Message à afficher
   */
  public static void avertissement(String phrase) {
    avertissement(phrase, new String[] {});
  }

  /**
   * Affiche une boîte de dialogue Avertissement contenant un message paramétré.
   * 
   * @param message
   *          Message à afficher
   * @param param
   *          Paramètres du message
   */
  /** @ctx */
  public static void avertissement(String message, String[] param) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[21]);
    try {
      MsgBoxDialog.getInstance().show(4, message, param, 0);
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /** @ctx */
  public static WDChaine champEnCours() {
    WDContexte contexte = ContexteRegistry.getContexte( messages[19]);
    try {
      Control champFocus = WDProjet.getInstance().getChampFocus();
      if (champFocus == null) {
        return new WDChaine("");
      }
      WDAbstractFenetre fenetre = contexte.getFenetreEnCours();
      if (fenetre != null && !champFocus.isFenetre() && !fenetre.equals(champFocus.getFenetreMere())) {
        return new WDChaine(champFocus.getFenetreMere()._getNom() + "." + champFocus._getNom());
      }
      return new WDChaine(champFocus.getNom());
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Teste l'existence d'un champ. Renvoie Vrai si le champ existe et n'est pas une colonne, Faux sinon.
   * 
   * @param nom
   *          chaîne
   * @return booléen
   */
  /** @ctx */
  public static WDBooleen champExiste(String nom) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[22]);
    try {
      WDObjet objet;
      objet = WDIndirection.get2(nom, 4);
      if (objet == null) {
        return new WDBooleen(false);
      }
      if (objet.isColonne()) {
        return new WDBooleen(false);
      } else {
        return new WDBooleen(true);
      }
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne le nom du champ précédent de la fenêtre en cours, ou une chaîne vide.
   * <p>
   * Pour connaître le nom du champ courant, vous pouvez utiliser la fonction champEnCours.
   * 
   * @return chaîne
   */
  /** @ctx */
  public static WDChaine champPrecedent() {
    WDContexte contexte = ContexteRegistry.getContexte( messages[10]);
    try {
      WDAbstractFenetre fenetreEnCours = contexte.getFenetreEnCours();
      if (fenetreEnCours != null) {
        String nomChamp = fenetreEnCours.getChampPrecedent();
        if (nomChamp != null) {
          return new WDChaine(nomChamp);
        }
      }
      return new WDChaine("");
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne le nom du premier champ navigable d'une fenêtre.
   * 
   * @return chaîne
   */
  public static WDChaine champPremier() {
    return champPremier(null);
  }

  /** @ctx */
  public static WDChaine champPremier(WDObjet objet) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[27]);
    try {
      WDAbstractFenetre fenetre = null;
      if (objet != null) {
        fenetre = WDObjetFinder.getInstance().verifChampFenetre(objet, true, true);
      } else {
        fenetre = contexte.getFenetreEnCours();
      }

      if (fenetre == null) {
        return new WDChaine("");
      }
      FocusableField champ = (FocusableField) fenetre.getChampNavigable(0);
      if (champ == null) {
        return new WDChaine();
      }
      return champ.getNom();
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Affiche une boîte de dialogue <b>Confirmation</b> contenant un message de la part du programmeur.
   * <p>
   * La valeur numérique associée au bouton sélectionné par l'utilisateur est renvoyée.
   * 
   * @param id
   *          Valeur par défaut si elle est numérique (le message est alors le premier élément de la liste),
   *          sinon message à afficher
   * @param listBouton
   *          Message et paramètres du message
   * @return Valeur numérique associée au bouton sélectionné par l'utilisateur.
   */
  public static WDEntier confirmer(WDObjet id, String[] listBouton) {

    WDContexte contexte = ContexteRegistry.getContexte( messages[0]);
    try {
      if (id.isNumerique()) {

        String text = listBouton[0];

        String[] param = null;
        if (listBouton.length > 1) {
          param = new String[listBouton.length - 1];

          System.arraycopy(listBouton, 1, param, 0, param.length);
          if (WDAPIDessin_Commun.flag) {
            param = null;
          }
        }
        int ide = id.getInt();
        int val = MsgBoxDialog.getInstance().show(3, text, param, ide);
        return new WDEntier(val);
      }

      return new WDEntier(
          MsgBoxDialog.getInstance().show(3, id.getString(), listBouton, 1));
    } finally {
      contexte.finExecFoncWL();
    }
  }

  public static WDEntier confirmer(String text) {
    return confirmer(new WDEntier(1), new String[] { text });
  }

  /**
   * Affiche une boîte de dialogue présentant un message et des boutons à l'utilisateur.
   * 
   * @return Numéro du bouton sélectionné par l'utilisateur.
   */
  public static WDEntier dialogue(String message, String[] libellesBouton, int[] numeroBouton, int agencementBouton,
      int numeroBouton2, int anomalie) {
    return dialogue(message, libellesBouton, numeroBouton, agencementBouton, numeroBouton2, anomalie, "", null);
  }

  public static WDEntier dialogue(String message, String[] libellesBouton, int[] numeroBouton, int agencementBouton,
      int numeroBouton2, int anomalie, String saisie) {
    return dialogue(message, libellesBouton, numeroBouton, agencementBouton, numeroBouton2, anomalie, saisie,
        null);
  }

  public static WDEntier dialogue(String message, String[] libellesBouton, int[] numeroBouton, int agencementBouton,
      int numeroBouton2, int anomalie, String saisie, String[] param) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[18]);
    try {
      String buf = message;
      if (param != null && param.length > 0) {
        buf = TextUtils.format(message, param);
      }
      return new WDEntier(MsgBoxDialog.getInstance().showDialog(buf, null, libellesBouton, numeroBouton,
          agencementBouton, numeroBouton2, anomalie, saisie));
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne la valeur numérique d'une couleur.
   * 
   * @return Entier - couleur au format entier
   */
  public static final WDEntier donneCouleur() {
    return donneCouleur(0);
  }

  public static final WDEntier donneCouleur(int value) {
    return new WDEntier(WDColorUtils.fromARGB(WDColorUtils.toARGB(value)));
  }

  /**
   * Donne le focus à un champ (par défaut, l'objet en cours).
   */
  public static void donneFocus() {
    donneFocus(null);
  }

  public static void donneFocus(WDObjet nomChamp) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[3]);
    try {
      Control champS = WDObjetFinder.verifObjetAPCode(nomChamp == null ? contexte.getObjetEnCours() : nomChamp);
      try {
        champS.prendreFocus();
        FocusRefresh.refresh();
      } catch (WDException e) {
        WDErrorHandler.throwException(WDMSG.getPatternMessage( messages[2]) + '\n' + e.getMessage());
      }
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne un identifiant unique.
   * 
   * @return Entier - identifiant unique
   */
  /** @ctx */
  public static WDEntier donneIdentifiant() {
    WDContexte contexte = ContexteRegistry.getContexte( messages[8]);
    try {
      return new WDEntier(WDProjet.getInstance().getNouvelIdentifiant());
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Donne le focus au champ indiqué.
   * 
   * @param champ
   *          Champ concerné
   */
  public static void ecranPremier(WDObjet champ) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[13]);
    try {
      Control champS = WDObjetFinder.verifObjetAPCode(champ );
      try {
        champS.prendreFocus();
      } catch (WDException e) {
        WDAPIJava.showError(WDMSG.getPatternMessage( messages[2]) + '\n' + e.getMessage());
      }
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Enumère les champs d'un groupe ou les colonnes d'une table.
   * <p>
   * Si le compteur vaut le nombre d'éléments plus un, une chaîne vide est retournée.
   * 
   * @param groupe
   *          Groupe ou table à énumérer
   * @param compteur
   *          Numéro du champ à retourner
   * @param numeroElem
   *          Numéro de l'élément à énumérer
   * @return chaîne
   */
  public static WDChaine enumereChamp(WDObjet groupe, int compteur) {
    return enumereChamp(groupe, compteur, 0);
  }

  /** @ctx */
  public static WDChaine enumereChamp(WDObjet groupe, int compteur, int numeroElem) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[7]);
    try {
      Control controlen = WDObjetFinder.verifObjetAPCode(groupe );
      ControlList enumFields = ControlList.of( controlen, numeroElem );
      int nbElem = enumFields.size();
      if (compteur == nbElem + 1) {
        return new WDChaine("");
      }
      try {
        FocusableField champ = enumFields.get( compteur );
        if (champ != null) {
          return champ.getNom();
        }
      } catch (IndexOutOfBoundsException e) {
        WDErrorHandler.throwException(WDMSG.getFormattedMessage( messages[5], "", compteur+"") + '\n' + WDMSG.getFormattedMessage( messages[6], "", String.valueOf(nbElem)));
      }
      return new WDChaine("");
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne le nom d'un élément de la fenêtre en cours.
   */
  /** @ctx */
  public static WDChaine enumereElement() {
    WDContexte contexte = ContexteRegistry.getContexte( messages[1]);
    try {
      return new WDChaine(ElementNames.getElementName());
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne le nom d'un élément d'une fenêtre en fonction de son rang.
   * 
   * @param compteur
   *          Rang de l'élément
   * @return chaîne
   */
  /** @ctx */
  public static WDChaine enumereElement(int compteur) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[1]);
    try {
      return new WDChaine(ElementNames.getElementName(compteur));
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Enumère les options d'un menu.
   * <p>
   * Si le compteur vaut le nombre d'options plus un, une chaîne vide est retournée.
   * 
   * @param menu
   *          Menu à énumérer (ou fenêtre dont on énumère le menu principal)
   * @param compteur
   *          Numéro de l'option à retourner
   * @return chaîne
   */
  /** @ctx */
  public static WDChaine enumereMenu(WDObjet menu, int compteur) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[12]);
    try {
      Control control = WDObjetFinder.verifObjetAPCode(menu);
      MenuBase menuitem = null;
      if (control.isFenetre()) {
        WDFenetre fenetre = (WDFenetre) control;
        menuitem = fenetre.getMenuPrincipal();
      } else {
        if (control instanceof MenuBase) {
          menuitem = (MenuBase) control;
        }
      }

      if (menuitem != null) {
        MenuIndex enumMenuItem = MenuIndex.of(menuitem);
        int nbElem = enumMenuItem.size();
        if (compteur == nbElem + 1) {
          return new WDChaine("");
        }
        try {
          WDOptionMenu menuitemS = enumMenuItem.get(compteur);
          if (menuitemS != null) {
            return menuitemS.getNom();
          }
        } catch (IndexOutOfBoundsException e) {
          WDErrorHandler.throwException(WDMSG.getFormattedMessage( messages[5], "", compteur+"") + '\n' + WDMSG.getFormattedMessage( messages[6], "", String.valueOf(nbElem)));
        }
      }
      return new WDChaine("");
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Affiche une boîte de dialogue Erreur contenant un message de la part du programmeur.
   * 
   * @param phrase
   *          Message d'erreur à afficher
   */
  public static void erreur(String phrase) {
    erreur(phrase, new String[] {});
  }

  /**
   * Affiche une boîte de dialogue Erreur contenant un message paramétré.
   * 
   * @param message
   *          Message à afficher dans la boîte de dialogue
   * @param param
   *          Paramètres du message
   */
  /** @ctx */
  public static void erreur(String message, String[] param) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[20]);
    try {
      MsgBoxDialog.getInstance().show(1, message, param, 0);
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Exécute une action prédéfinie.
   */
  public static void executeActionPredefinie(int actionModele) {
    executeActionPredefinie(actionModele, null);
  }

  public static void executeActionPredefinie(int actionModele, WDObjet[] obj) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[28]);
    try {
      WDActionPredefinie.executeActionPredefinie(actionModele, obj);
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne l'occurrence d'un groupe.
   * 
   * @param nomObjet
   *          Nom du groupe (par défaut, l'objet en cours)
   * @retval 0 si l'objet n'est pas trouvé
   * @retval A qui vaut : <li>L'occurrence si l'objet est un groupe.</li> <li>1 sinon.</li>
   */
  /** @ctx */
  public static WDEntier occurrence(WDObjet nomObjet) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[17]);
    try {
      String nomObjetS = nomObjet.getString();
      if (nomObjetS.equals("")) {
        WDObjet objet = contexte.getObjetEnCours();
        if (objet != null) {
          nomObjetS = objet.getNom().getString();
        }
      }
      WDObjet objet = WDIndirection.get(nomObjetS, 4);
      if (objet != null) {
        if (objet.isGroupe()) {
          return ((WDGroupe) objet).getOccurrence();

        }
        return new WDEntier(1);
      }
      return new WDEntier(0);
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne le nom de l'onglet contenant le champ passé en paramètre.
   * 
   * @param nom
   *          Champ concerné
   * @return chaîne
   */
  /** @ctx */
  public static WDChaine ongletDuChamp(WDObjet nom) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[11]);
    try {
      Control controlen = WDObjetFinder.verifObjetAPCode(nom);
      Parent parent = controlen.getPere();
      Control parentS;
      while (parent != null) {
        if (parent instanceof WDOnglet) {
          return ((WDOnglet) parent).getNom();
        }
        parentS = (Control) parent;
        parent = parentS.getPere();
        if (WDAPIDessin_Commun.flag) {
          break;
        }
      }
      return new WDChaine();
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne le nom de l'objet parent d'un objet interne.
   * <p>
   * <ul>
   * <li>pour un champ, le nom de la fenêtre contenant le champ est renvoyé.</li>
   * <li>pour une colonne, le nom du champ parent est renvoyé.</li>
   * </ul>
   * 
   * @param nom
   *          Objet concerné
   * @return chaîne
   */
  /** @ctx */
  public static WDChaine parentObjet(WDObjet nom) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[26]);
    try {
      Control controlen = WDObjetFinder.verifObjetAPCode(nom);
      if (controlen.isColonne()) {
        return ((Control) controlen.getPere()).getNom();
      }
      if (controlen.isChamp()) {
        WDAbstractFenetre fenetre = ((FocusableField) controlen).getFenetreMere();
        if (fenetre != null) {
          return new WDChaine(fenetre._getNom());
        }
      }

      return new WDChaine("");
    } finally {
      contexte.finExecFoncWL();
    }
  }

  public static void repriseSaisie() {
    repriseSaisie(null);
  }

  /**
   * Reprend la saisie dans un champ (par défaut, l'objet en cours).
   * 
   * @param nom
   *          Champ pour lequel la saisie est reprise
   */
  /** @ctx */
  public static void repriseSaisie(WDObjet nom) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[15]);
    try {
      Control controlen = WDObjetFinder.verifObjetAPCode(nom == null ? contexte.getObjetEnCours() : nom);
      if (!controlen.isChamp() && !controlen.isColonne()) {
        WDErrorHandler.throwException(WDMSG.getPatternMessage( messages[2]) + '\n' + WDMSG.getFormattedMessage( messages[14], controlen._getNom(), controlen.getNomType() ));
      }
      throw new WDControlFocusError(controlen);
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Affiche ou masque le sablier de la fenêtre en cours.
   * 
   * @param b
   *          booléen
   */
  /** @ctx */
  public static void sablier(boolean b) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[16]);
    try {
      WDAbstractFenetre fenetre = contexte.getFenetreEnCours();
      if (fenetre != null) {
        if (b) {
          fenetre.afficherSablier();
          if (!WDAPIDessin_Commun.flag) {
            return;
          }
        }
        fenetre.masquerSablier();
      }
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Affiche une boîte de saisie présentant un message à l'utilisateur, avec par défaut deux boutons.
   * 
   * @param message
   *          Message à afficher
   * @param saisie
   *          Objet recevant la saisie
   * @return Numéro du bouton sélectionné par l'utilisateur.
   */
  public static WDEntier saisie(String message, WDObjet saisie) {
    return saisie(message, new String[] { WDMSG.getAltPatternMessage( messages[24]),
                                          WDMSG.getAltPatternMessage( messages[23])},
        new int[] { 1, 0 }, 0, 1, 1, "", saisie, null);
  }

  public static WDEntier saisie(String message, WDObjet saisie, String[] parametres) {
    return saisie(message, new String[] { WDMSG.getAltPatternMessage( messages[24]),
                                          WDMSG.getAltPatternMessage( messages[23])},
        new int[] { 1, 0 }, 0, 1, 1, "", saisie, parametres);
  }

  public static WDEntier saisie(String message, String[] libellesBouton, int[] numeroBouton, int agencementBouton,
      int numeroBouton2, int anomalie, WDObjet saisie) {
    return saisie(message, libellesBouton, numeroBouton, agencementBouton, numeroBouton2, anomalie, "", saisie,
        null);
  }

  public static WDEntier saisie(String message, String[] libellesBouton, int[] numeroBouton, int agencementBouton,
      int numeroBouton2, int anomalie, String texteSaisieParDefaut, WDObjet saisie) {
    return saisie(message, libellesBouton, numeroBouton, agencementBouton, numeroBouton2, anomalie,
        texteSaisieParDefaut, saisie, null);
  }

  /**
   *
   * @param message
   *          message à afficher
   * @param libellesBouton
   *          Libellé des boutons
   * @param texteSaisieParDefaut
   *          chaîne par défaut
   * @param saisie
   *          Objet recevant la saisie
   * @param parametres
   *          Paramètres du message
   * @return Numéro du bouton sélectionné par l'utilisateur.
   */
  /** @ctx */
  public static WDEntier saisie(String message, String[] libellesBouton, int[] numeroBouton, int agencementBouton,
      int numeroBouton2, int anomalie, String texteSaisieParDefaut, WDObjet saisie, String[] parametres) {
    WDContexte contexte = ContexteRegistry.getContexte( messages[9]);
    try {
      String buf = message;
      if (parametres != null && parametres.length > 0) {
        buf = TextUtils.format(message, parametres);
      }
      return new WDEntier(MsgBoxDialog.getInstance().showDialog(buf, saisie, libellesBouton, numeroBouton,
          agencementBouton, numeroBouton2, anomalie, texteSaisieParDefaut));
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne la position X de la souris sur l'objet en cours.
   * 
   * @return Position X, ou -1 s'il n'y a pas d'objet en cours.
   */
  /** @ctx */
  public static WDEntier sourisPosX() {

    WDContexte contexte = ContexteRegistry.getContexte( messages[25]);
    try {
      Control objet = contexte.getObjetEnCours();
      int posX = (objet != null) ? objet.getSourisPosX() : -1;

      return new WDEntier(posX);
    } finally {
      contexte.finExecFoncWL();
    }
  }

  /**
   * Retourne la position Y de la souris sur l'objet en cours.
   * 
   * @return Position Y, ou -1 s'il n'y a pas d'objet en cours.
   */
  /** @ctx */
  public static WDEntier sourisPosY() {
    WDContexte contexte = ContexteRegistry.getContexte( messages[4]);
    try {
      Control objet = contexte.getObjetEnCours();
      int posY = (objet != null) ? objet.getSourisPosY() : -1;
      return new WDEntier(posY);
    } finally {
      contexte.finExecFoncWL();
    }
  }

  // Decodes a string of the table by XOR with a repeating five-value key.
  private static String decodeString(char[] in) {

    int l = in.length;
    int i0;
    int key;

    for (i0 = 0; l > i0; i0++) {
      char i1 = in[i0];

      switch (i0 % 5) {
        case 0:
          key = 41;
          break;
        case 1:
          key = 90;
          break;
        case 2:
          key = 108;
          break;
        case 3:
          key = 121;
          break;
        default:
          key = 127;
          break;
      }

      in[i0] = (char) (i1 ^ key);
    }

    return new String(in).intern();
  }

  private static char[] stringToChars(String in) {

    char c[] = in.toCharArray();

    if (c.length < 2) {
      c[0] ^= 0x7f;
    }

    return c;
  }

}
