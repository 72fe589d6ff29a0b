package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnBinding;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiRecord;
import fr.pcsoft.wdjava.framework.hf.rmi.RowBatch;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Iterator;

/**
 * Tient lieu du pont vers le moteur de données natif du fournisseur (bibliothèque JNI), qui n'est pas
 * disponible ici. Seuls les membres qu'appelle le code compilé sont déclarés ; chacun lève l'erreur du
 * runtime disant que le moteur natif n'est pas disponible. Les fichiers sur une connexion SQLite (mode 3)
 * ne passent jamais par cette classe.
 */
public class WDHF implements HFQueryHandler
{
	/** Clé du message : le moteur natif n'est pas disponible ({0} : la fonction appelée) */
	private static final String MSG_MOTEUR_INDISPONIBLE = "HF_NATIVE_ENGINE_UNAVAILABLE";

	private static WDException moteurIndisponible( String fonction )
	{
		return new WDException( WDMSG.getFormattedMessage( MSG_MOTEUR_INDISPONIBLE, fonction ) );
	}

	/** Prépare le moteur natif */
	public void initialise()
	{
		throw moteurIndisponible( "initialise" );
	}

	public long openFile( String nomFichier )
	{
		throw moteurIndisponible( "openFile" );
	}

	public long findPosition( long handle, String nomRubrique )
	{
		throw moteurIndisponible( "findPosition" );
	}

	public void releaseRecords( long[] handles )
	{
		throw moteurIndisponible( "releaseRecords" );
	}

	public void releaseHandle( long handle )
	{
		throw moteurIndisponible( "releaseHandle" );
	}

	public void setRecordValues( long handle, Object[] rubriques, Object[] valeurs )
	{
		throw moteurIndisponible( "setRecordValues" );
	}

	public Object[] readValues( long handle, Iterator rubriques, int nombre )
	{
		throw moteurIndisponible( "readValues" );
	}

	public Object getValue( long handle, ColumnInfo rubrique )
	{
		throw moteurIndisponible( "getValue" );
	}

	public int getInt( long rubrique )
	{
		throw moteurIndisponible( "getInt" );
	}

	public long getLong( long rubrique )
	{
		throw moteurIndisponible( "getLong" );
	}

	public boolean isAtEnd( long handle )
	{
		throw moteurIndisponible( "isAtEnd" );
	}

	public boolean isReady( long handle )
	{
		throw moteurIndisponible( "isReady" );
	}

	public boolean readRecord( long handle, int options )
	{
		throw moteurIndisponible( "readRecord" );
	}

	public boolean readRecord( long handle, long numero, int options )
	{
		throw moteurIndisponible( "readRecord" );
	}

	public boolean readRecordAt( long handle, long numero, int options )
	{
		throw moteurIndisponible( "readRecordAt" );
	}

	public boolean writeValueCrnc( boolean precedent, long handle, long rubrique, WDObjet valeur, int options )
	{
		throw moteurIndisponible( "writeValueCrnc" );
	}

	public boolean writeValue( boolean precedent, long handle, long rubrique, WDObjet valeur, int options )
	{
		throw moteurIndisponible( "writeValue" );
	}

	public boolean writeCrnc( boolean precedent, long handle, long rubrique, int options )
	{
		throw moteurIndisponible( "writeCrnc" );
	}

	public boolean write( boolean precedent, long handle, long rubrique, int options )
	{
		throw moteurIndisponible( "write" );
	}

	public boolean writeFirstCrnc( boolean precedent, long handle, long rubrique, int options )
	{
		throw moteurIndisponible( "writeFirstCrnc" );
	}

	public boolean writeFirst( boolean precedent, long handle, long rubrique, int options )
	{
		throw moteurIndisponible( "writeFirst" );
	}

	public boolean writeAt( boolean precedent, long handle, long rubrique, long nombre, int options )
	{
		throw moteurIndisponible( "writeAt" );
	}

