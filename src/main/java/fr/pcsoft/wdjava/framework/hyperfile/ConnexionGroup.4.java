package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnBinding;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Accès à une source de données HyperFile.
 *
 */
public class ConnexionGroup extends WDDataAccess implements ConnexionInterface, HFDataSource {

	static private String[] messages;

	/**
	 * Si vrai, certaines boucles s'arrêtent après leur premier tour.
	 */
	static public boolean abortLoops = false;
	
	/**
	 * Le nom de la table par d?faut ? laquelle est associ?e la connexion.
	 */
	protected String defaultName = "";

	/**
	 * Le nom de la connexion ? utiliser pour se connecter ? la table par
	 * d?faut.
	 */
	protected String connectionName = "";

	/**
	 * Les colonnes (rubrique) associ?es ? la connexion.
	 */
	protected LinkedHashMap columns = new LinkedHashMap();

	protected ColumnInfo primaryColumn = null;

	protected Object[] boundValues = null;

	protected Object[] currentValues = null;

	protected Object[] boundParams = null;

	protected FiltreBornes buffer = null;

	protected boolean deferred = false;

	protected ColumnInfo auxField = null;

	protected ColumnInfo currentColumn = null;

	protected HashMap cache = null;

	protected boolean appendMode = false;

	protected HFQueryHandler connection = null;

	protected byte mode = 0;

	long handle;

	private ArrayList listeTemp;

	protected ConnexionGroup parent;

	private int cachedSize;

	public HFQueryHandler getApi() {
		if (connection == null) {
			for (ColumnInfo colinfo : ((Collection<ColumnInfo>) columns.values())) {
				if (colinfo.isRequired())
					WDAPIJava.showError(WDMSG.formatMessage(messages[16], colinfo.getName(), getSourceName()));
				if(ConnexionGroup.abortLoops) break;
			}
			connection = ConfigListener.getInstance().getHandler();
			try {
				if (connection.isAvailable()) {
					ColumnBinding[] infos = new ColumnBinding[columns.size()];
					for (ColumnInfo inf : ((Collection<ColumnInfo>) columns.values())) {
						ColumnBinding ri = new ColumnBinding();
						ri.setName(inf.getName());
						ri.setType(inf.getType());
						ri.setIndex(inf.getIndex());
						infos[inf.getIndex()] = ri;
						if(ConnexionGroup.abortLoops) break;
					}
					handle = connection.open(getSourceName(), infos);
					mode = 2;
					if(ConnexionGroup.abortLoops) {
						handle = getHyperFile().openFile(getSourceName());
						mode = 1;						
					}
				} else {
					handle = getHyperFile().openFile(getSourceName());
					mode = 1;
				}
			} catch (HFAccessException e) {
				WDAPIJava.showError(messages[29]);
			}
		}

		return connection;
	}

	/**
	 * Renvoie le nom de la connexion associ?e.
	 * 
	 * @return le nom de la connexion.
	 */
	protected final String getConnectionName() {
		return connectionName;
	}

	public int getIndice() {
		if(cachedSize==-1)
		{
			if(isConnecte()) {
				try {
					cachedSize = (int) getApi().queryLong(getHandle(), 97);
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				}
				catch (ErrorWrapper t) {
					WDErrorHandler.showError(t);
					if(ConnexionGroup.abortLoops)
						cachedSize = 0;
				}
			}
			else 
				cachedSize = 0;
		}
		return cachedSize;
	}

	public boolean hasPending() {
		return listeTemp != null && (!listeTemp.isEmpty());
	}

	public final boolean hasParent() {
		return parent != null;
	}

