package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.hf.rmi.RowBatch;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.LinkedHashMap;

/**
* <p>Titre : ConnexionGroup</p>
* <p>Description : Gère une connexion au hyper file</p>
 */
public class ConnexionGroup extends WDDataAccess implements ConnexionInterface, HFDataSource {

    //============================================================
    // Début des messages I18N de la classe

    private static String[] messages;

    //============================================================
    // Fin des messages I18N de la classe

    public static boolean abortLoops;

    /**
	 Liste des rubriques de la connexion (garder l'ordre d'insertion).
	**/
	protected LinkedHashMap columns = new LinkedHashMap();

	/**
	 Rubrique dont la valeur est relue après la lecture d'un enregistrement.
	**/
	protected ColumnInfo primaryColumn = null;

	/**
	 Compteur incrémenté à chaque ouverture de l'édition
	**/
	protected int compteur = 0;

	/**
	 Etat passé à l'ouverture de l'édition
	**/
	protected boolean actif = false;

	/**
	 Le fichier vient d'atteindre la fin
	**/
	protected boolean atEnd = false;

	/**
	 Indique si la lecture s'est terminée correctement
	**/
	protected boolean ready = true;
	
	/**
	 Valeur des rubriques de la connexion.
	**/
	protected Object[] boundValues = null;
	
	/**
	 Valeur des rubriques de la connexion : contient les valeurs actuelles de chaque rubriques.
	**/
	protected Object[] currentValues = null;
	
	/**
	 Valeur des rubriques de la connexion sauvegardées à l'ouverture de l'édition.
	**/
	protected Object[] boundParams = null;

	/**
	 Contient le buffer utilisé pour la gestion des filtres et limites
	**/
	protected FiltreBornes buffer = null;
	
	/**
	 Connexion dédiée au hyperfile
	**/
	protected HFQueryHandler connection = null;

	/**
	 Mode de l'accès au hypérfile
	**/
	protected byte mode = 0;
	
	/**
	 ID de l'accès au handle actuellement ouvert
	**/
	long handle;
	
	/**
	 La table doit être utilisé en lecture seule
	**/
	protected boolean opened;

