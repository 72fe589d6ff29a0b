package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Paramètre d'une requête (élément {nom} du texte SQL) et la valeur qui lui est affectée.
 */
public class HFParameter extends WDDataAccess
{
  private static final String MSG_ECRITURE = "HF_PROPERTY_WRITE_FORBIDDEN";
  private static final String MSG_LECTURE = "HF_PROPERTY_READ_FORBIDDEN";

  private String name;
  private HFQuery requete;
  private WDObjet valeur = null;

  public HFParameter(String name, HFQuery requete)
  {
    this.name = name;
    this.requete = requete;
  }

  public String getName()
  {
    return name;
  }

  /**
   * @return vrai si une valeur a été affectée au paramètre
   */
  public boolean hasValue()
  {
    return valeur != null;
  }

  @Override
  public WDObjet getValeur()
  {
    return valeur != null ? valeur : new WDChaine("");
  }

  @Override
  public void setValeur(WDObjet v)
  {
    valeur = v == null ? null : v.getClone();
  }

  /**
   * @return une copie du paramètre pour la requête <code>copie</code>
   */
  public HFParameter copyFor(HFQuery copie)
  {
    HFParameter param = new HFParameter(name, copie);
    param.valeur = valeur;
    return param;
  }

  @Override
  public void release()
  {
    valeur = null;
    requete = null;
  }

  @Override
  public String getMessageAccesPropieteInterdite(String p_chaine)
  {
    return WDMSG.getFormattedMessage(MSG_ECRITURE, p_chaine, name);
  }

  @Override
  public String getMessageLecturePropieteInterdite(String p_chaine)
  {
    return WDMSG.getFormattedMessage(MSG_LECTURE, p_chaine, name);
  }
}
