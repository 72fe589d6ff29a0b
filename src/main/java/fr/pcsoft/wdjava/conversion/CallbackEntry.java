package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

/**
 * Procédure du langage en attente d'une réponse, enregistrée dans {@link CallbackRegistry} :
 * une fois démarrée, elle est appelée une fois, avec la valeur transmise à l'entrée.
 */
public class CallbackEntry
{
	private final int id;
	private final int valeur;
	private WDCallback procedure;
	/**
	 * Fenêtre en cours à l'enregistrement
	 */
	private WDAbstractFenetre fenetre;
	private boolean demarree = false;

	CallbackEntry(int id, int valeur, WDCallback procedure, WDAbstractFenetre fenetre)
	{
		this.id = id;
		this.valeur = valeur;
		this.procedure = procedure;
		this.fenetre = fenetre;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * L'entrée attend désormais sa réponse.
	 */
	public void start()
	{
		demarree = true;
	}

	/**
	 * Appelle la procédure d'une entrée démarrée (une seule fois) ; pendant l'appel,
	 * {@link CallbackRegistry#getCurrentId()} rend l'identifiant de l'entrée.
	 */
	public void invoke()
	{
		if (!demarree || procedure == null)
			return;
		demarree = false;
		CallbackRegistry.currentId = id;
		try
		{
			procedure.executerProcedureCallback(new WDObjet[] { new WDEntier(valeur) }, true);
		}
		catch (Exception e)
		{
			WDErrorHandler.handleThrowable(e);
		}
		finally
		{
			CallbackRegistry.currentId = -1;
		}
	}

	public void release()
	{
		procedure = null;
		fenetre = null;
	}
}
