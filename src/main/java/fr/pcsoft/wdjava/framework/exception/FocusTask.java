package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.Control;

/**
 * Reprise différée du focus par le champ d'une {@link WDControlFocusError}.
 */
class FocusTask
        implements Runnable
{
	private final Control	control;

	/**
	 * @param erreur l'erreur qui demande la reprise du focus
	 * @param control le champ qui reprend le focus
	 */
	FocusTask( WDControlFocusError erreur, Control control )
	{
		this.control = control;
	}

	@Override
	public void run()
	{
		control.prendreFocus();
	}
}
