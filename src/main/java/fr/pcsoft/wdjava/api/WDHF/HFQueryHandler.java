package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnBinding;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiRecord;
import fr.pcsoft.wdjava.framework.hf.rmi.RowBatch;

/**
 * Accès au moteur de données natif, local (WDHF) ou distant (RMI), tel que l'appellent les fichiers
 * (ConnexionGroup), les requêtes (HFQuery), les connexions (WDHF_Connexion) et HFManager. Les
 * identifiants (fichier, rubrique, connexion, requête) sont ceux du moteur. Le moteur distant rend les
 * enregistrements dans des RowBatch ; le moteur local les garde dans ses tampons (voir WDHF).
 */
public interface HFQueryHandler
{
	/** @return vrai si le moteur est distant (mode 2 des fichiers et des requêtes) */
	default boolean isAvailable() throws HFAccessException, ErrorWrapper
	{
		return isDistant();
	}

	// Moteur et erreurs (HFManager)

	/** @return vrai si la dernière erreur du moteur est fatale */
	default boolean isFatalError() throws HFAccessException, ErrorWrapper
	{
		return isErreurFatale();
	}

	/** @return l'information demandée sur la dernière erreur */
	default String getErrorInfo( int info ) throws HFAccessException, ErrorWrapper
	{
		return hErreurInfo( info );
	}

	/** @return le code de la dernière erreur */
	default int getErrorCode( int info ) throws HFAccessException, ErrorWrapper
	{
		return hErreur( info );
	}

	/** @return vrai si une analyse est chargée */
	boolean hasAnalyse() throws HFAccessException, ErrorWrapper;

	/** Charge l'analyse du fichier donné */
	default boolean loadAnalyse( String fichierAnalyse, String motDePasse ) throws HFAccessException, ErrorWrapper
	{
		return hOuvreAnalyseDefaut( fichierAnalyse, motDePasse );
	}

	/** Change un mode de tous les fichiers */
	default int execute( int mode, int active ) throws HFAccessException, ErrorWrapper
	{
		return hModeTous( mode, active );
	}

	/** @return une valeur entière du moteur (HFManager.getIntField) */
	int getInt( long handle, int options ) throws HFAccessException, ErrorWrapper;

	/** @return vrai si une connexion est ouverte */
	boolean hasConnexion() throws HFAccessException, ErrorWrapper;

	/** @return vrai si des modifications sont en attente */
	boolean hasPendingChanges() throws HFAccessException, ErrorWrapper;

	/** @return vrai si une requête est ouverte */
	boolean hasQueryOpen() throws HFAccessException, ErrorWrapper;

	/** @return vrai si l'accès au moteur est ouvert */
	boolean isServerOpen() throws HFAccessException, ErrorWrapper;

	/** Ferme les fichiers (-1 : tous) */
	default void close( long handle ) throws HFAccessException, ErrorWrapper
	{
		hFerme( handle );
	}

	/** Valide le fichier nommé (HFManager, fichiers du moteur) */
	boolean validate( String nomFichier ) throws HFAccessException, ErrorWrapper;

	// Connexions

	/** Ouvre une connexion déjà décrite */
	default boolean connect( long idConnexion ) throws HFAccessException, ErrorWrapper
	{
		return hOuvreConnexion( idConnexion );
	}

	/** Décrit et ouvre une connexion */
	default boolean connect( long idConnexion, String utilisateur, String motDePasse, String source, String base,
			String provider, int acces, String infosEtendues, int options ) throws HFAccessException, ErrorWrapper
	{
		return hOuvreNouvelleConnexion( idConnexion, utilisateur, motDePasse, source, base, provider, acces, infosEtendues, options );
	}

	/** Ferme une connexion */
	default boolean disconnect( long idConnexion ) throws HFAccessException, ErrorWrapper
	{
		return hFermeConnexion( idConnexion );
	}

	/** Libère l'identifiant d'une connexion */
	default void freeConnexion( long idConnexion ) throws HFAccessException, ErrorWrapper
	{
		libererIdConnexion( idConnexion );
	}

	/** @return l'identifiant de la connexion nommée */
	default long getConnexionId( String nomConnexion ) throws HFAccessException, ErrorWrapper
	{
		return getIdConnexionHF( nomConnexion );
	}

