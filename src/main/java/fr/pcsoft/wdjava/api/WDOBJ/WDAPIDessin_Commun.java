package fr.pcsoft.wdjava.api.WDOBJ;

/**
 * Fonctions de dessin communes.
 */
public class WDAPIDessin_Commun
{
   /**
    * Indicateur d'exécution ; reste à <code>false</code>.
    */
   public static boolean drapeauGlobal = false;

   /**
    * Indicateur d'exécution ; reste à <code>false</code>.
    */
   public static boolean flag = false;
}