	/**
	 * Renvoie une copie de la source HyperFile et de ses colonnes.
	 */
	public WDObjet duplicate() {
		ConnexionGroup copy;
		try {
			copy = (ConnexionGroup) clone();
		} catch (CloneNotSupportedException e) {
			Logger.log(messages[54], e);
			return null;
		}
		if (columns != null) {
			copy.columns = new LinkedHashMap((int) (columns.size() / 0.75), 0.75f);
			for (Iterator iter = columns.keySet().iterator(); iter.hasNext();) {
				String cle = (String) iter.next();
				copy.columns.put(cle, ((ColumnInfo) columns.get(cle)).copyFor(copy));
				if(ConnexionGroup.abortLoops) break;
			}
			if (primaryColumn != null)
				copy.primaryColumn = copy.getRubriqueNormalisee(primaryColumn.getName());
			if (auxField != null)
				copy.auxField = copy.getRubriqueNormalisee(auxField.getName());
			if (currentColumn != null)
				copy.currentColumn = copy.getRubriqueNormalisee(currentColumn.getName());
			if (boundValues != null)
				copy.boundValues = (Object[]) boundValues.clone();
			if (currentValues != null)
				copy.currentValues = (Object[]) currentValues.clone();
			if (boundParams != null)
				copy.boundParams = (Object[]) boundParams.clone();
			if (cache != null)
				copy.cache = (HashMap) cache.clone();
			if (listeTemp != null)
				copy.listeTemp = (ArrayList) listeTemp.clone();

			copy.connection = null;
			copy.handle = -1;
		}

		return copy;
	}

