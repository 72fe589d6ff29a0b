package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.factory.ObjectFactory;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDPOOUtils;
import fr.pcsoft.wdjava.framework.poo.WDStructure;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;

public class WDTableauSimple extends TableauAbstrait
{
   private static String[] chainesCodees = {
        decrypt(encodedChars("cskJ")), decrypt(encodedChars("ev}H\u0013{w{[\u0003jcp]\u001dk{k@\u0007aj|@\u0005jw")),
        decrypt(encodedChars("ev}H\u0013{gcH\u0019w{|]\u0018mjh")), decrypt(encodedChars("ghnZ\u0019{ijD\u0008avp\\\u0004oj`^\u0004")),
        decrypt(encodedChars("I{")), decrypt(encodedChars("IskV")),
        decrypt(encodedChars("ev}H\u0013{kaL\u0015`mbL\u0004wm`G\u0015kjcP")),
        decrypt(encodedChars("ev}H\u0013{w`[\u001e{gnE\u0006felB\u0015kjjV\u000emijG\u0019mka")),
        decrypt(encodedChars("kq{V\u0005b{bL\u0007kvv")),
        decrypt(encodedChars("ev}H\u0013{vjE\u000fewjV\u000ckvm@\u000e`aa")),
        decrypt(encodedChars("ev}H\u0013{g`Y\u0013{`fD\u000fjwfF\u0004w")), decrypt(encodedChars("ev}H\u0013{g`Y\u0013{bfQ\u000f`")),
        decrypt(encodedChars("ev}H\u0013{g`Y\u0013{j`]\u0015ev}H\u0013")),
        decrypt(encodedChars("ev}H\u0013{g`Y\u0013{pvY\u000fw")),
        decrypt(encodedChars("ev}H\u0013{w`[\u001e{g`E\u001fijpF\u0004a{k@\u0007aj|@\u0005j")), decrypt(encodedChars("ev}H\u0013{w`[\u001e{`fD\u000fjwfF\u0004w")),
        decrypt(encodedChars("ev}H\u0013{g`E\u001fijp@\u0004rec@\u000e")),
        decrypt(encodedChars("ev}H\u0013{w`[\u001e{gcH\u0019w")),
        decrypt(encodedChars("ev}H\u0013{j`]\u0015wk}]\u000f`")),
        decrypt(encodedChars("ev}H\u0013{ekM\u0015kjjV\u000emijG\u0019mka")),
        decrypt(encodedChars("ev}H\u0013{maM\u000f|{`\\\u001e{kiV\u0018ejhL")),
        decrypt(encodedChars("qJDg%SJ\u000fz/EVLajIKKlp\u0004")),
        decrypt(encodedChars("ev}H\u0013{vjZ\u0003~apM\u0003iaaZ\u0003kj|")) };
   
   public WDTableauSimple()
   {
   }
   public WDTableauSimple(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement)
   {
      this(nbDimension, tNbColonne, dimensionCourante, typeElement, "", null, false);
   }
   public WDTableauSimple(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement, String nomClasse)
   {
      this(nbDimension, tNbColonne, dimensionCourante, typeElement, nomClasse, null, false);
   }
   public WDTableauSimple(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement, String nomClasse, Constructor constructeur, boolean bInstanceLocale)
   {
      super();
      this.typeElement = typeElement;
      this.instanceLocale = bInstanceLocale;
      
      if (isTableauClasse())
      {
         if (constructeur == null && !nomClasse.equals(""))
         {
            this.constructeur = WDPOOUtils.getConstructeurClasseTableau(nomClasse, bInstanceLocale);
         }
         else
         {
            this.constructeur = constructeur;
         }
      }
      
      this.nbDimension      = tNbColonne.length;
      this.dimensionCourante = dimensionCourante + 1;
      
      tabNbElement = tNbColonne;
      
      if (this.nbDimension > 1)
      {
         nbColonne = tNbColonne[1];         
      }             
      nbElement = tNbColonne[dimensionCourante];
                  
      try
      {
         if (nbDimension > 1)
         {
            tabTableau = new WDTableauSimple[tNbColonne[dimensionCourante]];

            nbDimension--;
            dimensionCourante++;

            for (int i=0 ; i<tabTableau.length ; i++)
            {
               tabTableau[i] = new WDTableauSimple(nbDimension, tNbColonne, dimensionCourante, typeElement,"",this.constructeur, this.instanceLocale);
            }
            tabValeur = null;
         }
         else
         {
            tabTableau = null;
            tabValeur = new WDObjet[tNbColonne[dimensionCourante]];
            for (int i = 0; i < tabValeur.length; i++)
            {
               tabValeur[i] = ObjectFactory.creerElement(typeElement, this.constructeur, this.instanceLocale);
            }
         }
      }
      catch (OutOfMemoryError e)
      {
         WDAPIJava.showError(WDMSG.getPatternMessage(chainesCodees[8]));
      }

      alloue = true;
   }
   public WDTableauSimple(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement, String nomClasse, boolean bInstanceLocale)
   {
   	this(nbDimension, tNbColonne, dimensionCourante, typeElement, nomClasse, null, bInstanceLocale);
   }

