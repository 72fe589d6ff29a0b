package fr.pcsoft.wdjava.api.WDVM;

/**
 * Indicateurs partagés par les fonctions de la machine virtuelle du langage (chaînes, threads).
 * Ils gardent leur valeur neutre (<code>false</code>) : rien ne les modifie.
 */
class WDAPIVM_Commun
{
	static boolean controlFlag = false;

	static boolean showErrors = false;
}