	public boolean loadFields( long handle )
	{
		throw moteurIndisponible( "loadFields" );
	}

	public boolean loadField( long handle, long rubrique )
	{
		throw moteurIndisponible( "loadField" );
	}

	public boolean lockRecordRange( long handle, int typeVerrouillage, int mode )
	{
		throw moteurIndisponible( "lockRecordRange" );
	}

	// HFQueryHandler

	@Override
	public boolean isAvailable()
	{
		throw moteurIndisponible( "isAvailable" );
	}

	@Override
	public boolean isFatalError()
	{
		throw moteurIndisponible( "isFatalError" );
	}

	@Override
	public String getErrorInfo( int info )
	{
		throw moteurIndisponible( "getErrorInfo" );
	}

	@Override
	public int getErrorCode( int info )
	{
		throw moteurIndisponible( "getErrorCode" );
	}

	@Override
	public boolean hasAnalyse()
	{
		throw moteurIndisponible( "hasAnalyse" );
	}

	@Override
	public boolean loadAnalyse( String fichierAnalyse, String motDePasse )
	{
		throw moteurIndisponible( "loadAnalyse" );
	}

	@Override
	public int execute( int mode, int active )
	{
		throw moteurIndisponible( "execute" );
	}

	@Override
	public int getInt( long handle, int options )
	{
		throw moteurIndisponible( "getInt" );
	}

	@Override
	public boolean hasConnexion()
	{
		throw moteurIndisponible( "hasConnexion" );
	}

	@Override
	public boolean hasPendingChanges()
	{
		throw moteurIndisponible( "hasPendingChanges" );
	}

	@Override
	public boolean hasQueryOpen()
	{
		throw moteurIndisponible( "hasQueryOpen" );
	}

	@Override
	public boolean isServerOpen()
	{
		throw moteurIndisponible( "isServerOpen" );
	}

	@Override
	public void close( long handle )
	{
		throw moteurIndisponible( "close" );
	}

	@Override
	public boolean validate( String nomFichier )
	{
		throw moteurIndisponible( "validate" );
	}

	@Override
	public boolean connect( long idConnexion )
	{
		throw moteurIndisponible( "connect" );
	}

	@Override
	public boolean connect( long idConnexion, String utilisateur, String motDePasse, String source, String base, String provider, int acces, String infosEtendues, int options )
	{
		throw moteurIndisponible( "connect" );
	}

	@Override
	public boolean disconnect( long idConnexion )
	{
		throw moteurIndisponible( "disconnect" );
	}

	@Override
	public void freeConnexion( long idConnexion )
	{
		throw moteurIndisponible( "freeConnexion" );
	}

	@Override
	public long getConnexionId( String nomConnexion )
	{
		throw moteurIndisponible( "getConnexionId" );
	}

	@Override
	public boolean declareConnexion( String nomConnexion, String utilisateur, String motDePasse, String source, String base, String provider, int acces, String infosEtendues, int options )
	{
		throw moteurIndisponible( "declareConnexion" );
	}

	@Override
	public boolean changeConnexionAll( long idConnexion )
	{
		throw moteurIndisponible( "changeConnexionAll" );
	}

	@Override
	public boolean changeConnexion( String nomFichier, long idConnexion )
	{
		throw moteurIndisponible( "changeConnexion" );
	}

	@Override
	public long getHandleByName( String nomFichier )
	{
		throw moteurIndisponible( "getHandleByName" );
	}

	@Override
	public long open( String nomFichier, ColumnBinding[] rubriques )
	{
		throw moteurIndisponible( "open" );
	}

	@Override
	public boolean open( long handle, String repertoire, int mode )
	{
		throw moteurIndisponible( "open" );
	}

	@Override
	public boolean open( long handle )
	{
		throw moteurIndisponible( "open" );
	}

	@Override
	public boolean createFile( long handle, String repertoire, String rubriquesObligatoires, String rubriquesDeclenchantes, int mode )
	{
		throw moteurIndisponible( "createFile" );
	}

