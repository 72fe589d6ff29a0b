package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.factory.ObjectFactory;
import fr.pcsoft.wdjava.framework.poo.WDPOOUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Constructor;

public class WDTableauFixe extends TableauAbstrait
{
   private static String[] messages = {DECODE_STRING(DECODE_STRING(" \n\u0017L\u001f>\u001e\u000cU\u0003%")),
           DECODE_STRING(DECODE_STRING(" \n\u0017L\u001f>\u001e\u000cU\u0003%\u0007\n]\u00033\u0019\u0011D\u0009/")),
           DECODE_STRING(DECODE_STRING(" \n\u0017L\u001f>\u001e\u000cU\u0003%\u0007\u000bX\n-")),
           DECODE_STRING(DECODE_STRING(".\r\u0011R\u0009'\u0007\u0008H\u000b.\n\u001c")),
           DECODE_STRING(DECODE_STRING(" \n\u0017L\u001f>\u001e\u000cU\u0003%\u0007\u0017H\u0015(\u0002\u0000"))};

  /**
   * Constructeur.
   *
   * @param vp_nbDimension
   *           Le nombre de dimensions que comporte le tableau.
   * @param vp_tabDimension
   *           Le tableau donnant la taille de chacune des dimensions.
   * @param vp_dimensionCourante
   *           La dimension dont s'occupe l'objet que l'on crée.
   * @param vp_typeElement
   *           Le type des éléments que contient le tableau (si le tableau
   *           ne contient pas d'autres tableaux).
   */
  public WDTableauFixe(int vp_nbDimension, int[] vp_tabDimension, int vp_dimensionCourante, int vp_typeElement)
  {
    this(vp_nbDimension, vp_tabDimension, vp_dimensionCourante, vp_typeElement, "");
  }

  /**
   * Constructeur.
   *
   * @param vp_nbDimension
   *           Le nombre de dimensions que comporte le tableau.
   * @param vp_tabDimension
   *           Le tableau donnant la taille de chacune des dimensions.
   * @param vp_dimensionCourante
   *           La dimension dont s'occupe l'objet que l'on crée.
   * @param vp_typeElement
   *           Le type des éléments que contient le tableau (si le tableau
   *           ne contient pas d'autres tableaux).
   * @param vp_descNomClasse
   *           Le descripteur de la classe des éléments du tableau
   *           (si le tableau contient des objets de classe).
   */
  public WDTableauFixe(int vp_nbDimension, int[] vp_tabDimension, int vp_dimensionCourante, int vp_typeElement, String vp_descNomClasse)
  {
    this(vp_nbDimension, vp_tabDimension, vp_dimensionCourante, vp_typeElement, vp_descNomClasse, null, false);
  }

  /**
   * Constructeur. Crée récursivement les sous-tableaux lorsque le tableau
   * comporte plusieurs dimensions.
   *
   * @param vp_nbDimension
   *           Le nombre de dimensions que comporte le tableau.
   * @param vp_tabDimension
   *           Le tableau donnant la taille de chacune des dimensions.
   * @param vp_dimensionCourante
   *           La dimension dont s'occupe l'objet que l'on crée.
   * @param vp_typeElement
   *           Le type des éléments que contient le tableau (si le tableau
   *           ne contient pas d'autres tableaux).
   * @param vp_descNomClasse
   *           Le descripteur de la classe des éléments du tableau
   *           (si le tableau contient des objets de classe).
   * @param vp_constrClsTableau
   *           Le constructeur éventuel donnant accés au constructeur d'une classe.
   */
  public WDTableauFixe(int vp_nbDimension, 
  		  int[] vp_tabDimension, 
  		  int vp_dimensionCourante, 
  		  int vp_typeElement, 
  		  String vp_descNomClasse,
  		  Constructor vp_constrClsTableau,
  		  boolean vp_instanceLocale)
  {
    typeElement = vp_typeElement;

    instanceLocale=vp_instanceLocale;

    if(isTableauClasse())
    {
      // En cas de classe, on sauvegarde le constructeur
      if (vp_constrClsTableau == null)
      {
        constructeur = WDPOOUtils.getConstructeurClasseTableau(vp_descNomClasse,vp_instanceLocale);
      }
      else
        constructeur = vp_constrClsTableau;
    }

    nbDimension = vp_tabDimension.length;

    dimensionCourante = vp_dimensionCourante + 1;

    tabNbElement = vp_tabDimension;

    if (nbDimension > 1)
    {
      nbColonne = tabNbElement[1];
    }

    nbElement = tabNbElement[vp_dimensionCourante];
    try
    {
      if (vp_nbDimension > 1)
      {
        tabTableau = new WDTableauFixe[tabNbElement[vp_dimensionCourante]];
        int i = vp_nbDimension - 1;
        int j = vp_dimensionCourante + 1;

        for (int h = 0; h < tabTableau.length; h++)
            tabTableau[h] = new WDTableauFixe(i, vp_tabDimension, j, vp_typeElement,"",constructeur,instanceLocale);

        tabValeur = null;
      }
      else
      {
        tabTableau = null;

        tabValeur = new WDObjet[vp_tabDimension[vp_dimensionCourante]];

        for (int h = 0; h < tabValeur.length; h++)
            tabValeur[h] = ObjectFactory.createObject(vp_typeElement, constructeur, vp_instanceLocale);
      }
    }
    catch (OutOfMemoryError e)
    {
      WDAPIJava.showError(WDMSG.getPatternMessage(messages[ 3]));
    }

    alloue = true;
  }
  /**
   * Constructeur.
   *
   * @param vp_nbDimension
   *           Le nombre de dimensions que comporte le tableau.
   * @param vp_tabDimension
   *           Le tableau donnant la taille de chacune des dimensions.
   * @param vp_dimensionCourante
   *           La dimension dont s'occupe l'objet que l'on crée.
   * @param vp_typeElement
   *           Le type des éléments que contient le tableau (si le tableau
   *           ne contient pas d'autres tableaux).
   * @param vp_descNomClasse
   *           Le descripteur de la classe des éléments du tableau
   *           (si le tableau contient des objets de classe).
   */
  public WDTableauFixe(int vp_nbDimension, 
		  int[] vp_tabDimension, 
		  int vp_dimensionCourante, 
		  int vp_typeElement, 
		  String vp_descNomClasse, 
		  boolean vp_instanceLocale)
  {
    this(vp_nbDimension,vp_tabDimension,vp_dimensionCourante,vp_typeElement,vp_descNomClasse,null,vp_instanceLocale);
  }

