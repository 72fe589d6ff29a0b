package fr.pcsoft.wdjava.framework.hf.link;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;

/**
 * Encapsule les variables de liaison
 */
public class Link {
	protected String table = null;
	protected String column = null;
	protected String display;
	private boolean valid = true;
	protected final static WDChaine emptyValue = new WDChaine(decode(toChars("\u007f"))); //$NON-NLS-1$
	private static String separator = decode(toChars("\u00016"));//$NON-NLS-1$

	public Link(){

	}

	public Link(String param){
		if (param!=null){
			final String[] eles = param.split(separator);
			if (eles.length>1){
				table = TextUtils.normalize(eles[0].toLowerCase());
				column = TextUtils.normalize(eles[1].toLowerCase());
			}
		}
	}

	/**
	 * 
	 * @param param texte de la liaison
	 * @return une instance de Link correctement initialisé
	 */
	public static Link parse(String param){
		Link result=null;
		if (param!=null && !param.equals("")){
			final String[] eles = param.split("\t");
			switch (eles.length){
			case 0:
			case 1:
				result = new Link(param);
				break;
			case 2:
				result = new TwoStepLink(eles[0], eles[1]);
				break;
			default:
				result = new ThreeStepLink(eles[0], eles[1], eles[2]);
				break;
			}
			if (result!=null){
				result.setDisplay(param);
			}
		}
		return result;
	}

	// Déchiffrement des chaînes constantes
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 93;
				break;
			case 1:
				key = 24;
				break;
			case 2:
				key = 91;
				break;
			case 3:
				key = 86;
				break;
			default:
				key = 2;
				break;
			}
			chars[i] = (char) (ch ^ key);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 2;
		}
		return chars;
	}

	public void reset() {
		table = null;
		column = null;
		display = null;
	}

	/**
	 * @param isValid the valid to set
	 */
	public void setValid(boolean isValid) {
		valid = isValid;
	}

	/**
	 * @return the table
	 */
	public final String getTable() {
		return table;
	}

	/**
	 * @param t
	 */
	public void setTable(String t) {
		table = TextUtils.normalize(t.toLowerCase());
		setValid(resolveTable()!=null);
		display = null;
	}

	public final ConnexionGroup resolveTable(){
		ConnexionGroup result = ConfigListener.getInstance().getGroup(table);
		if (result==null){
			result = ConfigListener.getInstance().findGroup(table);
			if (result==null){
				result = null;

			}
		}
		return result;		
	}

	/**
	 * @param c
	 */
	public void setColumn(String c) {
		column = TextUtils.normalize(c.toLowerCase());
		setValid(resolveParentTable()!=null && resolveParentTable().findColumn(c)!=null);
		display = null;
	}

	/**
	 * A redéfinir pour les autres types de liens
	 */
	public ConnexionGroup resolveParentTable() {
		return resolveTable();
	}

	/**
	 * @param d
	 */
	public void setDisplay(String d) {
		display = d;
	}

	public ColumnInfo resolveField(){
		final ConnexionGroup c = resolveTable();
		return c!=null?c.findColumn(column):null;
	}

	/**
	 * A redéfinir pour les autres types de liens
	 */
	public ColumnInfo resolveParentField() {
		return resolveField();
	}

	/**
	 * @return the field
	 */
	public String getColumn() {
		return column;
	}

	/**
	 * @return the isValid
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * @return la valeur du champ
	 */
	public WDObjet getValue() {
		final ColumnInfo c = resolveField();
		return c==null?emptyValue:c.getValeur();
	}

	/**
	 * Indique si la variable est calculée à partir d'une liaison (contrairement à une liaison direct et à une information générale diverse)
	 * 
	 * @return si la variable est calculée à partir d'une liaison
	 */
	public boolean isChained() {
		return false;
	}

	public String getDisplayText() {
		return display!=null?display:buildKey();
	}

	/**
	 * 
	 * @return une clé unique à la liaison
	 */
	protected String buildKey() {
		StringBuffer result = new StringBuffer(table);
		result.append("").append(column);
		return result.toString();
	}
}
