package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class AttributCellZR
    extends Control
{
  final WDAttributZR attributZR;

  private int index = 0;

  public AttributCellZR(WDAttributZR attribut,int index)
  {
    super();
    this.attributZR = attribut;
    this.index = index;
  }

  @Override
  public String _getNom()
  {
    StringBuffer b = new StringBuffer();
    b.append(attributZR._getNom()).append('[').append(index).append(strings[0]);
    return b.toString();
  }

  @Override
  public String getNomType()
  {
    return WDMSG.getLogMessage(strings[1]);
  }

  @Override
  public WDObjet getValeur()
  {
    // On récupère la valeur dans le item associé à la cellule.
    WDObjet valueCell = ((WDAbstractZoneRepetee.WDItemZR) WDAttributZR.getZoneRepetee(attributZR).get(index + 1))
        .getValeurAttribut(attributZR.getIndiceAttribut());

    // Si jamais l'attribut n'est pas trouvé, on renvoie la valeur par défaut
    // de l'attribut.
    if (valueCell == null)
    {
      valueCell = attributZR.getValeurDefautAttribut();
    }
    return valueCell;
  }

  @Override
  public void setValeur(WDObjet valeur)
  {
    // On met à jour la valeur dans le item puis on redessine la cellule.
    ((WDAbstractZoneRepetee.WDItemZR) WDAttributZR.getZoneRepetee(attributZR).get(index + 1)).setValeurAttribut(
        attributZR.getIndiceAttribut(), valeur);
    WDAttributZR.getZoneRepetee(attributZR).redessinerCellule(index);
  }

  /**
   * La cellule prend le focus : sa zone répétée le prend.
   */
  @Override
  public void prendreFocus()
  {
    WDAttributZR.getZoneRepetee(attributZR).prendreFocus();
  }

  // Chaînes encodées

  private static String[] strings = {
    decode(toChars("Z")),
    decode(toChars("xI\n~tmD\u000eibnE\u000edq~"))
  };

  private static String decode(char []chars)
  {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 44;
          break;
        case 1:
          key = 16;
          break;
        case 2:
          key = 90;
          break;
        case 3:
          key = 59;
          break;
        default:
          key = 43;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String s)
  {
    char []chars = s.toCharArray();
    if (chars.length < 2) chars[0] ^= 0x2B;
    return chars;
  }

}