	@Override
	public boolean createFileChecked( long handle, String repertoire, String rubriquesObligatoires, String rubriquesDeclenchantes, int mode )
	{
		throw moteurIndisponible( "createFileChecked" );
	}

	@Override
	public void release( long handle )
	{
		throw moteurIndisponible( "release" );
	}

	@Override
	public void releaseRecord( long handle )
	{
		throw moteurIndisponible( "releaseRecord" );
	}

	@Override
	public String getTableName( long handle )
	{
		throw moteurIndisponible( "getTableName" );
	}

	@Override
	public String listColumns( long handle, String param1, String param2, int options )
	{
		throw moteurIndisponible( "listColumns" );
	}

	@Override
	public int getIntValue( long handle, int propriete )
	{
		throw moteurIndisponible( "getIntValue" );
	}

	@Override
	public long getLongValue( long handle, int propriete )
	{
		throw moteurIndisponible( "getLongValue" );
	}

	@Override
	public long queryLong( long handle, int propriete )
	{
		throw moteurIndisponible( "queryLong" );
	}

	@Override
	public int getRecordCount( long handle )
	{
		throw moteurIndisponible( "getRecordCount" );
	}

	@Override
	public long count( long handle )
	{
		throw moteurIndisponible( "count" );
	}

	@Override
	public boolean isNewRecord( long handle )
	{
		throw moteurIndisponible( "isNewRecord" );
	}

	@Override
	public boolean delete( long handle, String filtre )
	{
		throw moteurIndisponible( "delete" );
	}

	@Override
	public boolean executeRequest( String requete )
	{
		throw moteurIndisponible( "executeRequest" );
	}

	@Override
	public RowBatch fetchRecord( long handle, long numero, int options )
	{
		throw moteurIndisponible( "fetchRecord" );
	}

	@Override
	public RowBatch writeValueCrnc( boolean precedent, long handle, int rubrique, byte[] valeur, int options )
	{
		throw moteurIndisponible( "writeValueCrnc" );
	}

	@Override
	public RowBatch writeValueCrnc( boolean precedent, long handle, int rubrique, String valeur, int options )
	{
		throw moteurIndisponible( "writeValueCrnc" );
	}

	@Override
	public RowBatch writeValue( boolean precedent, long handle, int rubrique, byte[] valeur, int options )
	{
		throw moteurIndisponible( "writeValue" );
	}

	@Override
	public RowBatch writeValue( boolean precedent, long handle, int rubrique, String valeur, int options )
	{
		throw moteurIndisponible( "writeValue" );
	}

	@Override
	public RowBatch writeCrnc( boolean precedent, long handle, int rubrique, int options )
	{
		throw moteurIndisponible( "writeCrnc" );
	}

	@Override
	public RowBatch write( boolean precedent, long handle, int rubrique, int options )
	{
		throw moteurIndisponible( "write" );
	}

	@Override
	public RowBatch writeFirstCrnc( boolean precedent, long handle, int rubrique, int options )
	{
		throw moteurIndisponible( "writeFirstCrnc" );
	}

	@Override
	public RowBatch writeFirst( boolean precedent, long handle, int rubrique, int options )
	{
		throw moteurIndisponible( "writeFirst" );
	}

	@Override
	public RowBatch writeAt( boolean precedent, long handle, int rubrique, long nombre, int options )
	{
		throw moteurIndisponible( "writeAt" );
	}

	@Override
	public RowBatch loadRecord( long handle )
	{
		throw moteurIndisponible( "loadRecord" );
	}

	@Override
	public RowBatch loadField( long handle, int rubrique )
	{
		throw moteurIndisponible( "loadField" );
	}

	@Override
	public RowBatch lockRowBatch( long handle, int typeVerrouillage, int mode )
	{
		throw moteurIndisponible( "lockRowBatch" );
	}

	@Override
	public boolean applyBatch( RowBatch lot, long handle, int options )
	{
		throw moteurIndisponible( "applyBatch" );
	}

