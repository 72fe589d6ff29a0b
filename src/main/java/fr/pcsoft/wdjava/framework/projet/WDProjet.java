package fr.pcsoft.wdjava.framework.projet;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.HFQuery;
import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ressource.RawResourceManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Projet en cours d'exécution : nom, analyse, fenêtres, options de gestion des fichiers
 * de données et fin de l'application.
 * <p>
 * Le projet généré en hérite ; son constructeur en fait l'instance courante. Tant
 * qu'aucun projet n'a été créé, {@link #getInstance()} en crée un vide.
 */
public class WDProjet extends WDAbstractProjet
{
   private static WDProjet instance = null;

   /**
    * Nom du projet
    */
   private String nom = "";
   /**
    * Nom de l'analyse du projet (nom de sa ressource raw)
    */
   private String nomAnalyse = "";
   private boolean creationAutoFichierDonnees = true;
   private boolean modeGestionFichierMultiUtilisateur = false;
   private String[] nomsCollectionProcedure = null;
   private String[] parametresLigneCommande = new String[0];
   /**
    * Fichier recevant le texte des erreurs, null si aucun
    */
   private File fichierErrWL = null;
   /**
    * Fenêtres du projet, par nom en minuscules
    */
   private final Map<String,WDFenetre> fenetres = new LinkedHashMap<String,WDFenetre>();
   /**
    * Première fenêtre du projet, ouverte par {@link #lancerProjet(String)} ; sa fermeture termine l'application
    */
   private WDFenetre fenetreLancement = null;
   /**
    * Variables globales du projet, par nom en minuscules
    */
   private final Map<String,WDObjet> variablesGlobales = new LinkedHashMap<String,WDObjet>();
   /**
    * Langues du projet et langue courante (numéros de langue)
    */
   private int[] langues = new int[0];
   private int langueCourante = 0;
   /**
    * Ecouteurs prévenus à la fermeture du projet (communs aux instances : une classe peut s'inscrire avant la création du projet généré)
    */
   private static final List<IEcouteurFermetureProjet> ecouteursFermeture = new ArrayList<IEcouteurFermetureProjet>();
   /**
    * Dernier identifiant donné par {@link #getNouvelIdentifiant()}
    */
   private int dernierIdentifiant = 0;

   public WDProjet()
   {
      instance = this;
   }

   /**
    * @return le projet en cours d'exécution.
    */
   public static synchronized WDProjet getInstance()
   {
      if (instance == null)
      {
         new WDProjet();
      }
      return instance;
   }

   /**
    * Initialise le projet : son nom, les paramètres de la ligne de commande, puis le code
    * d'initialisation du projet ({@link #initProjet()}, qui déclare les variables globales).
    * 
    * @param nom nom du projet.
    * @param configuration nom de la configuration du projet.
    * @param parametres paramètres de la ligne de commande.
    */
   public void initialiserProjet(String nom, String configuration, String[] parametres)
   {
      this.nom = nom;
      this.parametresLigneCommande = parametres;
      initProjet();
   }

   /**
    * Code d'initialisation du projet (redéfini par le projet généré).
    */
   protected void initProjet()
   {
   }

   /**
    * Lance le projet : ouvre sa première fenêtre.
    * 
    * @param nomFenetre nom de la première fenêtre.
    */
   public void lancerProjet(String nomFenetre)
   {
      fenetreLancement = fenetres.get(nomFenetre.toLowerCase());
      fenetreLancement.ouvre(0, new WDObjet[0]);
   }

   /**
    * @return <code>true</code> si la fenêtre est la première fenêtre du projet, dont la fermeture termine l'application.
    */
   public boolean isFenetreLancement(WDAbstractFenetre fenetre)
   {
      return fenetre == fenetreLancement;
   }

   /**
    * Ajoute une fenêtre au projet.
    */
   public void ajouterFenetre(String nom, WDFenetre fenetre)
   {
      fenetre.setNom(nom);
      fenetres.put(nom.toLowerCase(), fenetre);
   }

   /**
    * Associe un fichier de la conception (image...) à la ressource qui le remplace dans
    * l'application ; le fichier est ensuite trouvé par son chemin, sans distinction de casse
    * (voir {@link RawResourceManager#getId(String)}).
    * 
    * @param chemin chemin du fichier dans la conception.
    * @param idRessource identifiant de la ressource.
    */
   public void ajouterFichierAssocie(String chemin, int idRessource)
   {
      RawResourceManager.registerId(chemin, idRessource);
   }

   /**
    * Déclare une variable globale du projet.
    */
   public void ajouterVariableGlobale(String nom, WDObjet variable)
   {
      variablesGlobales.put(nom.toLowerCase(), variable);
   }

   /**
    * @param langues numéros des langues du projet.
    * @param langueCourante numéro de la langue d'exécution.
    */
   public void setLangueProjet(int[] langues, int langueCourante)
   {
      this.langues = langues;
      this.langueCourante = langueCourante;
   }

   /**
    * @param multiUtilisateur <code>true</code> si les fichiers de données sont gérés en mode multi-utilisateur.
    */
   public void setModeGestionFichier(boolean multiUtilisateur)
   {
      this.modeGestionFichierMultiUtilisateur = multiUtilisateur;
   }

   /**
    * @param noms noms des collections de procédures du projet.
    */
   public void setNomCollectionProcedure(String[] noms)
   {
      this.nomsCollectionProcedure = noms;
   }

   /**
    * @return le nom du projet.
    */
   public String getNom()
   {
      return nom;
   }

   /**
    * @return le nom de l'application : celui du projet, sauf redéfinition par le projet généré.
    */
   public String getNomApplication()
   {
      return getNom();
   }

   /**
    * @return le paquet Java racine de l'application (redéfini par le projet généré).
    */
   public String getPackageRacine()
   {
      final Activity activite = ActivityHolder.getActivity();
      return (activite != null) ? activite.getPackageName() : "";
   }

   /**
    * @return l'identifiant de la ressource de l'icône de l'application (redéfini par le projet généré).
    */
   public int getIdIconeApplication()
   {
      final Activity activite = ActivityHolder.getActivity();
      return (activite != null) ? activite.getApplicationInfo().icon : 0;
   }

   /**
    * @return un identifiant différent à chaque appel pendant l'exécution.
    */
   public synchronized int getNouvelIdentifiant()
   {
      return ++dernierIdentifiant;
   }

   /**
    * @return le champ qui a le focus dans la fenêtre de l'activité courante, <code>null</code> si aucun.
    */
   public Control getChampFocus()
   {
      for (WDFenetre fenetre : fenetres.values())
      {
         final Control champ = fenetre.getChampFocus();
         if (champ != null)
         {
            return champ;
         }
      }
      return null;
   }

   /**
    * @return la version de l'application, chaîne vide sauf redéfinition par le projet généré.
    */
   public String getVersionApplication()
   {
      return "";
   }

   /**
    * @return la langue courante du projet (numéro de langue).
    */
   public int getLangueCourante()
   {
      return langueCourante;
   }

   /**
    * @return le masque d'affichage des dates du projet.
    */
   public String getFormatMasqueDate()
   {
      return "JJ/MM/AAAA";
   }

   /**
    * @return le masque d'affichage des heures du projet.
    */
   public String getFormatMasqueHeure()
   {
      return "HH:MM:SS";
   }

   /**
    * @return les noms des mois propres au projet, <code>null</code> pour ceux des messages du framework.
    */
   public String getMoisAnnee()
   {
      return null;
   }

   /**
    * @return les noms des jours propres au projet, <code>null</code> pour ceux des messages du framework.
    */
   public String getJourSemaine()
   {
      return null;
   }

   /**
    * Répertoire des fichiers de l'application : le répertoire privé de l'application
    * Android, ou le répertoire courant de la JVM tant qu'aucune activité n'est connue.
    */
   public String getRepertoireApplication()
   {
      final Activity activite = ActivityHolder.getActivity();
      if (activite != null)
      {
         return activite.getFilesDir().getAbsolutePath();
      }
      return new File("").getAbsolutePath();
   }

   /**
    * @return le niveau d'API d'Android de l'appareil.
    */
   public int getAPILevel()
   {
      return Build.VERSION.SDK_INT;
   }

   /**
    * @return <code>true</code> si l'application tourne dans l'émulateur d'Android (image système
    *         générique du kit de développement).
    */
   public boolean isExecDansEmulateur()
   {
      return Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.startsWith("sdk");
   }

   /**
    * @return la version d'Android de l'appareil.
    */
   public String getVersionOS()
   {
      return Build.VERSION.RELEASE;
   }

   /**
    * @return le fichier recevant le texte des erreurs, <code>null</code> si les erreurs sont affichées.
    */
   public File getFichierErrWL()
   {
      return fichierErrWL;
   }

   /**
    * @param fichier le fichier qui recevra le texte des erreurs, <code>null</code> pour les afficher.
    */
   public void setFichierErrWL(File fichier)
   {
      this.fichierErrWL = fichier;
   }

   public void setNomAnalyseProjet(String nomAnalyse)
   {
      this.nomAnalyse = nomAnalyse;
   }

   /**
    * @return le nom de l'analyse du projet, chaîne vide si le projet n'en a pas.
    */
   public String getNomAnalyseProjet()
   {
      return nomAnalyse;
   }

   /**
    * Ouvre l'analyse du projet : la ressource raw du nom de l'analyse.
    * 
    * @return le flux de l'analyse, <code>null</code> si aucune activité n'est connue ou si la ressource n'existe pas.
    */
   public InputStream ouvrirFluxAnalyseProjet()
   {
      final Activity activite = ActivityHolder.getActivity();
      if (activite == null)
      {
         return null;
      }
      final Resources res = activite.getResources();
      final int id = res.getIdentifier(nomAnalyse.toLowerCase(), "raw", activite.getPackageName());
      return (id != 0) ? res.openRawResource(id) : null;
   }

   public void setCreationAutomatiqueFichierDonnees(boolean creationAuto)
   {
      this.creationAutoFichierDonnees = creationAuto;
   }

   /**
    * @return <code>true</code> si les fichiers de données inexistants sont créés à leur ouverture.
    */
   public boolean isCreationAutoFichierDonnees()
   {
      return creationAutoFichierDonnees;
   }

   /**
    * @return <code>true</code> si les fichiers de données sont gérés en mode multi-utilisateur.
    */
   public boolean isModeGestionFichierMultiUtilisateur()
   {
      return modeGestionFichierMultiUtilisateur;
   }

   /**
    * @return les noms des collections de procédures du projet, <code>null</code> si aucune.
    */
   public String[] getNomCollectionProcedure()
   {
      return nomsCollectionProcedure;
   }

   /**
    * Renvoie un paramètre de la ligne de commande.
    * 
    * @param n rang du paramètre, à partir de 1.
    * @return le paramètre, chaîne vide s'il n'existe pas.
    */
   public String getParametreLigneCommande(int n)
   {
      if (n < 1 || n > parametresLigneCommande.length)
      {
         return "";
      }
      return parametresLigneCommande[n - 1];
   }

   /**
    * Renvoie une requête WDR du projet.
    * 
    * @param nom nom de la requête.
    * @return la requête, <code>null</code> : le projet ne déclare pas de requête WDR.
    */
   public HFQuery getRequeteWDR(String nom)
   {
      return null;
   }

   /**
    * Renvoie une fenêtre du projet.
    * 
    * @param nom nom de la fenêtre (sans distinction de casse).
    * @param horsEDI indicateur de l'appelant (sans effet sur la recherche).
    * @return la fenêtre, <code>null</code> si le projet n'a pas de fenêtre de ce nom.
    */
   public WDAbstractFenetre getFenetre(String nom, boolean horsEDI)
   {
      return fenetres.get(nom.toLowerCase());
   }

   /**
    * Ajoute un écouteur prévenu à la fermeture du projet.
    */
   public void ajouterEcouteurFermeture(IEcouteurFermetureProjet ecouteur)
   {
      synchronized (ecouteursFermeture)
      {
         ecouteursFermeture.add(ecouteur);
      }
   }

   /**
    * Termine l'application : prévient les écouteurs de fermeture, ferme les fenêtres
    * ouvertes puis les activités de l'application.
    */
   public void terminerApplication()
   {
      final IEcouteurFermetureProjet[] ecouteurs;
      synchronized (ecouteursFermeture)
      {
         ecouteurs = ecouteursFermeture.toArray(new IEcouteurFermetureProjet[0]);
      }
      for (IEcouteurFermetureProjet ecouteur : ecouteurs)
      {
         ecouteur.onFermetureProjet();
      }
      for (WDFenetre fenetre : fenetres.values())
      {
         if (fenetre.estOuverte())
         {
            fenetre.fermerActivite();
         }
      }
      fenetreLancement = null;
      final Activity activite = ActivityHolder.getActivity();
      if (activite != null)
      {
         activite.finishAffinity();
      }
   }
}
