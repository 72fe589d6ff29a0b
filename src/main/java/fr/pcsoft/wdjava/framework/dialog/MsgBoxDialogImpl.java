package fr.pcsoft.wdjava.framework.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import fr.pcsoft.wdandroid.intents.DialogDismissListener;
import fr.pcsoft.wdandroid.intents.MessageLoop;
import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Boîtes de dialogue affichées sur l'activité courante.
 * <p>
 * Chaque boîte est modale : elle est affichée depuis le thread de l'interface, qui traite
 * ses messages (voir {@link MessageLoop#runMessages(long, int)}) jusqu'à la fermeture de la
 * boîte. Tant qu'aucune activité n'est connue, rien n'est affiché : le message est tracé et
 * le choix par défaut est renvoyé.
 */
public class MsgBoxDialogImpl extends MsgBoxDialog
{
  // Clés des messages (bundle IHM)
  static final String MSG_REMPLACER_FICHIER = "FILE_REPLACE_CONFIRM";
  static final String MSG_OUI_POUR_TOUS = "YES_TO_ALL";
  static final String MSG_OUI = "YES";
  static final String MSG_NON = "NO";

  /**
   * Affiche une boîte modale et attend sa fermeture.
   *
   * @param titre titre de la boîte, chaîne vide si aucun.
   * @param message texte de la boîte.
   * @param icone identifiant de l'icône, 0 si aucune.
   * @param boutons libellés des boutons, dans l'ordre.
   * @param defaut indice du bouton par défaut.
   * @param saisie objet recevant le texte saisi, <code>null</code> si la boîte n'a pas de saisie.
   * @param texteSaisie texte initial de la saisie.
   * @return l'indice du bouton choisi ; l'indice par défaut si aucune activité n'est connue.
   */
  private int afficher(String titre, String message, int icone, String[] boutons, int defaut,
      WDObjet saisie, String texteSaisie)
  {
    final Activity activite = ActivityHolder.getActivity();
    if (activite == null)
    {
      Logger.log(message);
      return defaut;
    }

    final int[] choix = {-1};
    final int[] idMsg = {MessageLoop.nextMessageId()};
    final AlertDialog.Builder builder = new AlertDialog.Builder(activite);
    builder.setCancelable(false);
    if (titre != null && !titre.equals(""))
    {
      builder.setTitle(titre);
    }
    builder.setMessage(message);
    if (icone != 0)
    {
      builder.setIcon(icone);
    }

    final LinearLayout contenu = new LinearLayout(activite);
    contenu.setOrientation(LinearLayout.VERTICAL);
    EditText champSaisie = null;
    if (saisie != null)
    {
      champSaisie = new EditText(activite);
      champSaisie.setText(texteSaisie);
      contenu.addView(champSaisie);
    }

    // Jusqu'à trois boutons : ceux de la boîte ; au-delà, une liste de boutons dans la boîte.
    final List<Button> boutonsListe = new ArrayList<Button>();
    if (boutons.length <= 3)
    {
      final int[] positions = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
      for (int i = 0; i < boutons.length; i++)
      {
        final int indice = i;
        final DialogInterface.OnClickListener ecouteur = new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            choix[0] = indice;
          }
        };
        switch (positions[i])
        {
          case DialogInterface.BUTTON_POSITIVE:
            builder.setPositiveButton(boutons[i], ecouteur);
            break;
          case DialogInterface.BUTTON_NEGATIVE:
            builder.setNegativeButton(boutons[i], ecouteur);
            break;
          default:
            builder.setNeutralButton(boutons[i], ecouteur);
            break;
        }
      }
    }
    else
    {
      for (int i = 0; i < boutons.length; i++)
      {
        final Button bouton = new Button(activite);
        bouton.setText(boutons[i]);
        contenu.addView(bouton);
        boutonsListe.add(bouton);
      }
    }
    if (contenu.getChildCount() > 0)
    {
      builder.setView(contenu);
    }

    final AlertDialog dialog = builder.create();
    for (int i = 0; i < boutonsListe.size(); i++)
    {
      final int indice = i;
      boutonsListe.get(i).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          choix[0] = indice;
          dialog.dismiss();
        }
      });
    }
    dialog.setOnDismissListener(new DialogDismissListener(idMsg));
    dialog.show();
    if (defaut >= 0 && defaut < boutons.length)
    {
      final View boutonDefaut = (boutons.length <= 3)
          ? dialog.getButton(new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}[defaut])
          : boutonsListe.get(defaut);
      if (boutonDefaut != null)
      {
        boutonDefaut.requestFocus();
      }
    }

    MessageLoop.runMessages(0L, idMsg[0]);

    if (champSaisie != null)
    {
      saisie.setValeur(champSaisie.getText().toString());
    }
    return choix[0];
  }

  /**
   * @return le titre des boîtes : celui de la fenêtre en cours.
   */
  private String getTitre()
  {
    final WDAbstractFenetre fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
    return getWindowTitle((fenetre instanceof WDFenetre) ? (WDFenetre) fenetre : null);
  }

  private static String libelle(int id)
  {
    return ActivityHolder.getActivity() != null ? ActivityHolder.getActivity().getString(id) : "";
  }

  /**
   * @return les libellés non vides, ou le seul bouton OK s'il n'y en a aucun.
   */
  private static String[] boutonsNonVides(String[] libelles)
  {
    final List<String> boutons = new ArrayList<String>();
    for (int i = 0; i < libelles.length; i++)
    {
      if (libelles[i] != null && !libelles[i].equals(""))
      {
        boutons.add(libelles[i]);
      }
    }
    if (boutons.isEmpty())
    {
      boutons.add(libelle(android.R.string.ok));
    }
    return boutons.toArray(new String[boutons.size()]);
  }

  @Override
  public String showDialogBox(String titre, String message, String ligne1, String ligne2, String ligne3,
      int defautEtBoutons, int iconSize)
  {
    final String[] boutons = boutonsNonVides(new String[]{ligne1, ligne2, ligne3});
    final int choix = afficher(titre, message, 0, boutons, 0, null, null);
    return (choix >= 0) ? boutons[choix] : "";
  }

  @Override
  public String showMessage(String message, String sousTitre, String boutonA, String boutonB)
  {
    final String[] boutons = boutonsNonVides(new String[]{boutonA, boutonB});
    final int choix = afficher(sousTitre, message, 0, boutons, 0, null, null);
    return (choix >= 0) ? boutons[choix] : "";
  }

  /**
   * Demande la confirmation du remplacement d'un fichier.
   *
   * @return {@link #OUI}, {@link #NON}, {@link #ANNULER} ou {@link #TOUS} (oui pour tous les fichiers).
   */
  @Override
  public int copy(File source, File dest)
  {
    final int[] resultats = {OUI, NON, TOUS, ANNULER};
    final String[] boutons = {WDMSG.getAltPatternMessage(MSG_OUI), WDMSG.getAltPatternMessage(MSG_NON),
        WDMSG.getAltPatternMessage(MSG_OUI_POUR_TOUS), libelle(android.R.string.cancel)};
    final int choix = afficher(getTitre(), WDMSG.getAltFormattedMessage(MSG_REMPLACER_FICHIER, dest.getPath()),
        android.R.drawable.ic_dialog_alert, boutons, 0, null, null);
    return (choix >= 0) ? resultats[choix] : ANNULER;
  }

  /**
   * Boîte avec des boutons libres et une saisie éventuelle.
   *
   * @return la valeur de <code>resultat</code> du bouton choisi, ou son numéro (à partir de 1)
   *         sans tableau de résultats.
   */
  @Override
  public int showDialog(String message, WDObjet parent, String[] boutons, int[] resultat, int defaut,
      int typeMessage, int alignement, String since)
  {
    final int choix = afficher(getTitre(), message, 0, boutons, defaut, parent, since);
    if (choix < 0)
    {
      return 0;
    }
    return (resultat != null && choix < resultat.length) ? resultat[choix] : choix + 1;
  }

  @Override
  protected void showInfo(String texte)
  {
    afficher(getTitre(), texte, android.R.drawable.ic_dialog_info, new String[]{libelle(android.R.string.ok)}, 0, null, null);
  }

  @Override
  protected void showWarning(String texte)
  {
    afficher(getTitre(), texte, android.R.drawable.ic_dialog_alert, new String[]{libelle(android.R.string.ok)}, 0, null, null);
  }

  @Override
  protected void showAlert(String texte)
  {
    afficher(getTitre(), texte, android.R.drawable.ic_dialog_alert, new String[]{libelle(android.R.string.ok)}, 0, null, null);
  }

  @Override
  protected void showFatal(String recommencer, String texte, String quitter, String info)
  {
    afficher(getTitre(), texte, android.R.drawable.ic_dialog_alert, boutonsNonVides(new String[]{recommencer, quitter, info}), 0, null, null);
  }

  @Override
  protected boolean showOkCancel(String texte, int defaut)
  {
    final int choix = afficher(getTitre(), texte, android.R.drawable.ic_dialog_info,
        new String[]{libelle(android.R.string.ok), libelle(android.R.string.cancel)}, (defaut == OUI) ? 0 : 1, null, null);
    return choix == 0;
  }

  /**
   * @return {@link #OUI}, {@link #NON} ou {@link #ANNULER} ; <code>defaut</code> est le résultat du bouton par défaut.
   */
  @Override
  protected int showConfirm(String texte, int defaut)
  {
    final int[] resultats = {OUI, NON, ANNULER};
    final int choix = afficher(getTitre(), texte, android.R.drawable.ic_dialog_info,
        new String[]{WDMSG.getAltPatternMessage(MSG_OUI), WDMSG.getAltPatternMessage(MSG_NON), libelle(android.R.string.cancel)},
        indice(resultats, defaut), null, null);
    return (choix >= 0) ? resultats[choix] : ANNULER;
  }

  /**
   * @return {@link #OUI} ou {@link #NON} ; <code>defaut</code> est le résultat du bouton par défaut.
   */
  @Override
  protected int showYesNo(String texte, int defaut)
  {
    final int[] resultats = {OUI, NON};
    final int choix = afficher(getTitre(), texte, android.R.drawable.ic_dialog_info,
        new String[]{WDMSG.getAltPatternMessage(MSG_OUI), WDMSG.getAltPatternMessage(MSG_NON)}, indice(resultats, defaut), null, null);
    return (choix >= 0) ? resultats[choix] : NON;
  }

  /**
   * @return l'indice du résultat dans le tableau, 0 s'il n'y figure pas.
   */
  private static int indice(int[] resultats, int resultat)
  {
    for (int i = 0; i < resultats.length; i++)
    {
      if (resultats[i] == resultat)
      {
        return i;
      }
    }
    return 0;
  }
}
