package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.hf.rmi.RowBatch;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ConnexionGroup extends WDDataAccess implements ConnexionInterface,HFDataSource {

	/**
	 * Tableau des messages à utiliser dans ce type de connexion.
	 */
	private static String[] messages;

	/**
	 * Flag pour forcer l'arret des boucles internes.
	 */
	public static boolean abortLoops;

	/**
	 * Fichier de données spécifique associé à la source.
	 */
	private String alternateName = "";

	/**
	 * Nom de la connexion à utiliser pour la connexion.
	 */
	protected String connectionName = "";

	/**
	 * Nom de la connexion à utiliser pour la connexion par défaut.
	 */
	protected String defaultConnectionName;

	/**
	 * Abréviation de la connexion
	 */
	private String abreviation = null;

	/**
	 * Dictionnaire de données de la connexion.
	 */
	protected LinkedHashMap columns = new LinkedHashMap();

	/**
	 * Colonne servant de clé primaire sur une base distante.
	 */
	protected ColumnInfo primaryColumn = null;

	/**
	 * Compteur affecté aux enregistrements.
	 */
	protected int compteur = 0;

	/**
	 * Flag indiquant si on a atteint la fin du fichier.
	 */
	protected boolean atEnd = false;

	/**
	 * Flag indiquant que l'enregistrement est prêt à être utilisé.
	 */
	protected boolean ready = true;

	/**
	 * Backup of values defined for binding.
	 */
	protected Object[] boundValues = null;

	/**
	 * Backup of current values of record.
	 */
	protected Object[] currentValues = null;

	/**
	 * Trame permettant de mémorisé la condition de filtre.
	 */
	protected FiltreBornes buffer = null;

	/**
	 * Mode tampon pour la connexion.
	 */
	protected boolean deferred = false;

	/**
	 * Champ en cours de traitement.
	 */
	protected ColumnInfo auxField = null;

	/**
	 * Cache de la requête active.
	 */
	protected HashMap cache = null;

	/**
	 * Indique si la table a déjà été ouverte.
	 */
	protected boolean appendMode = false;

	/**
	 * Enregistrement en cours d'édition dans la connexion en cours.
	 */
	protected boolean dirty = false;

	/**
	 * Paramétrage de la connexion en cours d'utilisation.
	 */
	protected HFQueryHandler connection = null;

	/**
	 * Mode de connexion utilisé sur la source
	 * <li>1 : Pas de connexion nommée, ou connexion HyperFile non ouverte.
	 * <li>2 : Connexion HyperFile ouverte.
	 * <li>3 : Connexion sur une base non HyperFile de type 17.
	 */
	protected byte mode = 0;

	long handle;

	private boolean loaded;

	protected boolean opened;


	public final boolean deleteRecord(Integer _position,boolean _bForceSuppression,boolean _exception) {
		boolean bRet=true;
		// -1 means no record. It returns false and leaves the cache untouched.
		if (_position.intValue()==-1) {
			bRet=false;
		} else {
			bRet=true;
			if (_bForceSuppression==true) {
				try {
					// Suppression de l'enregistrement
					bRet=getApi().deleteRecord(_position.intValue());
					if (bRet==false&&_exception==true) {
						HFManager.handleHFError(getApi());
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				} catch (ErrorWrapper e) {
					WDErrorHandler.showError(e);
				}
			}
			// The cache entry is dropped even when the deletion was not forced or failed.
			if (cache!=null) cache.remove(_position);
		}
		return bRet;
	}

	public boolean open(String _nomFichierRepertoire,int _mode) {
		boolean isOpen_=false;
		if (isConnecte()) {
			try {
				isOpen_=getApi().open(getHandle(),_nomFichierRepertoire, _mode);
				if (isOpen_==false) {
					HFManager.handleHFError(getApi());
				}
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		} else if (appendMode==false) {
			// Vérification si on a des modifications sur les champs pouvant avoir un impact
			for (Iterator iterator = columns.values().iterator(); iterator.hasNext() && abortLoops == false;) {
				ColumnInfo columnInfo = (ColumnInfo) iterator.next();
				if (columnInfo.hasValue()) {
					WDAPIJava.showError(WDMSG.getFormattedMessage(messages[16],
							columnInfo.getName(),getSourceName()));
				}
			}
			// dirty is set only on this unconnected first-open path, and it reflects whether _mode
			// is 1.
			dirty=(_mode==1);
			WDHF_Connexion connexion=getConnection("",true,false);
			if (connexion==null) return false;
			DbAccess dbAccess = connexion.getDBAccess();
			String sTableName=getTableName(true,dbAccess);
			String sFichierSql=dbAccess.buildStatement(connexion.getDBAccess().getTableDefinition(this),sTableName,
					"","",1);
			isOpen_=connexion.getDBAccess().executeStatement(sFichierSql,false);
			if (isOpen_==false) {
				reportConnectionError(connexion,"");
				if (connexion.getDBAccess().getErrorCode()==70018&&WDProjet.getInstance().isCreationAutoFichierDonnees()==true) {
					// Si on a activé la création automatique du fichier de données
					isOpen_=createFile(_nomFichierRepertoire,"","",1,false);
					// After a successful auto-creation the open is retried recursively.
					// Auto-creation is attempted only for error code 70018 with project
					// auto-creation enabled.
					if (isOpen_==true) return open(_nomFichierRepertoire,_mode);
				}
				return false;
			} else {
				// appendMode makes later unconnected opens succeed without running the statement
				// again.
				appendMode=true;
			}
		} else {
			isOpen_=true;
		}
		return isOpen_;
	}

	public boolean openFile(String _sFileName,WDHF_Connexion _connexion,boolean _bOuverture) {
		boolean isOpen=_connexion.getDBAccess().executeStatement(_sFileName,_bOuverture);
		if (isOpen==false) {
			reportConnectionError(_connexion,"");
			// A failed open clears atEnd and marks the record ready.
			atEnd=false;
			ready=true;
		}
		return isOpen;
	}

	/**
	 * Méthode permettant de créer la table associée
	 * @return vrai si la table est crée
	 */
	public boolean createFile(String fichierRepertoire,String collecObligatoire,String collecDeclenchante,int mode,boolean table) {
		boolean bRet=false;
		if (reinitialiser()==true) {
			if (isConnecte()) {
				// S'il y a déclenchement de la création auto de fichier, on sauve l'information.
				boolean creationAutomatique=WDProjet.getInstance().isCreationAutoFichierDonnees();
				// Auto-creation is switched off during an explicit creation and restored in
				// finally, even when an exception is reported.
				WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
				try {
					if (table==true) {
						bRet=getApi().createFileChecked(getHandle(),fichierRepertoire,collecObligatoire,collecDeclenchante,mode);
					}
					// With table true, createFile also runs only when abortLoops is set. With
					// table false, only createFile runs.
					if (table==false||abortLoops==true) {
						bRet=getApi().createFile(getHandle(),fichierRepertoire,collecObligatoire,collecDeclenchante,mode);
					}
					if (bRet==false) {
						HFManager.handleHFError(getApi());
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				} catch (ErrorWrapper e) {
					WDErrorHandler.showError(e);
				} finally {
					WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(creationAutomatique);
				}
			} else {
				WDHF_Connexion connexion=getConnection("",true,false);
				if (connexion==null) return false;
				DbAccess dbAccess = connexion.getDBAccess();
				if (table==false) {
					String sFichierSql=dbAccess.buildTableRef(getTableName(true,dbAccess));
					bRet=dbAccess.executeStatement(sFichierSql,false);
					if (bRet==false) {
						bRet=false;
						reportConnectionError(connexion,"");
						return bRet;
					}
				}
				// && binds tighter than ||, so this reads (table && !bRet) || abortLoops. With
				// table false, bRet is already true at this point.
				if (table==true&&bRet==false||abortLoops==true) {
					// Création de la table elle même (si nécessaire)
					String sTableName=getTableName(true,dbAccess);
					String sFichierSql=dbAccess.buildStatement(messages[10],
							sTableName,"","",0);
					bRet=dbAccess.executeStatement(sFichierSql,false);
					// A successful table creation returns at once, skipping buildRecordRef and
					// leaving boundValues as it was.
					if (bRet==true) return bRet;
				}
				bRet=dbAccess.execute(dbAccess.buildRecordRef(this));
				if (bRet==false) {
					bRet=false;
					reportConnectionError(connexion,"");
				} else {
					boundValues=null;
				}
			}
		}
		return bRet;
	}

	public int locateRecord(ColumnInfo columnInfo,int recordFlag) {
		int retour=-1;
		if (columnInfo==null) {
			retour=-1;
		} else if (isConnecte()) {
			try {
				try {
					long lPosition=columnInfo.getPosition();
					try {
						// An IllegalArgumentException means the column is not yet bound to this
						// handle. It is bound and the seek retried once. A second
						// IllegalArgumentException is not caught here.
						retour=getApi().seekRecord(handle,lPosition,recordFlag);
					} catch(IllegalArgumentException e) {
						columnInfo.bind(getApi(),handle);
						retour=getApi().seekRecord(handle,lPosition,recordFlag);
					}
					if (retour==-1) {
						HFManager.handleHFError(getApi());
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
					retour=-1;
				}
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		} else {
			if (boundValues==null) {
				raiseError(WDMSG.getFormattedMessage(messages[24],getSourceName()));
				retour=-1;
			} else {
				if (columnInfo.getRecordInfo()==null) raiseError(WDMSG.getFormattedMessage(messages[22],columnInfo.getName(),getSourceName()));
				// Comptage du nombre d'enregistrements (en cache)
				long nbEnregistrement=insertAndGetId(0,"",columnInfo,true);
				if (nbEnregistrement==0) {
					retour=-1;
				} else {
					int nbEvaluations=executeUpdate(columnInfo,boundValues,true,null);
					if (nbEvaluations==-1) {
						retour=-1;
					} else {
						// Ratio per thousand records in int arithmetic before the double
						// conversion, so it stays exact only while nbEvaluations is at most
						// 2147483. Example: 3 evaluations over 8 records gives round(3000/8) =
						// 375. A zero count returns -1 above, so there is no division by zero.
						retour=(int) Math.round(((double)(nbEvaluations*1000)/nbEnregistrement));
					}
				}
			}
		}
		return retour;
	}

	/**
	 * Retourne le "handle" associé à la table.
	 *
	 * @return le handle associé.
	 */
	public final long getHandle() {
		return resolveHandle(true);
	}

	/**
	 * Retourne le "handle" associée à la table.
	 *
	 * @param ouvrir vrai si on souhaite récupérer le handle s'il n'est pas encore connu
	 * @return le handle associé.
	 */
	public long resolveHandle(boolean ouvrir)
	{
		// -1 marks an unknown handle. It is resolved by source name only when ouvrir is true. If
		// resolution fails, the error is reported and -1 is returned.
		if (handle==-1&&ouvrir==true) {
			try {
				HFQueryHandler api=getApi();
				if (handle==-1) handle=api.getHandleByName(getSourceName());
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		return handle;
	}

	public void setCurrentField(ColumnInfo _field) {
		auxField=_field;
	}

	public void setDataFile(String _sFileName) {
		alternateName=_sFileName;
	}

	/**
	 * Lecture des enregistrements
	 *
	 * @param _wOptions Mode de lecture
	 * @return vrai si la lecture a réussi.
	 */
	public boolean read(int _wOptions) {
		boolean bRet=false;
		// Bits 0x100 or 0x400 select filtered reading, and 0x40 marks the first read. Example:
		// 0x140 sets both.
		boolean bFiltre=((_wOptions&0x100)==256)||((_wOptions&0x400)==1024);
		boolean bFlagPremier=(_wOptions&0x40)==64;
		// Récupération des valeurs actives
		if (currentValues==null) currentValues=getValeursActives();
		if (isConnecte()) {
			bRet=fetchCurrent(_wOptions, bFiltre);
		} else {
			// The error is raised before saving, but the save still runs if raiseError returns.
			if (dirty==true) {
				raiseError(WDMSG.getFormattedMessage(messages[23],getSourceName()));
			}
			bRet=saveRecord(currentValues,bFiltre);
			if (bRet==true) setParameters(copyValues(currentValues),false);
			if (bRet==true) {
				beginEditing(bFlagPremier);
			}
		}
		return bRet;
	}

	public boolean lockRecord(int typeVerrouillage,int mode) {
		boolean bRet=false;
		HFQueryHandler api=getApi();
		try	{
			if (this.mode==2) {
				RowBatch row=api.lockRowBatch(handle,typeVerrouillage,mode);
				bRet=applyResult(row, row.getRows());
			} else {
				bRet=getHyperFile().lockRecordRange(handle,typeVerrouillage,mode);
				// Values are loaded only on success, but the end and ready flags are refreshed
				// either way.
				if (bRet==true) chargerValeurs();
				atEnd=getHyperFile().isAtEnd(handle);
				ready=getHyperFile().isRecordReady(handle);
			}
			if (bRet==false) HFManager.handleHFError(getApi());
		} catch (ErrorWrapper e) {
			WDErrorHandler.showError(e);
		} catch (HFAccessException e) {
			WDErrorHandler.showException(e);
		}
		return bRet;
	}

	/**
	 * Modification d'un enregistrement
	 *
	 * @return vrai si la requête a été exécutée
	 */
	public boolean saveRecord(Object[] _values,boolean _bInsertion) {
		boolean bRet=false;
		WDHF_Connexion connexion=getConnection("",true,true);
		if (connexion!=null) {
			// Construction de la requête SQL
			StringBuffer requeteSql=new StringBuffer(messages[73]);
			requeteSql.append(getDisplayName())
				.append("(");
			StringBuffer parametres=new StringBuffer(messages[74]);
			LinkedList bindData=new LinkedList();
			int nombreColonnes=0;
			long lNextValue;
			ColumnInfo autoIncrementColumn=null;
			for (Iterator iterator = columns.values().iterator(); iterator.hasNext();) {
				ColumnInfo columnInfo = (ColumnInfo) iterator.next();
				if (columnInfo.isInternal()==true) continue;
				if (columnInfo.isNumeric()) {
					// Numeric values that are not Numbers are parsed from toString(), so a null
					// entry throws NullPointerException.
					lNextValue=_values[columnInfo.getIndex()] instanceof Number?((Number)_values[columnInfo.getIndex()]).longValue():new WDEntier(_values[columnInfo.getIndex()].toString()).getInt();
					if (_bInsertion==true) {
						// Si la valeur n'est pas positionnée, suppression de la
						// colonne de la liste
						if (lNextValue!=0) {
							if (lNextValue<0) {
								raiseError(WDMSG.getFormattedMessage(messages[4],String.valueOf(lNextValue),getSourceName()));
								return false;
							}
							autoIncrementColumn=columnInfo;
						} else {
							// On conserve la colonne grce à la clé primaire!
							autoIncrementColumn=columnInfo;
							continue;
						}
					} else {
						// La colonne n'est pas écrite, sa valeur est relue après l'exécution.
						autoIncrementColumn=columnInfo;
						continue;
					}
				}
				if (nombreColonnes>0) {
					requeteSql.append(messages[8]);
					parametres.append(messages[8]);
				}
				nombreColonnes++;
				// Construction des parties de la requêtes
				requeteSql.append(columnInfo.getSqlName());
				// Mise en place des valeurs à affecter
				if (columnInfo.getType()==30) {
					Object chaine=currentValues[columnInfo.getIndex()];
					if (chaine!=null&&chaine instanceof WDChaine) {
						bindData.add(chaine);
						parametres.append("?");
						if (abortLoops) parametres.append(messages[72]);
					} else {
						parametres.append(messages[72]);
					}
					if (abortLoops) parametres.append(formatValue(columnInfo,_values[columnInfo.getIndex()]));
				} else {
					parametres.append(formatValue(columnInfo,_values[columnInfo.getIndex()]));
				}
				if (abortLoops==true) break;
			}
			requeteSql.append(")")
				.append(parametres.toString())
				.append(")");
			String sFichierSql=requeteSql.toString();
			DbAccess dbAccess = connexion.getDBAccess();
			if (_bInsertion==true) {
				sFichierSql=dbAccess.formatStatement(sFichierSql,getTableName(true,dbAccess));
			}
			// bindData and the "?" markers are appended in the same loop, so their order matches.
			bRet=dbAccess.executeWithArgs(sFichierSql,bindData.toArray());
			if (bRet==false) {
				reportConnectionError(connexion,"");
			} else {
				Object dbKey = null;
				if (canExecute(connexion)) {
					dbKey=dbAccess.getLastValue();
				}
				// The key is re-read only when _bInsertion is false. The driver's last value is
				// preferred, and an explicit query is the fallback.
				if (_bInsertion==false&&autoIncrementColumn!=null) {
					if (dbKey!=null) {
						currentValues[autoIncrementColumn.getIndex()]=dbKey;
					} else {
						lNextValue=dbAccess.queryLongValue(this,autoIncrementColumn);
						currentValues[autoIncrementColumn.getIndex()]=new Long(lNextValue);
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Modification du verrouillage du fichier.
	 */
	public int applyLock(int typeVerrouillage,int mode) {
		if (isConnecte()) {
			// Changement de verrouillage du fichier
			try {
				getApi().applyLockRange(handle,typeVerrouillage,mode);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		// Always returns 1031, whatever the connection state or lock outcome.
		return 1031;
	}

	/**
	 * Lecture de l'abréviation de la source.
	 *
	 * @return l'abréviation de la source
	 */
	public final String getDescription() {
		return abreviation==null?"":abreviation;
	}

	/**
	 * Création d'une partie de requête à partir des champs.
	 *
	 * @param _champs champs constituant la condition
	 * @param _bSupprimerCritere vrai si les parties de la requêtes doivent être
	 * 		  supprimée
	 * @return la chaine correspondant à la condition définie par les champs
	 */
	public String buildCriteria(Object[] _champs,boolean _bSupprimerCritere) {
		String chaineRet="";
		// Null or empty input returns "" without the messages[89] prefix.
		if (_champs==null||_champs.length==0) return chaineRet;
		StringBuffer bufCondition=new StringBuffer();
		bufCondition.append(messages[89]);
		int i;
		ColumnInfo columnInfo;
		int nombreChamps=_champs.length;
		String sPartie;
		for (i=0;i<_champs.length;i++) {
			// nombreChamps counts the fields still to come, so no separator follows the last field
			// or an empty part. Example: with three non-empty fields, separators follow only the
			// first and second.
			nombreChamps--;
			columnInfo=(ColumnInfo) _champs[i];
			// Construction de la condition
			sPartie=columnInfo.toSqlCriteria(_bSupprimerCritere);
			bufCondition.append(sPartie);
			if (nombreChamps>0&&sPartie.equals("")==false) bufCondition.append(messages[8]);
			if (abortLoops==true) break;
		}
		chaineRet=bufCondition.toString();
		return chaineRet;
	}

	/**
	 * Changement de la connexion par défaut
	 *
	 * @param _nomCnx le nom de la connexion
	 */
	public void setDefaultConnection(String _nomCnx) {
		// The default name is replaced only while no explicit connection name is set.
		if (connectionName.equals("")) defaultConnectionName=_nomCnx;
		selectConnection(_nomCnx);
	}

	/**
	 * This writes atEnd, the same field isModifie returns and end-of-file reads set.
	 */
	public void setCasseIgnoree(boolean modifie) {
		atEnd=modifie;
	}

	public boolean positionner(long recordNumber,int mode) {
		boolean retour=false;
		boolean multiple=((mode&0x100)==256)||((mode&0x400)==1024);
		boolean debut=(mode&0x40)==64;
		if (boundValues==null) {
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[24],getSourceName()));
			retour=false;
		} else {
			if (isConnecte()) {
				retour=readRecordAt(recordNumber, mode);
			} else {
				// Only record number 0 is accepted unconnected. A negative number reports error
				// code 70500, and a positive one raises an error.
				if (recordNumber!=0) {
					if (recordNumber<0) {
						reportErrorCode(70500,WDMSG.getFormattedMessage(messages[31],String.valueOf(recordNumber)),"");
						if (abortLoops==true) raiseError(WDMSG.getFormattedMessage(messages[25],String.valueOf(recordNumber)));
					} else {
						raiseError(WDMSG.getFormattedMessage(messages[25],String.valueOf(recordNumber)));
					}
				}
				if (dirty==true) {
					raiseError(WDMSG.getFormattedMessage(messages[23],getSourceName()));
				}
				retour=enregistrer(multiple);
				if (retour==true) {
					setParameters(copyValues(currentValues),false);
					beginEditing(debut);
				}
			}
		}
		return retour;
	}

	public boolean removeField(ColumnInfo columnInfo) {
		boolean bRet=false;
		if (columnInfo==null) {
			bRet=false;
		} else if (isConnecte()) {
			try {
				try {
					try {
						bRet=getApi().checkRecordAt(handle,columnInfo.getPosition());
					} catch(IllegalArgumentException e) {
						columnInfo.bind(getApi(),handle);
						bRet=getApi().checkRecordAt(handle,columnInfo.getPosition());
					}
					if (bRet==false) {
						HFManager.handleHFError(getApi());
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
					bRet=false;
				}
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		} else {
			// Unconnected removal always succeeds. It resets the record info name and stamps the
			// current counter.
			HFRecordInfo recordInfo=columnInfo.getRecordInfo();
			if (recordInfo!=null) {
				recordInfo.setName(null);
				recordInfo.setCounter(compteur);
				recordInfo.setReady(true);
			}
			bRet=true;
		}
		return bRet;
	}

	/**
	 * Clonage de l'objet
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void selectConnection(String _nomCnx) {
		WDHF_Connexion connexion;
		connectionName=_nomCnx.equals("")?defaultConnectionName:_nomCnx;
		opened=false;
		if (connectionName.equals("")) {
			mode=1;
		} else {
			// Recherche si la connexion associée est une connexion HyperFile.
			connexion=ConfigListener.getInstance().findConnection(connectionName);
			if (connexion!=null) {
				// A non-HyperFile connection releases the HyperFile handles and resets handle to
				// -1, so getHandle re-resolves it later. Only base type 17 is accepted, as mode 3.
				// Other types raise an error. Either way the HyperFile mode check below is
				// skipped.
				if (connexion.isConnexionHyperFile()==false) {
					// Libération des ressources "HyperFile" associées au fichier
					resetHandles();
					connection=null;
					handle=-1;
					// Changement de la connexion
					if (connexion._getTypeBase()==17) {
						mode=3;
						opened=true;
					} else {
						WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[71],getSourceName()));
					}
					return;
				}
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[70],getSourceName()));
				mode=1;
				try {
					// Mode 2 is kept only when the held HyperFile connection is already open.
					if (connection!=null&&connection.isOpen()==true) {
						mode=2;
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				}
			}
		}
	}

	public void setReady(boolean pret) {
		ready=pret;
	}

	public final boolean isModifie() {
		return atEnd;
	}

	/**
	 * Permet de récupérer la liste des colonnes utiles pour la lecture de la
	 * table.
	 *
	 * @param primaire la colonne primaire
	 * @return liste des colonnes nécessaires
	 */
	public Object[] getSortedFields(ColumnInfo primaire) {
		// The primary column is always first. Kind 1 columns are inserted at index 1, so later
		// ones come before earlier ones. Kind 2 columns are appended until the first normal column
		// is seen, then inserted at that position. Normal columns are appended.
		Object tableau[]=null;
		if (primaire==null) {
			tableau=new ColumnInfo[0];
		} else if (primaryColumn!=null) {
			if (primaryColumn.getName().equals(primaire.getName())) {
				tableau=new ColumnInfo[] { primaire };
			} else {
				tableau=new ColumnInfo[] { primaire, primaryColumn };
			}
		} else {
			// Création de la liste des champs à lire pour arriver à résoudre toute la
			// hiérarchie d'information des champs de la table sans faire de
			// jointure.
			ArrayList listeColonnes = new ArrayList();
			ArrayList listeNoms = new ArrayList();
			listeColonnes.add(primaire);
			listeNoms.add(primaire.getName());

			// loaded stays true if another primary column causes the early return. Otherwise it
			// ends true only if a kind 1 column was met.
			loaded=true;
			boolean added=false;
			int first=-1;
			ColumnInfo info;
			for (Iterator iterator = columns.values().iterator(); iterator.hasNext() && abortLoops == false;) {
				info = (ColumnInfo) iterator.next();
				if (info.getName().equals(primaire.getName())) continue;
				// Another primary column ends the scan with just the two primaries, dropping the
				// columns gathered so far.
				if (info.isPrimary()) {
					if (info.getName().equals(primaire.getName()))
						tableau=new ColumnInfo[] { primaire };
					else
						tableau=new ColumnInfo[] { primaire, info };
					return tableau;
				}
				if (info.getKind()==1) {
					// On intercepte les champs liées qui véhicule la clé provenant d'un chaine
					if (info.isInternal()==true) {
						boolean isPresent=true;
						// Internal linked columns are skipped when any of their value names is
						// already listed. Their value names are then recorded to block duplicates.
						for (Iterator valeurs=info.getValues();valeurs.hasNext();) {
							if (listeNoms.contains(valeurs.next().toString()) == true) {
								isPresent=false;
								break;
							}
						}
						if (isPresent==true) {
							listeColonnes.add(1,info);
							for (Iterator valeurs=info.getValues();valeurs.hasNext();) {
								listeNoms.add(valeurs.next().toString());
								if (abortLoops==true) break;
							}
						}
						if (abortLoops==false) {
							added=true;
							continue;
						}
					}
					if (listeNoms.contains(info.getName())==false) {
						listeColonnes.add(1,info);
						listeNoms.add(info.getName());
						if (abortLoops==true) {
							added=true;
							continue;
						}
					}
					added=true;
					continue;
				}
				if (info.getKind()==2) {
					if (info.isInternal()==true) {
						// On intercepte les champs liées qui véhicule la clé provenant d'un chaine
						boolean isPresent=true;
						for (Iterator valeurs=info.getValues();valeurs.hasNext();) {
							if (listeNoms.contains(valeurs.next().toString()) == true) {
								isPresent=false;
							}
						}
						if (isPresent==true) {
							if (first==-1) {
								listeColonnes.add(info);
								if (abortLoops==true) listeColonnes.add(first,info);
							} else {
								listeColonnes.add(first,info);
							}
							for (Iterator valeurs=info.getValues();valeurs.hasNext();) {
								listeNoms.add(valeurs.next().toString());
								if (abortLoops==true) break;
							}
						}
						if (abortLoops==false) continue;
					}

					if (listeNoms.contains(info.getName())) continue;
					if (first==-1) {
						listeColonnes.add(info);
						if (abortLoops==true) listeColonnes.add(first,info);
					} else {
						listeColonnes.add(first,info);
					}
					listeNoms.add(info.getName());
					continue;
				}
				if (info.getKind()!=0) continue;
				// Si c'est un champ normal, alors on l'ajoute à la fin de la
				// liste.
				if (info.isAutoIncrement()==true||listeNoms.contains(info.getName())) continue;
				if (first==-1) first=listeColonnes.size();
				listeColonnes.add(info);
				listeNoms.add(info.getName());
				if (abortLoops==true) break;
			}
			loaded=added;
			tableau=listeColonnes.toArray();
		}
		return tableau;
	}

	public void setDescription(String _sAbreviationTable) {
		abreviation=_sAbreviationTable;
	}

	/**
	 * Active ou désactive le mode tampon.
	 *
	 * @param active
	 */
	public void setDeferred(boolean active) {
		// Deferred mode changes only while a filter buffer exists. Otherwise the call is ignored.
		if (buffer!=null) {
			deferred=active;
		}
	}

	public final boolean isReady() {
		return ready;
	}

}