	/**
	 * Ecrit une valeur de rubrique au hyper file
	 * @param col La rubrique à écrire
	 * @param valeur Valeur que l'on doit écrire dans le navigateur
	 * @param precedent Option transmise à l'écriture
	 * @param crnc Mode de l'écriture ; si vrai les valeurs sont rechargées après l'écriture
	 * @param flags : paremètre additionnelles
	 * @return true si l'écriture à réussie et que la fin est atteinte, false sinon
	 */
	private boolean writeWithObject(ColumnInfo col, WDObjet valeur, boolean precedent, boolean crnc, int flags) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb;
				if (crnc) {
					if (valeur.isMemoBinaire()) {
						rb = api.writeValueCrnc(precedent,handle,col.getIndex(), valeur.getDonneeBinaire(),flags);
					} else {
						rb = api.writeValueCrnc(precedent,handle,col.getIndex(), valeur.getString(),flags);
					}
				} else {
					if (valeur.isMemoBinaire()) {
						rb = api.writeValue(precedent,handle,col.getIndex(), valeur.getDonneeBinaire(),flags);
					} else {
						rb = api.writeValue(precedent,handle,col.getIndex(), valeur.getString(),flags);
					}
				}
				resultat = applyResult(rb, rb.isSuccess());
			} else {
				long longPos = col.getPosition();

				if (crnc) {
					try {
						resultat = getHyperFile().writeValueCrnc(precedent,handle,longPos, valeur, flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().writeValueCrnc(precedent,handle,longPos, valeur, flags);
					}
				} else {
					try {
						resultat = getHyperFile().writeValue(precedent,handle,longPos, valeur, flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().writeValue(precedent,handle,longPos, valeur, flags);
					}
				}

				if (resultat && crnc) {
					this.chargerValeurs();
				}
				atEnd = getHyperFile().isAtEnd(handle);
				ready = getHyperFile().isReady(handle);
			}
				
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		}
		return resultat && atEnd;
	}
	
	
	/**
	 * Ecrit une rubrique au hyper file
	 * @param col La rubrique à écrire
	 * @param precedent Option transmise à l'écriture
	 * @param crnc Mode de l'écriture ; si vrai les valeurs sont rechargées après l'écriture
	 * @param flags : paremètre additionnelles
	 * @return true si l'écriture à réussie et que la fin est atteinte, false sinon
	 */
	private boolean writeField(ColumnInfo col, boolean precedent, boolean crnc, int flags) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb;
				if (crnc) {
					rb = api.writeCrnc(precedent,handle,col.getIndex(),flags);
				} else {
					rb = api.write(precedent,handle,col.getIndex(),flags);
				}
				resultat = applyResult(rb, rb.isSuccess());
			} else {
				long longPos = col.getPosition();

				if (crnc) {
					try {
						resultat = getHyperFile().writeCrnc(precedent,handle,longPos,flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().writeCrnc(precedent,handle,longPos,flags);
					}
				} else {
					try {
						resultat = getHyperFile().write(precedent,handle,longPos,flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().write(precedent,handle,longPos,flags);
					}
				}

				if (resultat && crnc) {
					this.chargerValeurs();
				}
				atEnd = getHyperFile().isAtEnd(handle);
				ready = getHyperFile().isReady(handle);
			}
			
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		}
		return resultat && atEnd;
	}
	
	
	/**
	 * Ecrit une rubrique au hyper file à un indice donné
	 * @param col La rubrique à écrire
	 * @param precedent Option transmise à l'écriture
	 * @param crnc Mode de l'écriture ; si vrai les valeurs sont rechargées après l'écriture
	 * @param indice L'indice d'écriture
	 * @param flags : paremètre additionnelles
	 * @return true si l'écriture à réussie et que la fin est atteinte, false sinon
	 */
	private boolean writeFieldAt(ColumnInfo col, boolean precedent, boolean crnc, long indice, int flags) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb;
				if (indice == 1) {
					if (crnc) {
						rb = api.writeFirstCrnc(precedent,handle,col.getIndex(),flags);
					} else {
						rb = api.writeFirst(precedent,handle,col.getIndex(),flags);
					}
				} else {
					rb = api.writeAt(precedent,handle,col.getIndex(),indice,flags);
				}
				resultat = applyResult(rb, true);
			} else {
				long longPos = col.getPosition();

				if (indice == 1) {
					if (crnc) {
						try {
							resultat = getHyperFile().writeFirstCrnc(precedent,handle,longPos,flags);
						} catch (IllegalArgumentException e) {
							longPos = getHyperFile().findPosition(handle, col.getName());
							col.setPosition(longPos);
							resultat = getHyperFile().writeFirstCrnc(precedent,handle,longPos,flags);
						}
					} else {
						try {
							resultat = getHyperFile().writeFirst(precedent,handle,longPos,flags);
						} catch (IllegalArgumentException e) {
							longPos = getHyperFile().findPosition(handle, col.getName());
							col.setPosition(longPos);
							resultat = getHyperFile().writeFirst(precedent,handle,longPos,flags);
						}
					}
				} else {
					try {
						resultat = getHyperFile().writeAt(precedent,handle,longPos,indice,flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().writeFirstCrnc(precedent,handle,longPos, flags);
					}
				}

				if (resultat && crnc) {
					this.chargerValeurs();
				}
				atEnd = getHyperFile().isAtEnd(handle);
				ready = getHyperFile().isReady(handle);
			}
				
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		}
		return resultat && atEnd;
	}

	/**
	 * Duplique un tableau de Object
	 * @param src Le tableau à dupliquer
	 * @return Le tableau dupliqué. Null si la source est null
	 */
	private Object[] copyValues(Object[] src) {
		Object[] dest = null;
		if (src == null) {
			dest = null;
		} else {
			dest = new Object[src.length];
			System.arraycopy(src, 0, dest, 0, src.length);
		}
		return dest;
	}

	/**
	 * Charge l'enregistrement de l'indice indiqué. 
	 * @param indice L'indice de l'enregistrement à charger
	 * @param flags : paremètre additionnelles
	 * @return true si la lecture a réussi, false sinon
	 */
	private boolean readRecordAt(long indice, int flags) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb = new RowBatch();
				rb.setValues(currentValues);
				if (primaryColumn != null) {
					rb = api.readRecordKey(rb,primaryColumn.getIndex(), handle, indice, flags);
					if (rb != null) {
						resultat = rb.isSuccess();
						if (resultat) {
							currentValues[primaryColumn.getIndex()] = rb.getValues()[0];
						}
					} else {
						resultat = false;
					}
				} else {
					resultat = false;
					resultat = api.readRecord(rb,handle, indice, flags);
				}
			} else {
				getHyperFile().bindValues(handle,columns.values().toArray(), currentValues);
				resultat = getHyperFile().readRecord(handle, indice, flags);
				if (resultat) {
					if (primaryColumn != null) {
						try {
							// on essaie de récupérer localement
							if (primaryColumn.getType() == 24) {
								currentValues[primaryColumn.getIndex()] = new Long(getHyperFile().getLong(primaryColumn.getPosition()));
							} else {
								currentValues[primaryColumn.getIndex()] = new Integer(getHyperFile().getInt(primaryColumn.getPosition()));
							}
						} catch (IllegalArgumentException e) {
							primaryColumn.resolvePosition(this.getApi(), handle);
							if (primaryColumn.getType() == 24) {
								currentValues[primaryColumn.getIndex()] = new Long(getHyperFile().getLong(primaryColumn.getPosition()));
							} else {
								currentValues[primaryColumn.getIndex()] = new Integer(getHyperFile().getInt(primaryColumn.getPosition()));
							}
						}
					}
				}
			}
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		}
		return resultat;
	}
	
	/**
	 * Charge une rubrique de l'enregistrement courant, null si on veut toutes les rubriques
	 * @param col La colonne à charger, null correspond à toutes les colonnes
	 * @return true si tout c'est bien passé, false sinon
	 */
	private boolean loadField(ColumnInfo col) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb;
				if (col == null) {
					rb = api.loadRecord(handle);	
				} else {
					rb = api.loadField(handle, col.getIndex());
				}
				if (rb != null) {
					resultat = rb.isSuccess();
					if (resultat) {
						if (col == null) {
							// Si c'est null : on insère les résultats dans le tableau.
							currentValues = rb.getValues();
						} else {
							// Sinon on affecte la rubrique au tableau
							currentValues[col.getIndex()] = rb.getValues()[0];
						}
					}
				} else {
					resultat = false;
				}
				if (!resultat) {
					// Recherche de l'erreur
					HFManager.handleHFError(api);
				}
			} else if (col == null) {
				resultat = getHyperFile().loadRecord(handle);
				if (resultat) {
					this.chargerValeurs();
				}
			} else {
				long lg = col.getPosition();
				try {
					resultat = getHyperFile().loadField(handle, lg);
				} catch (IllegalArgumentException e) {
					lg = getHyperFile().findPosition(handle, col.getName());
					col.setPosition(lg);
					resultat = getHyperFile().loadField(handle, lg);
				}
				if (resultat) {
					currentValues[col.getIndex()] = getHyperFile().getValue(handle,col);
				}
			}
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		}
		return resultat;
	}

	/**
	 * Ouverture de l'édition : les valeurs de la connexion sont sauvegardées dans boundParams
	 */
	private void beginEditing(boolean isSave) {
		compteur++;
		actif = isSave;
		boundParams = boundValues;
	}
	
	/**
	* Retourne la liste des seconds éléments de chaque entrée d'une chaine de propriété
	* @param propertyName Chaine de propriété du fichier
	* @return La liste des éléments extraits
	*/
	private String[] parseKeyList(String propertyName) {
		String pStr;
		if (!propertyName.equals("") && propertyName.charAt(0) == '\u0002') {
			String[] param = TextUtils.split(propertyName.substring(1, propertyName.length()), String.valueOf('\u001d'));
			pStr = "";
			for (int i = 0; i < param.length; i++) {
			    String[] triplet = TextUtils.split(param[i], String.valueOf('\u001f'));
			    if (triplet.length > 1) {
			        if (pStr.equals("")) {
			            pStr = triplet[1];
                    } else {
			            pStr = pStr + "\u001f" + triplet[1];
                    }
                }
		    }
		} else {
			pStr = "";
		}
		String[] result = TextUtils.split(pStr, String.valueOf('\u001f'));
		return result;
	}
	
	private final void raiseError(String message) {
		reportErrorDetail(message,"",0, "");
	}
	
	/**
	 * Soumet une requete SQL
	 * @param rqt la requête SQL à lancer
	 * @return true si la requête a réussi, false sinon
	 */
	private boolean runRequest(String rqt) {
		boolean resultat = true;
		try {
			resultat = getApi().executeRequest(rqt);
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		}
		if (!resultat) {
			HFManager.handleHFError(this.getApi());
		}
		return resultat;
	}

	/**
	 * Reporte le compteur d'édition sur l'état de page de la rubrique du buffer
	 */
	private void syncPageState() {
		if (buffer != null) {
			ColumnInfo col = getRubriqueNormalisee(buffer.getColumnName());
			if (col != null && col.hasPage() && col.getPageState() != null) {
				col.getPageState().setCounter(compteur);
				col.getPageState().setModified(true);
			}
		}
	}
	
	/**
	 * Décode une chaine de caratère à partir du buffer passé en paramètre
	 * @param cara Le buffer à déchiffrer
	 * @return La chaine déchiffrée
	 */
	private static String decode(char[] cara) {
		int i = 0, n = cara.length;
		while (n > i) {
			int c = cara[i];
			int j =i%5;
			switch (j) {
				case 0:
					j = 123;
					break;
				case 1:
					j =116;
					break;
				case 2 :
					j =31;
					break;
				case 3 :
					j =73;
					break;
				default:
					j =20;
					break;
			}
			cara[i]= (char) ((char) c ^ j);
			++i;
		}
		return new String(cara).intern();
	}
	
	/**
	 * Retourne un buffer de caractère correspondant à la chaine passé en paramètre
	 * @param s La chaine de caractère à utiliser
	 * @return Le buffer de caractère
	 */
	private static char[] toCharArray(String s) {
		char[] chaine = s.toCharArray();
		if (chaine.length < 2) {
			chaine[0] ^= 0x14;
		}
		return chaine;
	}

    public String getDisplayName() {
        return getTableName(true,null);
    }

	public String getLabel() {
		return getTableName(true, null);
	}

	/**
	 * Retourne le nombre d'enregistrement du hyper file
	 * @return le nombre d'enregistrement du hyper file, 0 si non connecté, -1 en cas d'erreur
	 */
	public int getRecordCount() {
		int nb = 0;
		if (isConnecte()) {
			nb = -1;
			try {
				nb = this.getApi().getRecordCount(handle);
			} catch (HFAccessException hse) {
				WDErrorHandler.showException(hse);
			} catch (ErrorWrapper ew) {
				WDErrorHandler.handleThrowable(ew);
			}
			if (nb < 0) {
				HFManager.handleHFError(this.getApi());
			}
		}
		return nb;
	}

	/**
	 * Libère l'enregistrement courant
	 */
	public void releaseRecord() {
		if (isConnecte()) {
			try {
				this.getApi().releaseRecord(handle);
			} catch (HFAccessException hse) {
				WDErrorHandler.showException(hse);
			} catch (ErrorWrapper ew) {
				WDErrorHandler.handleThrowable(ew);
			}
		}
	}

	/**
	 * Retourne l'API de la connexion sous forme de WDHF
	 * @return L'API de la connexion, null si ce n'est pas un WDHF
	 */
	WDHF getHyperFile() {
		WDHF hfile = null;
		try {
			hfile = (WDHF) this.getApi();
		} catch (ClassCastException e) {
			WDAPIJava.showError(WDMSG.getPatternMessage(messages[0]));
		}
		return hfile;
	}
	
	/**
	 * La table est-elle connecté ?
	 * @return vrai si la table est connecté ou non
	 */
	public final boolean isConnecte() {
		int value = mode;
		boolean valRetour = value == 1 || value == 2;
		if (valRetour) {
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[70], getSourceName()));
		}
		return valRetour;
	}

	/**
	 * Indique si le fichier est ouvert en lecture seul
	 * @return True si le fichier est ouvert en lecture seul, false sinon
	 */
	public final boolean isReadOnly() {
		return opened;
	}
	
	/**
	 * Teste si la connexion a une connexion dédiée
	 * @return True s'il y a une connexion dédiée sinon false
	 */
	public boolean hasConnection() {
		return this.connection != null;
	}
}