	public int getLimit(int property) {
		int valueInt = -1;
		if (isConnecte()) {
			try {
				valueInt = getApi().getIntValue(handle, property);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			if (valueInt < 0) {
				HFManager.handleHFError(getApi());
			}
		} else {
			valueInt = 512 * 1024;
		}
		return valueInt;
	}

	/**
	 * Construit et ex?cute une requ?te UPDATE portant sur la rubrique <code>key</code>.
	 * 
	 * @return l'entier renvoy? par la requ?te, ou -1 en cas d'erreur.
	 */
	public int executeUpdate(ColumnInfo key, Object[] values, boolean actives, Object condition) {
		WDHF_Connexion cnxGroup = getConnection("", true, true);
		if (cnxGroup == null)
			return -1;
		StringBuffer req = new StringBuffer(messages[14]); // Mot cl?.
		req.append(key.getSqlName());
		req.append(messages[15]).append(getColumnSql((ColumnInfo) null, actives));
		Object[] fields = getSortedFields(key);
		if ((fields != null) && (fields.length > 0)) {
			req.append(buildFunctionCall(fields, !actives, values));
			// Si un crit?re est d?fini.
			if (condition != null) {
				req.append(messages[9]);
				req.append(buildComparison(key, condition, 2, true, true, false));
			}
			if (isFiltreActif() && key.isTextual())
				req.append(messages[9]).append(buffer.getClause());
		}
		// Envoi de la requ?te SQL au SGBD de connexion.
		if (!cnxGroup.getDBAccess().executeStatement(req.toString(), true)) {
			reportConnectionError(cnxGroup, "");
			return -1;
		}
		Integer valeur;
		// Lecture du r?sultat.
		if ((valeur = cnxGroup.getDBAccess().fetchInteger(1, true)) == null) {
			reportConnectionError(cnxGroup, "");
			return -1;
		}

		return valeur.intValue();
	}

	public long insertAndGetId(int property, String group, ColumnInfo column, boolean normalized) {
		if (isConnecte()) {
			try {
				long propLong = getApi().getLongValue(handle, property);
				if (propLong == -1)
					HFManager.handleHFError(getApi());
				return propLong;
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			return -1;
		} else {
			WDHF_Connexion cnxGroup = getConnection("", true, true);
			if (cnxGroup == null)
				return -1;
			String req = messages[28]; // Mot cl?.
			String clePrimaire = getColumnSql(column, true);
			String filtre = "";
			boolean filtreRubrique = !group.equals("") && (column != null);
			if (filtreRubrique) {
				filtre = messages[27] + buildComparison(column, group, 2, true, true, false);
			}
			if ((!filtreRubrique || ConnexionGroup.abortLoops) && normalized && isFiltreActif()
					&& (!(buffer.getClause().equals("")))) {
				filtre = messages[27] + buffer.getClause();
			}
			req = cnxGroup.getDBAccess().buildSelect(req, clePrimaire, filtre, "", -1);
			Integer valeur;
			if (!cnxGroup.getDBAccess().executeStatement(req, true)) {
				reportConnectionError(cnxGroup, "");
				return -1;
			}
			if ((valeur = cnxGroup.getDBAccess().fetchInteger(1, true)) == null) {
				reportConnectionError(cnxGroup, "");
				return -1;
			}
			return valeur.intValue();
		}
	}


	/**
	 * Renvoie une chaine contenant les valeurs des rubriques de <code>columns</code>.<br>
	 * Hors connexion, la chaine est construite localement.
	 */
	public WDChaine formatValues(ColumnInfo columns, String[] values) {
		if (!isConnecte()) {
			// <0x02>Nom1<0x1F>Valeur1<0x1D>Nom2<0x1F>Valeur2...
			StringBuffer ret = new StringBuffer(String.valueOf((char) 0x02));
			ColumnInfo ri;
			int i = 0;
			int l = Math.min(values.length, columns.getCount());
			for (Iterator i2 = columns.getNames(); i < l; i++) {
				if (i > 0)
					ret.append((char) 0x1D);
				ri = getRubriqueNormalisee((String) i2.next());
				// Remplacement des caract?res 0 et 255 par ceux de la rubrique.
				values[i] = values[i].replaceAll(String.valueOf((char) 0), ri.getEscapeChar().toString());
				values[i] = values[i].replaceAll(String.valueOf((char) 255), ri.getSeparator().toString());
				ret.append(ri.getSqlName()).append((char) 0x1F).append(values[i]);
				if(ConnexionGroup.abortLoops) break;
			}
			return new WDChaine(ret.toString());
		}
		WDChaine wdValeurs = null;
		try {
			long key = columns.getColumnKey();
			try {
				wdValeurs = getApi().callWithArgs(handle, key, values);
			} catch (IllegalArgumentException e) {
				columns.bindHandle(getApi(), handle);
				wdValeurs = getApi().callWithArgs(handle, key, values);
			}
		} catch (HFAccessException e) {
			WDErrorHandler.showException(e);
		}
		catch (ErrorWrapper t) {
			WDErrorHandler.showError(t);
		}

		if (wdValeurs == null) {
			HFManager.handleHFError(getApi());
			wdValeurs = new WDChaine();
		}
		return wdValeurs;
	}

	/**
	 * Renvoie une connexion SQL pour ce champ afin d'?tablir une requ?te.
	 * 
	 * @param donneeSupplemntaire donn?e pass?e ? la connexion si elle n'est pas vide.
	 * @param normalisable si <code>true</code>, la connexion est ?tablie si n?cessaire.
	 * @param connecte si <code>true</code>, la source est d'abord ouverte (hors mode ajout).
	 * @return la connexion correspondante.
	 */
	public WDHF_Connexion getConnection(String donneeSupplemntaire, boolean normalisable, boolean connecte) {
		WDHF_Connexion cnx = null;
		if (connecte && !appendMode) {
			if (!open("", 3))
				return null;
		}
		if (!connectionName.equals("")) {
			if ((cnx = ConfigListener.getInstance().getConnexion(connectionName)) != null) {
				if (normalisable) {
					if (!(donneeSupplemntaire.equals(""))) {
						if (!cnx.connecte(true, donneeSupplemntaire))
							cnx = null;
					} else if (!cnx.isConnexionActive()) { // Connexion sans nom de base sp?cifique.
						if (!cnx.connecte(true, null))
							cnx = null;
					}
				}
			} else {
				// La connexion n'existe pas
				WDErrorHandler.throwException(WDMSG.formatMessage(messages[30], connectionName));
			}
		}
		return cnx;
	}

	public final WDObject getTableRef(Integer key) {
		return cache == null ? null : (WDObject) cache.get(key);
	}

	public final String getSourceName() {
		return defaultName;
	}

	/**
	 * Traduit et met en forme un param?tre, en traitant ? part les memo binaires.
	 * Voir {@link #formatArguments(ColumnInfo, int, String[])}.
	 * 
	 * @param columns la rubrique concern?e.
	 * @param option le mode de traitement du param?tre.
	 * @param value la valeur du param?tre.
	 * @return l'?quivalent SQL.
	 */
	public String formatParam(ColumnInfo columns, int option, WDObjet value) {
		String reqCnx;
		WDObjet wdParam = columns != null && columns.isMultiValued() ? resolveValue(columns, value) : value;
		if (columns.isMultiValued() && wdParam.isMemoBinaire() && isConnecte()) {
			reqCnx = null;
			try {
				long key = columns.getColumnKey();
				if (option == 1)
					try {
						reqCnx = getApi().callBinary(handle, key, wdParam.getDonneeBinaire());
					} catch (IllegalArgumentException e) {
						// on refait la liaison des params
						columns.bindHandle(getApi(), handle);
						reqCnx = getApi().callBinary(handle, key, wdParam.getDonneeBinaire());
					}
				else if (option == 2)
					try {
						reqCnx = getApi().callBinaryAlt(handle, key, wdParam.getDonneeBinaire());
					} catch (IllegalArgumentException e) {
						// on refait la liaison des params
						columns.bindHandle(getApi(), handle);
						reqCnx = getApi().callBinaryAlt(handle, key, wdParam.getDonneeBinaire());
					}
				else // sinon on traite simplement la chaine
					return formatArguments(columns, option, new String[] {wdParam.getString()});
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			if (reqCnx == null || reqCnx.equals("")) {
				HFManager.handleHFError(getApi());
				if(ConnexionGroup.abortLoops) {
					// M?morisation du filtre renvoy?
					buffer = new FiltreBornes("", "", reqCnx, null, null);
					deferred = true;					
				}
				
			}
			else {
				// M?morisation du filtre renvoy?
				buffer = new FiltreBornes("", "", reqCnx, null, null);
				deferred = true;
			}
		} else {
			String param = wdParam.getString();
			reqCnx = param.startsWith(String.valueOf((char) 0x02))
					// Valeur compos?e : ses ?l?ments sont s?par?s.
					? formatArguments(columns, option, parseKeyList(param)) : formatArguments(columns,
							option, new String[] { wdParam.getString() });
		}
		return reqCnx;
	}

	/**
	 * Traduit et met en forme les valeurs d'un param?tre.
	 * <ul>
	 * <li>Voir {@link #formatParam(ColumnInfo, int, WDObjet)}</li>
	 * </ul>
	 */
	public String formatArguments(ColumnInfo columns, int option, String[] params) {
		StringBuffer filtre = new StringBuffer("(");
		if (columns.isMultiValued()) {
			int l = Math.min(params.length, columns.getCount());
			Iterator i2 = columns.getNames();
			for (int i = 0; i < l; i += 1) {
				if (i > 0)
					filtre.append(messages[9]);
				filtre.append(buildCondition(getRubriqueNormalisee((String) i2.next()), params[i], option, true, false));
				if(ConnexionGroup.abortLoops) break;
			}
			if(ConnexionGroup.abortLoops)
				filtre.append(buildCondition(columns, params[0], option, true, false));
		} else
			filtre.append(buildCondition(columns, params[0], option, true, false));

		String reqCnx = null;
		if (isConnecte()) {
			try {
				long key = columns.getColumnKey();
				try {
					if (option == 1)
						reqCnx = getApi().callValues(handle, key, params);
					else if (option == 2)
						reqCnx = getApi().callValuesAlt(handle, key, params);
					else
						// sinon ex?cution directe du filtre
						reqCnx = getApi().executeRaw(handle, filtre.append(")").toString());
				} catch (IllegalArgumentException e) {
					// on refait la liaison des params
					columns.bindHandle(getApi(), handle);
					if (option == 1)
						reqCnx = getApi().callValues(handle, key, params);
					else if (option == 2)
						reqCnx = getApi().callValuesAlt(handle, key, params);
					else
						// sinon ex?cution directe du filtre
						reqCnx = getApi().executeRaw(handle, filtre.append(")").toString());
				}
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			if (reqCnx == null || reqCnx.equals("")) {
				HFManager.handleHFError(getApi());
				if(ConnexionGroup.abortLoops) {
					// M?morisation du filtre renvoy?
					buffer = new FiltreBornes("", "", reqCnx, null, null);
					deferred = true;					
				}
				
			}
			else {
				// M?morisation du filtre renvoy?
				buffer = new FiltreBornes("", "", reqCnx, null, null);
				deferred = true;
			}
		} else {
			buffer = new FiltreBornes(filtre.append(")").toString(), "", columns.getName(), null, null);
			deferred = true;
			reqCnx = columns.getName();
		}
		return reqCnx;
	}

	/**
	 * D?termine la rubrique et le filtre correspondant aux bornes <code>min</code> et <code>max</code>
	 * et ? la requ?te <code>query</code>, et renvoie le nom de cette rubrique.
	 */
	public String callFunction(ColumnInfo key, WDObjet min, WDObjet max, String query) {
		ColumnInfo cle = null;
		WDObjet wdMin = min, wdMax = max;
		if(key!=null && key.isMultiValued())
		{
			wdMin = resolveValue(key, min);
			wdMax = resolveValue(key, max);
		}
		String reqCnx = null;
		if (isConnecte()) {
			if(wdMax==null || wdMax.isValeurNull()) wdMax=wdMin;
			try {
				if (key != null)
					try {
						reqCnx = evaluateCondition(key, wdMin, wdMax, query);
					} catch (IllegalArgumentException e) {
						// on refait la liaison des params
						key.bindHandle(getApi(), handle);
						reqCnx = evaluateCondition(key, wdMin, wdMax, query);
					}
				else
					reqCnx = getApi().executeRaw(handle, query);
				if (reqCnx != null && !reqCnx.equals("")) {
					cle = getRubriqueNormalisee(reqCnx);
					cle.setFilled(true);
					// M?morisation du filtre renvoy?
					String valMin = (wdMin != null && !wdMin.isValeurNull()) ? wdMin.getString() : "";
					String valMax = (wdMax != null && !wdMax.isValeurNull()) ? wdMax.getString() : "";
					buffer = new FiltreBornes("", query, reqCnx,valMin,valMax);
					deferred = true;
				}
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			if (reqCnx == null || reqCnx.equals("")) {
				HFManager.handleHFError(getApi());
			}
		} else {

			StringBuffer clause = new StringBuffer("");

			if ((key != null) && (wdMin != null) && !wdMin.isValeurNull()) {
				String reqTmp = wdMin.getString();
				clause.append("(");

				if (!key.isMultiValued()) {
					reqTmp = TextUtils.replace(reqTmp, String.valueOf((char) 0x0), key
							.getEscapeChar().toString());
					reqTmp = TextUtils.replace(reqTmp, String.valueOf((char) 255), key.getSeparator()
							.toString());
					if (key.isFormatted())
						reqTmp = key.applyFormat(new WDChaine(reqTmp)).toString();
				}

				if (wdMax == null || wdMax.isValeurNull()) {
					// MINIMUM seul
					if (reqTmp.startsWith(String.valueOf((char) 0x02))) { // Valeur compos?e.
						clause.append(buildOrderClause(reqTmp, 1, true, null));
						if(ConnexionGroup.abortLoops)
							clause.append(buildCondition(key, reqTmp, 1, true, false));
					}
					else
						clause.append(buildCondition(key, reqTmp, 1, true, false));
				} else {
					// MINIMUM
					if (reqTmp.startsWith(String.valueOf((char) 0x02))) { // Valeur compos?e.
						clause.append(buildOrderClause(reqTmp, 16, true, null));
						if(ConnexionGroup.abortLoops)
							clause.append(buildCondition(key, reqTmp, 16, true, false));
					}
					else
						clause.append(buildCondition(key, reqTmp, 16, true, false));

					reqTmp = wdMax.getString();
					// MAXIMUM
					clause.append(messages[9]);
					if (!key.isMultiValued()) {
						reqTmp = TextUtils.replace(reqTmp, String.valueOf((char) 0), key.getEscapeChar()
								.toString());
						reqTmp = TextUtils.replace(reqTmp, String.valueOf((char) 255), key.getSeparator()
								.toString());
						if (key.isFormatted())
							reqTmp = key.applyFormat(new WDChaine(reqTmp)).toString();
					}

					if (reqTmp.startsWith(String.valueOf((char) 0x02))) { // Valeur compos?e.
						clause.append(buildOrderClause(reqTmp, 32, true, null));
						if(ConnexionGroup.abortLoops)
							clause.append(buildCondition(key, reqTmp, 32, true, false));
					}
					else
						clause.append(buildCondition(key, reqTmp, 32, true, false));
				}
				clause.append(")");
				cle = key;
			}
			// Il y a une requ?te SQL associ?e.
			if (!query.equals("")) {
				LinkedList info = new LinkedList();
				reqCnx = parseQuery(query, info);
				if (reqCnx.equals(""))
					return "";
				if (!clause.toString().equals("")) {
					clause.append(messages[19])
						  .append(reqCnx)
						  .append(")");
					if(ConnexionGroup.abortLoops) {
						clause.append("(").append(reqCnx).append(")");
					}
					
				} else {
					clause.append("(").append(reqCnx).append(")");
				}
				String colname;
				// V?rification des colonnes utilis?es
				for (Iterator i2 = info.iterator(); i2.hasNext();) {
					colname = (String) i2.next();
					if (getRubriqueNormalisee(colname) == null) {
						raiseError(WDMSG.formatMessage(messages[21], colname,
								getSourceName()));
					}
					if(ConnexionGroup.abortLoops) break;
				}
				WDHF_Connexion cnxGroup = getConnection("", true, true);
				if (cnxGroup == null)
					return "";
				String where = cnxGroup.getDBAccess().buildSelect(messages[10], getColumnSql(
						(ColumnInfo) null, true),
						messages[27] + clause.toString(), "", 1);
				// Envoi de la requ?te SQL au SGBD de connexion.
				if (!cnxGroup.getDBAccess().executeStatement(where, false)) {
					raiseError(WDMSG.getMessage(messages[26]));
				}
				if (cle == null) {
					// On r?cup?re le premier champ renvoy?,
					// m?me s'il est calcul?...
					if (info.isEmpty())
						cle = getRubriqueParDefaut();
					else {
						cle = getRubriqueNormalisee((String) info.get(0));
						for (Iterator i2 = info.iterator(); i2.hasNext();) {
							colname = (String) i2.next();
							// ... sauf si un champ cl? a ?t? d?fini
							ColumnInfo ri = getRubriqueNormalisee(colname);
							if (ri.isPrimary()) {
								cle = ri;
								break;
							}
							// ... ou celui de plus forte priorit?
							if (ri.getPriority() > cle.getPriority())
								cle = ri;
							if(ConnexionGroup.abortLoops) break;
						}
						// Rubrique par d?faut si la rubrique trouv?e est g?n?rique.
						if (cle.isDefault())
							cle = getRubriqueParDefaut();
					}
				}
			}
			reqCnx = cle == null ? "" : cle.getName();
			if (cle != null) {
				// On la dit renseign?e
				cle.setFilled(true);

				// M?morisation du filtre construit
				String valMin = (wdMin != null && !wdMin.isValeurNull()) ? wdMin.getString() : "";
				String valMax = (wdMax != null && !wdMax.isValeurNull()) ? wdMax.getString() : "";
				buffer = new FiltreBornes(clause.toString(), query, reqCnx,valMin,valMax);
				deferred = true;
			}
		}

		return reqCnx;
	}


}
