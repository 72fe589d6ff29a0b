package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Structure SMS du langage : le message à envoyer (numéro, type du numéro, préfixe national, texte)
 * et le message lu dans la boîte de réception (date de réception, texte, numéro, indice).
 */
public class WDAPISMS {
    public static WDChaine DateReception = new WDChaine();
    public static WDEntier Indice = new WDEntier();
    public static WDChaine Message = new WDChaine();
    public static WDChaine Numero = new WDChaine();
    public static WDChaine PrefixeNational = new WDChaine();
    public static WDEntier TypeNumero = new WDEntier();
}
