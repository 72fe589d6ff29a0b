package fr.pcsoft.wdjava.framework.contexte;

import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Entrée dans une fonction WL : renvoie le contexte d'exécution du thread courant après
 * lui avoir notifié la fonction en cours. L'appelant termine par
 * {@link WDContexte#finExecFoncWL()}.
 * <p>
 * Les fonctions du framework l'appellent sous plusieurs noms : tous font la même chose.
 */
public final class ContexteRegistry
{
   private ContexteRegistry()
   {
   }

   /**
    * @param idFonction identifiant de la fonction WL (clé de son nom dans les messages).
    * @param erreurNonFatale <code>true</code> pour une fonction dont les erreurs non fatales
    *           sont toujours notifiées.
    * @return le contexte du thread courant.
    */
   public static WDContexte getContexte(String idFonction, boolean erreurNonFatale)
   {
      final WDContexte contexte = WDAppelContexte.getContexte();
      contexte.notifExecFoncWL(idFonction, true, erreurNonFatale);
      return contexte;
   }

   public static WDContexte getContexte(String idFonction)
   {
      return getContexte(idFonction, false);
   }

   public static WDContexte getContext(String idFonction, boolean erreurNonFatale)
   {
      return getContexte(idFonction, erreurNonFatale);
   }

   public static WDContexte ouvrirContexte(String idFonction, boolean erreurNonFatale)
   {
      return getContexte(idFonction, erreurNonFatale);
   }

   public static WDContexte entrerFonction(String idFonction, boolean erreurNonFatale)
   {
      return getContexte(idFonction, erreurNonFatale);
   }

   public static WDContexte entrerFonction(String idFonction)
   {
      return getContexte(idFonction, false);
   }

   public static WDContexte enterContexte(String idFonction)
   {
      return getContexte(idFonction, false);
   }

   public static WDContexte beginExec(String idFonction)
   {
      return getContexte(idFonction, false);
   }

   public static WDContexte startFunction(String idFonction)
   {
      return getContexte(idFonction, false);
   }
}