	/** Décrit une connexion */
	default boolean declareConnexion( String nomConnexion, String utilisateur, String motDePasse, String source,
			String base, String provider, int acces, String infosEtendues, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hDecritConnexion( nomConnexion, utilisateur, motDePasse, source, base, provider, acces, infosEtendues, options );
	}

	/** Change la connexion de tous les fichiers */
	default boolean changeConnexionAll( long idConnexion ) throws HFAccessException, ErrorWrapper
	{
		return hChangeConnexionTous( idConnexion );
	}

	/** Change la connexion d'un fichier */
	boolean changeConnexion( String nomFichier, long idConnexion ) throws HFAccessException, ErrorWrapper;

	// Fichiers

	/** @return l'identifiant du fichier nommé */
	default long getHandleByName( String nomFichier ) throws HFAccessException, ErrorWrapper
	{
		return getStructureId( nomFichier );
	}

	/** Déclare un fichier et ses rubriques au moteur distant ; @return l'identifiant du fichier */
	default long open( String nomFichier, ColumnBinding[] rubriques ) throws HFAccessException, ErrorWrapper
	{
		return declareStructure( nomFichier, rubriques );
	}

	/** Ouvre le fichier dans un répertoire */
	default boolean open( long handle, String repertoire, int mode ) throws HFAccessException, ErrorWrapper
	{
		return hOuvre( handle, repertoire, mode );
	}

	/** Ouvre le fichier (ConnexionGroup.ouvrir) */
	boolean open( long handle ) throws HFAccessException, ErrorWrapper;

	/** Crée le fichier */
	default boolean createFile( long handle, String repertoire, String rubriquesObligatoires, String rubriquesDeclenchantes,
			int mode ) throws HFAccessException, ErrorWrapper
	{
		return hCreation( handle, repertoire, rubriquesObligatoires, rubriquesDeclenchantes, mode );
	}

	/** Crée le fichier s'il n'existe pas */
	default boolean createFileChecked( long handle, String repertoire, String rubriquesObligatoires,
			String rubriquesDeclenchantes, int mode ) throws HFAccessException, ErrorWrapper
	{
		return hCreationSiInexistant( handle, repertoire, rubriquesObligatoires, rubriquesDeclenchantes, mode );
	}

	/** Libère le fichier déclaré au moteur distant */
	default void release( long handle ) throws HFAccessException, ErrorWrapper
	{
		releaseStructure( handle );
	}

	/** Libère l'enregistrement du fichier (ConnexionGroup.releaseRecord) */
	void releaseRecord( long handle ) throws HFAccessException, ErrorWrapper;

	/** @return le nom physique du fichier */
	default String getTableName( long handle ) throws HFAccessException, ErrorWrapper
	{
		return getNomPhysique( handle );
	}

	/** @return la liste des rubriques du fichier selon les options (ConnexionGroup.selectColumns) */
	default String listColumns( long handle, String param1, String param2, int options ) throws HFAccessException, ErrorWrapper
	{
		return hListeRubrique( handle, param1, param2, options );
	}

	/** @return une propriété entière du fichier (ConnexionGroup.getLimit) */
	int getIntValue( long handle, int propriete ) throws HFAccessException, ErrorWrapper;

	/** @return une propriété du fichier (ConnexionGroup.insertAndGetId), -1 en cas d'erreur */
	default long getLongValue( long handle, int propriete ) throws HFAccessException, ErrorWrapper
	{
		return getPropFichierLong( handle, propriete );
	}

	/** @return une propriété du fichier (ConnexionGroup.getIndice) */
	default long queryLong( long handle, int propriete ) throws HFAccessException, ErrorWrapper
	{
		return getPropFichierLong( handle, propriete );
	}

	/** @return le nombre d'enregistrements (ConnexionGroup.getRecordCount), -1 en cas d'erreur */
	int getRecordCount( long handle ) throws HFAccessException, ErrorWrapper;

	/** @return le nombre d'enregistrements (ConnexionGroup.compter), -1 en cas d'erreur */
	long count( long handle ) throws HFAccessException, ErrorWrapper;

	/** @return vrai si l'enregistrement courant est nouveau */
	default boolean isNewRecord( long handle ) throws HFAccessException, ErrorWrapper
	{
		return getNouvelEnregistrement( handle );
	}

	/** Appelé par ConnexionGroup.supprimer */
	boolean delete( long handle, String filtre ) throws HFAccessException, ErrorWrapper;

	/** Exécute une requête SQL */
	boolean executeRequest( String requete ) throws HFAccessException, ErrorWrapper;

