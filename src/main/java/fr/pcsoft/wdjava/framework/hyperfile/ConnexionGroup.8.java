package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ConnexionGroup extends WDDataAccess implements ConnexionInterface, HFDataSource
{
	/**
	 * Interrompt les parcours de rubriques lorsqu'il est positionné.
	 */
	public static boolean abortLoops;
	
	/**
	 * Délimiteur retiré en tête du chemin d'accès complet lors de la réinitialisation.
	 */
	private final static String SEPARATOR;

	private static String[] messages;

	protected String defaultConnectionName;
	protected String defaultName="";
	/**
	 * Nom physique (décrit) du fichier. 
	 */
	private String alternateName="";
	/**
	 * Chemin d'accès complet au fichier.
	 */
	private String fullName=null;

	protected String connectionName="";

	private String abreviation=null;

	/**
	 * Liste des colonnes déclarées pour le fichier.
	 */
	protected LinkedHashMap columns=new LinkedHashMap();
	/**
	 * Rubrique forcée
	 */
	protected ColumnInfo primaryColumn=null;
	/**
	 * Compteur
	 */
	protected int compteur=0;
	protected boolean actif=false;
	protected boolean atEnd=false;
	protected boolean ready=true;
	/**
	 * Valeurs d'origine de l'enregistrement.
	 */
	protected Object[] boundValues=null;
	/**
	 * Valeurs en cours d'édition.
	 */
	protected Object[] currentValues=null;
	protected Object[] boundParams=null;
	/**
	 * Descripteur du filtre.
	 */
	protected FiltreBornes buffer=null;
	protected boolean deferred=false;
	protected ColumnInfo auxField=null;
	/**
	 * Rubrique par défaut
	 */
	protected ColumnInfo currentColumn=null;
	protected HashMap cache=null;
	protected Boolean cachedExists=null;
	protected boolean appendMode=false;
	protected boolean dirty=false;
	protected HFQueryHandler connection=null;
	protected byte mode=0;

	/**
	 * Descripteur utilisé par le moteur HyperFileSQL.
	 */
	long handle;
	/**
	 * Autorise ou non les valeurs nulles.
	 */
	protected boolean closed;
	private ArrayList listeTemp;

	/**
	 * Source de données parente le cas échéant.
	 */
	protected ConnexionGroup parent;
	private boolean bound;

	/**
	 * When connected, the engine locks the record. When not connected, only record 0 is accepted,
	 * and it inserts the original values as a new row. Any other record number is reported and
	 * returns false.
	 */
	public boolean lockRecord(long record, int lockMode)
	{
		boolean bContinue;

		if (isConnecte())
		{
			bContinue=false;
			try
			{
				bContinue=getApi().lockRecord(handle,record, lockMode);
				if (!bContinue)
					HFManager.handleHFError(getApi());
			}
			catch (HFAccessException e)
			{
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}				
		}
		else if (record!=0L)
		{
			raiseError(WDMSG.getFormattedMessage(messages[25],String.valueOf(record)));
			bContinue=false;
		}
		else
		{
			if (dirty)
				raiseError(WDMSG.getFormattedMessage(messages[23], getSourceName()));

			// The insert needs original values, so without them nothing is written.
			if (boundValues==null)
			{
				raiseError(WDMSG.getFormattedMessage(messages[24], getSourceName()));
				bContinue=false;
			}
			else
			{
				bContinue=insererEnregistrement();
				if (bContinue&&auxField!=null&&auxField.releaseRecord()!=null)
					auxField.releaseRecord().refresh();
			}
		}
		return bContinue;		
	}

	/**
	 * Reporte la valeur de la rubrique dans les valeurs courantes.
	 * @param rub rubrique concernée, ou <code>null</code> pour reprendre toutes les valeurs actives.
	 * @return <b>true</b> si l'opération a été correctement réalisée, <b>false</b> sinon.
	 */
	public boolean affecterValeur(ColumnInfo rub)
	{
		// currentValues is filled lazily from the active column values on first use.
		if (currentValues==null)
			currentValues=getValeursActives();

		boolean ret;
		if (isConnecte())
			ret=loadField(rub);
		else
		{
			if (rub==null)
			{
				currentValues=getValeursActives();
				if (abortLoops)
					currentValues[rub.getIndex()]=rub.getValue();
			}
			else
				currentValues[rub.getIndex()]=rub.getValue();
			bound=true;
			ret=true;
		}
		return ret;
	}

	public final ColumnInfo getRubrique(String nomRubrique)
	{
		return (ColumnInfo)columns.get(nomRubrique);
	}

	public void setNullSupporte(boolean nullSupporte)
	{
		this.closed=nullSupporte;
	}

	public boolean signalerNonSupporte(long record, int lockMode)
	{
		if (isConnecte()) {}
		ConfigListener.getInstance().signal(new Evenement(73001,WDMSG.getFormattedMessage(messages[13],WDMSG.getMessage(messages[12])),getSourceName()));
		return false;
	}

	public Object[] getValeursCourantes()
	{
		return currentValues;
	}

	/**
	 * Enregistre le contexte courant et retourne son identifiant.
	 * @param rub rubrique concernée, ou <code>null</code> pour toutes les rubriques.
	 * @return identifiant du contexte ou -1.
	 */
	public int sauverContexte(ColumnInfo rub)
	{
		// The static flag is read once, so the whole call sees one value even if the flag changes
		// meanwhile.
		boolean abortLoops=ConnexionGroup.abortLoops;
		int id;

		if (isConnecte())
		{
			id=-1;
			try
			{
				if (rub==null)
					id=getApi().saveContext(handle);

				if (rub!=null||abortLoops)
				{
					long fieldHandle=rub.getFieldHandle();
					try
					{
						id=getApi().saveFieldContext(handle,fieldHandle);
					}
					catch (IllegalArgumentException e)
					{
						// La rubrique n'est pas encore rattachée au descripteur : on la rattache puis on rejoue l'appel.
						rub.bindHandle(getApi(),handle);
						id=getApi().saveFieldContext(handle,fieldHandle);
					}
				}

				if (id!=-1)
				{
					putObject(new Integer(id),ContexteEnregistrement.createDefault());
					if (!abortLoops)
						return id;
				}

				HFManager.handleHFError(getApi());
			}
			catch (HFAccessException e)
			{
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		else
		{
			// When not connected, the context is a snapshot of the cursor flags, the original
			// values and the filter, keyed by the next id from ConfigListener.
			ContexteEnregistrement context=new ContexteEnregistrement(this,atEnd,ready,boundValues,buffer,deferred);
			id=ConfigListener.getInstance().nextContextId();
			Integer key=new Integer(id);
			putObject(key,context);

			if (rub!=null)
				rub.setContextId(key);

			// With rub null, every column is tagged with the new context key.
			if (rub==null||abortLoops)
			{
				for (ColumnInfo hrub : (Collection<ColumnInfo>)columns.values())
				{
					hrub.setContextId(key);
					if (abortLoops)
						break;
				}
			}
		}
		return id;
	}

	/**
	 * Permet de récuperer une rubrique associé à la source de donnée sans problèmes de casse.
	 * @param nomRubrique nom de la rubrique souhaité
	 * @return {@link ColumnInfo} rubrique si trouve sinon <code>null</code>.
	 */
	public ColumnInfo getRubriqueNormalisee(String nomRubrique){
		// The lookup only matches if the keys in columns are stored lowercased and normalized the
		// same way. getRubrique uses the name exactly as given.
		String nom=TextUtils.normalize(nomRubrique.toLowerCase());
		return (ColumnInfo)columns.get(nom);
	}

	public Object[] getValeursOriginales()
	{
		return boundValues;
	}

	@Override
	public WDObjet get(WDObjet p) 
	{
		return super.get(p);
	}

	@Override
	public WDChaine getAbreviation()
	{
		return new WDChaine((abreviation!=null)?abreviation:"");
	}

	@Override
	public WDChaine getBaseDeDonnees() {
		WDHF_Connexion wdhfc=getConnection(connectionName,false,false);
		return new WDChaine((wdhfc!=null)?wdhfc._getBaseDeDonneesConnexion():"");		
	}

	@Override
	public WDObjet getBorneMax()
	{
		String borneMax="";
		if(buffer!=null)
			borneMax = buffer.getBorneMax();
		return new WDChaine(borneMax);
	}

	@Override
	public WDObjet getBorneMin() 
	{
		String borneMin="";
		if(buffer!=null)
			borneMin = buffer.getBorneMin();
		return new WDChaine(borneMin);
	}	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDChaine getConditionFiltre()
	{
		String conditionFiltre="";
		if(isFiltreActif())
			conditionFiltre = buffer.getCondition();

		return new WDChaine(conditionFiltre);	
	}	

	@Override
	public WDChaine getConnexion()
	{
		return new WDChaine(getConnectionName());
	}	

	@Override
	public WDObjet getElement(String nomElement)
	{
		ColumnInfo rub = getRubriqueOuDefaut(nomElement);
		if (rub==null)
		{
			WDAPIJava.showError(WDMSG.getFormattedMessage(messages[21],nomElement,getSourceName()));
			rub = null;
		}
		return rub;	
	}

	@Override
	public WDBooleen getFiltreAvecBornes()
	{
		boolean isFiltreAvecBornes=(buffer!=null)&&buffer.hasBornes();
		return new WDBooleen(isFiltreAvecBornes);
	}

	@Override
	public String getMessageAccesPropieteInterdite(String nomPropieteModification) {
		return WDMSG.getFormattedMessage(messages[40],nomPropieteModification,getSourceName());
	}

	@Override
	public String getMessageLecturePropieteInterdite(String nomPropieteAccess) {
		return WDMSG.getFormattedMessage(messages[62],nomPropieteAccess,getSourceName());
	}	

	@Override
	public WDEntier getNbRubrique()
	{
		return new WDEntier(columns.size());
	}

	@Override
	public WDEntier getNbRubriqueCle()
	{
		int cpt=0;
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			if(rub.isKey())
				cpt++;
			if(abortLoops)break;
		}

		return new WDEntier(cpt);
	}

	@Override
	public WDEntier getNbRubriqueMemo()
	{
		int cpt=0;
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			if(rub.isMemo())
				cpt++;
			if(abortLoops)
				break;
		}

		return new WDEntier(cpt);
	}

	@Override
	public WDChaine getNom()
	{
		return new WDChaine(getSourceName());
	}

	@Override
	public WDChaine getNomDecrit()
	{
		// A source created from another reports its parent's name as the described name.
		if(hasParent()&&((parent!=null))){
			return new WDChaine(parent.getSourceName());
		}
		return new WDChaine(getSourceName());
	}

	@Override
	public WDChaine getNomPhysique()
	{
		return new WDChaine(getTableName(false,(TableNameContext)null));
	}

	@Override
	public WDChaine getNomPhysiqueDecrit()
	{
		return new WDChaine(alternateName);
	}

	@Override
	public WDBooleen getNouvelEnregistrement()
	{
		// When not connected, this is the bound flag set by affecterValeur.
		boolean isEnregistrementCree=bound;

		if(isConnecte())
			try {
				isEnregistrementCree=getApi().isNewRecord(handle);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}	

		return new WDBooleen(isEnregistrementCree);
	}	

	@Override
	public WDBooleen getNullSupporte()
	{
		return new WDBooleen(isNullSupporte());
	}	

	@Override
	public WDChaine getRubriqueFiltree()
	{
		String nomRubFiltre="";
		if(buffer!=null)
			nomRubFiltre = buffer.getRubrique();

		return new WDChaine(nomRubFiltre);
	}	

	public WDDataAccess getRubriqueSansCasseNiAccent(String nomRubrique)
	{
		ColumnInfo rub = getRubrique(nomRubrique);
		if (rub==null)
			WDAPIJava.showError(WDMSG.getFormattedMessage(messages[21],nomRubrique,getSourceName()));

		return rub;
	}

	@Override
	public ConnexionGroup getSourceDonnees() {
		return this;
	}	

	@Override
	public WDEntier getType()
	{
		return new WDEntier(72);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(getSourceName());
	}

	/**
	 * Permet de récuperer le compteur
	 * 
	 * @return le compteur
	 */
	public final int getCompteur()
	{
		return compteur;
	}

	/**
	 * Sélection de la rubrique de nom <code>nomRubrique</code> associée à cette source de donnée.  
	 * @param nomRubrique nom de la rubrique spécifié.
	 * @return {@link ColumnInfo} rubrique obtenue. 
	 */
	public ColumnInfo getRubriqueOuErreur(String nomRubrique)
	{
		ColumnInfo rub=getRubrique(nomRubrique);
		if (rub==null)
			WDAPIJava.showError(WDMSG.getFormattedMessage(messages[21],nomRubrique,getSourceName()));

		return rub;
	}

	/**
	 * Construit la requête d'écriture des valeurs courantes et l'exécute sur la connexion.
	 * @param isreplace contrôle la validité des identifiants automatiques.
	 * @return <b>true</b> si la requête a été exécutée, <b>false</b> sinon.
	 */
	public boolean enregistrer(boolean isreplace)
	{
		boolean abortLoops=ConnexionGroup.abortLoops;
		StringBuffer buf = new StringBuffer(messages[1]).append(getLabel()).append(messages[6]);
		StringBuffer where = new StringBuffer(messages[5]);
		boolean whereKey=false;
		LinkedList params = new LinkedList();

		int cpt=0;
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			if(rub.isExcluded())
				continue;

			if(rub.isAutoId())
			{
				long kid;
				// An auto-id value that is not a Number goes through WDEntier on its toString(),
				// so this slot must not be null.
				if((currentValues[rub.getIndex()] instanceof Number)&&!abortLoops)
					kid=((Number)currentValues[rub.getIndex()]).longValue();
				else
					kid=new WDEntier(currentValues[rub.getIndex()].toString()).getInt();

				// With isreplace, a negative auto-id stops the method before anything is built or
				// run.
				if(isreplace&&kid<0L)
				{
					raiseError(WDMSG.getFormattedMessage(messages[4],String.valueOf(kid),getSourceName()));
					return false;
				}

				// Without isreplace, the auto-id only becomes the key comparison on the original
				// value and is not written. Without abortLoops it also does not raise cpt.
				if (!isreplace)
				{
					where = new StringBuffer(messages[5]).append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
					whereKey=true;
					if(!abortLoops)
						continue;
				}
			}

			// cpt counts written columns only, so messages[8] goes between entries and never
			// before the first one.
			if(cpt>0)
				buf.append(messages[8]);

			if (rub.getHfType()==30)
			{
				Object val=currentValues[rub.getIndex()];
				// Only a WDChaine value for type 30 is passed as a statement parameter. params
				// fills in column order, so it matches the placeholders appended in buf.
				if ((val!=null)&&(val instanceof WDChaine))
				{
					// La valeur est passée en paramètre de la requête.
					params.add(val);
					buf.append(rub.getColumnName()).append(messages[2]);
					if(abortLoops)
						buf.append(rub.getColumnName()).append(messages[7]);
				}
				else
				{
					buf.append(rub.getColumnName()).append(messages[7]);
				}

				if(abortLoops)
					buf.append(buildComparison(rub,currentValues[rub.getIndex()],1,true,false,true));
			}
			else{
				buf.append(buildComparison(rub,currentValues[rub.getIndex()],1,true,false,true));
			}

			if(rub.isAutoId()||rub.isUniqueKey())
			{
				where = new StringBuffer(messages[5]).append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
				whereKey=true;
			}
			else if(!whereKey)
			{
				if(cpt!=0)
					where.append(messages[9]);
				where.append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
			}

			cpt++;
			if(abortLoops)break;
		}

		buf.append(where.toString()).append(")");

		WDHF_Connexion wdhfc = getConnection("",true,true);
		boolean ret;
		if (wdhfc==null)
			ret=false;
		else if(isreplace&&(wdhfc._getTypeBase()==3))
		{
			raiseError(WDMSG.getPatternMessage(messages[3]));
			ret=false;
		}
		else if(!wdhfc.getDBAccess().execute(buf.toString(),1,params.toArray()))
		{
			// Propagation de l'erreur.
			reportConnectionError(wdhfc,"");
			ret=false;
		}
		else
			ret=true;
		return ret;
	}

	/**
	 * Permet de récuperer la relation associée au nom passé en paramètre.
	 * @param nomRelation <code>String</code> nom de la relation
	 * @return toujours <code>null</code>.
	 */
	public HFParameter getRelationParNom(String nomRelation) 
	{
		return null;
	}

	/**
	 * Permet de vérifier si le composant possèdent une rubrique forcée.
	 * @return <b>true</b> si la source de donnée possède une rubrique forcée, <b>false</b> sinon.
	 */
	public final boolean hasRubriqueForcee() {
		return primaryColumn!=null;
	}

	/**
	 * Permet de savoir si la source de donnée est un fichier.
	 * @return <code>true</code>
	 */
	@Override
	public boolean isFichier()
	{
		return true;
	}	

	/**
	 * Indique si la source de donnée est une source de données.
	 * @return <code>true</code>
	 */
	@Override
	public boolean isSourceDonnees()
	{
		return true;
	}

	/**
	 * Permet de récuperer l'index associé au nom passé en paramètre.
	 * @param nomIndex <code>String</code> nom de l'index
	 * @return toujours <code>null</code>.
	 */
	public HFParameter getIndexParNom(String nomIndex)
	{
		return null;
	}

	/**
	 * Permet de récuperer si le composant n'est pas modifiable
	 * 
	 * @return <code>true</code> si la source de donnée n'est pas modifiable.
	 */
	public final boolean isVirtuel()
	{
		return appendMode;
	}

	/**
	 * Recherche la rubrique associé au nom fournie ou la rubrique par défaut si aucun nom n'est specifié.
	 * @param nomRubrique nom de la rubrique à rechercher ou "" pour la rubrique par défaut.
	 * @return {@link ColumnInfo} rubrique obtenu ou <code>null</code>.
	 */
	public ColumnInfo getRubriqueOuDefaut(String nomRubrique)
	{
		ColumnInfo rub=null;

		if(!nomRubrique.equals(""))
			rub = getRubriqueNormalisee(nomRubrique);
		else
		{ 
			if(auxField!=null)
				rub=auxField;
			else rub=getRubriqueParDefaut();
		}

		return rub;		
	}

	/**
	 * Détermine si le composant autorise l'utilisation des valeurs nulles.
	 * @return <b>true</b> si le composant autorise les valeur nulles.
	 */
	public final boolean isNullSupporte() {
		return closed;
	}

	/**
	 * Retourne le niveau d'accès de cette source de données.
	 */
	public final int getNiveau()
	{
		return mode;
	}

	/**
	 * Retourne la connexion associée, ou signale une erreur si elle n'existe pas.
	 * @return {@link WDHF_Connexion} connexion trouvée sinon <code>null</code>.
	 */
	protected WDHF_Connexion getConnexionOuErreur()
	{
		WDHF_Connexion wdhfc=ConfigListener.getInstance().findConnexion(connectionName);
		if(wdhfc==null)
		{
			raiseError(WDMSG.getFormattedMessage(messages[30],connectionName));
			wdhfc=null;
		}
		return wdhfc;
	}

	/**
	 * Ferme les fichiers de la source de donnée parente si elle existe.
	 * @return le résultat de la fermeture, <code>false</code> s'il n'y a pas de parent.
	 */
	public boolean verifierParent(String msgErreur)
	{
		try	{
			ConnexionGroup sdparent=getParent();
			if(sdparent!=null)
				return sdparent.closeFiles(false,msgErreur);
		} catch (WDException e) {
			WDAPIJava.showError(e.getMessage(),e.getMessageDetail(),WDMSG.getMessage(messages[17]));
		}

		return false;
	}

	/**
	 * Donne la liste des rubriques de ce fichier.
	 * @return <b>LinkedHashMap</b>. Liste indexée des rubriques connu pour cette source.
	 */
	public final LinkedHashMap getRubriques()
	{
		return columns;
	}

	/**
	 * Permet de supprimer l'enregistrement courant du fichier associé si cela est possible.
	 * @return <b>true</b> si tout c'est bien passé, <b>false</b> sinon.
	 */
	public boolean supprimer(String filtre)
	{
		boolean abortLoops=ConnexionGroup.abortLoops;
		boolean ret;

		if(isConnecte())
		{
			try {
				ret=getApi().delete(handle,filtre);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
				ret=true;
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
				ret=true;
			}

			if(!ret)
			{
				HFManager.handleHFError(getApi());
				if(abortLoops&&appendMode)
					return true;
			}
		}
		else
		{
			ret=true;
			// When not connected and in append mode, this returns true without appending any path.
			if(appendMode)
				return true;
		}

		// With an empty filter, the described physical name is appended instead. Without
		// abortLoops, the filter itself is then not appended.
		if(filtre.equals(""))
		{
			appendPath(alternateName);
			if(!abortLoops)
				return ret;
		}

		appendPath(filtre);
		return ret;
	}

	/**
	 * Permet de récuperer la rubrique principale du composant le cas contraire retourne <code>null</code>.
	 */
	public ColumnInfo getRubriquePrincipale() {return auxField;}	

	/**
	 * Permet de créer une source de donnée en utilisant les rubriques du contexte courant.
	 * @param nomSD nom de la source de donnée souhaité.
	 * @return {@link ConnexionGroup} source de donnée obtenue.
	 * @throws WDException 
	 */
	public ConnexionGroup creerSource(String nomSD) throws WDException
	{
		// Vérifie que le nom de la source de donnée n'a pas déjà été utilisé.
		if (ConfigListener.getInstance().findSource(nomSD)!=null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[88],nomSD));

		ConnexionGroup source=creerCopie(nomSD);
		source.setParent(this);
		registerFile(source);
		return source;
	}

	/**
	 * Retourne le descripteur de la rubrique par défaut du fichier ou <code>null</code> si pas de colonne.
	 * @return {@link ColumnInfo}
	 */
	public ColumnInfo getRubriqueParDefaut()
	{
		boolean abortLoops=ConnexionGroup.abortLoops;
		ColumnInfo rub=null;

		if(currentColumn!=null)
			rub=currentColumn;
		else if(primaryColumn==null)
		{
			for (ColumnInfo hrub : (Collection<ColumnInfo>)columns.values())
			{
				if(currentColumn==null)
					currentColumn=hrub;
				else if(hrub.getRank()>currentColumn.getRank())
					currentColumn=hrub;
				if(abortLoops) break;
			}
			return currentColumn;
		}
		else
		{
			currentColumn=primaryColumn;
			rub=currentColumn;
		}

		return rub;
	}

	/**
	 * Permet de créer une copie de la source de donnée mais sous un autre nom.
	 * @param nomSD nouveau nom à donner à la source de donnée.
	 * @return {@link ConnexionGroup} copie réalisée de cette source de donnée.
	 */
	protected ConnexionGroup creerCopie(String nomSD)
	{
		ConnexionGroup sd=new ConnexionGroup(nomSD);
		sd.setDefaultConnection(defaultConnectionName);
		
		if (cachedExists!=null)
			sd.cachedExists=cachedExists;

		sd.setNullSupporte(closed);

		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			sd.addColumn(rub.copy());
			if(abortLoops)break;
		}

		return sd;		
	}

	public boolean reinitialiser()
	{
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			rub.clearValue();
			rub.setModified(false);
			if(abortLoops)break;
		}
		dirty=false;

		compteur=0;
		actif=false;
		boundParams=null;

		buffer=null;
		deferred=false;
		if (cache!=null)
			cache.clear();		

		// Only the part after the first occurrence of SEPARATOR is kept. A name without SEPARATOR
		// is left unchanged.
		if(fullName!=null){
			int pos=fullName.indexOf(SEPARATOR);
			if(pos!=-1)
				fullName=fullName.substring(pos+SEPARATOR.length(),fullName.length());
		}	

		appendMode=false;
		return true;
	}

	/**
	 * Permet d'ouvrir cette source de donnée.
	 * @return <b>true</b> si tout ce passe normalement sinon <b>false</b>.
	 */
	public boolean ouvrir()
	{
		boolean ret;
		if(isConnecte())
		{
			ret=false;
			try {
				ret=getApi().open(getOpenHandle());

				if(!ret)
					HFManager.handleHFError(getApi());

			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}	
		}
		else
		{
			WDHF_Connexion wdhfc = getConnexionOuErreur();			
			Evenement event = new Evenement(70405,WDMSG.getFormattedMessage(messages[53],getSourceName()),0,"",getSourceName(),"",wdhfc.getDriverJDBC(),wdhfc._getSourceConnexion());
			ConfigListener.getInstance().signal(event);
			ret=false;
		}		
		return ret;
	}

	@Override
	public void release() 
	{
		// reset runs while the references are still set. Afterwards columns is null, so any method
		// that walks the columns fails on this object.
		reset(true);

		// Libère les références sur les autres objets.
		defaultName=null;
		alternateName=null;
		fullName=null;
		abreviation=null;
		connection=null;
		parent=null;

		if(listeTemp!=null){
			listeTemp.clear();
			listeTemp=null;
		}

		if(columns!=null)
		{
			for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
			{
				if(rub!=null)rub.release();
				if(abortLoops) break;
			}

			columns.clear();
		}
		columns=null;
	}

	/**
	 * The array has one slot per column, indexed by getIndex(), so indexes must lie in 0..size-1.
	 * Excluded columns leave null slots.
	 */
	public Object[] getValeursActives()
	{
		Object tabValeurs[] = new Object[columns.size()];
		for (ColumnInfo hr : (Collection<ColumnInfo>)columns.values())
		{
			if(!hr.isExcluded())
			{
				tabValeurs[hr.getIndex()]=hr.getValue();
			}
			if(abortLoops)break;
		}
		return tabValeurs;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setConnexion(String connexion)
	{
		if(ConfigListener.getInstance().findConnexion(connexion)==null)
		{					
			WDAPIJava.showError(WDMSG.getFormattedMessage(messages[30],connexion));
			if (!abortLoops)
				return;
		}

		// The filter, cache, counter and column values are cleared before the connection name
		// changes. An unknown name is reported and changes nothing unless abortLoops is set.
		reinitialiser();

		// Spécifie la nouvelle connexion.
		connectionName=connexion;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setValeur(WDObjet p0) 
	{
		WDMSG.getFormattedMessage(messages[11],getSourceName());
	}

	/**
	 * Recherche du nombre total d'enregistrements du fichier source.
	 * @return nombre total d'enregistrement si connecté à une source de données sinon 0.
	 */
	public long compter()
	{
		long l;

		if(isConnecte())
		{
			l=-1L;
			try{
				l=getApi().count(handle);
				// -1 is the engine's failure value and is also returned if an exception is shown.
				// When not connected, the count is 0.
				if(l==-1L)
					HFManager.handleHFError(getApi());

			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}else l=0L;
		return l;
	}

	/**
	 * Charge le tableau des valeurs courantes du composant depuis le moteur.
	 */
	public void chargerValeurs()
	{
		try {
			// Values are read in the iteration order of columns, for columns.size() entries.
			currentValues = getHyperFile().readValues(handle,columns.values().iterator(),columns.size());
		} catch (ErrorWrapper e) {
			WDErrorHandler.showError(e);
		}
	}	

	/**
	 * A filter counts as active only when a descriptor exists and deferred is set. getBorneMin,
	 * getBorneMax and getRubriqueFiltree need only the descriptor.
	 */
	protected final boolean isFiltreActif()
	{
		return (buffer!=null)&&deferred;
	}

	/**
	 * Permet d'activer le filtre associé à la source de donnée.
	 * @return <b>true</b> si l'opération s'est déroulé correctement sinon <b>false</b>.
	 */
	public boolean activerFiltre()
	{
		boolean bContinue;

		if(isConnecte())
		{
			bContinue=false;
			try {
				bContinue=getApi().activateFilter(handle);

				if(!bContinue)
					HFManager.handleHFError(getApi());
			}
			catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		else if((buffer!=null)&&(!isFiltreActif()))
		{
			deferred=true;
			syncPageState();
			bContinue=true;
		}
		else
			bContinue=true;

		return bContinue;
	}

	/**
	 * Permet de désactiver le filtre associé à la source de donnée.
	 * @return <b>true</b> si l'opération s'est déroulé correctement sinon <b>false</b>.
	 */
	public boolean desactiverFiltre()
	{
		boolean bContinue;

		if(isConnecte())
		{
			bContinue=false;
			try {
				bContinue=getApi().deactivateFilter(handle);

				if(!bContinue)
					HFManager.handleHFError(getApi());
			}
			catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		else if((buffer!=null)&&(isFiltreActif()))
		{
			deferred=false;
			syncPageState();
			bContinue=true;
		}
		else
			bContinue=true;

		return bContinue;
	}

	/**
	 * Permet d'ajouter les valeurs courantes comme enregistrement.
	 * @return <b>true</b> si la requête a été exécutée, <b>false</b> sinon.
	 */
	public boolean insererEnregistrement()
	{
		boolean abortLoops=ConnexionGroup.abortLoops;
		StringBuffer buf = new StringBuffer(messages[86]).append(getDisplayName());
		StringBuffer where = new StringBuffer(messages[5]);

		int cpt=0;
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			if(rub.isExcluded() || rub.isMemo())
				continue;

			if(rub.isAutoId() || rub.isUniqueKey())
			{
				where = new StringBuffer(messages[5]).append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
				// The break comes before the separator, so a key column found after others leaves
				// exactly one comparison.
				if(!abortLoops)
					break;
			}

			if(cpt!=0)
				where.append(messages[9]);
			cpt++;
			where.append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
			if(abortLoops)break;
		}

		buf.append(where.toString()).append(")");

		WDHF_Connexion wdhfc = getConnection("",true,true);
		boolean ret;
		if (wdhfc==null)
			ret=false;
		else if(!wdhfc.getDBAccess().execute(buf.toString(),1))
		{
			// Propagation de l'erreur.
			reportConnectionError(wdhfc,"");
			ret=false;
		}
		else
			ret=true;
		return ret;
	}

}
