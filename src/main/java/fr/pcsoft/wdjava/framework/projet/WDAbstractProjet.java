package fr.pcsoft.wdjava.framework.projet;

/**
 * Classe de base du projet : indicateurs d'exécution communs et écouteurs de fermeture.
 */
public abstract class WDAbstractProjet
{
   /**
    * Indicateurs d'exécution lus par le P-Code (valeur neutre : 0).
    */
   public static int controlFlag = 0;
   public static int drapeauExecution = 0;

   /**
    * Version du système sur lequel l'application s'exécute.
    */
   public static String OS_VERSION = System.getProperty("os.version");

   /**
    * Ecouteur prévenu à la fermeture du projet (libère ce que ses fonctions ont ouvert).
    */
   public interface IEcouteurFermetureProjet
   {
      void onFermetureProjet();
   }
}