	@Override
	public RowBatch fetchWithIndex( RowBatch lot, int indiceRubrique, long handle, int options )
	{
		throw moteurIndisponible( "fetchWithIndex" );
	}

	@Override
	public boolean readRecord( RowBatch lot, long handle, long numero, int options )
	{
		throw moteurIndisponible( "readRecord" );
	}

	@Override
	public RowBatch readRecordKey( RowBatch lot, int indiceRubrique, long handle, long numero, int options )
	{
		throw moteurIndisponible( "readRecordKey" );
	}

	@Override
	public boolean seekRecord( long handle, long rubrique, int options )
	{
		throw moteurIndisponible( "seekRecord" );
	}

	@Override
	public int getCurrentPosition( long handle, long rubrique, int options )
	{
		throw moteurIndisponible( "getCurrentPosition" );
	}

	@Override
	public boolean lockRecord( long handle, long numero, int mode )
	{
		throw moteurIndisponible( "lockRecord" );
	}

	@Override
	public boolean checkRecordAt( long handle, long rubrique )
	{
		throw moteurIndisponible( "checkRecordAt" );
	}

	@Override
	public int applyLockRange( long handle, int typeVerrouillage, int mode )
	{
		throw moteurIndisponible( "applyLockRange" );
	}

	@Override
	public int saveContext( long handle )
	{
		throw moteurIndisponible( "saveContext" );
	}

	@Override
	public int saveFieldContext( long handle, long rubrique )
	{
		throw moteurIndisponible( "saveFieldContext" );
	}

	@Override
	public boolean deleteRecord( int position )
	{
		throw moteurIndisponible( "deleteRecord" );
	}

	@Override
	public String callValues( long handle, long rubrique, String[] valeurs )
	{
		throw moteurIndisponible( "callValues" );
	}

	@Override
	public String callValuesAlt( long handle, long rubrique, String[] valeurs )
	{
		throw moteurIndisponible( "callValuesAlt" );
	}

	@Override
	public String callBinary( long handle, long rubrique, byte[] valeur )
	{
		throw moteurIndisponible( "callBinary" );
	}

	@Override
	public String callBinaryAlt( long handle, long rubrique, byte[] valeur )
	{
		throw moteurIndisponible( "callBinaryAlt" );
	}

	@Override
	public String executeRaw( long handle, String condition )
	{
		throw moteurIndisponible( "executeRaw" );
	}

	@Override
	public String buildCondition( long handle, long rubrique, byte[] debut, byte[] fin, String operateur )
	{
		throw moteurIndisponible( "buildCondition" );
	}

	@Override
	public String buildCondition( long handle, long rubrique, byte[] debut, String fin, String operateur )
	{
		throw moteurIndisponible( "buildCondition" );
	}

	@Override
	public String buildCondition( long handle, long rubrique, String debut, byte[] fin, String operateur )
	{
		throw moteurIndisponible( "buildCondition" );
	}

	@Override
	public String buildCondition( long handle, long rubrique, String debut, String fin, String operateur )
	{
		throw moteurIndisponible( "buildCondition" );
	}

	@Override
	public WDChaine callWithArgs( long handle, long rubrique, String[] valeurs )
	{
		throw moteurIndisponible( "callWithArgs" );
	}

	@Override
	public boolean activateFilter( long handle )
	{
		throw moteurIndisponible( "activateFilter" );
	}

	@Override
	public boolean deactivateFilter( long handle )
	{
		throw moteurIndisponible( "deactivateFilter" );
	}

	@Override
	public long prepare( String nomRequete )
	{
		throw moteurIndisponible( "prepare" );
	}

	@Override
	public boolean execute( long handle, long idConnexion, int options, String texte )
	{
		throw moteurIndisponible( "execute" );
	}

	@Override
	public RmiRecord[] getResultItems( long idRequete )
	{
		throw moteurIndisponible( "getResultItems" );
	}
}
