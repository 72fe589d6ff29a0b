package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDPOOUtils;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WDCallback
{
  /**
   * Indicateur d'exécution lu par la recherche des objets (valeur neutre : 0).
   */
  public static int nestingCount = 0;

  private String nomProcedure = "";

  private Method method = null;

  private WDObjet instance = null;

  public WDCallback(String nomProcedure, Method method)
  {
    super();
    this.nomProcedure = nomProcedure;
    this.method = method;
    this.method.setAccessible(true);
  }

  public WDCallback(String nomProcedure, Method method, WDObjet instance)
  {
    super();
    this.nomProcedure = nomProcedure;
    this.method = method;
    this.instance = instance;
    this.method.setAccessible(true);
  }

	private static WDCallback findInCollections(String procName, int nbParam)
  {
    WDCallback callback = null;
    String[] noms = WDProjet.getInstance().getNomCollectionProcedure();
    if (noms != null)
    {
      for (int i = 0; i < noms.length; i++)
      {
        String name = noms[i];
        try
        {
          Class classe = WDPOOUtils.getClasseGeneree(name);

          if (name.startsWith(strings[6]))
          {
            name = name.substring(strings[6].length(), name.length());
          }

          Method method = findMethod(classe, procName, nbParam);
          if (method != null)
          {
            callback = new WDCallback(name + "." + procName, method);
            break;
          }
        }
        catch (Exception e)
        {
        }
      }
    }
    return callback;
  }

	private static WDCallback findInClasses(String nomClasse, String procName, int nbParam)
  {
    WDCallback callback = null;

    // Le nom de la procédure doit être préfixé.
    String nomCollectionProcedure = procName;
    if (!nomCollectionProcedure.startsWith(strings[4]))
    {
    	nomCollectionProcedure = strings[4] + ValueConverter.toIdentifier(procName, true);
    }

    // Avant tout on va regarder si le nom désigne un SuperChamp ou une
    // fenêtre.
    Control champ = (Control) WDIndirection.get2(nomClasse, 4);
    if (champ != null && (champ.isSuperChamp() || champ.isFenetre()))
    {
      // Recherche simple.
      Method method = findMethod(champ.getClass(),
          nomCollectionProcedure, nbParam);
      if (method != null)
      {
        return new WDCallback(nomCollectionProcedure, method, champ);
      }
    }

    // On doit regarder si c'est une collection de procédures générée.
    try
    {
      String nomClasseGeneree = !nomClasse.startsWith(strings[6])
          ? strings[6] + ValueConverter.toIdentifier(nomClasse, false)
          : nomClasse;
      Class classe = WDPOOUtils.getClasseGeneree(nomClasseGeneree);

      // Si elle hérite de WDCollProc alors recherche simple.
      if (WDCollProc.class.isAssignableFrom(classe))
      {
        Method method = findMethod(classe,
            nomCollectionProcedure, nbParam);
        if (method != null)
        {
          return new WDCallback(nomClasseGeneree + "." + nomCollectionProcedure, method);
        }
      }

    }
    catch (Exception e)
    {
      // Ce n'est pas une collection de procédures : on continue la recherche.
    }

    // On doit regarder si c'est une classe générée.
    try
    {
      String nomClasseGeneree = !nomClasse.startsWith(strings[3])
          ? strings[3] + ValueConverter.toIdentifier(nomClasse, false)
          : nomClasse;
      Class classe = WDPOOUtils.getClasseGeneree(nomClasseGeneree);
      if (WDClasse.class.isAssignableFrom(classe))
      {
        // Recherche simple.
        Method method = findMethod(classe,
            nomCollectionProcedure, nbParam);
        if (method != null)
        {
          return new WDCallback(nomClasseGeneree + "." + nomCollectionProcedure, method, WDAppelContexte
              .getContexte().getInstanceEnCours());
        }
      }
    }
    catch (Exception e)
    {
      Logger.logError(strings[8] + nomClasse, e);
    }

    return callback;
  }

	private static Method findMethod(Class classe, String nomProcedure, int nbParam)
  {
    Method et = null;
    Method[] et2 = classe.getMethods();
    for (int i = 0; i < et2.length; i++)
    {
      if (et2[i].getName().equalsIgnoreCase(nomProcedure))
      {
        et = et2[i];
        // Valeur négative => nombre de paramètre non spécifié.
        if (nbParam < 0)
        {
          break;
        }
        // Il faut un nombre de paramètres identiques.
        if (et.getParameterTypes().length == nbParam)
        {
          break;
        }
      }
    }
    return et;
  }

	public static WDCallback chercherProcedure(String nom, int nbParam)
  {
    WDCallback callback = null;

    // Avant tous, s'il y a des prg sur des callbacks on les supprime du nom de
    // la procédure : 4GL se débrouille pour trouver la procédure qui va bien.
    int iStartParam = nom.indexOf(strings[1]);
    if (iStartParam >= 0)
    {
      nom = nom.substring(0, iStartParam)
          + nom.substring(iStartParam + strings[5].length(), nom
          .length());
    }

    // Si le nom contient un . alors on a soit :
    // La récupération d'une procédure d'une classe.
    // La récupération d'une procédure générée dans une classe : <Classe>.<Nom
    // Procédure>
    // La récupération d'une procédure dynamique : <Nom Classe
    // Générée>.<Préfixe Classe>.<proc dyn>.
    if (nom.indexOf('.') != -1)
    {
      // Cas d'une procédure dynamique : aucune procédure n'est renvoyée.
      if (nom.indexOf(strings[2]) != -1
          || nom.startsWith(".") || nom.endsWith("."))
      {

      }
      else
      {
        // On récupère le nom de la classe.
        String nomClasse = null;
        String nomProc = null;
        int iStart = nom.lastIndexOf('.');

        nomClasse = nom.substring(0, iStart);
        nomProc = nom.substring(iStart + 1, nom.length());

        callback = findInClasses(nomClasse, nomProc, nbParam);
      }
    }
    // Cas d'une procédure de la classe WL en cours.
    else if (nom.startsWith(strings[0]))
    {
      String nomProc = strings[4]
          + ValueConverter.toIdentifier(nom.substring(2), true);

      String nomClasse = WDAppelContexte.getContexte().getNomClasseWLEnCours();
      if (!nomClasse.equals(""))
      {
        // On construit le nom de la classe.
        String nomClasseGeneree = nomClasse.startsWith(strings[3])
            ? nomClasse
            : strings[3] + nomClasse;
        Class classe = null;
        try
        {
          classe = WDPOOUtils.getClasseGeneree(nomClasseGeneree);
        }
        catch (ClassNotFoundException e)
        {
          // Classe introuvable : aucune procédure.
        }

        if (classe != null)
        {
          Method method = findMethod(classe, nomProc, nbParam);
          if (method != null)
          {
            return new WDCallback(nomProc, method);
          }
        }
      }

    }
    // Cas d'une procédure de l'instance en cours.
    else if (nom.startsWith(":"))
    {
      String nomProc = strings[4]
          + ValueConverter.toIdentifier(nom.substring(1), true);

      // On va chercher les instances de collection courante.

      // Est ce que l'on a une instance de collection sur laquelle travailler.
      WDObjet instance = WDAppelContexte.getContexte()
          .getInstanceEnCours();

      // S'il y en a pas, aucune procédure n'est renvoyée.
      if (instance != null)
      {
        Method method = findMethod(instance.getClass(),
            nomProc, nbParam);
        if (method != null)
        {
          return new WDCallback(nomProc, method, instance);
        }
      }
    }
    // Ici c'est une procédure classique locale ou dans une collection de
    // procédure, ou encore dans une fenêtre.
    else
    {
      // Ici, qu'il s'agisse d'une procédure dans fenêtre ou dans une collection
      // de procédure, s'il ce n'est pas préfixé on ajoute le préfixe.
      if (!nom.startsWith(strings[4]))
      {
        nom = strings[4]
            + ValueConverter.toIdentifier(nom, true);
      }

      // Avant d'aller chercher dans le projet on va regarder si elle est dans
      // une fenêtre.
      // Détermination de l'instance que l'on va utilisé pour exécuter cette
      // procédure.
      // Si on ne trouve pas de procédure locale alors on va faire une
      // recherche dans le projet.
      Control instance = WDAppelContexte.getContexte()
          .getObjetEnCours();

      // Si on a pas de champ en cours on va faire une recherche parmis le
      // projet.
      if (instance != null)
      {
        WDAbstractFenetre fenetre = null;
        // S'il s'agit d'une fenêtre on regarde si elle ne comprend pas cette
        // procédure.
        if ((instance.isSuperChamp() || instance.isFenetre() || instance
            .isArbre()))
        {
          // On regarde si la SC ne contient pas cette procédure.
          Method method = findMethod(instance.getClass(),
              nom, nbParam);
          if (method != null)
          {
            return new WDCallback(nom, method, instance);
          }
        }

        fenetre = instance.getFenetreMere();

        // Si ce n'est pas une fénêtre et que l'on est dans une fenêtre alors on
        // cherche la procédure dans cette fenêtre.
        if (!instance.isFenetre() && fenetre != null)
        {
          Method method = findMethod(fenetre.getClass(),
              nom, nbParam);
          if (method != null)
          {
            return new WDCallback(nom, method, fenetre);
          }
        }

        // Si l'on a pas trouvé la procédure dans la fenêtre et que le champ
        // est dans un SuperChamp, on effectue la recherche dans ce SuperChamp.
        Control parent = instance.getMonParent();
        if (instance.isChamp() && parent != null && parent.isSuperChamp())
        {
          Method method = findMethod(parent.getClass(), nom,
              nbParam);
          if (method != null)
          {
            return new WDCallback(nom, method, parent);
          }
        }

        // Sinon on effectue une recherche dans les collections de procédures
        // du projet.
        callback = findInCollections(nom, nbParam);
      }
      else
      {
        // On fait une recherche dans les collections de procédures du projet.
        callback = findInCollections(nom, nbParam);
      }
    }

    return callback;
  }

	public static Object executerProcedureCallback(String nom, WDObjet[] parametres)
      throws NoSuchMethodException, IllegalArgumentException,
      IllegalAccessException, InvocationTargetException
  {
    WDCallback callback = chercherProcedure(nom, parametres.length);
    if (callback == null)
    {
      throw new NoSuchMethodException(strings[10] + nom
          + strings[9]);
    }

    int nbParam = callback.getNbParametre();
    WDObjet[] newParam = null;
    if (nbParam < parametres.length)
    {
      newParam = new WDObjet[nbParam];
      System.arraycopy(parametres, 0, newParam, 0, newParam.length);
    }
    else
    {
      newParam = parametres;
    }

    if (nbParam > newParam.length)
    {
      throw new IllegalArgumentException(WDMSG
          .getFormattedMessage(strings[7], nom, String.valueOf(nbParam),
              String.valueOf(newParam.length)));
    }

    Object result = null;
    try
    {
      result = callback.getCallback().invoke(callback.getInstance(),
          (Object[]) newParam);
    }
    catch (InvocationTargetException e)
    {
      // Gestion des erreurs de la procédure.
      WDErrorHandler.handleThrowable(e);
    }

    return result;
  }

	public Object executerProcedureCallback(WDObjet[] parametres, boolean bTruncParam)
      throws NoSuchMethodException, IllegalArgumentException,
      IllegalAccessException, InvocationTargetException
  {
    return executerProcedureCallback(parametres, bTruncParam, true);
  }

	public Object executerProcedureCallback(WDObjet[] parametres, boolean bTruncParam,
      boolean force) throws NoSuchMethodException, IllegalArgumentException,
      IllegalAccessException, InvocationTargetException
  {
    int nbParam = getNbParametre();
    WDObjet[] newParam = null;

    if (nbParam < parametres.length && bTruncParam)
    {
      newParam = new WDObjet[nbParam];
      System.arraycopy(parametres, 0, newParam, 0, newParam.length);
    }
    else
    {
      newParam = parametres;
    }

    if (nbParam != newParam.length)
    {
      throw new IllegalArgumentException(WDMSG
          .getFormattedMessage(strings[7], getNom(), String
              .valueOf(nbParam), String.valueOf(newParam.length)));
    }

    Object result = null;
    try
    {
      result = getCallback().invoke(getInstance(), (Object[]) newParam);
    }
    catch (InvocationTargetException eCible)
    {
      if (!force)
      {
        throw eCible;
      }
      // Gestion des erreurs de la procédure.
      WDErrorHandler.handleThrowable(eCible);
    }

    return result;
  }

  public final Method getCallback()
  {
    return method;
  }

  public final WDObjet getInstance()
  {
    return instance;
  }

  public final int getNbParametre()
  {
    return method.getParameterTypes().length;
  }

  public final String getNom()
  {
    return nomProcedure;
  }
	
	public void release()
  {
		nomProcedure = null;
		method = null;
		instance = null;
  }

  // Chaînes encodées

	private static String[] strings = { decode(toChars("\u001e_")), decode(toChars("\u000cL")), decode(toChars("\r")),
      decode(toChars("c2lo")), decode(toChars("B2ls")), decode(toChars("\u000cL")), decode(toChars("c2lo]")),
      decode(toChars("t7goH`0ziRt$zm@a1m~Rg*}bY")), decode(toChars("c\u0000FI\u007fE\u0011MH-G\u0009I_~\u0004\u000bGX-B\n]Bi\u001eE")), decode(toChars("\u0004\u000bGX-B\n]Bi\n")), decode(toChars("t\u0017GOh@\u0010ZI-")) };

  private static String decode(char []chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 36;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 40;
          break;
        case 3:
          key = 44;
          break;
        default:
          key = 13;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String s)
  {
    char []chars = s.toCharArray();
    if (chars.length < 2) chars[0] ^= 0x0D;
    return chars;
  }
}
