package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.Control;

/**
 * Elément du P-Code exécuté par une classe WL (constructeur, destructeur ou méthode) :
 * il retient l'instance et l'argument de l'appel ; son libellé est le nom de la classe.
 */
class PCodeClasse extends ActionContext
{
   private WDObjet objet    = null;
   private String  argument = null;

   PCodeClasse(WDContexte c, int ev, Control obj)
   {
      super(c,ev,obj);
   }

   /**
    * @return l'instance de la classe associée à l'appel.
    */
   static WDObjet getInstance(PCodeClasse pcode)
   {
      return pcode.objet;
   }

   /**
    * @return le nom de la classe WL de l'appel.
    */
   static String getNomClasse(PCodeClasse pcode)
   {
      return pcode.label;
   }

   static void setObjet(PCodeClasse pcode, WDObjet o)
   {
      pcode.objet = o;
   }

   /**
    * Argument de l'appel : nom de la classe pour le constructeur et le destructeur,
    * nom de la méthode pour une méthode.
    */
   static void setArgument(PCodeClasse pcode, String arg)
   {
      pcode.argument = arg;
   }
}