	// Lectures et parcours du moteur distant : l'enregistrement atteint revient dans un RowBatch

	/** Relit l'enregistrement de numéro donné */
	default RowBatch fetchRecord( long handle, long numero, int options ) throws HFAccessException, ErrorWrapper
	{
		return hLit( handle, numero, options );
	}

	/** Recherche une valeur binaire sur une rubrique, puis recharge l'enregistrement */
	default RowBatch writeValueCrnc( boolean precedent, long handle, int rubrique, byte[] valeur, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hLitRechercheBin( precedent, handle, rubrique, valeur, options );
	}

	/** Recherche une valeur texte sur une rubrique, puis recharge l'enregistrement */
	default RowBatch writeValueCrnc( boolean precedent, long handle, int rubrique, String valeur, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hLitRecherche( precedent, handle, rubrique, valeur, options );
	}

	/** Recherche une valeur binaire sur une rubrique */
	default RowBatch writeValue( boolean precedent, long handle, int rubrique, byte[] valeur, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hRechercheBin( precedent, handle, rubrique, valeur, options );
	}

	/** Recherche une valeur texte sur une rubrique */
	default RowBatch writeValue( boolean precedent, long handle, int rubrique, String valeur, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hRecherche( precedent, handle, rubrique, valeur, options );
	}

	/** Parcours d'une rubrique (ConnexionGroup.writeField), puis recharge l'enregistrement */
	default RowBatch writeCrnc( boolean precedent, long handle, int rubrique, int options ) throws HFAccessException, ErrorWrapper
	{
		return hLitSuivantOuPrecedent( precedent, handle, rubrique, options );
	}

	/** Parcours d'une rubrique (ConnexionGroup.writeField) */
	default RowBatch write( boolean precedent, long handle, int rubrique, int options ) throws HFAccessException, ErrorWrapper
	{
		return hSuivantOuPrecedent( precedent, handle, rubrique, options );
	}

	/** Parcours d'une rubrique depuis une extrémité (ConnexionGroup.writeFieldAt), puis recharge l'enregistrement */
	default RowBatch writeFirstCrnc( boolean precedent, long handle, int rubrique, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hLitPremierOuDernier( precedent, handle, rubrique, options );
	}

	/** Parcours d'une rubrique depuis une extrémité (ConnexionGroup.writeFieldAt) */
	default RowBatch writeFirst( boolean precedent, long handle, int rubrique, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hPremierOuDernier( precedent, handle, rubrique, options );
	}

	/** Déplacement de plusieurs enregistrements sur une rubrique (ConnexionGroup.writeFieldAt) */
	default RowBatch writeAt( boolean precedent, long handle, int rubrique, long nombre, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hAvanceOuRecule( precedent, handle, rubrique, nombre, options );
	}

	/** Charge toutes les rubriques de l'enregistrement courant */
	default RowBatch loadRecord( long handle ) throws HFAccessException, ErrorWrapper
	{
		return hRazTous( handle );
	}

	/** Charge une rubrique de l'enregistrement courant ; sa valeur est la seule du lot */
	default RowBatch loadField( long handle, int rubrique ) throws HFAccessException, ErrorWrapper
	{
		return hRaz( handle, rubrique );
	}

	/** Appelé par ConnexionGroup.lockRecord(int,int) */
	default RowBatch lockRowBatch( long handle, int typeVerrouillage, int mode ) throws HFAccessException, ErrorWrapper
	{
		return hRetourPosition( handle, typeVerrouillage, mode );
	}

	// Écritures

	/** Écrit l'enregistrement formé des valeurs du lot (ConnexionGroup.fetchCurrent) */
	default boolean applyBatch( RowBatch lot, long handle, int options ) throws HFAccessException, ErrorWrapper
	{
		return hAjoute( lot, handle, options );
	}

	/** Comme applyBatch, et rend dans le lot la seule valeur de la rubrique d'indice donné */
	default RowBatch fetchWithIndex( RowBatch lot, int indiceRubrique, long handle, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hAjouteWithResult( lot, indiceRubrique, handle, options );
	}

	/** Écrit les valeurs du lot dans l'enregistrement de numéro donné (ConnexionGroup.readRecordAt) */
	default boolean readRecord( RowBatch lot, long handle, long numero, int options ) throws HFAccessException, ErrorWrapper
	{
		return hModifieEnr( lot, handle, numero, options );
	}

