/*
 * Follows one link through a second table. The source column's value from the first table is
 * searched for in the second table's key column, and another column of the found record is
 * returned. Fields come either from two split texts or from the five-argument constructor.
 * setColumn replaces only the returned field and rechecks validity against the second table. Any
 * step that cannot be resolved yields emptyValue.
 */
package fr.pcsoft.wdjava.framework.hf.link;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.HFManager;

public class TwoStepLink extends Link{
	protected String secondTable = null;
	protected String secondColumn = null;
	protected String secondField = null;
	/**
	 * Decoded once when the class loads and used as the split pattern for both constructor
	 * arguments.
	 */
	private static String separator = decode(toChars("}\u0016"));//$NON-NLS-1$

	public TwoStepLink(){

	}


	/**
	 * Nothing is set unless param1 splits into at least two pieces, and param2 is read only after
	 * that. Every stored piece is lowercased and normalized.
	 */
	public TwoStepLink(String param1, String param2){
		if (param1!=null){
			final String[] eles = param1.split(separator);
			if (eles.length>1){
				table = TextUtils.normalize(eles[0].toLowerCase());
				column = TextUtils.normalize(eles[1].toLowerCase());

				if (param2!=null){
					final String[] eles2 = param2.split(separator);
					if (eles2.length>1){
						secondTable = TextUtils.normalize(eles2[0].toLowerCase());
						secondColumn = TextUtils.normalize(eles2[1].toLowerCase());
						// The third piece is optional: with only two pieces, secondField becomes
						// the empty string.
						secondField = eles2.length>2 ? TextUtils.normalize(eles2[2].toLowerCase()) : "";
					}
				}			
			}
		}
	}

	/**
	 * Stores the values exactly as given, with no lowercasing or normalizing.
	 */
	public TwoStepLink(String table, String c, String sTable, String secC, String f){
		this.table = table;
		column = c;
		secondTable = sTable;
		secondColumn = secC;
		secondField = f;
	}

	// Déchiffrement des chaînes constantes
	private static String decode(char[] chars) {
		// Each character is XORed with a key picked by its index modulo 5: index 0 uses 33, 1 and
		// 2 use 56, 3 uses 99, and 4 uses 65. The resulting string is interned.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 33;
				break;
			case 1:
				key = 56;
				break;
			case 2:
				key = 56;
				break;
			case 3:
				key = 99;
				break;
			default:
				key = 65;
				break;
			}
			chars[i] = (char) (ch ^ key);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		// A one-character string gets an extra XOR with 0x41 before decoding.
		if (chars.length < 2) {
			chars[0] ^= 0x41;
		}
		return chars;
	}

	@Override
	public void reset() {
		super.reset();
		secondTable = null;
		secondColumn = null;
		secondField = null;
	}

	@Override
	public void setColumn(String c) {
		// Only the returned field changes; the first table, its column and the second table keep
		// their names.
		secondField = TextUtils.normalize(c.toLowerCase());
		setValid(resolveParentTable()!=null && resolveParentTable().findColumn(c)!=null);
		display = null;
	}

	@Override
	public ConnexionGroup resolveParentTable() {
		// Tries getGroup first and then findGroup, giving null when neither resolves the name.
		ConnexionGroup result = ConfigListener.getInstance().getGroup(secondTable);
		if (result==null){
			result = ConfigListener.getInstance().findGroup(secondTable);
			if (result==null){
				result = null;
			}
		}
		return result;		
	}

	@Override
	public ColumnInfo resolveParentField() {
		final ConnexionGroup c = resolveParentTable();
		return c!=null?c.findColumn(secondField):null;
	}
	/**
	 * @return the field
	 */
	@Override
	public String getColumn() {
		return secondField;
	}

	@Override
	public WDObjet getValue() {
		final ConnexionGroup sourceGroup = resolveTable();
		if (sourceGroup!=null){
			//Recherche de la source du lien, champ de la table résolue
			final ColumnInfo sourceF = sourceGroup.findColumn(column);
			if (sourceF!=null){
				final ConnexionGroup policyGroup = resolveParentTable();
				if (policyGroup!=null){
					//Recherche du champ de correspondance de la table liée
					final ColumnInfo poF = policyGroup.findColumn(secondColumn);
					if (poF!=null){
						//Recherche du champ dont la valeur est retournée
						final ColumnInfo resF = policyGroup.findColumn(secondField);
						if (resF!=null){
							// Keeps what selectKey returns; when it is non-negative,
							// deleteRecordFrom is called with it after the search, whether or not
							// a record was found.
							int oldHFile = policyGroup.selectKey(poF);
							WDObjet result =null;
							if (policyGroup.search(poF, sourceF.getValeur(), true, true, 0)){
								if (policyGroup.isFound()){
									result = resF.getValeur();
								}
							}
							if (oldHFile>=0){
								HFManager.deleteRecordFrom(oldHFile, 0);
							}
							// When no record matched, control falls through to emptyValue.
							if (result!=null){
								return result;
							}
						}
					}
				}
			}
		}
		return emptyValue;
	} 

	@Override
	public boolean isChained() {
		return true;
	}

	@Override
	protected String buildKey() {
		final StringBuffer result = new StringBuffer(table);
		// The pieces are joined by empty strings, and a tab separates the first-table part from
		// the second-table part.
		result.append("").append(column).append("\t");
		result.append(secondTable).append("").append(secondColumn).append("").append(secondField);
		return result.toString();
	}
}