   // Start index of a search, depending on the search mode
   private int calculerIndiceDepart(int op, int length)
   {
      int indice = -1;
      switch (op)
      {
         case 2 :
            indice = 0;
         break;
         
         case 3 :
            indice = compteur + 1;
         break;
         
         case 4 :
            indice = compteur - 1;
         break;
         
         case 5 :
            indice = length - 1;
         break;
         
         default:
            Logger.log(chainesCodees[21] + op);
         break;
      }
      return indice;
   }
   
   private int rechercherDichotomie(WDObjet[] tabValeur, WDObjet obj, int min, int max, int numChamp)
   {
      if (min > max)
      {
         return -1;
      }
      int mid = (min + max)/2;
      
      if ( (mid < 0)||(mid >= tabValeur.length) )
      {
         return -1;
      }
      
      WDObjet tmp1 = null;
      WDObjet tmp2 = null;
      WDObjet tmp3 = null;
      
      if (numChamp != -1)
      {
         tmp2 = tabValeur[min].get(numChamp);
         tmp1 = tabValeur[mid].get(numChamp);
         
         if (max > min)
         {
            tmp3 = tabValeur[max-1].get(numChamp);
         }
      }
      else
      {
         tmp2 = tabValeur[min];
         tmp1 = tabValeur[mid];
         
         if (max > min)
         {
            tmp3 = tabValeur[max-1];
         }
      }
      
      // The array must be sorted in ascending order
      if ( (tmp2 != null)&&(tmp3 != null)&&(tmp2.opSup(tmp3)) )
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[18]));
         return -1;
      }
      
      if (tmp1.opInf(obj))
      {
         return rechercherDichotomie(tabValeur, obj, mid + 1, max, numChamp);
      }
      else if (tmp1.opSup(obj))
      {
         return rechercherDichotomie(tabValeur, obj, min, mid - 1, numChamp);
      }
      else
      {
         return mid;
      }
   }
   
   private int rechercherDichotomieChamp(WDObjet[] tabValeur, WDObjet obj, int min, int max, Field f)
   {
      if (min > max)
      {
         return -1;
      }
      int mid = (min + max)/2;
      
      if ( (mid < 0)||(mid >= tabValeur.length) )
      {
         return -1;
      }
      
      WDObjet tmp1 = null;
      WDObjet tmp2 = null;
      WDObjet tmp3 = null;
      
      try
      {
         tmp2 = (WDObjet) f.get(tabValeur[min]);
         tmp1 = (WDObjet) f.get(tabValeur[mid]);
         if (max > min)
         {
            tmp3 = (WDObjet) f.get(tabValeur[max-1]);      
         }      
      }
      catch (IllegalAccessException e)
      {
         return -1;
      }
      
      // The array must be sorted in ascending order
      if ( (tmp2 != null)&&(tmp3 != null)&&(tmp2.opSup(tmp3)) )
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[18]));
         return -1;
      }
      
      if (tmp1.opInf(obj))
      {
         return rechercherDichotomieChamp(tabValeur, obj, mid + 1, max, f);
      }
      else if (tmp1.opSup(obj))
      {
         return rechercherDichotomieChamp(tabValeur, obj, min, mid - 1, f);
      }
      else
      {
         return mid;
      }
   }
   private static char[] encodedChars(String s)
   {
      char[] tab = s.toCharArray();
      
      if (tab.length < 2)
         tab[0] = (char) ((int)tab[0] ^ 74);
      
      return tab;
   }
      
   // Decodes the string table with a rotating XOR key
   private static String decrypt(char[] c)
   {
      int nb = c.length;
      for(int i=0;nb>i;i++)
      {
         char c2;
         
         switch(i % 5)
         {
            case 0:
               c2 = 36;
               break;
            case 1:
               c2 = 36;
               break;
            case 2:
               c2 = 47;
               break;
            case 3:
               c2 = 9;
               break;
            default:
               c2 = 74;
         }
         
         c[i] = (char) ((int)c[i] ^ c2);
      }
      
      return new String(c).intern();
   }   
   
   protected void _copierValeur(TableauAbstrait tSrc)
   {
      if (tabValeur != null)
      {
         WDObjet[] tabValeurSrc = tSrc.getTabValeur();
         int nbVal = Math.min(tabValeurSrc.length, tabValeur.length);
         for (int i=0 ; i<nbVal ; i++)
         {
            tabValeur[i].setValeur(tabValeurSrc[i]);
         }
      }
      else if (tabTableau != null)
      {
         TableauAbstrait[] tabTableauSrc = tSrc.getTabTableau();         
         int nbValeur = Math.min(tabTableau.length, tabTableauSrc.length);
         for (int i=0 ; i<nbValeur ; i++)
         {
            ((WDTableauSimple) tabTableau[i])._copierValeur((TableauAbstrait) tabTableauSrc[i]);
         }
      }
   }
   
   @Override
   public synchronized int ajouterElement(WDObjet aAjouter)
   {
      int retour = -1;
      if (nbDimension == 1)
      {
         boolean bTableau = aAjouter != null && aAjouter.isTableau() && !aAjouter.isTableauAssociatif();
         int nbElement = bTableau?((TableauAbstrait)aAjouter).getNbElementTotal():1;
         
         WDObjet[] tTmp = new WDObjet[this.nbElement + nbElement];
         System.arraycopy(tabValeur, 0, tTmp, 0, tabValeur.length);
         tabValeur = tTmp;
         this.nbElement += nbElement;
         
         if (bTableau)
         {
            for (int i=0; i<nbElement; i++)
            {
               tabValeur[this.nbElement - nbElement + i] = ObjectFactory.creerElement(typeElement, constructeur, this.instanceLocale);
               WDObjet val = ((TableauAbstrait)aAjouter).getXiemeElement(i+1);
               if (val != null)
                  tabValeur[this.nbElement - nbElement + i].setValeur(val);
            }
         }
         else
         {
            tabValeur[this.nbElement-1] = ObjectFactory.creerElement(typeElement, constructeur, this.instanceLocale);
            if (aAjouter != null)
            {
               tabValeur[this.nbElement-1].setValeur(aAjouter);
            }
         }
         retour = this.nbElement;
      }
      else
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[19]));
      }
      
      return retour;
   }
   
   @Override
   public void allouerTableau(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement)
   {
      allouerTableau(nbDimension, tNbColonne, dimensionCourante, typeElement, "");
   }
   
   @Override
   public void allouerTableau(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement, String nomClasse)
   {
      allouerTableau(nbDimension, tNbColonne, dimensionCourante, typeElement, nomClasse, false);
   }

   @Override
   public void allouerTableau(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement, String nomClasse, boolean bInstanceLocale)
   {
      tabTableau = null;
      tabValeur = null;
      this.dimensionCourante = 0;
      nbElement = 0;
      this.nbDimension = 0;
      this.typeElement = 0;
      nbColonne = 0;
      tabNbElement = null;
      compteur = 0;

      this.typeElement = typeElement;
      this.instanceLocale = bInstanceLocale;
      
      if (isTableauClasse() && !nomClasse.equals(""))
      {
         constructeur = WDPOOUtils.getConstructeurClasseTableau(nomClasse, bInstanceLocale);
      }

      this.nbDimension      = tNbColonne.length;
      this.dimensionCourante = dimensionCourante + 1;

      tabNbElement = tNbColonne;

      if (this.nbDimension > 1)
      {
         nbColonne = tNbColonne[1];         
      }             
      nbElement = tNbColonne[dimensionCourante];

      try
      {
         if (nbDimension > 1)
         {
            tabTableau = new WDTableauSimple[tNbColonne[dimensionCourante]];

            nbDimension--;
            dimensionCourante++;

            for (int i=0 ; i<tabTableau.length ; i++)
            {
               tabTableau[i] = new WDTableauSimple(nbDimension, tNbColonne, dimensionCourante, typeElement,"",constructeur,this.instanceLocale);
            }
            tabValeur = null;
         }
         else
         {
            tabTableau = null;
            tabValeur = new WDObjet[tNbColonne[dimensionCourante]];

            for (int i = 0; i < tabValeur.length; i++)
            {
               tabValeur[i] = ObjectFactory.creerElement(typeElement, constructeur, this.instanceLocale);             
            }
         }
      }
      catch (OutOfMemoryError e)
      {
         WDAPIJava.showError(WDMSG.getPatternMessage(chainesCodees[8]));
      }

      alloue = true;
   }

   @Override
   public synchronized void copierTableau(IWDTableau tab)
   {
      if (!(tab instanceof TableauAbstrait))
      {      
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[12]));
      }
      
      TableauAbstrait tSrc = (TableauAbstrait) tab;
      
      if (nbDimension != tSrc.getNbDimension())
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[10]));
      }
      
      if (typeElement != tSrc.getTypeElement())
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[13]));
      }
      
      if (tSrc.isTableauFixe())
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[11]));
      }
      
      redimensionner(tSrc.getNbElementParDimension(), 0);
      
      _copierValeur(tSrc);
   }

   @Override
   public void depuisChaine(String s, String sepLignes, String sepColonnes)
   {
      if (nbDimension > 2)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[1]));
      }
      boolean bClasse = typeElement == 36; 
      if (bClasse && nbDimension > 1)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[6]));
      }
      if (constructeur != null && !bClasse)
      {
         String classe = WDPOOUtils.getNomClasseSansPackage(constructeur.getDeclaringClass());

         if (classe.startsWith(chainesCodees[0]))
         {
            classe = classe.substring(chainesCodees[0].length(), classe.length());
         }

         WDErrorHandler.throwException(WDMSG.getFormattedMessage(chainesCodees[2],classe));
      }
      String[] lignes = TextUtils.split(s, sepLignes);
      int NbLigne = lignes.length;
      String[] colonnes = TextUtils.split(lignes[0], sepColonnes);
      int NbColonne = colonnes.length;
      int nbDimCour = (bClasse) ? 1 : (NbColonne > 1) ? 2 : 1;      
      if ((nbDimCour != nbDimension)
            || nbDimCour == 1 && nbElement != NbLigne
            || nbDimCour == 2 && (tabNbElement[0] != NbLigne || tabNbElement[1] != NbColonne))
      {
         redimensionner(nbDimCour == 1 ? new int[] { NbLigne } : new int[] { NbLigne, NbColonne }, 0);
      }
      for (int i = 1; i <= NbLigne; i++)
      {
         if (i > 1)
         {
            colonnes = TextUtils.split(lignes[i - 1], sepColonnes);
         }
         if (typeElement == 36)
         {
            if (nbDimension == 1)
            {
               ((WDClasse) get(i)).chaineVersMembre(colonnes);
            }
            continue;
         }
         if (NbColonne > 1)
         {
            for (int j = 1; j <= NbColonne && j <= colonnes.length; j++)
            {
               String donnee = colonnes[j - 1];
               // Extra columns are appended to the last one
               if (j == NbColonne && colonnes.length > NbColonne)
               {
                  StringBuffer tmp = new StringBuffer(donnee);
                  for (int k = j + 1; k <= colonnes.length; k++)
                  {
                     tmp.append(colonnes[k - 1]);
                  }
                  donnee = tmp.toString();
               }
               get(i).get(j).setValeur(donnee);
            }
         }
         else
         {
            get(i).setValeur(lignes[i - 1]);
         }
      }
   }
   
   @Override
   public boolean estDynamique()
   {
   	return true;
   }

   @Override
   public synchronized int insererElement(WDObjet aAjouter, int emplacement)
   {
   	int retour = -1;
   	if (nbDimension == 1)
      {
   		if (emplacement <0 || emplacement > this.nbElement +1)
   		{
   			WDErrorHandler.throwException(WDMSG.getFormattedMessage(chainesCodees[20], "1", nbElement+"", emplacement+""));
   		}
   		
   		if (emplacement == 0)
   			emplacement = nbElement+1;
   		
   		boolean bTableau = aAjouter != null && aAjouter.isTableau() && !aAjouter.isTableauAssociatif();
         int _nbElement = bTableau?((TableauAbstrait)aAjouter).getNbElementTotal():1;
         
         WDObjet[] tTmp = new WDObjet[this.nbElement + _nbElement];
         
         int j = 0;
         int offset = emplacement - 1;
         for(int i=0; i<tTmp.length; i++)
         {
         	if ((bTableau == false && i==offset) || (bTableau == true && i >= offset && i < offset + _nbElement))
        		 tTmp[i] = ObjectFactory.creerElement(typeElement, constructeur,instanceLocale);         		 
         	else
         	{
         		tTmp[i] = tabValeur[j];
         		j++;
         	}
         }
                  
         tabValeur = tTmp;
         this.nbElement+=_nbElement;
         
         if (bTableau)
         {
            for (int i=0; i<_nbElement; i++)
            {
               tabValeur[offset + i] = ObjectFactory.creerElement(typeElement, constructeur, this.instanceLocale);
               WDObjet val = ((TableauAbstrait)aAjouter).getXiemeElement(i+1);
               if (val != null)
               	tabValeur[offset + i].setValeur(val);
            }
            
            return emplacement;
         }         
         
         if (aAjouter != null)
         {
            tabValeur[offset].setValeur(aAjouter);
         }
         
         retour = emplacement;         
      }
      else
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[19]));
      }
      
      return retour;
   }

   @Override
   public synchronized int recherche(WDObjet[] objets, WDObjet occ, int op, int idx, int col)
   {
      int posOccurrence = -1;
      if (objets == null)
      {
         compteur = -1;
      }
      else
      {
         // Modes 4 and 5 search backwards
         boolean sensAvant = (op != 4
               && op != 5 );

         if (idx == -1)
         {
            idx = calculerIndiceDepart(op, objets.length);
            if (idx < 0)
            {
               compteur = -1;
               return posOccurrence;
            }
         }
         if (sensAvant)
         {
            if (col != -1)
            {
               for (int i = idx; i < objets.length; i++)
               {
                  if (objets[i].get(col).opEgal(occ))
                  {
                     posOccurrence = i;
                     compteur = posOccurrence;
                     return posOccurrence + 1;
                  }
               }
            }
            else
            {
               for (int i = idx; i < objets.length; i++)
               {
                  if (objets[i].opEgal(occ))
                  {
                     posOccurrence = i;
                     compteur = posOccurrence;
                     return posOccurrence + 1;
                  }
               }
            }
         }
         else if (col != -1)
         {
            for (int i = idx; i >= 0; i--)
            {
               if (objets[i].get(col).opEgal(occ))
               {
                  posOccurrence = i;
                  compteur = posOccurrence;
                  return posOccurrence + 1;
               }
            }
         }
         else
         {
            for (int i = idx; i >= 0; i--)
            {
               if (objets[i].opEgal(occ))
               {
                  posOccurrence = i;
                  compteur = posOccurrence;
                  return posOccurrence + 1;
               }
            }
         }
         compteur = -1;
      }
      return posOccurrence;
   }

   @Override
   public synchronized int rechercheDichotomique(WDObjet[] l, WDObjet occurence, int col)
   {
      int posOccurrence = -1;

      if (l == null)
      {
         return posOccurrence;
      }
      
      posOccurrence = rechercherDichotomie(l, occurence, 0, l.length, col);

      if (posOccurrence != -1)
      {
         posOccurrence++;
      }
      return posOccurrence;
   }

   @Override
   public synchronized int rechercheDichotomiqueClasse(WDObjet[] l, WDObjet[] occurence, String[] membre)
   {
      int posOccurrence = -1;

      if (l == null)
      {
         return posOccurrence;
      }

      if (getNbDimension() > 1)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[6]));
      }

         String m = membre[0];
         WDObjet obj = occurence[0];

         Class c = constructeur.getDeclaringClass();

         Field f = WDPOOUtils.chercherMembreClasse(c,m,chainesCodees[5]);
   
         if (f == null)
         {
            f = WDPOOUtils.chercherMembreClasse(c,m,chainesCodees[4]);
         }

         if (f == null)
         {
            WDErrorHandler.throwException(WDMSG.getFormattedMessage(chainesCodees[3], m, WDPOOUtils.getNomClasseSansPackage(c))); 
         }

         f.setAccessible(true);
         
         posOccurrence = rechercherDichotomieChamp(l, obj, 0, l.length, f);
  
      if (posOccurrence != -1)
      {
         posOccurrence++;
      }
      
      return posOccurrence;
   }

   @Override
   public synchronized int rechercheMultiColonne(WDObjet[] objets, WDObjet[] occ, int op, int idx, int[] col)
   {
      int posOccurrence = -1;

      if (objets == null)
      {
         compteur = -1;
      }
      else
      {
         boolean sensAvant = (op != 4
               && op != 5 );

         if (idx == -1)
         {
            idx = calculerIndiceDepart(op, objets.length);
            if (idx < 0)
            {
               compteur = -1;
               return posOccurrence;
            }
         }
         if (sensAvant)
         {
            for (int i = idx; i < objets.length; i++)
            {
               if (objets[i].get(col[0]).opEgal(occ[1]))
               {
                  boolean bOccurrenceTrouvee = true;
                  int j = 1;
                  while (bOccurrenceTrouvee && j < col.length)
                  {
                     bOccurrenceTrouvee = get(i + 1).get(col[j]).opEgal(occ[j + 1]);
                     j++;
                  }
                  
                  if (bOccurrenceTrouvee)
                  {
                     posOccurrence = i;
                     compteur = posOccurrence;
                     return posOccurrence + 1;
                  }
               }
            }
         }
         else
         {
            for (int i = idx; i >= 0; i--)
            {
               if (objets[i].get(col[0]).opEgal(occ[1]))
               {
                  boolean bOccurrenceTrouvee = true;
                  int j = 1;
                  while (bOccurrenceTrouvee && j < col.length)
                  {
                     bOccurrenceTrouvee = get(i + 1).get(col[j]).opEgal(occ[j + 1]);
                     j++;
                  }
                  
                  if (bOccurrenceTrouvee)
                  {
                     posOccurrence = i;
                     compteur = posOccurrence;
                     return posOccurrence + 1;
                  }
               }
            }
         }
         compteur = -1;
      }
      return posOccurrence;
   }

   @Override
   public synchronized int rechercheTableauClasse(WDObjet[] objets, String[] membre, WDObjet[] occ, int op, int idx)
   {
      if (getNbDimension() > 1)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[6]));
      }

      int posOccurrence = -1;

      if (objets == null)
      {
         compteur = -1;
         return posOccurrence;
      }

      Class c = constructeur.getDeclaringClass();

      Field[] tField = new Field[membre.length];
      
      for (int i=0 ; i<membre.length ; i++)
      {
         String m = membre[i];
         
         Field f = WDPOOUtils.chercherMembreClasse(c,m,chainesCodees[5]);

         if (f == null)
         {
            f = WDPOOUtils.chercherMembreClasse(c,m,chainesCodees[4]);
         }

         if (f == null)
         {
            WDErrorHandler.throwException(WDMSG.getFormattedMessage(chainesCodees[3], m, WDPOOUtils.getNomClasseSansPackage(c))); 
         }

         f.setAccessible(true);
         tField[i] = f;
      }
      

      boolean sensAvant = (op != 4
            && op != 5 );

      if (idx == -1)
      {
         idx = calculerIndiceDepart(op, objets.length);
         if (idx < 0)
         {
            compteur = -1;
            return posOccurrence;
         }
      }

      if (sensAvant)
      {
         int nb = objets.length;

         for (int i = idx; i < nb; i++)
         {
            int posOccurrenceCourante = -1;
            int nbFields = tField.length;
            for (int j=0 ; j<nbFields ; j++)
            {
               Field f = tField[j];

               boolean bTestOk = false;
               try
               {
                  bTestOk = ((WDObjet) ( f.get(objets[i]) )).opEgal(occ[j]);
               }
               catch (IllegalAccessException e)
               {
                  return posOccurrence;
               }
               
               if (bTestOk)
               {
                  posOccurrenceCourante = i;
               }
               else
               {
                  posOccurrenceCourante = -1;
                  break;
               }
            }            
                        
            if (posOccurrenceCourante >= 0)
            {
               posOccurrence = i;
               compteur = posOccurrence;
               return posOccurrence + 1;
            }
         }

         compteur = -1;
         return posOccurrence;
      }

      for (int i = idx; i >= 0; i--)
      {
         int posOccurrenceCourante = -1;
         int nbFields = tField.length;
         for (int j=0 ; j<nbFields ; j++)
         {
            Field f = tField[j];

            boolean bTestOk = false;
            try
            {
               bTestOk = ( (WDObjet) f.get(objets[i]) ).opEgal(occ[j]);
            }
            catch (IllegalAccessException e)
            {
               return posOccurrence;
            }
            
            if (bTestOk)
            {
               posOccurrenceCourante = i;
            }
            else
            {
               posOccurrenceCourante = -1;
               break;
            }
         }

         if (posOccurrenceCourante >= 0)
         {
            posOccurrence = i;
            compteur = posOccurrence;
            return posOccurrence + 1;
         }

      }

      compteur = -1;
      return posOccurrence;
   }

   @Override
   public void redimensionner(int[] tNbElement, int dimensionCourante)
   {
      if (tNbElement.length != nbDimension)
      {
         WDAPIJava.showError(WDMSG.getPatternMessage(chainesCodees[22]));
      }
      if (nbDimension > 1)
      {
         nbColonne = tNbElement[1];
      }
      nbElement = Math.max(0, tNbElement[dimensionCourante]);
      tabNbElement = tNbElement;

      // Not the last dimension: resize the sub-arrays
      if (this.dimensionCourante != nbDimension)
      {
         WDTableauSimple[] tTmp = new WDTableauSimple[nbElement];

         System.arraycopy(tabTableau, 0, tTmp, 0, Math.min(tabTableau.length, tTmp.length));

         int index = dimensionCourante + 1;

         if (tTmp.length > tabTableau.length)
         {
            for (int i=tabTableau.length ; i<tTmp.length ; i++)
            {
               tTmp[i] = new WDTableauSimple(nbDimension - index, tNbElement, index, typeElement,"",constructeur, this.instanceLocale);
            }
         }

         for (int i = 0; i < tTmp.length; i++)
         {
            tTmp[i].redimensionner(tNbElement, index);
         }

         tabTableau = tTmp;
         return;
      }

      WDObjet[] tTmp = new WDObjet[nbElement];
      System.arraycopy(tabValeur, 0, tTmp, 0, Math.min(tabValeur.length, tTmp.length));
            
      if (tTmp.length > tabValeur.length)
      {
         for (int i=tabValeur.length ; i<tTmp.length ; i++)
         {
            tTmp[i] = ObjectFactory.creerElement(typeElement, constructeur, this.instanceLocale);
         }
      }
      
      tabValeur = tTmp;
   }
   
   @Override
	protected void liberationTableau()
	{
      if (tabValeur != null)
      {
         Arrays.fill(tabValeur, null);
      }
      else if (tabTableau != null)
      {
         for (int i=0 ; i<tabTableau.length ; i++)
         {
         	tabTableau[i].liberationTableau();
         }
      }
		
	}
   
	@Override
	public void liberer()
	{
		WDAPIJava.showError(WDMSG.getPatternMessage(chainesCodees[9]));
	}

	@Override
   public synchronized void supprimerElement(int emplacement)
   {
	   if (nbDimension == 1)
      {
	    	if (emplacement <1 || emplacement > nbElement)
	   	{
	   		WDErrorHandler.throwException(WDMSG.getFormattedMessage(chainesCodees[20], "1", nbElement+"", emplacement+""));
	   	}
	    	WDObjet[] tTmp = new WDObjet[nbElement - 1];
	         
	        int j = 0;
	        int offset = emplacement - 1;
	        for(int i=0; i<tabValeur.length; i++)
	        {
	         	if (i != offset)
	         		tTmp[j++] = tabValeur[i];
	        }
	        
	        tabValeur = tTmp;  
	        nbElement--;
		}
		else
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[19]));
      }
   }
	   
   @Override
   public synchronized void trier(boolean bCroissant)
   {
      if (isTableauClasse())
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[17]));            
      }
      
      if (nbDimension>2)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[15]));      
         return;
      }
      
      if (nbDimension == 1)
      {
         if (tabValeur == null)
         {
            return;
         }
         Arrays.sort(tabValeur, new WDValueComparator(bCroissant));               
      }
      else
      {
         if (tabTableau == null)
         {
            return;
         }
         Arrays.sort(tabTableau, new WDColumnComparator(1, bCroissant));
      }
   }
   
   @Override
   public synchronized void trierColonne(int col, boolean bAscendant)
   {      
      if (isTableauClasse())
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[17]));            
      }

      if (getNbDimension() == 1)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[14]));      
      }
         
      if (col < 1 || col > getNbColonne())
      {
         WDErrorHandler.throwException(WDMSG.getFormattedMessage(chainesCodees[16],
               String.valueOf(col), String.valueOf(getNbColonne())));
      }

      if (nbDimension > 2)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[15]));         
         return;
      }
      
      if (tabTableau == null)
      {
         return;
      }

      Arrays.sort(tabTableau, new WDColumnComparator(col, bAscendant));
   }

   @Override
   public synchronized void trierColonnes(int[] cols)
   {
      if (isTableauClasse())
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[17]));            
      }

      if (getNbDimension() == 1)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[14]));      
      }

      if (nbDimension > 2)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[15]));         
         return;
      }
      
      if (tabTableau == null)
      {
         return;
      }

      Arrays.sort(tabTableau, new WDColumnsComparator(cols));
   }

   @Override
   public synchronized void trierTableauAvecCallback(WDCallback pCallback)
   {
      if (nbDimension == 1)
      {
         if (tabValeur == null)
         {
            return;
         }
         Arrays.sort(tabValeur, new CallbackComparator(pCallback));               
      }
      else
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[7]));
      }
   }
   
   @Override
   public synchronized void trierTableauClasse(String c)
   {
      String[] membre = c.split(",");
  
      Field[] tField = new Field[membre.length];
      boolean[] bOrdre = new boolean[membre.length];
      
      Class cl = constructeur.getDeclaringClass();
      
      for (int i = 0; i < membre.length; i++)
      {
      	if (membre[i].equals(""))
      		continue;
      	
      	// A leading '-' sorts descending, '+' or nothing ascending
      	switch (membre[i].charAt(0)){
      		case '-':
      			bOrdre[i] = false;
      			membre[i] = membre[i].substring(1, membre[i].length());
      			break;
      		case '+':
      			bOrdre[i] = true;
      			membre[i] = membre[i].substring(1, membre[i].length());
      			break;
      		default:
      			bOrdre[i] = true;
      	}
      	
         Field f = WDPOOUtils.chercherMembreClasse(cl,membre[i],chainesCodees[5]);

         if (f == null)
         {
            f = WDPOOUtils.chercherMembreClasse(cl,membre[i],chainesCodees[4]);
         }

         if (f == null)
         {
            WDErrorHandler.throwException(WDMSG.getFormattedMessage(chainesCodees[3], membre[i], WDPOOUtils.getNomClasseSansPackage(cl))); 
         }

         f.setAccessible(true);      	
         tField[i] = f;
      }
      
      if (nbDimension == 1)
      {
         if (tabValeur == null)
         {
            return;
         }
         Arrays.sort(tabValeur, new WDFieldsComparator(tField, bOrdre));                        
      }
      else
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[6]));         
      }
   }
   
	@Override
	protected boolean verifCompatAffectation(TableauAbstrait tSrc)
	{
		return tSrc instanceof WDTableauSimple;
	}

   
   @Override
   public synchronized void versChaine(StringBuffer buffer, String sepLignes, String sepColonnes) 
   {
      if (nbDimension > 2)
      {
         WDErrorHandler.throwException(WDMSG.getPatternMessage(chainesCodees[1]));
      }
      if (constructeur != null && typeElement != 36)
      {
         String classe = WDPOOUtils.getNomClasseSansPackage(constructeur.getDeclaringClass());

         if (classe.startsWith(chainesCodees[0]))
         {
            classe = classe.substring(chainesCodees[0].length(), classe.length());
         }

         WDErrorHandler.throwException(WDMSG.getFormattedMessage(chainesCodees[2],classe));
      }      
      if(tabTableau != null)
      {
         for (int i = 0, length = tabTableau.length; i < length ; i++)
         {          
             if (i > 0)
             {
            	 buffer.append(sepLignes);          
             }

             tabTableau[i].versChaine(buffer,sepLignes, sepColonnes);
         }
      }
      else if( tabValeur != null)
      {
         for (int i = 0, length = tabValeur.length; i < length; i++)
         {
             if (i > 0)
                buffer.append(nbDimension == 1 ? sepLignes : sepColonnes);
             
 		 switch(typeElement){
 			case 36:
 				buffer.append(((WDStructure)tabValeur[i]).membresVersChaine());
 				break;
 			case 27:
 				buffer.append(((WDDuree)tabValeur[i])._getMilliSeconde());
 				break;
 			case 17:
 				// An empty value is written as a NUL character
 				String tmp =tabValeur[i].getString();
 				if(tmp.equals(""))
 					tmp = String.valueOf((char)0);
 				buffer.append(tmp);
 				break;
 			default:
 				buffer.append(tabValeur[i].getString());
 		 }
         } 
      }    
   }

   
   @Override
   public synchronized void viderTableau()
   {
   	nbElement = 0;
      nbColonne = 0;
      compteur = 0;
      
      if (tabNbElement != null)
      {
      	for (int i = 0; i < tabNbElement.length; i++)
      	{
      		tabNbElement[i] = 0;
      	}
      }
           
      if(tabValeur != null)
      {
         tabValeur = new WDObjet[0];
      }
      
      if( tabTableau != null)
      {
         for (int i = 0, length = tabTableau.length; i < length; i++)
         {          
            tabTableau[i].viderTableau();
         }
         tabTableau = new TableauAbstrait[0];
      }
      
   }
}