	/** Comme readRecord, et rend dans le lot la seule valeur de la rubrique d'indice donné */
	default RowBatch readRecordKey( RowBatch lot, int indiceRubrique, long handle, long numero, int options )
			throws HFAccessException, ErrorWrapper
	{
		return hModifieEnrWithResult( lot, indiceRubrique, handle, numero, options );
	}

	// Rubriques et enregistrements du moteur natif

	/** Appelé par ConnexionGroup.fetchRecord(ColumnInfo,int) */
	boolean seekRecord( long handle, long rubrique, int options ) throws HFAccessException, ErrorWrapper;

	/** @return la position sur la rubrique (ConnexionGroup.locateRecord), -1 en cas d'erreur */
	default int getCurrentPosition( long handle, long rubrique, int options ) throws HFAccessException, ErrorWrapper
	{
		return hPositionCourante( handle, rubrique, options );
	}

	/** Appelé par ConnexionGroup.lockRecord(long,int) */
	default boolean lockRecord( long handle, long numero, int mode ) throws HFAccessException, ErrorWrapper
	{
		return hSupprime( handle, numero, mode );
	}

	/** Appelé par ConnexionGroup.removeField */
	boolean checkRecordAt( long handle, long rubrique ) throws HFAccessException, ErrorWrapper;

	/** Appelé par ConnexionGroup.applyLock */
	default int applyLockRange( long handle, int typeVerrouillage, int mode ) throws HFAccessException, ErrorWrapper
	{
		return hMode( handle, typeVerrouillage, mode );
	}

	/** Sauve le contexte du fichier ; @return son identifiant ou -1 */
	default int saveContext( long handle ) throws HFAccessException, ErrorWrapper
	{
		return hSauvePositionDefaut( handle );
	}

	/** Sauve le contexte du fichier sur une rubrique ; @return son identifiant ou -1 */
	default int saveFieldContext( long handle, long rubrique ) throws HFAccessException, ErrorWrapper
	{
		return hSauvePosition( handle, rubrique );
	}

	/** Libère le contexte de position donné (ConnexionGroup.deleteRecord) */
	default boolean deleteRecord( int position ) throws HFAccessException, ErrorWrapper
	{
		return hLiberePosition( position );
	}

	// Filtres et clés

	/** Filtre sur des valeurs (ConnexionGroup.formatArguments, option 1) */
	default String callValues( long handle, long rubrique, String[] valeurs ) throws HFAccessException, ErrorWrapper
	{
		return hFiltreIdentique( handle, rubrique, valeurs );
	}

	/** Filtre sur des valeurs (ConnexionGroup.formatArguments, autre option) */
	default String callValuesAlt( long handle, long rubrique, String[] valeurs ) throws HFAccessException, ErrorWrapper
	{
		return hFiltreCommencePar( handle, rubrique, valeurs );
	}

	/** Filtre sur une valeur binaire (ConnexionGroup.formatParam, option 1) */
	default String callBinary( long handle, long rubrique, byte[] valeur ) throws HFAccessException, ErrorWrapper
	{
		return hFiltreIdentiqueBin( handle, rubrique, valeur );
	}

	/** Filtre sur une valeur binaire (ConnexionGroup.formatParam, autre option) */
	default String callBinaryAlt( long handle, long rubrique, byte[] valeur ) throws HFAccessException, ErrorWrapper
	{
		return hFiltreCommenceParBin( handle, rubrique, valeur );
	}

	/** Filtre sur une condition */
	default String executeRaw( long handle, String condition ) throws HFAccessException, ErrorWrapper
	{
		return hFiltre( handle, condition );
	}

	/** Filtre entre deux bornes binaires */
	default String buildCondition( long handle, long rubrique, byte[] debut, byte[] fin, String operateur )
			throws HFAccessException, ErrorWrapper
	{
		return hFiltreBinBin( handle, rubrique, debut, fin, operateur );
	}

	/** Filtre entre une borne binaire et une borne texte */
	default String buildCondition( long handle, long rubrique, byte[] debut, String fin, String operateur )
			throws HFAccessException, ErrorWrapper
	{
		return hFiltreBinString( handle, rubrique, debut, fin, operateur );
	}

	/** Filtre entre une borne texte et une borne binaire */
	default String buildCondition( long handle, long rubrique, String debut, byte[] fin, String operateur )
			throws HFAccessException, ErrorWrapper
	{
		return hFiltreStringBin( handle, rubrique, debut, fin, operateur );
	}

