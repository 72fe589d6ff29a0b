package eu.obdetra.safenote.wdgen;

import android.app.Activity;

import eu.obdetra.safenote.Hote;

import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;

import java.lang.reflect.Field;

/**
 * Relance l'application comme un nouveau processus : le projet généré est le projet courant, l'état du
 * moteur de données est oublié (un autre test a pu charger une autre analyse).
 */
public final class Relance
{
	private Relance()
	{
	}

	/**
	 * @return l'activité de la première fenêtre de l'application.
	 */
	public static Activity lancer()
	{
		GWDCPProcedures.projetGenere();
		try
		{
			Field instance = ConfigListener.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		return Hote.lancer();
	}
}
