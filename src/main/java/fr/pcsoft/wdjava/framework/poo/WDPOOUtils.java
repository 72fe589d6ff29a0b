package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Accès par réflexion aux classes générées pour les classes du langage : noms,
 * membres et méthodes.
 * <p>
 * Les classes générées se trouvent dans le paquetage du projet et leur nom commence
 * par {@link #PREFIXE_CLASSE}; leurs méthodes commencent par {@link #PREFIXE_METHODE}.
 * </p>
 */
public class WDPOOUtils
{
	/**
	 * Préfixe du nom des classes générées pour les classes du langage.
	 */
	private static final String PREFIXE_CLASSE = "GWDC";

	/**
	 * Préfixe du nom des méthodes générées.
	 */
	private static final String PREFIXE_METHODE = "fWD_";

	/**
	 * Renvoie les champs déclarés par une classe générée, précédés de ceux de ses classes
	 * mères générées si avecHerites est vrai (les champs des classes du framework et les
	 * champs synthétiques ne sont pas repris).
	 */
	public static Field[] getAllFields(Class<?> classe, boolean avecHerites)
	{
		ArrayList<Field> champs = new ArrayList<Field>();
		for (Class<?> c = classe; c != null && c != Object.class && c != WDClasse.class && c != WDStructure.class; c = c.getSuperclass())
		{
			Field[] declares = c.getDeclaredFields();
			ArrayList<Field> champsClasse = new ArrayList<Field>();
			for (int i = 0; i < declares.length; i++)
			{
				if (!declares[i].isSynthetic())
					champsClasse.add(declares[i]);
			}
			champs.addAll(0, champsClasse);
			if (!avecHerites)
				break;
		}
		return champs.toArray(new Field[champs.size()]);
	}

	/**
	 * Renvoie la classe générée de ce nom, cherchée dans le paquetage du projet.
	 */
	public static Class getClasseGeneree(String nom) throws ClassNotFoundException
	{
		if (nom.indexOf('.') >= 0)
			return Class.forName(nom);
		String nomProjet = WDProjet.getInstance().getClass().getName();
		return Class.forName(nomProjet.substring(0, nomProjet.lastIndexOf('.') + 1) + nom);
	}

	/**
	 * Renvoie le constructeur sans paramètre de la classe générée de ce nom.
	 */
	public static Constructor getConstructeurSansParametre(String nomClasse) throws NoSuchMethodException
	{
		try
		{
			return getClasseGeneree(nomClasse).getDeclaredConstructor();
		}
		catch (ClassNotFoundException e)
		{
			throw new NoSuchMethodException(nomClasse);
		}
	}

	/**
	 * Nom d'une classe sans son paquetage.
	 */
	public static String getNomClasseSansPackage(Class classe)
	{
		String nom = classe.getName();
		return nom.substring(nom.lastIndexOf('.') + 1);
	}

	/**
	 * Nom de la classe du langage d'un objet (nom de sa classe générée sans paquetage ni préfixe).
	 */
	public static String getNomClasseSansPrefixe(WDObjet objet)
	{
		String nom = getNomClasseSansPackage(objet.getClass());
		return nom.startsWith(PREFIXE_CLASSE) ? nom.substring(PREFIXE_CLASSE.length()) : nom;
	}

	/**
	 * Nom d'une classe du langage sans le préfixe de sa classe générée.
	 */
	public static String getNomClasseSansPrefixe(String nomClasse)
	{
		return nomClasse.startsWith(PREFIXE_CLASSE) ? nomClasse.substring(PREFIXE_CLASSE.length()) : nomClasse;
	}

	/**
	 * Renvoie le constructeur sans paramètre de la classe générée des éléments d'un tableau ;
	 * lève l'erreur du framework si la classe n'existe pas.
	 *
	 * @param instanceLocale vrai si les éléments sont des instances, faux pour des références (le
	 *        constructeur sert alors à connaître la classe).
	 */
	public static Constructor getConstructeurClasseTableau(String nomClasse, boolean instanceLocale)
	{
		try
		{
			return getConstructeurSansParametre(nomClasse);
		}
		catch (NoSuchMethodException e)
		{
			WDAPIJava.showError(WDMSG.getFormattedMessage("CLASS_UNKNOWN", getNomClasseSansPrefixe(nomClasse)));
			return null;
		}
	}

	/**
	 * Renvoie le membre d'une classe générée dont le nom (précédé du préfixe donné) est donné,
	 * sans tenir compte de la casse.
	 *
	 * @return le membre, ou null s'il n'existe pas.
	 */
	public static Field chercherMembreClasse(Class classe, String nom, String prefixe)
	{
		Field[] champs = getAllFields(classe, true);
		for (int i = 0; i < champs.length; i++)
		{
			if (champs[i].getName().equalsIgnoreCase(prefixe + nom))
				return champs[i];
		}
		return null;
	}

	/**
	 * Nom d'une méthode générée sans son préfixe.
	 */
	public static String getNomMethodeSansPrefixe(String nomMethode)
	{
		return nomMethode != null && nomMethode.startsWith(PREFIXE_METHODE) ? nomMethode.substring(PREFIXE_METHODE.length()) : nomMethode;
	}

	/**
	 * Renvoie le membre d'un objet dont le nom (précédé du préfixe des membres) est donné,
	 * sans tenir compte de la casse ; lève l'erreur de propriété inconnue s'il n'existe pas.
	 */
	public static WDObjet getMembre(WDObjet objet, String nom, String prefixe)
	{
		if (objet == null)
		{
			WDErrorHandler.throwException(WDMSG.getPatternMessage("OBJECT_NOT_ALLOCATED"));
			return null;
		}
		Field[] champs = getAllFields(objet.getClass(), true);
		for (int i = 0; i < champs.length; i++)
		{
			if (champs[i].getName().equalsIgnoreCase(prefixe + nom) && WDObjet.class.isAssignableFrom(champs[i].getType()))
			{
				try
				{
					champs[i].setAccessible(true);
					return (WDObjet) champs[i].get(objet);
				}
				catch (IllegalAccessException e)
				{
					break;
				}
			}
		}
		WDErrorHandler.throwException(objet.getMessageMauvaisePropriete(nom));
		return null;
	}

	/**
	 * Appelle la méthode d'un objet dont le nom (sans préfixe, casse ignorée) et le nombre de paramètres sont donnés.
	 *
	 * @return la valeur renvoyée par la méthode, ou null si elle ne renvoie rien.
	 */
	public static WDObjet appelerMethode(WDObjet objet, String nom, WDObjet[] parametres)
	{
		if (objet == null)
		{
			WDErrorHandler.throwException(WDMSG.getPatternMessage("OBJECT_NOT_ALLOCATED"));
			return null;
		}
		for (Class<?> c = objet.getClass(); c != null && c != Object.class; c = c.getSuperclass())
		{
			Method[] methodes = c.getDeclaredMethods();
			for (int i = 0; i < methodes.length; i++)
			{
				Method methode = methodes[i];
				if ((methode.getName().equalsIgnoreCase(PREFIXE_METHODE + nom) || methode.getName().equalsIgnoreCase(nom))
						&& methode.getParameterTypes().length == parametres.length)
				{
					try
					{
						methode.setAccessible(true);
						Object resultat = methode.invoke(objet, (Object[]) parametres);
						return resultat instanceof WDObjet ? (WDObjet) resultat : null;
					}
					catch (Exception e)
					{
						Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
						if (cause instanceof RuntimeException)
							throw (RuntimeException) cause;
						WDErrorHandler.throwException(cause.toString(), cause.getStackTrace());
						return null;
					}
				}
			}
		}
		WDAPIJava.showError(WDMSG.getFormattedMessage("METHOD_UNKNOWN", nom));
		return null;
	}
}