	/** Filtre entre deux bornes texte */
	default String buildCondition( long handle, long rubrique, String debut, String fin, String operateur )
			throws HFAccessException, ErrorWrapper
	{
		return hFiltreStringString( handle, rubrique, debut, fin, operateur );
	}

	/** Construit la valeur d'une clé composée */
	default WDChaine callWithArgs( long handle, long rubrique, String[] valeurs ) throws HFAccessException, ErrorWrapper
	{
		return hConstruitValCle( handle, rubrique, valeurs );
	}

	/** Active le filtre du fichier */
	default boolean activateFilter( long handle ) throws HFAccessException, ErrorWrapper
	{
		return hActiveFiltre( handle );
	}

	/** Désactive le filtre du fichier */
	default boolean deactivateFilter( long handle ) throws HFAccessException, ErrorWrapper
	{
		return hDesactiveFiltre( handle );
	}

	// Requêtes (HFQuery)

	/** Prépare la requête nommée ; @return son identifiant, -1 en cas d'erreur */
	long prepare( String nomRequete ) throws HFAccessException, ErrorWrapper;

	/** Exécute le texte d'une requête sur une connexion */
	default boolean execute( long handle, long idConnexion, int options, String texte ) throws HFAccessException, ErrorWrapper
	{
		return hExecuteRequeteSQLWithHandle( handle, idConnexion, options, texte );
	}

	/** @return les rubriques du résultat de la requête */
	default RmiRecord[] getResultItems( long idRequete ) throws HFAccessException, ErrorWrapper
	{
		return describeRecord( idRequete );
	}

	// Fonctions HF du langage, sous leur nom : celles que sert le moteur, local (WDHF) ou distant
	// (WDAccesHFDistant). Les méthodes ci-dessus qui ont une jumelle ici y renvoient.

