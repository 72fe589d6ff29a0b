package fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation;

/**
 * Drapeau lu par la navigation dans un fichier : il reste à <code>false</code>.
 */
public class NavigationFlags
{
	static boolean	stopEarly	= false;
}
