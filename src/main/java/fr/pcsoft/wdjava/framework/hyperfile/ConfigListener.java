package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.conversion.DeviceUtils;
import fr.pcsoft.wdjava.conversion.TextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Contexte HyperFile de l'application (instance unique) : reçoit l'analyse lue au premier
 * accès (connexions, fichiers de données), tient les requêtes, la source courante, le dernier
 * événement d'erreur et l'accès au moteur natif.
 */
public class ConfigListener
{
  private static ConfigListener instance = null;

  private final LinkedHashMap connexions = new LinkedHashMap();
  private final LinkedHashMap sources = new LinkedHashMap();
  private final LinkedHashMap requetes = new LinkedHashMap();

  private boolean initialise = false;
  private boolean pret = false;
  private String rootAttribute = null;
  private ConnexionGroup currentSource = null;
  private Evenement lastEvent = null;
  private boolean errorState = false;
  private HFQueryHandler hf = null;
  private int contextId = 0;

  public static ConfigListener getInstance()
  {
    if (instance == null)
      instance = new ConfigListener();
    return instance;
  }

  /**
   * Charge l'analyse du projet au premier appel.
   */
  public void ensureInitialized()
  {
    if (!initialise)
    {
      initialise = true;
      HFManager.loadAnalyseProjet(this);
    }
  }

  /**
   * Fin de la lecture de l'analyse.
   * @param ok vrai si l'analyse a été lue sans erreur
   */
  public void onLoaded(boolean ok)
  {
    pret = ok;
  }

  public boolean isReady()
  {
    return pret;
  }

  /**
   * Attribut de l'analyse : répertoire des fichiers de données.
   */
  public void setRootAttribute(String value)
  {
    rootAttribute = value;
  }

  /**
   * @return le répertoire des fichiers de données
   */
  public String getDataPath()
  {
    if (rootAttribute != null && !rootAttribute.equals(""))
      return rootAttribute;
    return DeviceUtils.getDatabaseDir().getPath();
  }

  private static String cle(String nom)
  {
    return TextUtils.normalizeKey(nom.toLowerCase());
  }

  public void addConnexion(WDHF_Connexion connexion)
  {
    connexions.put(connexion._getNomConnexion().toLowerCase(), connexion);
  }

  /**
   * @return la connexion de ce nom (sans tenir compte de la casse), null si elle n'existe pas
   */
  public WDHF_Connexion getConnexion(String nom)
  {
    return nom == null ? null : (WDHF_Connexion) connexions.get(nom.toLowerCase());
  }

  public Iterator iterateConnexions()
  {
    return connexions.values().iterator();
  }

  /**
   * @return vrai si une connexion autre que HyperFile est active
   */
  public boolean hasOtherConnexions()
  {
    for (Iterator it = connexions.values().iterator(); it.hasNext();)
    {
      WDHF_Connexion connexion = (WDHF_Connexion) it.next();
      if (!connexion.isConnexionHyperFile() && connexion.isConnexionActive())
        return true;
    }
    return false;
  }

  public void addGroup(ConnexionGroup group)
  {
    sources.put(cle(group.getSourceName()), group);
  }

  /**
   * @return le fichier de données de ce nom, null s'il n'existe pas
   */
  public ConnexionGroup getSource(String nom)
  {
    return (ConnexionGroup) sources.get(cle(nom));
  }

  /**
   * @return le fichier de données ou la requête de ce nom, null si aucun
   */
  public ConnexionGroup findSource(String nom)
  {
    ConnexionGroup source = getSource(nom);
    return source != null ? source : getRequete(nom);
  }

  /**
   * @see #getSource(String)
   */
  public ConnexionGroup getGroup(String nom)
  {
    return getSource(nom);
  }

  /**
   * @see #findSource(String)
   */
  public ConnexionGroup findGroup(String nom)
  {
    return findSource(nom);
  }

  public Iterator iterateSources()
  {
    return sources.values().iterator();
  }

  public void remove(String nom)
  {
    ConnexionGroup source = (ConnexionGroup) sources.remove(cle(nom));
    if (source != null && source == currentSource)
      currentSource = null;
  }

  public void addRequete(HFQuery requete)
  {
    requetes.put(cle(requete.getSourceName()), requete);
  }

  public HFQuery getRequete(String nom)
  {
    return (HFQuery) requetes.get(cle(nom));
  }

  public Iterator iterateRequetes()
  {
    return requetes.values().iterator();
  }

  /**
   * @return les requêtes, sources ajoutées à celles de l'analyse
   */
  public Collection getAdditionalSources()
  {
    return requetes.values();
  }

  public void removeQuery(String nom)
  {
    HFQuery requete = (HFQuery) requetes.remove(cle(nom));
    if (requete != null && requete == currentSource)
      currentSource = null;
  }

  public ConnexionGroup getCurrentSource()
  {
    return currentSource;
  }

  /**
   * Change la source courante.
   * @param nouvelleFonction vrai quand une fonction commence sur cette source : l'erreur
   * précédente est oubliée
   */
  public void setCurrentSource(ConnexionGroup source, boolean nouvelleFonction)
  {
    currentSource = source;
    if (nouvelleFonction)
      resetLastEvent();
  }

  /**
   * Mémorise un événement d'erreur (sans le déclencher).
   */
  public void addEvent(Evenement evenement)
  {
    lastEvent = evenement;
  }

  public Evenement getLastEvent()
  {
    return lastEvent;
  }

  public void resetLastEvent()
  {
    lastEvent = null;
    errorState = false;
  }

  /**
   * Indique que la dernière erreur vient du moteur.
   */
  public void setErrorState(boolean erreur)
  {
    errorState = erreur;
  }

  /**
   * @return vrai si la dernière erreur est à lire dans le moteur natif
   */
  public boolean hasHFError()
  {
    return errorState && hasHF();
  }

  /**
   * @return le message de la dernière erreur
   */
  public String getErrorLanguage()
  {
    return lastEvent == null ? "" : lastEvent.getMessage();
  }

  public boolean hasHF()
  {
    return hf != null;
  }

  /**
   * @return l'accès au moteur natif, ouvert au premier appel
   */
  public HFQueryHandler getHF()
  {
    if (hf == null)
      hf = HFManager.openHFServer("");
    return hf;
  }

  /**
   * @return l'accès au moteur du serveur désigné dans les informations étendues, le moteur
   * local sans serveur
   */
  public HFQueryHandler getHFForQuery(String serveur)
  {
    if (serveur == null || serveur.equals(""))
      return getHF();
    return HFManager.openHFServer(serveur);
  }

  /**
   * @return l'identifiant d'un nouveau contexte d'enregistrement (hSauvePosition)
   */
  public int nextContextId()
  {
    return ++contextId;
  }

  /**
   * @return le fichier de données dont la table porte ce nom, null si aucun
   */
  public ConnexionGroup findByFileName(String table)
  {
    for (Iterator it = sources.values().iterator(); it.hasNext();)
    {
      ConnexionGroup source = (ConnexionGroup) it.next();
      if (source.getTableName(false, null).equalsIgnoreCase(table))
        return source;
    }
    return null;
  }

  /**
   * @return la jointure déclarée pour la requête ; l'analyse lue ne déclare pas de jointure,
   * la requête est donc toujours lue sans jointure (null)
   */
  public Object getJoin(String requete)
  {
    return null;
  }
}