	boolean hAnnuleRecherche( long iDValeur, long iDConnexion ) throws HFAccessException, ErrorWrapper;
	boolean hOuvreConnexion( long iDConnexion ) throws HFAccessException, ErrorWrapper;
	boolean hCreation( long iDEnreg, String iNomFichier, String iRepertoire, String iListeNomRubInd, int iMode ) throws HFAccessException, ErrorWrapper;
	boolean hFerme( long iDEnreg ) throws HFAccessException, ErrorWrapper;
	String sqlListeTables( boolean bAvecProprietaires, boolean bUneConnexion ) throws HFAccessException, ErrorWrapper;
	String sqlColonneTable( int iNumCol, String iSTABLE, boolean bPrefixeOuSuffixe ) throws HFAccessException, ErrorWrapper;
	boolean hFermeConnexion( long iDConnexion ) throws HFAccessException, ErrorWrapper;
	boolean hOuvreAnalyse( String iNomAnalyse, String iFichier, String webLogin, String webMDP, String options ) throws HFAccessException, ErrorWrapper;
	boolean hOuvreAnalyseDefaut( String iNomAnalyse, String iFichier ) throws HFAccessException, ErrorWrapper;
	String[] sqlTitreCol() throws HFAccessException, ErrorWrapper;
	boolean hAlias( long iDAlias, String iNom ) throws HFAccessException, ErrorWrapper;
	void sqlDernier( String iSQL ) throws HFAccessException, ErrorWrapper;
	long getNbEnrWhileFilling( long iDConnexion ) throws HFAccessException, ErrorWrapper;
	boolean hExecuteRequete( long iDConnexion, int iNumReq, String[] iListeNomParam ) throws HFAccessException, ErrorWrapper;
	boolean hExecuteRequeteWithHandle( long iDConnexion, long iDHandle, int iNumReq, String[] iListeNomParam ) throws HFAccessException, ErrorWrapper;
	boolean hModifieEnr( RowBatch batch, long iDEnreg, long iNumeroRecord, int retry ) throws HFAccessException, ErrorWrapper;
	boolean hModifie( RowBatch batch, long iDEnreg, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hModifieEnrWithResult( RowBatch batch, int iderrHDistant, long iDEnreg, long iNumeroRecord, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hModifieWithResult( RowBatch batch, int iderrHDistant, long iDEnreg, int retry ) throws HFAccessException, ErrorWrapper;
	boolean hPasse( String iOrdre, String iConstante ) throws HFAccessException, ErrorWrapper;
	boolean hPasseDefaut( String iOrdre ) throws HFAccessException, ErrorWrapper;
	boolean hOuvre( long iDConnexion, String iNomRepertoire, int iMode ) throws HFAccessException, ErrorWrapper;
	boolean sqlTransaction( int iModeTransaction ) throws HFAccessException, ErrorWrapper;
	boolean hChangeNom( long iDRubrique, String iAlias ) throws HFAccessException, ErrorWrapper;
	boolean hExecuteRequeteSQL( long iDConnexion, int iNumReq, String iNomLigne ) throws HFAccessException, ErrorWrapper;
	boolean hExecuteRequeteSQLWithHandle( long iDConnexion, long iDHandle, int iNumReq, String iNomLigne ) throws HFAccessException, ErrorWrapper;
	long hNbEnr( long iDEnreg, int iMode ) throws HFAccessException, ErrorWrapper;
	long getPropFichierLong( long iDdescription, int idProprieteFichier ) throws HFAccessException, ErrorWrapper;
	boolean hActiveFiltre( long iDFiltre ) throws HFAccessException, ErrorWrapper;
	String getNomPhysique( long iDFiltre ) throws HFAccessException, ErrorWrapper;
	int sqlAvance( String iSQL ) throws HFAccessException, ErrorWrapper;
	String hFiltre( long iDRubrique1, String iNomAnalyse ) throws HFAccessException, ErrorWrapper;
	long getPropRubriqueLong( long iDDescription, long iNum, int idProprieteRubrique ) throws HFAccessException, ErrorWrapper;
	boolean hAnnuleAlias( String iAlias ) throws HFAccessException, ErrorWrapper;
	String sqlBase() throws HFAccessException, ErrorWrapper;
	boolean hSupprime( long iDEnreg, long iNumeroRecord, int iMode ) throws HFAccessException, ErrorWrapper;
	int sqlConnecte( String iLogin, String iPwd, String usd, String ujd, String webLogin, String webPwd, String options ) throws HFAccessException, ErrorWrapper;
	void sqlPrecedent( String iSQL ) throws HFAccessException, ErrorWrapper;
	String hFiltreBinString( long iDRubrique1, long iDRubrique2, byte[] iBinaire, String iFin, String iNomAnalyse ) throws HFAccessException, ErrorWrapper;
	boolean hChangeRep( String iRepertoireConnexion, String iRepertoireData ) throws HFAccessException, ErrorWrapper;
	int sqlRequete() throws HFAccessException, ErrorWrapper;
	boolean sqlRecupEnCours() throws HFAccessException, ErrorWrapper;
	boolean hDecritConnexion( String iNomConnexion, String iDescription, String iLogin, String iMDP, String iUsd, String iUjd, int iPOP, String iPrefixe, int ChouetteSyntaxique ) throws HFAccessException, ErrorWrapper;
	int hSauvePosition( long iDConnexion, long iDEnreg ) throws HFAccessException, ErrorWrapper;
	int hSauvePositionDefaut( long iDConnexion ) throws HFAccessException, ErrorWrapper;
	void sqlSuivant( String iSQL ) throws HFAccessException, ErrorWrapper;
	boolean hChangeConnexion( long iDEnreg, long iDConnexion ) throws HFAccessException, ErrorWrapper;
	boolean hChangeConnexionTous( long iDConnexion ) throws HFAccessException, ErrorWrapper;
	String hFiltreBinBin( long iDRubrique1, long iDRubrique2, byte[] iBinaire, byte[] iBinaireFin, String iNomAnalyse ) throws HFAccessException, ErrorWrapper;
	long getIdConnexionHF( String iDescriptionConnexion ) throws HFAccessException, ErrorWrapper;
	boolean hDesactiveFiltre( long iDFiltre ) throws HFAccessException, ErrorWrapper;
	String hFiltreStringBin( long iDRubrique1, long iDRubrique2, String iDebut, byte[] iBinaireFin, String iNomAnalyse ) throws HFAccessException, ErrorWrapper;
	int sqlNbCol() throws HFAccessException, ErrorWrapper;
	int sqlConnexion() throws HFAccessException, ErrorWrapper;
	boolean hErreurIntegrite() throws HFAccessException, ErrorWrapper;
	boolean hDebloqueNumEnr( long iDEnreg, long iNumeroRecord ) throws HFAccessException, ErrorWrapper;
	int hModeTous( int iMode, int iModeOnOff ) throws HFAccessException, ErrorWrapper;
	boolean hCreationSiInexistant( long iDEnreg, String iNomFichier, String iRepertoire, String iListeNomRubInd, int iMode ) throws HFAccessException, ErrorWrapper;
	WDChaine hConstruitValCle( long iDEnreg, long iDRubrique, String[] iListeNomParam ) throws HFAccessException, ErrorWrapper;
	int hErreur( int iIdErreur ) throws HFAccessException, ErrorWrapper;
	boolean hErreurDoublon() throws HFAccessException, ErrorWrapper;
	String hFiltreCommencePar( long iDEnreg, long iDRubrique, String[] iDebut ) throws HFAccessException, ErrorWrapper;
	boolean hAliasTous() throws HFAccessException, ErrorWrapper;
	int hMode( long iDEnreg, int iMode, int iModeOnOff ) throws HFAccessException, ErrorWrapper;
	String hListeRubrique( long iDRubriqueOuFichier, String iLogin, String iPwd, int iMode ) throws HFAccessException, ErrorWrapper;
	boolean isCanGiveNbEnrWhileFilling( long iDConnexion ) throws HFAccessException, ErrorWrapper;
	String hFiltreIdentiqueBin( long iDRubrique1, long iDRubrique2, byte[] iBinaire ) throws HFAccessException, ErrorWrapper;
	String sqlColonne( String iNomTable, boolean bPrefixeOuSuffixe ) throws HFAccessException, ErrorWrapper;
	void setValeurNull( long iDEnreg, long iNum ) throws HFAccessException, ErrorWrapper;
	int hVerifieStructure( long iDEnreg, int iMode ) throws HFAccessException, ErrorWrapper;
	String sqlLitCol( String byLogin, int iNum ) throws HFAccessException, ErrorWrapper;
	boolean hErreurBlocage() throws HFAccessException, ErrorWrapper;
	int hVersion( long iDDescription ) throws HFAccessException, ErrorWrapper;
	boolean hBloqueNumEnr( long iDEnreg, long iNumeroRecord, int iCodeTypeAttente ) throws HFAccessException, ErrorWrapper;
	void hForceEcriture( long iDEnreg ) throws HFAccessException, ErrorWrapper;
	String getPropFichierString( long iDdescription, int idPropriete ) throws HFAccessException, ErrorWrapper;
	long hNumEnr( long iDEnreg ) throws HFAccessException, ErrorWrapper;
	String sqlLitMemoTexte( String byLogin, int iNum ) throws HFAccessException, ErrorWrapper;
	void sqlDeconnecte() throws HFAccessException, ErrorWrapper;
	String getPropRubriqueString( long iDdescription, long iNum, int idProprieteRubrique ) throws HFAccessException, ErrorWrapper;
	long getIdRubriqueHF( long iDConnexion, String iPIRubriqueHF ) throws HFAccessException, ErrorWrapper;
	boolean sqlEnDehors() throws HFAccessException, ErrorWrapper;
	void sqlInfoGene( String iSQL ) throws HFAccessException, ErrorWrapper;
	String sqlMesErreur() throws HFAccessException, ErrorWrapper;
	int sqlEnCours() throws HFAccessException, ErrorWrapper;
	void libererIdConnexion( long iDconnexion ) throws HFAccessException, ErrorWrapper;
	int hPositionCourante( long iDConnexion, long iDEnreg, int bFlagAppel ) throws HFAccessException, ErrorWrapper;
	boolean isNull( long iColHandle, long iRowHandle ) throws HFAccessException, ErrorWrapper;
	boolean hOuvreNouvelleConnexion( long iDConnexion, String iUserLogin, String iUserPwd, String iUsd, String iUjd, String iNomHFconf, int iPOP, String iPrefixeTable, int ChouetteSyntaxique ) throws HFAccessException, ErrorWrapper;
	int sqlNbLig() throws HFAccessException, ErrorWrapper;
	String hErreurInfo( int iIdErreur ) throws HFAccessException, ErrorWrapper;
	void sqlModifie( String iNomRubique, int iType, String iValeur ) throws HFAccessException, ErrorWrapper;
	String hFiltreStringString( long iDRubrique1, long iDRubrique2, String iDebut, String iFin, String iNomAnalyse ) throws HFAccessException, ErrorWrapper;
	String hFiltreCommenceParBin( long iDRubrique1, long iDRubrique2, byte[] iDebut ) throws HFAccessException, ErrorWrapper;
	String sqlCol( String byLogin, int iNum ) throws HFAccessException, ErrorWrapper;
	byte[] sqlLitMemo( String byLogin, int iNum ) throws HFAccessException, ErrorWrapper;
	boolean isErreurFatale() throws HFAccessException, ErrorWrapper;
	boolean hErreurMotDePasse() throws HFAccessException, ErrorWrapper;
	long tableVirtualMove( long iDDescription, long iDTable, long deplacement, int iPosition ) throws HFAccessException, ErrorWrapper;
	String sqlErreur() throws HFAccessException, ErrorWrapper;
	boolean hAnnuleDeclaration( long iDEnreg ) throws HFAccessException, ErrorWrapper;
	int sqlExec( String iNomRequeteSQL, String iNomLigne ) throws HFAccessException, ErrorWrapper;
	void sqlFerme( String byLogin ) throws HFAccessException, ErrorWrapper;
	boolean getNouvelEnregistrement( long iDEnreg ) throws HFAccessException, ErrorWrapper;
	boolean hLiberePosition( int iDerrHDistant ) throws HFAccessException, ErrorWrapper;
	boolean hAjoute( RowBatch batch, long iDEnreg, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hAjouteWithResult( RowBatch batch, int iderrHDistant, long iDEnreg, int retry ) throws HFAccessException, ErrorWrapper;
	void sqlPremier( String iNomRequeteSQL, int iMode ) throws HFAccessException, ErrorWrapper;
	String hFiltreIdentique( long iDEnreg, long iDRubrique, String[] iDebut ) throws HFAccessException, ErrorWrapper;
	void sqlPositionne( String iNomRequeteSQL, int iPosition ) throws HFAccessException, ErrorWrapper;
	boolean hChangeCle( long iDRubrique, long iNewValue, int iNomCle ) throws HFAccessException, ErrorWrapper;
	boolean isNbEnrNeedParse( long iDEnreg, long iDEnreg2 ) throws HFAccessException, ErrorWrapper;
	boolean isDistant() throws HFAccessException, ErrorWrapper;
	Object evaluate( String iParam1, String iParam2 ) throws HFAccessException, ErrorWrapper;
	long getBindingId( long idStructure, int iRubrique, boolean refresh ) throws HFAccessException, ErrorWrapper;
	RowBatch hLit( long iDEnreg, long iNumeroRecord, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hLitRecherche( boolean premier, long iDEnreg, int iDerrHDistant, String sValMin, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hLitRechercheBin( boolean premier, long iDEnreg, int iDerrHDistant, byte[] sValMin, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hLitSuivantOuPrecedent( boolean suivant, long iDEnreg, int iDerrHDistant, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hRecherche( boolean premier, long iDEnreg, int iDerrHDistant, String sValMin, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hRechercheBin( boolean premier, long iDEnreg, int iDerrHDistant, byte[] sValMin, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hPremierOuDernier( boolean premier, long iDEnreg, int iDerrHDistant, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hRetourPosition( long iDEnreg, int iPosition, int iMode ) throws HFAccessException, ErrorWrapper;
	RowBatch hRazTous( long iDEnreg ) throws HFAccessException, ErrorWrapper;
	RowBatch hRaz( long iDEnreg, int iDerrHDistant ) throws HFAccessException, ErrorWrapper;
	RowBatch hAvanceOuRecule( boolean avance, long iDEnreg, int iDerrHDistant, long nbEnr, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hLitPremierOuDernier( boolean premier, long iDEnreg, int iDerrHDistant, int retry ) throws HFAccessException, ErrorWrapper;
	RowBatch hSuivantOuPrecedent( boolean suivant, long iDEnreg, int iDerrHDistant, int retry ) throws HFAccessException, ErrorWrapper;
	long getStructureId( String stucture ) throws HFAccessException, ErrorWrapper;
	long declareStructure( String structure, ColumnBinding[] bindings ) throws HFAccessException, ErrorWrapper;
	void releaseStructure( long idStructure ) throws HFAccessException, ErrorWrapper;
	RmiRecord[] describeRecord( long iDEnreg ) throws HFAccessException, ErrorWrapper;
	void terminate() throws HFAccessException, ErrorWrapper;
	HFQueryHandler duplicate() throws HFAccessException, ErrorWrapper;
}
