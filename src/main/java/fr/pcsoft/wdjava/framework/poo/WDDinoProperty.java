/*
 * Resolves the property on the WDDino object by reflection on every read and write. Reading calls
 * the first public no-argument method named get plus the property, with case ignored. Writing
 * calls the first one-argument method named set plus the property, converting the value to that
 * method's parameter type. Both paths go through erreur, which rethrows runtime exceptions thrown
 * by the accessor and reports any other failure as a bad-property error.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Valeur liée à une propriété d'un objet DINO : la lire appelle l'accesseur get&lt;Propriété&gt;
 * de l'objet, l'affecter appelle son accesseur set&lt;Propriété&gt;.
 */
public class WDDinoProperty extends WDObjet
{
	private final WDDino objet;

	private final String propriete;

	public WDDinoProperty(WDDino objet, String propriete)
	{
		this.objet = objet;
		this.propriete = propriete;
	}

	@Override
	public WDObjet getValeur()
	{
		try
		{
			Method[] methodes = objet.getClass().getMethods();
			for (int i = 0; i < methodes.length; i++)
			{
				if (methodes[i].getName().equalsIgnoreCase("get" + propriete) && methodes[i].getParameterTypes().length == 0)
					return (WDObjet) methodes[i].invoke(objet);
			}
			// This line is reached only when the loop found no getter, so getMethod throws
			// NoSuchMethodException and erreur turns it into the bad-property error.
			return (WDObjet) objet.getClass().getMethod("get" + propriete).invoke(objet);
		}
		catch (Exception e)
		{
			return erreur(e);
		}
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		Method[] methodes = objet.getClass().getMethods();
		for (int i = 0; i < methodes.length; i++)
		{
			Class[] types = methodes[i].getParameterTypes();
			if (!methodes[i].getName().equalsIgnoreCase("set" + propriete) || types.length != 1)
				continue;
			Object argument;
			// Primitive and String parameters get the converted value; for example, an int setter
			// receives valeur.getInt(). Any other parameter type receives the WDObjet itself.
			if (types[0] == String.class)
				argument = valeur.getString();
			else if (types[0] == int.class)
				argument = valeur.getInt();
			else if (types[0] == boolean.class)
				argument = valeur.getBoolean();
			else if (types[0] == double.class)
				argument = valeur.getDouble();
			else
				argument = valeur;
			try
			{
				methodes[i].invoke(objet, argument);
			}
			catch (Exception e)
			{
				erreur(e);
			}
			// Only the first matching setter is tried, even if its call failed.
			return;
		}
		WDErrorHandler.throwException(objet.getMessageMauvaisePropriete(propriete));
	}

	private WDObjet erreur(Exception e)
	{
		// InvocationTargetException wraps what the accessor threw, so it is unwrapped to rethrow
		// that original exception.
		Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
		if (cause instanceof RuntimeException)
			throw (RuntimeException) cause;
		WDErrorHandler.throwException(objet.getMessageMauvaisePropriete(propriete));
		return null;
	}
}
