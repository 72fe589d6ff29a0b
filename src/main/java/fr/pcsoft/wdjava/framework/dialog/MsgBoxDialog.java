/*
 * Defines the message-box API shared by the framework. getInstance lazily creates a single
 * MsgBoxDialogImpl, which supplies the abstract display hooks. show() turns a dialog type code
 * into a call to one of those hooks and normalises its answer to an int. The static silent flag
 * changes both the text that show() builds and the title that getWindowTitle() returns.
 */
package fr.pcsoft.wdjava.framework.dialog;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

import java.io.File;

public abstract class MsgBoxDialog
{
  /**
   * Type codes read by the switch in show(). Only 99 takes the fatal path, which passes the raw
   * text and button labels separately.
   */
  public final static int DIALOG_INFO = 0;
  public final static int DIALOG_ERREUR = 1;
  public final static int DIALOG_OUI_NON = 2;
  public final static int DIALOG_CONFIRMER = 3;
  public final static int DIALOG_AVERTISSEMENT = 4;
  public final static int DIALOG_OK_ANNULER = 5;
  public final static int DIALOG_ERREUR_FATALE = 99;

  public final static int ANNULER = 2;

  /**
   * For DIALOG_OK_ANNULER, show() returns 1 or 0, the same numbers as OUI and NON.
   */
  public final static int OUI = 1;
  public final static int NON = 0;
  public final static int TOUS = 4;

  /**
   * Return codes numbered 1 to 7. The two failure codes below share 65536, outside this range.
   */
  public static final int RETOUR_WD_MSGBOX_OK = 1;
  public static final int RETOUR_WD_MSGBOX_ANNULE = 2;
  public static final int RETOUR_WD_MSGBOX_ABANDONNE = 3;
  public static final int RETOUR_WD_MSGBOX_REESSAYE = 4;
  public static final int RETOUR_WD_MSGBOX_IGNORE = 5;
  public static final int RETOUR_WD_MSGBOX_OUI = 6;
  public static final int RETOUR_WD_MSGBOX_NON = 7;

  public static final int ECHEC_WD_MSGBOX = 65536;
  public static final int ECHEC_WD_DLGBOX = 65536;

  public static final int TYPE_MSG_INFO = 64;
  public static final int TYPE_MSG_ERREUR = 48;
  public static final int TYPE_MSG_QUESTION = 32;

  /**
   * When set, show() drops button labels from the message and getWindowTitle() returns an empty
   * string instead of the window's own title.
   */
  public static boolean silent;

  public static final String NOM_WD_DIALOG = decode(toChars("nI.l\u001bEj"));
  public static final String NOM_WD_MSGBOX = decode(toChars("n@4j5Eu"));
  public static final String NOM_WD_DLGBOX = decode(toChars("nI+j5Eu"));

  /**
   * Protected and non-final, so a subclass can replace it. getInstance() only fills it while it is
   * null.
   */
  protected static MsgBoxDialog instance = null;

  /**
   * Synchronized so that concurrent first calls create only one implementation.
   */
  public static synchronized MsgBoxDialog getInstance()
  {
    if(instance == null)
    {
      instance = new MsgBoxDialogImpl();
    }
    return instance;
  }

  // XOR-decodes an encoded name
  private static String decode(char[] c)
  {
    // Each character is XORed in place with a key chosen by its index modulo 5; for example,
    // indexes 0, 5 and 10 share the first key. The caller's array is modified, and the result is
    // interned.
    final int taille = c.length;
    for (int i = 0; i < taille; i++)
    {
      switch (i % 5)
      {
        case 0:
          c[i] ^= 'w'; break;
        case 1:
          c[i] ^= '*'; break;
        case 2:
          c[i] ^= '\r'; break;
        case 3:
          c[i] ^= 'G'; break;
        default:
          c[i] ^= '\r'; break;
      }
    }
    return new String(c).intern();        
  }

  private static char[] toChars(String str)
  {
    char[] c = str.toCharArray();
    // A one-character string gets an extra XOR on its only character before decode runs. The
    // string must not be empty, because c[0] is written whenever the length is under two.
    if (c.length < 2)
    {
      c[0] ^= 	'\r';
    } 
    return c;    
  }

  public abstract String showDialogBox(String titre, String message,
      String ligne1, String ligne2, String ligne3, int defautEtBoutons, int iconSize);

  public abstract String showMessage(String message, String sousTitre, String boutonA, String boutonB);

  public abstract int copy(File source, File dest);

  public final int show(int typeMessage, String texte,
      String[] boutons, int boutonParDefaut)
  {
    // Stays -1 when typeMessage matches no case.
    int res = -1;
    String message = texte;
    if (boutons != null)
    {
      // Button labels follow the text, each on its own line, for every type except the fatal one,
      // which ignores message.
      message = texte + "\n" + TextUtils.join(boutons, "\n");

      if (silent)
        message = texte;
    }
    switch (typeMessage)
    {
      case DIALOG_INFO:
        showInfo(message);
        res = 1;
        break;
      // Needs a non-null boutons array. Labels 0, 1 and 2 become the restart, quit and info
      // arguments; with one label, the last two are empty strings.
      case DIALOG_ERREUR_FATALE:
        String lib5 = boutons.length > 0 ? boutons[0] : "";
        String lib6 = boutons.length > 1 ? boutons[1] : "";
        String lib7 = boutons.length > 2 ? boutons[2] : "";
        showFatal(lib5, texte, lib6, lib7);
        res = 1;
        break;
      case DIALOG_ERREUR:
        showAlert(message);
        res = 1;
        break;
      case DIALOG_AVERTISSEMENT:
        showWarning(message);
        res = 1;
        break;
      case DIALOG_OUI_NON:
        res = showYesNo(message, boutonParDefaut);
        break;
      case DIALOG_CONFIRMER:
        res = showConfirm(message, boutonParDefaut);
        break;
      // The boolean answer maps to 1 for OK and 0 for cancel.
      case DIALOG_OK_ANNULER:
        res = showOkCancel(message, boutonParDefaut) ? 1 : 0;
    }

    return res;
  }

  public abstract int showDialog(String message, WDObjet parent, String[] boutons, int[] resultat, int defaut, int typeMessage, int alignement, String since);

  protected abstract void showInfo(String texte);

  protected abstract void showWarning(String texte);

  protected abstract void showAlert(String texte);

  protected abstract void showFatal(String recommencer, String texte,
      String quitter, String info);

  protected abstract boolean showOkCancel(String texte, int defaut);

  protected abstract int showConfirm(String texte, int defaut);

  protected abstract int showYesNo(String texte, int defaut);

  public String getWindowTitle(WDFenetre w)
  {
    // A pending next title takes precedence. Otherwise the title of a created window is used,
    // unless silent is set; in every other case the result is "".
    String titre = WDFenetre.getTitreSuivant();
    if (titre == null)
    {
      if (w != null && w.isFenetreCree())
      {
        titre = w.getTitre().getString();
        if (!silent)
          return titre;
      }
      titre = "";
    }
    return titre;
  }

}
