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
	boolean isAvailable() throws HFAccessException, ErrorWrapper;

	// Moteur et erreurs (HFManager)

	/** @return vrai si la dernière erreur du moteur est fatale */
	boolean isFatalError() throws HFAccessException, ErrorWrapper;

	/** @return l'information demandée sur la dernière erreur */
	String getErrorInfo( int info ) throws HFAccessException, ErrorWrapper;

	/** @return le code de la dernière erreur */
	int getErrorCode( int info ) throws HFAccessException, ErrorWrapper;

	/** @return vrai si une analyse est chargée */
	boolean hasAnalyse() throws HFAccessException, ErrorWrapper;

	/** Charge l'analyse du fichier donné */
	boolean loadAnalyse( String fichierAnalyse, String motDePasse ) throws HFAccessException, ErrorWrapper;

	/** Change un mode de tous les fichiers */
	int execute( int mode, int active ) throws HFAccessException, ErrorWrapper;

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
	void close( long handle ) throws HFAccessException, ErrorWrapper;

	/** Valide le fichier nommé (HFManager, fichiers du moteur) */
	boolean validate( String nomFichier ) throws HFAccessException, ErrorWrapper;

	// Connexions

	/** Ouvre une connexion déjà décrite */
	boolean connect( long idConnexion ) throws HFAccessException, ErrorWrapper;

	/** Décrit et ouvre une connexion */
	boolean connect( long idConnexion, String utilisateur, String motDePasse, String source, String base,
			String provider, int acces, String infosEtendues, int options ) throws HFAccessException, ErrorWrapper;

	/** Ferme une connexion */
	boolean disconnect( long idConnexion ) throws HFAccessException, ErrorWrapper;

	/** Libère l'identifiant d'une connexion */
	void freeConnexion( long idConnexion ) throws HFAccessException, ErrorWrapper;

	/** @return l'identifiant de la connexion nommée */
	long getConnexionId( String nomConnexion ) throws HFAccessException, ErrorWrapper;

	/** Décrit une connexion */
	boolean declareConnexion( String nomConnexion, String utilisateur, String motDePasse, String source,
			String base, String provider, int acces, String infosEtendues, int options )
			throws HFAccessException, ErrorWrapper;

	/** Change la connexion de tous les fichiers */
	boolean changeConnexionAll( long idConnexion ) throws HFAccessException, ErrorWrapper;

	/** Change la connexion d'un fichier */
	boolean changeConnexion( String nomFichier, long idConnexion ) throws HFAccessException, ErrorWrapper;

	// Fichiers

	/** @return l'identifiant du fichier nommé */
	long getHandleByName( String nomFichier ) throws HFAccessException, ErrorWrapper;

	/** Déclare un fichier et ses rubriques au moteur distant ; @return l'identifiant du fichier */
	long open( String nomFichier, ColumnBinding[] rubriques ) throws HFAccessException, ErrorWrapper;

	/** Ouvre le fichier dans un répertoire */
	boolean open( long handle, String repertoire, int mode ) throws HFAccessException, ErrorWrapper;

	/** Ouvre le fichier (ConnexionGroup.ouvrir) */
	boolean open( long handle ) throws HFAccessException, ErrorWrapper;

	/** Crée le fichier */
	boolean createFile( long handle, String repertoire, String rubriquesObligatoires, String rubriquesDeclenchantes,
			int mode ) throws HFAccessException, ErrorWrapper;

	/** Crée le fichier s'il n'existe pas */
	boolean createFileChecked( long handle, String repertoire, String rubriquesObligatoires,
			String rubriquesDeclenchantes, int mode ) throws HFAccessException, ErrorWrapper;

	/** Libère le fichier déclaré au moteur distant */
	void release( long handle ) throws HFAccessException, ErrorWrapper;

	/** Libère l'enregistrement du fichier (ConnexionGroup.releaseRecord) */
	void releaseRecord( long handle ) throws HFAccessException, ErrorWrapper;

	/** @return le nom physique du fichier */
	String getTableName( long handle ) throws HFAccessException, ErrorWrapper;

	/** @return la liste des rubriques du fichier selon les options (ConnexionGroup.selectColumns) */
	String listColumns( long handle, String param1, String param2, int options ) throws HFAccessException, ErrorWrapper;

	/** @return une propriété entière du fichier (ConnexionGroup.getLimit) */
	int getIntValue( long handle, int propriete ) throws HFAccessException, ErrorWrapper;

	/** @return une propriété du fichier (ConnexionGroup.insertAndGetId), -1 en cas d'erreur */
	long getLongValue( long handle, int propriete ) throws HFAccessException, ErrorWrapper;

	/** @return une propriété du fichier (ConnexionGroup.getIndice) */
	long queryLong( long handle, int propriete ) throws HFAccessException, ErrorWrapper;

	/** @return le nombre d'enregistrements (ConnexionGroup.getRecordCount), -1 en cas d'erreur */
	int getRecordCount( long handle ) throws HFAccessException, ErrorWrapper;

	/** @return le nombre d'enregistrements (ConnexionGroup.compter), -1 en cas d'erreur */
	long count( long handle ) throws HFAccessException, ErrorWrapper;

	/** @return vrai si l'enregistrement courant est nouveau */
	boolean isNewRecord( long handle ) throws HFAccessException, ErrorWrapper;

	/** Appelé par ConnexionGroup.supprimer */
	boolean delete( long handle, String filtre ) throws HFAccessException, ErrorWrapper;

	/** Exécute une requête SQL */
	boolean executeRequest( String requete ) throws HFAccessException, ErrorWrapper;

	// Lectures et parcours du moteur distant : l'enregistrement atteint revient dans un RowBatch

	/** Relit l'enregistrement de numéro donné */
	RowBatch fetchRecord( long handle, long numero, int options ) throws HFAccessException, ErrorWrapper;

	/** Recherche une valeur binaire sur une rubrique, puis recharge l'enregistrement */
	RowBatch writeValueCrnc( boolean precedent, long handle, int rubrique, byte[] valeur, int options )
			throws HFAccessException, ErrorWrapper;

	/** Recherche une valeur texte sur une rubrique, puis recharge l'enregistrement */
	RowBatch writeValueCrnc( boolean precedent, long handle, int rubrique, String valeur, int options )
			throws HFAccessException, ErrorWrapper;

	/** Recherche une valeur binaire sur une rubrique */
	RowBatch writeValue( boolean precedent, long handle, int rubrique, byte[] valeur, int options )
			throws HFAccessException, ErrorWrapper;

	/** Recherche une valeur texte sur une rubrique */
	RowBatch writeValue( boolean precedent, long handle, int rubrique, String valeur, int options )
			throws HFAccessException, ErrorWrapper;

	/** Parcours d'une rubrique (ConnexionGroup.writeField), puis recharge l'enregistrement */
	RowBatch writeCrnc( boolean precedent, long handle, int rubrique, int options ) throws HFAccessException, ErrorWrapper;

	/** Parcours d'une rubrique (ConnexionGroup.writeField) */
	RowBatch write( boolean precedent, long handle, int rubrique, int options ) throws HFAccessException, ErrorWrapper;

	/** Parcours d'une rubrique depuis une extrémité (ConnexionGroup.writeFieldAt), puis recharge l'enregistrement */
	RowBatch writeFirstCrnc( boolean precedent, long handle, int rubrique, int options )
			throws HFAccessException, ErrorWrapper;

	/** Parcours d'une rubrique depuis une extrémité (ConnexionGroup.writeFieldAt) */
	RowBatch writeFirst( boolean precedent, long handle, int rubrique, int options )
			throws HFAccessException, ErrorWrapper;

	/** Déplacement de plusieurs enregistrements sur une rubrique (ConnexionGroup.writeFieldAt) */
	RowBatch writeAt( boolean precedent, long handle, int rubrique, long nombre, int options )
			throws HFAccessException, ErrorWrapper;

	/** Charge toutes les rubriques de l'enregistrement courant */
	RowBatch loadRecord( long handle ) throws HFAccessException, ErrorWrapper;

	/** Charge une rubrique de l'enregistrement courant ; sa valeur est la seule du lot */
	RowBatch loadField( long handle, int rubrique ) throws HFAccessException, ErrorWrapper;

	/** Appelé par ConnexionGroup.lockRecord(int,int) */
	RowBatch lockRowBatch( long handle, int typeVerrouillage, int mode ) throws HFAccessException, ErrorWrapper;

	// Écritures

	/** Écrit l'enregistrement formé des valeurs du lot (ConnexionGroup.fetchCurrent) */
	boolean applyBatch( RowBatch lot, long handle, int options ) throws HFAccessException, ErrorWrapper;

	/** Comme applyBatch, et rend dans le lot la seule valeur de la rubrique d'indice donné */
	RowBatch fetchWithIndex( RowBatch lot, int indiceRubrique, long handle, int options )
			throws HFAccessException, ErrorWrapper;

	/** Écrit les valeurs du lot dans l'enregistrement de numéro donné (ConnexionGroup.readRecordAt) */
	boolean readRecord( RowBatch lot, long handle, long numero, int options ) throws HFAccessException, ErrorWrapper;

	/** Comme readRecord, et rend dans le lot la seule valeur de la rubrique d'indice donné */
	RowBatch readRecordKey( RowBatch lot, int indiceRubrique, long handle, long numero, int options )
			throws HFAccessException, ErrorWrapper;

	// Rubriques et enregistrements du moteur natif

	/** Appelé par ConnexionGroup.fetchRecord(ColumnInfo,int) */
	boolean seekRecord( long handle, long rubrique, int options ) throws HFAccessException, ErrorWrapper;

	/** @return la position sur la rubrique (ConnexionGroup.locateRecord), -1 en cas d'erreur */
	int getCurrentPosition( long handle, long rubrique, int options ) throws HFAccessException, ErrorWrapper;

	/** Appelé par ConnexionGroup.lockRecord(long,int) */
	boolean lockRecord( long handle, long numero, int mode ) throws HFAccessException, ErrorWrapper;

	/** Appelé par ConnexionGroup.removeField */
	boolean checkRecordAt( long handle, long rubrique ) throws HFAccessException, ErrorWrapper;

	/** Appelé par ConnexionGroup.applyLock */
	int applyLockRange( long handle, int typeVerrouillage, int mode ) throws HFAccessException, ErrorWrapper;

	/** Sauve le contexte du fichier ; @return son identifiant ou -1 */
	int saveContext( long handle ) throws HFAccessException, ErrorWrapper;

	/** Sauve le contexte du fichier sur une rubrique ; @return son identifiant ou -1 */
	int saveFieldContext( long handle, long rubrique ) throws HFAccessException, ErrorWrapper;

	/** Libère le contexte de position donné (ConnexionGroup.deleteRecord) */
	boolean deleteRecord( int position ) throws HFAccessException, ErrorWrapper;

	// Filtres et clés

	/** Filtre sur des valeurs (ConnexionGroup.formatArguments, option 1) */
	String callValues( long handle, long rubrique, String[] valeurs ) throws HFAccessException, ErrorWrapper;

	/** Filtre sur des valeurs (ConnexionGroup.formatArguments, autre option) */
	String callValuesAlt( long handle, long rubrique, String[] valeurs ) throws HFAccessException, ErrorWrapper;

	/** Filtre sur une valeur binaire (ConnexionGroup.formatParam, option 1) */
	String callBinary( long handle, long rubrique, byte[] valeur ) throws HFAccessException, ErrorWrapper;

	/** Filtre sur une valeur binaire (ConnexionGroup.formatParam, autre option) */
	String callBinaryAlt( long handle, long rubrique, byte[] valeur ) throws HFAccessException, ErrorWrapper;

	/** Filtre sur une condition */
	String executeRaw( long handle, String condition ) throws HFAccessException, ErrorWrapper;

	/** Filtre entre deux bornes binaires */
	String buildCondition( long handle, long rubrique, byte[] debut, byte[] fin, String operateur )
			throws HFAccessException, ErrorWrapper;

	/** Filtre entre une borne binaire et une borne texte */
	String buildCondition( long handle, long rubrique, byte[] debut, String fin, String operateur )
			throws HFAccessException, ErrorWrapper;

	/** Filtre entre une borne texte et une borne binaire */
	String buildCondition( long handle, long rubrique, String debut, byte[] fin, String operateur )
			throws HFAccessException, ErrorWrapper;

	/** Filtre entre deux bornes texte */
	String buildCondition( long handle, long rubrique, String debut, String fin, String operateur )
			throws HFAccessException, ErrorWrapper;

	/** Construit la valeur d'une clé composée */
	WDChaine callWithArgs( long handle, long rubrique, String[] valeurs ) throws HFAccessException, ErrorWrapper;

	/** Active le filtre du fichier */
	boolean activateFilter( long handle ) throws HFAccessException, ErrorWrapper;

	/** Désactive le filtre du fichier */
	boolean deactivateFilter( long handle ) throws HFAccessException, ErrorWrapper;

	// Requêtes (HFQuery)

	/** Prépare la requête nommée ; @return son identifiant, -1 en cas d'erreur */
	long prepare( String nomRequete ) throws HFAccessException, ErrorWrapper;

	/** Exécute le texte d'une requête sur une connexion */
	boolean execute( long handle, long idConnexion, int options, String texte ) throws HFAccessException, ErrorWrapper;

	/** @return les rubriques du résultat de la requête */
	RmiRecord[] getResultItems( long idRequete ) throws HFAccessException, ErrorWrapper;
}
