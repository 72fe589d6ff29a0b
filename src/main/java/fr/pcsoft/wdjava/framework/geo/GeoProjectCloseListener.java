package fr.pcsoft.wdjava.framework.geo;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet.IEcouteurFermetureProjet;

/**
 * Classe permettant l'écoute de la fermeture du projet.
 * <p>
 * Ceci dans le but de fermer le gestionnaire de géolocalisation s'il a été
 * ouvert pendant l'exécution de l'application.<br>
 * 
 * 
 */
final class GeoProjectCloseListener implements IEcouteurFermetureProjet
{
   static private String strings=decrypt(prepare("\u0012\u0018i\u0013Q)\u0013mGT)\u001e,^\\(\u0011kVOf\u0013cFQ\"Pb\\If\u0012i\u0013O#\u001ciRN#\u0014"));
   
   GeoProjectCloseListener()
   {
   }

   @Override
   public void onFermetureProjet()
   {
      try
      {
         if(GeoLocationManager.peekInstance()!=null)
            // On relache toutes les ressources utilisées dans le gestionnaire
            // uniquement si le gestionnaire a été ouvert.
            GeoLocationManager.peekInstance().release();
      } catch(LocationException e)
      {
         Logger.logError(strings,e);
      }
   }

   //##################################################
   //##################################################
   //## Gestion décryptage textes 
   //#################################################
   //#################################################
   private static char[] prepare(String s)
   {
      char[]t=s.toCharArray() ;
      if(t.length<2)
         t[0]^=0x3d;
      return t;
   }
   
   private static String decrypt(char[] t)
   {
      int l=t.length;
      for(int i=0;l>i;i++)
      {
         char c=t[i];
         int j=0;
         switch(i%5)
         {
            case 0:j=0x46;break;
            case 1:j=0x70;break;
            case 2:j=0x0c;break;
            case 3:j=0x33;break;
            default:j=0x3d;break;
         }
         t[i]=(char)(c^j);
      }
      return new String(t).intern();
   }
}
