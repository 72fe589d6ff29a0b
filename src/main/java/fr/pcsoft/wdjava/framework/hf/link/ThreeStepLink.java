package fr.pcsoft.wdjava.framework.hf.link;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.HFManager;

public class ThreeStepLink extends TwoStepLink{
	protected String thirdTable = null;
	protected String thirdColumn = null;
	protected String thirdField = null;
	private static String separator = decode(toChars("8\u000b"));//$NON-NLS-1$

	public ThreeStepLink(String param1, String param2, String param3){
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
						secondField = eles2.length>2 ? TextUtils.normalize(eles2[2].toLowerCase()) : "";

						if (param3!=null){
							final String[] eles3 = param3.split(separator);
							if (eles3.length>1){
								thirdTable = TextUtils.normalize(eles3[0].toLowerCase());
								thirdColumn = TextUtils.normalize(eles3[1].toLowerCase());
								thirdField = eles3.length>2 ? TextUtils.normalize(eles3[2].toLowerCase()) : "";
							}
						}
					}

				}		
			}
		}
	}

	public ThreeStepLink(String table, String c, String sTable, String secC, String f, String tTable, String thC, String tF){
		this.table = table;
		column = c;
		secondTable = sTable;
		secondColumn = secC;
		secondField = f;
		thirdTable = tTable;
		thirdColumn = thC;
		thirdField = tF;		
	}

	private ConnexionGroup resolveMiddleTable() {
		ConnexionGroup result = ConfigListener.getInstance().getGroup(secondTable);
		if (result==null){
			result = ConfigListener.getInstance().findGroup(secondTable);
			if (result==null){
				result = null;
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
				key = 100;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 2;
				break;
			case 3:
				key = 121;
				break;
			default:
				key = 60;
				break;
			}
			chars[i] = (char) (ch ^ key);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x3c;
		}
		return chars;
	}

	@Override
	public void reset() {
		super.reset();
		thirdTable = null;
		thirdColumn = null;
		thirdField = null;
	}

	@Override
	public void setColumn(String c) {
		thirdField = TextUtils.normalize(c.toLowerCase());
		setValid(resolveParentTable()!=null && resolveParentTable().findColumn(c)!=null);
		display = null;
	}

	@Override
	public ConnexionGroup resolveParentTable() {
		ConnexionGroup result = ConfigListener.getInstance().getGroup(thirdTable);
		if (result==null){
			result = ConfigListener.getInstance().findGroup(thirdTable);
			if (result==null){
				result = null;
			}
		}
		return result;		
	}

	@Override
	public ColumnInfo resolveParentField() {
		final ConnexionGroup c = resolveParentTable();
		return c!=null?c.findColumn(thirdField):null;
	}

	@Override
	public String getColumn() {
		return thirdField;
	}

	@Override
	public WDObjet getValue() {
		final ConnexionGroup sourceGroup = resolveTable();
		if (sourceGroup!=null){
			//Recherche de la source du lien, champ de la table résolue
			final ColumnInfo sourceF = sourceGroup.findColumn(column);
			if (sourceF!=null){
				final ConnexionGroup policyGroup = resolveMiddleTable();
				if (policyGroup!=null){
					//Recherche du champ de correspondance de la table 2
					final ColumnInfo poF = policyGroup.findColumn(secondColumn);
					if (poF!=null){
						//Recherche du champ de correspondance vers la table 3
						final ColumnInfo correspF = policyGroup.findColumn(secondField);
						if (correspF!=null){
							final ConnexionGroup objectGroup = resolveParentTable();
							if (objectGroup!=null){
								//Recherche du champ de correspondance de la table 3
								final ColumnInfo capF = objectGroup.findColumn(thirdColumn);
								if (capF!=null){
									//Recherche de la valeur retourné
									final ColumnInfo finalF = objectGroup.findColumn(thirdField);
									if (finalF!=null){
										int oldHFileOp = policyGroup.selectKey(poF);
										WDObjet result =null;
										if (policyGroup.search(poF, sourceF.getValeur(), true, true, 0)){
											if (policyGroup.isFound()){
												int oldHFileObj = objectGroup.selectKey(capF);
												if (objectGroup.search(capF, correspF.getValeur(), true, true, 0)){
													if (objectGroup.isFound()){
														result = finalF.getValeur();
													}
												}
												if (oldHFileObj>=0){
													HFManager.deleteRecordFrom(oldHFileObj, 0);
												}
											}
											
										}
										if (oldHFileOp>=0){
											HFManager.deleteRecordFrom(oldHFileOp, 0);
										}
										if (result!=null){
											return result;
										}
									}
								}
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
		result.append("").append(column).append("\t");
		result.append(secondTable).append("").append(secondColumn).append("").append(secondField).append("\t");
		result.append(thirdTable).append("").append(thirdColumn).append("").append(thirdField);
		return result.toString();
	}
}
