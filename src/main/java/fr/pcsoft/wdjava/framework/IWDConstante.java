package fr.pcsoft.wdjava.framework;

/**
 * Constantes partagées par les fonctions du langage.
 */
public interface IWDConstante
{
	/** Chaîne vide rendue par une fonction de conversion qui échoue. */
	String de = "";

	/**
	 * Valeur rendue par la lecture d'une ligne quand la fin du fichier est atteinte : le
	 * caractère de contrôle EOT (0x04), qui ne termine pas une ligne.
	 */
	String EOF_VALUE = String.valueOf((char) 0x04);
}
