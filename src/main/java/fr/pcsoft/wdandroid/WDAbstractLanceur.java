package fr.pcsoft.wdandroid;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Activité de lancement de l'application : donne son contexte au framework, exécute le code de
 * lancement du projet (<code>main()</code>, qui initialise le projet et ouvre sa première
 * fenêtre dans sa propre activité), puis se termine.
 */
public abstract class WDAbstractLanceur extends Activity
{
	@Override
	protected void onCreate( Bundle etat )
	{
		super.onCreate( etat );
		ActivityHolder.setActivity( this );
		main();
		finish();
	}

	/**
	 * Lancement du projet (redéfini par le lanceur généré).
	 */
	public abstract void main();
}