  /**
   * Opération interdite sur un tableau fixe : signale une erreur.
   *
   * @param vp_elt
   *          L'élement a ajouter au tableau.
   *
   * @return -1.
   */
  public int ajouterElement(WDObjet vp_elt)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
        	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));

    return -1;
  }

  public void copierTableau(IWDTableau vp_tableau)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  public void depuisChaine(String vp_chaine, String vp_separateur,
      String vp_descriptionStructure)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  public boolean estDynamique()
  {
    return false;
  }


  /**
   * Opération interdite sur un tableau fixe : signale une erreur.
   *
   * @param vp_elt
   *          L'élément à ajouter au tableau.
   * @param vp_indice
   *          L'indice ou serait ajouté l'élément.
   *
   * @return -1.
   */
  public int insererElement(WDObjet vp_elt, int vp_indice)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));

    return -1;
  }

  public boolean isNotNull()
  {
    WDAPIJava.showError(WDMSG.getFormattedMessage(
    	messages[ 2], getNomType()));
    return true;
  }

  public boolean isNull()
  {
    WDAPIJava.showError(WDMSG.getFormattedMessage(
    	messages[ 2], getNomType()));
    return false;
  }

  public boolean isTableauFixe()
  {
    return true;
  }

  public int recherche(WDObjet[] vp_tabObjet, WDObjet vp_elt,
      int vp_indiceDebut, int vp_indiceMax, int vp_equivalenceSouple)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));

    return -1;
  }

  public int rechercheDichotomique(WDObjet[] vp_tabObjet, WDObjet vp_Objet,
      int vp_sensTri)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));

    return -1;
  }

  public int rechercheDichotomiqueClasse(WDObjet[] tb, WDObjet[] objets,
      String[] dems)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));

    return -1;
  }

  public int rechercheMultiColonne(WDObjet[] vp_tabObjets,
      WDObjet[] vp_valeurs, int vp_valeurDebut, int vp_valeurFin,
      int[] vp_colonnesArgs)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));

    return -1;
  }

  public int rechercheTableauClasse(WDObjet[] tb, String[] dems, WDObjet[] objets, int debut, int index)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));

    return -1;
  }

  public void redimensionner(int[] vp_nouvelleTaille, int vp_nbElement)
  {
    WDAPIJava.showError(WDMSG.getPatternMessage(messages[ 4]));
  }

  public void supprimerElement(int vp_indice)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  public void trier(boolean vp_ordreAscendant)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  public void trierColonne(int vp_colonne, boolean vp_ordreAscendant)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  public void trierColonnes(int[] vp_tabColonnes)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  public void trierTableauAvecCallback(WDCallback anInstance )
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  public void trierTableauClasse(String nomCallBack)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  protected boolean verifCompatAffectation(TableauAbstrait vp_tableauSrc)
  {
    return (vp_tableauSrc instanceof WDTableauFixe);
  }

  public void versChaine(StringBuffer buf, String descriptionStructure, String separateur)
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  /**
   * Opération interdite sur un tableau fixe : signale une erreur.
   */
  public void viderTableau()
  {
    WDErrorHandler.throwException(WDMSG.getFormattedMessage(
    	messages[ 1], "")
            + "\n"
            + WDMSG.getPatternMessage(messages[ 0]));
  }

  private final static char[] DECODE_STRING(String str)
  {
      char[] tb=str.toCharArray();
      if (tb.length<2)
          tb[0]=(char)(tb[0]^0x46);
      return tb;
  }
  private final static String DECODE_STRING(char[] tb)
  {
      int[] cles={0x61,0x58,0x45,0x0d,0x46,};
      for (int i = 0,l=tb.length; i < l; i++)
          tb[i] = (char) (tb[i]^cles[i%cles.length]);
      return new String(tb).intern();    
  }
}
