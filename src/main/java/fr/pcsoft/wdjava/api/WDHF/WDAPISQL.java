/*
 * Declares public, mutable static fields (strings, integers, booleans and one array) for other
 * code to read and write. Only Erreur's initial text is computed, by passing a literal through
 * toXorChars and then decodeChars during class initialization.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;

public class WDAPISQL{
	public static WDChaine Base = new WDChaine("");
	public static WDEntier Connexion = new WDEntier(0);
	public static WDChaine Erreur = new WDChaine( decodeChars(toXorChars("$W7OF")));
	public static WDChaine MesErreur = new WDChaine("");
	public static WDBooleen EnDehors = new WDBooleen(false);
	public static WDEntier EnCours = new WDEntier(0);
	public static WDEntier NbCol = new WDEntier(0);
	public static WDEntier NbLig = new WDEntier(0);
	public static WDBooleen RecupEnCours = new WDBooleen(false);
	public static WDEntier Requete = new WDEntier(0);
	public static WDTableauSimple TitreCol = new WDTableauSimple(1, new int[]{1},0, 19);
	
	/**
	 * XORs each char in place with one of five keys picked by index mod 5 (index 6 uses 103), then
	 * returns the interned result.
	 */
	private static String decodeChars( char[] chars ) {
final int nLen = chars.length;
for (int i=0 ; nLen>i; ++i ) {
final char c = chars[i];
final int nKey ;
switch( i % 5) {
case 0: nKey = 20; break;
case 1: nKey = 103; break;
case 2: nKey = 7; break;
case 3: nKey = 127; break;
default: nKey = 118; break;
}
chars[i] = (char)( c^nKey );
}
return new String( chars ).intern();
}
private static char[] toXorChars( String s ) {
char[] chars = s.toCharArray();
// A single char gets an extra XOR with 0x76 before decodeChars applies key 20.
if ( chars.length<2 ) chars[0]^=0x76;
return chars;
}
}
