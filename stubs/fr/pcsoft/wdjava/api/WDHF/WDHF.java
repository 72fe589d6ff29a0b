/*
 * Most non-native methods throw the WDException that moteurIndisponible builds from the message
 * key and the method's name; the rest do nothing or return fixed values, except the structure
 * bookkeeping, where getStructureId hands out ids from 1 upward from a static counter under a lock
 * on the shared map, returns the same id for a name seen before, and releaseStructure removes the
 * entry holding that id, so a released name gets a new, never-reused id the next time.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnBinding;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiRecord;
import fr.pcsoft.wdjava.framework.hf.rmi.RowBatch;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Tient lieu du pont vers le moteur de données natif du fournisseur (bibliothèque JNI), qui n'est pas
 * disponible ici. Seuls les membres qu'appelle le code compilé sont déclarés. Les fonctions du moteur
 * lèvent l'erreur du runtime disant que le moteur natif n'est pas disponible ; les méthodes jni* et les
 * lectures et écritures de rubriques sont natives et, sans la bibliothèque, lèvent UnsatisfiedLinkError
 * comme le pont réel. Les structures déclarées (fichiers) reçoivent un identifiant que leur libération
 * retire. Les fichiers sur une connexion SQLite (mode 3) ne passent jamais par cette classe.
 */
public class WDHF implements HFQueryHandler
{
	/** Clé du message : le moteur natif n'est pas disponible ({0} : la fonction appelée) */
	private static final String MSG_MOTEUR_INDISPONIBLE = "HF_NATIVE_ENGINE_UNAVAILABLE";

	private static WDException moteurIndisponible( String fonction )
	{
		return new WDException( WDMSG.getFormattedMessage( MSG_MOTEUR_INDISPONIBLE, fonction ) );
	}

	/** Structures déclarées au moteur : identifiant par nom (le moteur natif est commun au processus) */
	private static final HashMap<String, Long> structures = new HashMap<String, Long>();
	private static long derniereStructure = 0;

	/** Prépare le moteur natif : rien à préparer, son absence se voit à son premier appel */
	public void initialise()
	{
	}

	/** @return l'instance du moteur natif : aucune (0), la bibliothèque n'étant pas là */
	public long getHandle()
	{
		return 0;
	}

	/** @return où la bibliothèque native du moteur est cherchée */
	public String getNativeInfo()
	{
		return System.getProperty( "java.library.path" );
	}

	/** Libère les identifiants natifs de rubriques : le moteur absent n'en a donné aucun */
	public void releaseFields( long[] rubriques )
	{
	}

	/** Libère les structures données */
	public void releaseStructures( long[] ids )
	{
		for( int i = 0; i < ids.length; i++ )
		{
			releaseStructure( ids[i] );
		}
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

	// HFQueryHandler : méthodes sans jumelle parmi les fonctions HF

	@Override
	public boolean hasAnalyse()
	{
		throw moteurIndisponible( "hasAnalyse" );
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
	public boolean validate( String nomFichier )
	{
		throw moteurIndisponible( "validate" );
	}

	@Override
	public boolean changeConnexion( String nomFichier, long idConnexion )
	{
		throw moteurIndisponible( "changeConnexion" );
	}

	@Override
	public boolean open( long handle )
	{
		throw moteurIndisponible( "open" );
	}

	@Override
	public void releaseRecord( long handle )
	{
		throw moteurIndisponible( "releaseRecord" );
	}

	@Override
	public int getIntValue( long handle, int propriete )
	{
		throw moteurIndisponible( "getIntValue" );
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
	public boolean seekRecord( long handle, long rubrique, int options )
	{
		throw moteurIndisponible( "seekRecord" );
	}

	@Override
	public boolean checkRecordAt( long handle, long rubrique )
	{
		throw moteurIndisponible( "checkRecordAt" );
	}

	@Override
	public long prepare( String nomRequete )
	{
		throw moteurIndisponible( "prepare" );
	}

	// HFQueryHandler : fonctions HF du langage

	@Override
	public long getStructureId( String structure )
	{
		synchronized( structures )
		{
			Long id = structures.get( structure );
			if( id == null )
			{
				id = Long.valueOf( ++derniereStructure );
				structures.put( structure, id );
			}
			return id.longValue();
		}
	}

	@Override
	public void releaseStructure( long idStructure )
	{
		synchronized( structures )
		{
			structures.values().remove( Long.valueOf( idStructure ) );
		}
	}

	/** Arrête le moteur : aucun n'a été chargé */
	@Override
	public void terminate()
	{
	}

	@Override
	public boolean hAnnuleRecherche( long iDValeur, long iDConnexion )
	{
		throw moteurIndisponible( "hAnnuleRecherche" );
	}

	@Override
	public boolean hOuvreConnexion( long iDConnexion )
	{
		throw moteurIndisponible( "hOuvreConnexion" );
	}

	@Override
	public boolean hCreation( long iDEnreg, String iNomFichier, String iRepertoire, String iListeNomRubInd, int iMode )
	{
		throw moteurIndisponible( "hCreation" );
	}

	@Override
	public boolean hFerme( long iDEnreg )
	{
		throw moteurIndisponible( "hFerme" );
	}

	@Override
	public String sqlListeTables( boolean bAvecProprietaires, boolean bUneConnexion )
	{
		throw moteurIndisponible( "sqlListeTables" );
	}

	@Override
	public String sqlColonneTable( int iNumCol, String iSTABLE, boolean bPrefixeOuSuffixe )
	{
		throw moteurIndisponible( "sqlColonneTable" );
	}

	@Override
	public boolean hFermeConnexion( long iDConnexion )
	{
		throw moteurIndisponible( "hFermeConnexion" );
	}

	@Override
	public boolean hOuvreAnalyse( String iNomAnalyse, String iFichier, String webLogin, String webMDP, String options )
	{
		throw moteurIndisponible( "hOuvreAnalyse" );
	}

	@Override
	public boolean hOuvreAnalyseDefaut( String iNomAnalyse, String iFichier )
	{
		throw moteurIndisponible( "hOuvreAnalyseDefaut" );
	}

	@Override
	public String[] sqlTitreCol()
	{
		throw moteurIndisponible( "sqlTitreCol" );
	}

	@Override
	public boolean hAlias( long iDAlias, String iNom )
	{
		throw moteurIndisponible( "hAlias" );
	}

	@Override
	public void sqlDernier( String iSQL )
	{
		throw moteurIndisponible( "sqlDernier" );
	}

	@Override
	public long getNbEnrWhileFilling( long iDConnexion )
	{
		throw moteurIndisponible( "getNbEnrWhileFilling" );
	}

	@Override
	public boolean hExecuteRequete( long iDConnexion, int iNumReq, String[] iListeNomParam )
	{
		throw moteurIndisponible( "hExecuteRequete" );
	}

	@Override
	public boolean hExecuteRequeteWithHandle( long iDConnexion, long iDHandle, int iNumReq, String[] iListeNomParam )
	{
		throw moteurIndisponible( "hExecuteRequeteWithHandle" );
	}

	@Override
	public boolean hModifieEnr( RowBatch batch, long iDEnreg, long iNumeroRecord, int retry )
	{
		throw moteurIndisponible( "hModifieEnr" );
	}

	@Override
	public boolean hModifie( RowBatch batch, long iDEnreg, int retry )
	{
		throw moteurIndisponible( "hModifie" );
	}

	@Override
	public RowBatch hModifieEnrWithResult( RowBatch batch, int iderrHDistant, long iDEnreg, long iNumeroRecord, int retry )
	{
		throw moteurIndisponible( "hModifieEnrWithResult" );
	}

	@Override
	public RowBatch hModifieWithResult( RowBatch batch, int iderrHDistant, long iDEnreg, int retry )
	{
		throw moteurIndisponible( "hModifieWithResult" );
	}

	@Override
	public boolean hPasse( String iOrdre, String iConstante )
	{
		throw moteurIndisponible( "hPasse" );
	}

	@Override
	public boolean hPasseDefaut( String iOrdre )
	{
		throw moteurIndisponible( "hPasseDefaut" );
	}

	@Override
	public boolean hOuvre( long iDConnexion, String iNomRepertoire, int iMode )
	{
		throw moteurIndisponible( "hOuvre" );
	}

	@Override
	public boolean sqlTransaction( int iModeTransaction )
	{
		throw moteurIndisponible( "sqlTransaction" );
	}

	@Override
	public boolean hChangeNom( long iDRubrique, String iAlias )
	{
		throw moteurIndisponible( "hChangeNom" );
	}

	@Override
	public boolean hExecuteRequeteSQL( long iDConnexion, int iNumReq, String iNomLigne )
	{
		throw moteurIndisponible( "hExecuteRequeteSQL" );
	}

	@Override
	public boolean hExecuteRequeteSQLWithHandle( long iDConnexion, long iDHandle, int iNumReq, String iNomLigne )
	{
		throw moteurIndisponible( "hExecuteRequeteSQLWithHandle" );
	}

	@Override
	public long hNbEnr( long iDEnreg, int iMode )
	{
		throw moteurIndisponible( "hNbEnr" );
	}

	@Override
	public long getPropFichierLong( long iDdescription, int idProprieteFichier )
	{
		throw moteurIndisponible( "getPropFichierLong" );
	}

	@Override
	public boolean hActiveFiltre( long iDFiltre )
	{
		throw moteurIndisponible( "hActiveFiltre" );
	}

	@Override
	public String getNomPhysique( long iDFiltre )
	{
		throw moteurIndisponible( "getNomPhysique" );
	}

	@Override
	public int sqlAvance( String iSQL )
	{
		throw moteurIndisponible( "sqlAvance" );
	}

	@Override
	public String hFiltre( long iDRubrique1, String iNomAnalyse )
	{
		throw moteurIndisponible( "hFiltre" );
	}

	@Override
	public long getPropRubriqueLong( long iDDescription, long iNum, int idProprieteRubrique )
	{
		throw moteurIndisponible( "getPropRubriqueLong" );
	}

	@Override
	public boolean hAnnuleAlias( String iAlias )
	{
		throw moteurIndisponible( "hAnnuleAlias" );
	}

	@Override
	public String sqlBase()
	{
		throw moteurIndisponible( "sqlBase" );
	}

	@Override
	public boolean hSupprime( long iDEnreg, long iNumeroRecord, int iMode )
	{
		throw moteurIndisponible( "hSupprime" );
	}

	@Override
	public int sqlConnecte( String iLogin, String iPwd, String usd, String ujd, String webLogin, String webPwd, String options )
	{
		throw moteurIndisponible( "sqlConnecte" );
	}

	@Override
	public void sqlPrecedent( String iSQL )
	{
		throw moteurIndisponible( "sqlPrecedent" );
	}

	@Override
	public String hFiltreBinString( long iDRubrique1, long iDRubrique2, byte[] iBinaire, String iFin, String iNomAnalyse )
	{
		throw moteurIndisponible( "hFiltreBinString" );
	}

	@Override
	public boolean hChangeRep( String iRepertoireConnexion, String iRepertoireData )
	{
		throw moteurIndisponible( "hChangeRep" );
	}

	@Override
	public int sqlRequete()
	{
		throw moteurIndisponible( "sqlRequete" );
	}

	@Override
	public boolean sqlRecupEnCours()
	{
		throw moteurIndisponible( "sqlRecupEnCours" );
	}

	@Override
	public boolean hDecritConnexion( String iNomConnexion, String iDescription, String iLogin, String iMDP, String iUsd, String iUjd, int iPOP, String iPrefixe, int ChouetteSyntaxique )
	{
		throw moteurIndisponible( "hDecritConnexion" );
	}

	@Override
	public int hSauvePosition( long iDConnexion, long iDEnreg )
	{
		throw moteurIndisponible( "hSauvePosition" );
	}

	@Override
	public int hSauvePositionDefaut( long iDConnexion )
	{
		throw moteurIndisponible( "hSauvePositionDefaut" );
	}

	@Override
	public void sqlSuivant( String iSQL )
	{
		throw moteurIndisponible( "sqlSuivant" );
	}

	@Override
	public boolean hChangeConnexion( long iDEnreg, long iDConnexion )
	{
		throw moteurIndisponible( "hChangeConnexion" );
	}

	@Override
	public boolean hChangeConnexionTous( long iDConnexion )
	{
		throw moteurIndisponible( "hChangeConnexionTous" );
	}

	@Override
	public String hFiltreBinBin( long iDRubrique1, long iDRubrique2, byte[] iBinaire, byte[] iBinaireFin, String iNomAnalyse )
	{
		throw moteurIndisponible( "hFiltreBinBin" );
	}

	@Override
	public long getIdConnexionHF( String iDescriptionConnexion )
	{
		throw moteurIndisponible( "getIdConnexionHF" );
	}

	@Override
	public boolean hDesactiveFiltre( long iDFiltre )
	{
		throw moteurIndisponible( "hDesactiveFiltre" );
	}

	@Override
	public String hFiltreStringBin( long iDRubrique1, long iDRubrique2, String iDebut, byte[] iBinaireFin, String iNomAnalyse )
	{
		throw moteurIndisponible( "hFiltreStringBin" );
	}

	@Override
	public int sqlNbCol()
	{
		throw moteurIndisponible( "sqlNbCol" );
	}

	@Override
	public int sqlConnexion()
	{
		throw moteurIndisponible( "sqlConnexion" );
	}

	@Override
	public boolean hErreurIntegrite()
	{
		throw moteurIndisponible( "hErreurIntegrite" );
	}

	@Override
	public boolean hDebloqueNumEnr( long iDEnreg, long iNumeroRecord )
	{
		throw moteurIndisponible( "hDebloqueNumEnr" );
	}

	@Override
	public int hModeTous( int iMode, int iModeOnOff )
	{
		throw moteurIndisponible( "hModeTous" );
	}

	@Override
	public boolean hCreationSiInexistant( long iDEnreg, String iNomFichier, String iRepertoire, String iListeNomRubInd, int iMode )
	{
		throw moteurIndisponible( "hCreationSiInexistant" );
	}

	@Override
	public WDChaine hConstruitValCle( long iDEnreg, long iDRubrique, String[] iListeNomParam )
	{
		throw moteurIndisponible( "hConstruitValCle" );
	}

	@Override
	public int hErreur( int iIdErreur )
	{
		throw moteurIndisponible( "hErreur" );
	}

	@Override
	public boolean hErreurDoublon()
	{
		throw moteurIndisponible( "hErreurDoublon" );
	}

	@Override
	public String hFiltreCommencePar( long iDEnreg, long iDRubrique, String[] iDebut )
	{
		throw moteurIndisponible( "hFiltreCommencePar" );
	}

	@Override
	public boolean hAliasTous()
	{
		throw moteurIndisponible( "hAliasTous" );
	}

	@Override
	public int hMode( long iDEnreg, int iMode, int iModeOnOff )
	{
		throw moteurIndisponible( "hMode" );
	}

	@Override
	public String hListeRubrique( long iDRubriqueOuFichier, String iLogin, String iPwd, int iMode )
	{
		throw moteurIndisponible( "hListeRubrique" );
	}

	@Override
	public boolean isCanGiveNbEnrWhileFilling( long iDConnexion )
	{
		throw moteurIndisponible( "isCanGiveNbEnrWhileFilling" );
	}

	@Override
	public String hFiltreIdentiqueBin( long iDRubrique1, long iDRubrique2, byte[] iBinaire )
	{
		throw moteurIndisponible( "hFiltreIdentiqueBin" );
	}

	@Override
	public String sqlColonne( String iNomTable, boolean bPrefixeOuSuffixe )
	{
		throw moteurIndisponible( "sqlColonne" );
	}

	@Override
	public void setValeurNull( long iDEnreg, long iNum )
	{
		throw moteurIndisponible( "setValeurNull" );
	}

	@Override
	public int hVerifieStructure( long iDEnreg, int iMode )
	{
		throw moteurIndisponible( "hVerifieStructure" );
	}

	@Override
	public String sqlLitCol( String byLogin, int iNum )
	{
		throw moteurIndisponible( "sqlLitCol" );
	}

	@Override
	public boolean hErreurBlocage()
	{
		throw moteurIndisponible( "hErreurBlocage" );
	}

	@Override
	public int hVersion( long iDDescription )
	{
		throw moteurIndisponible( "hVersion" );
	}

	@Override
	public boolean hBloqueNumEnr( long iDEnreg, long iNumeroRecord, int iCodeTypeAttente )
	{
		throw moteurIndisponible( "hBloqueNumEnr" );
	}

	@Override
	public void hForceEcriture( long iDEnreg )
	{
		throw moteurIndisponible( "hForceEcriture" );
	}

	@Override
	public String getPropFichierString( long iDdescription, int idPropriete )
	{
		throw moteurIndisponible( "getPropFichierString" );
	}

	@Override
	public long hNumEnr( long iDEnreg )
	{
		throw moteurIndisponible( "hNumEnr" );
	}

	@Override
	public String sqlLitMemoTexte( String byLogin, int iNum )
	{
		throw moteurIndisponible( "sqlLitMemoTexte" );
	}

	@Override
	public void sqlDeconnecte()
	{
		throw moteurIndisponible( "sqlDeconnecte" );
	}

	@Override
	public String getPropRubriqueString( long iDdescription, long iNum, int idProprieteRubrique )
	{
		throw moteurIndisponible( "getPropRubriqueString" );
	}

	@Override
	public long getIdRubriqueHF( long iDConnexion, String iPIRubriqueHF )
	{
		throw moteurIndisponible( "getIdRubriqueHF" );
	}

	@Override
	public boolean sqlEnDehors()
	{
		throw moteurIndisponible( "sqlEnDehors" );
	}

	@Override
	public void sqlInfoGene( String iSQL )
	{
		throw moteurIndisponible( "sqlInfoGene" );
	}

	@Override
	public String sqlMesErreur()
	{
		throw moteurIndisponible( "sqlMesErreur" );
	}

	@Override
	public int sqlEnCours()
	{
		throw moteurIndisponible( "sqlEnCours" );
	}

	@Override
	public void libererIdConnexion( long iDconnexion )
	{
		throw moteurIndisponible( "libererIdConnexion" );
	}

	@Override
	public int hPositionCourante( long iDConnexion, long iDEnreg, int bFlagAppel )
	{
		throw moteurIndisponible( "hPositionCourante" );
	}

	@Override
	public boolean isNull( long iColHandle, long iRowHandle )
	{
		throw moteurIndisponible( "isNull" );
	}

	@Override
	public boolean hOuvreNouvelleConnexion( long iDConnexion, String iUserLogin, String iUserPwd, String iUsd, String iUjd, String iNomHFconf, int iPOP, String iPrefixeTable, int ChouetteSyntaxique )
	{
		throw moteurIndisponible( "hOuvreNouvelleConnexion" );
	}

	@Override
	public int sqlNbLig()
	{
		throw moteurIndisponible( "sqlNbLig" );
	}

	@Override
	public String hErreurInfo( int iIdErreur )
	{
		throw moteurIndisponible( "hErreurInfo" );
	}

	@Override
	public void sqlModifie( String iNomRubique, int iType, String iValeur )
	{
		throw moteurIndisponible( "sqlModifie" );
	}

	@Override
	public String hFiltreStringString( long iDRubrique1, long iDRubrique2, String iDebut, String iFin, String iNomAnalyse )
	{
		throw moteurIndisponible( "hFiltreStringString" );
	}

	@Override
	public String hFiltreCommenceParBin( long iDRubrique1, long iDRubrique2, byte[] iDebut )
	{
		throw moteurIndisponible( "hFiltreCommenceParBin" );
	}

	@Override
	public String sqlCol( String byLogin, int iNum )
	{
		throw moteurIndisponible( "sqlCol" );
	}

	@Override
	public byte[] sqlLitMemo( String byLogin, int iNum )
	{
		throw moteurIndisponible( "sqlLitMemo" );
	}

	@Override
	public boolean isErreurFatale()
	{
		throw moteurIndisponible( "isErreurFatale" );
	}

	@Override
	public boolean hErreurMotDePasse()
	{
		throw moteurIndisponible( "hErreurMotDePasse" );
	}

	@Override
	public long tableVirtualMove( long iDDescription, long iDTable, long deplacement, int iPosition )
	{
		throw moteurIndisponible( "tableVirtualMove" );
	}

	@Override
	public String sqlErreur()
	{
		throw moteurIndisponible( "sqlErreur" );
	}

	@Override
	public boolean hAnnuleDeclaration( long iDEnreg )
	{
		throw moteurIndisponible( "hAnnuleDeclaration" );
	}

	@Override
	public int sqlExec( String iNomRequeteSQL, String iNomLigne )
	{
		throw moteurIndisponible( "sqlExec" );
	}

	@Override
	public void sqlFerme( String byLogin )
	{
		throw moteurIndisponible( "sqlFerme" );
	}

	@Override
	public boolean getNouvelEnregistrement( long iDEnreg )
	{
		throw moteurIndisponible( "getNouvelEnregistrement" );
	}

	@Override
	public boolean hLiberePosition( int iDerrHDistant )
	{
		throw moteurIndisponible( "hLiberePosition" );
	}

	@Override
	public boolean hAjoute( RowBatch batch, long iDEnreg, int retry )
	{
		throw moteurIndisponible( "hAjoute" );
	}

	@Override
	public RowBatch hAjouteWithResult( RowBatch batch, int iderrHDistant, long iDEnreg, int retry )
	{
		throw moteurIndisponible( "hAjouteWithResult" );
	}

	@Override
	public void sqlPremier( String iNomRequeteSQL, int iMode )
	{
		throw moteurIndisponible( "sqlPremier" );
	}

	@Override
	public String hFiltreIdentique( long iDEnreg, long iDRubrique, String[] iDebut )
	{
		throw moteurIndisponible( "hFiltreIdentique" );
	}

	@Override
	public void sqlPositionne( String iNomRequeteSQL, int iPosition )
	{
		throw moteurIndisponible( "sqlPositionne" );
	}

	@Override
	public boolean hChangeCle( long iDRubrique, long iNewValue, int iNomCle )
	{
		throw moteurIndisponible( "hChangeCle" );
	}

	@Override
	public boolean isNbEnrNeedParse( long iDEnreg, long iDEnreg2 )
	{
		throw moteurIndisponible( "isNbEnrNeedParse" );
	}

	@Override
	public boolean isDistant()
	{
		throw moteurIndisponible( "isDistant" );
	}

	@Override
	public Object evaluate( String iParam1, String iParam2 )
	{
		throw moteurIndisponible( "evaluate" );
	}

	@Override
	public long getBindingId( long idStructure, int iRubrique, boolean refresh )
	{
		throw moteurIndisponible( "getBindingId" );
	}

	@Override
	public RowBatch hLit( long iDEnreg, long iNumeroRecord, int retry )
	{
		throw moteurIndisponible( "hLit" );
	}

	@Override
	public RowBatch hLitRecherche( boolean premier, long iDEnreg, int iDerrHDistant, String sValMin, int retry )
	{
		throw moteurIndisponible( "hLitRecherche" );
	}

	@Override
	public RowBatch hLitRechercheBin( boolean premier, long iDEnreg, int iDerrHDistant, byte[] sValMin, int retry )
	{
		throw moteurIndisponible( "hLitRechercheBin" );
	}

	@Override
	public RowBatch hLitSuivantOuPrecedent( boolean suivant, long iDEnreg, int iDerrHDistant, int retry )
	{
		throw moteurIndisponible( "hLitSuivantOuPrecedent" );
	}

	@Override
	public RowBatch hRecherche( boolean premier, long iDEnreg, int iDerrHDistant, String sValMin, int retry )
	{
		throw moteurIndisponible( "hRecherche" );
	}

	@Override
	public RowBatch hRechercheBin( boolean premier, long iDEnreg, int iDerrHDistant, byte[] sValMin, int retry )
	{
		throw moteurIndisponible( "hRechercheBin" );
	}

	@Override
	public RowBatch hPremierOuDernier( boolean premier, long iDEnreg, int iDerrHDistant, int retry )
	{
		throw moteurIndisponible( "hPremierOuDernier" );
	}

	@Override
	public RowBatch hRetourPosition( long iDEnreg, int iPosition, int iMode )
	{
		throw moteurIndisponible( "hRetourPosition" );
	}

	@Override
	public RowBatch hRazTous( long iDEnreg )
	{
		throw moteurIndisponible( "hRazTous" );
	}

	@Override
	public RowBatch hRaz( long iDEnreg, int iDerrHDistant )
	{
		throw moteurIndisponible( "hRaz" );
	}

	@Override
	public RowBatch hAvanceOuRecule( boolean avance, long iDEnreg, int iDerrHDistant, long nbEnr, int retry )
	{
		throw moteurIndisponible( "hAvanceOuRecule" );
	}

	@Override
	public RowBatch hLitPremierOuDernier( boolean premier, long iDEnreg, int iDerrHDistant, int retry )
	{
		throw moteurIndisponible( "hLitPremierOuDernier" );
	}

	@Override
	public RowBatch hSuivantOuPrecedent( boolean suivant, long iDEnreg, int iDerrHDistant, int retry )
	{
		throw moteurIndisponible( "hSuivantOuPrecedent" );
	}

	@Override
	public long declareStructure( String structure, ColumnBinding[] bindings )
	{
		throw moteurIndisponible( "declareStructure" );
	}

	@Override
	public RmiRecord[] describeRecord( long iDEnreg )
	{
		throw moteurIndisponible( "describeRecord" );
	}

	@Override
	public HFQueryHandler duplicate()
	{
		throw moteurIndisponible( "duplicate" );
	}

	// Pont natif (bibliothèque JNI absente)

	public native long getNbEnrWhileFilling( long p0, long p1 );
	public native boolean isCanGiveNbEnrWhileFilling( long p0, long p1 );
	public native boolean isNbEnrNeedParse( long p0, long p1, long p2 );
	public native boolean jniGetHEnDehors( long p0, long p1 );
	public native boolean jniGetHTrouve( long p0, long p1 );
	public native long jniGetIdConnexionHF( long p0, String p1 );
	public native long jniGetIdRubriqueHF( long p0, long p1, String p2 );
	public native String jniGetNomPhysique( long p0, long p1 );
	public native boolean jniGetNouvelEnregistrement( long p0, long p1 );
	public native long jniGetPropFichierLong( long p0, long p1, int p2 );
	public native String jniGetPropFichierString( long p0, long p1, int p2 );
	public native long jniGetPropRubriqueLong( long p0, long p1, long p2, int p3 );
	public native String jniGetPropRubriqueString( long p0, long p1, long p2, int p3 );
	public native boolean jniHActiveFiltre( long p0, long p1 );
	public native boolean jniHAjoute( long p0, long p1, int p2 );
	public native boolean jniHAlias( long p0, long p1, String p2 );
	public native boolean jniHAliasTous( long p0 );
	public native boolean jniHAnnuleAlias( long p0, String p1 );
	public native boolean jniHAnnuleDeclaration( long p0, long p1 );
	public native boolean jniHAnnuleRecherche( long p0, long p1, long p2 );
	public native boolean jniHAvance( long p0, long p1, long p2, long p3, int p4 );
	public native boolean jniHBloqueNumEnr( long p0, long p1, long p2, int p3 );
	public native boolean jniHChangeCle( long p0, long p1, long p2, int p3 );
	public native boolean jniHChangeConnexion( long p0, long p1, long p2 );
	public native boolean jniHChangeConnexionTous( long p0, long p1 );
	public native boolean jniHChangeNom( long p0, long p1, String p2 );
	public native boolean jniHChangeRep( long p0, String p1, String p2 );
	public native byte[] jniHConstruitValCle( long p0, long p1, long p2, String[] p3 );
	public native boolean jniHCreation( long p0, long p1, String p2, String p3, String p4, int p5 );
	public native boolean jniHCreationSiInexistant( long p0, long p1, String p2, String p3, String p4, int p5 );
	public native boolean jniHDebloqueNumEnr( long p0, long p1, long p2 );
	public native boolean jniHDecritConnexion( long p0, String p1, String p2, String p3, String p4, String p5, String p6, int p7, String p8, int p9 );
	public native boolean jniHDernier( long p0, long p1, long p2, int p3 );
	public native boolean jniHDesactiveFiltre( long p0, long p1 );
	public native int jniHErreur( long p0, int p1 );
	public native boolean jniHErreurBlocage( long p0 );
	public native boolean jniHErreurDoublon( long p0 );
	public native String jniHErreurInfo( long p0, int p1 );
	public native boolean jniHErreurIntegrite( long p0 );
	public native boolean jniHErreurMotDePasse( long p0 );
	public native boolean jniHExecuteRequete( long p0, long p1, long p2, int p3, String[] p4 );
	public native boolean jniHExecuteRequeteSQL( long p0, long p1, long p2, int p3, String p4 );
	public native boolean jniHFerme( long p0, long p1 );
	public native boolean jniHFermeConnexion( long p0, long p1 );
	public native String jniHFiltreBinBin( long p0, long p1, long p2, byte[] p3, byte[] p4, String p5 );
	public native String jniHFiltreBinString( long p0, long p1, long p2, byte[] p3, String p4, String p5 );
	public native String jniHFiltreCommencePar( long p0, long p1, long p2, String[] p3 );
	public native String jniHFiltreCommenceParBin( long p0, long p1, long p2, byte[] p3 );
	public native String jniHFiltreIdentique( long p0, long p1, long p2, String[] p3 );
	public native String jniHFiltreIdentiqueBin( long p0, long p1, long p2, byte[] p3 );
	public native String jniHFiltreStringBin( long p0, long p1, long p2, String p3, byte[] p4, String p5 );
	public native String jniHFiltreStringString( long p0, long p1, long p2, String p3, String p4, String p5 );
	public native void jniHForceEcriture( long p0, long p1 );
	public native void jniHForceEcritureTous( long p0 );
	public native boolean jniHLiberePosition( long p0, int p1 );
	public native String jniHListeRubrique( long p0, long p1, String p2, String p3, int p4 );
	public native boolean jniHLit( long p0, long p1, long p2, int p3 );
	public native boolean jniHLitDernier( long p0, long p1, long p2, int p3 );
	public native boolean jniHLitPrecedent( long p0, long p1, long p2, int p3 );
	public native boolean jniHLitPremier( long p0, long p1, long p2, int p3 );
	public native boolean jniHLitRechercheDernier( long p0, long p1, long p2, String p3, int p4 );
	public native boolean jniHLitRechercheDernierBin( long p0, long p1, long p2, byte[] p3, int p4 );
	public native boolean jniHLitRecherchePremier( long p0, long p1, long p2, String p3, int p4 );
	public native boolean jniHLitRecherchePremierBin( long p0, long p1, long p2, byte[] p3, int p4 );
	public native boolean jniHLitSuivant( long p0, long p1, long p2, int p3 );
	public native int jniHMode( long p0, long p1, int p2, int p3 );
	public native int jniHModeTous( long p0, int p1, int p2 );
	public native boolean jniHModifie( long p0, long p1, int p2 );
	public native boolean jniHModifie( long p0, long p1, long p2, int p3 );
	public native long jniHNbEnr( long p0, long p1, int p2 );
	public native long jniHNumEnr( long p0, long p1 );
	public native boolean jniHOuvre( long p0, long p1, String p2, int p3 );
	public native boolean jniHOuvreAnalyse( long p0, String p1, String p2, String p3, String p4, String p5 );
	public native boolean jniHOuvreConnexion( long p0, long p1 );
	public native boolean jniHOuvreNouvelleConnexion( long p0, long p1, String p2, String p3, String p4, String p5, String p6, int p7, String p8, int p9 );
	public native boolean jniHPasse( long p0, String p1, String p2 );
	public native int jniHPositionCourante( long p0, long p1, long p2, int p3 );
	public native boolean jniHPrecedent( long p0, long p1, long p2, int p3 );
	public native boolean jniHPremier( long p0, long p1, long p2, int p3 );
	public native boolean jniHRaz( long p0, long p1, long p2 );
	public native boolean jniHRazTous( long p0, long p1 );
	public native boolean jniHRechercheDernier( long p0, long p1, long p2, String p3, int p4 );
	public native boolean jniHRechercheDernierBin( long p0, long p1, long p2, byte[] p3, int p4 );
	public native boolean jniHRecherchePremier( long p0, long p1, long p2, String p3, int p4 );
	public native boolean jniHRecherchePremierBin( long p0, long p1, long p2, byte[] p3, int p4 );
	public native boolean jniHRecule( long p0, long p1, long p2, long p3, int p4 );
	public native boolean jniHRetourPosition( long p0, long p1, int p2, int p3 );
	public native int jniHSauvePosition( long p0, long p1, long p2 );
	public native boolean jniHSuivant( long p0, long p1, long p2, int p3 );
	public native boolean jniHSupprime( long p0, long p1, long p2, int p3 );
	public native int jniHVerifieStruture( long p0, long p1, int p2 );
	public native int jniHVerifieStrutureTous( long p0, int p1 );
	public native int jniHVersion( long p0, long p1 );
	public native boolean jniIsErreurFatale( long p0 );
	public native boolean jniIsNull( long p0, long p1, long p2 );
	public native void jniLibererIdConnexion( long p0, long p1 );
	public native int jniSQLAvance( long p0, String p1 );
	public native String jniSQLBase( long p0 );
	public native String jniSQLCol( long p0, String p1, int p2 );
	public native String jniSQLColonne( long p0, String p1, boolean p2 );
	public native String jniSQLColonneTable( long p0, int p1, String p2, boolean p3 );
	public native int jniSQLConnecte( long p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7 );
	public native int jniSQLConnexion( long p0 );
	public native void jniSQLDeconnecte( long p0 );
	public native void jniSQLDernier( long p0, String p1 );
	public native int jniSQLEnCours( long p0 );
	public native boolean jniSQLEnDehors( long p0 );
	public native String jniSQLErreur( long p0 );
	public native int jniSQLExec( long p0, String p1, String p2 );
	public native void jniSQLFerme( long p0, String p1 );
	public native void jniSQLInfoGene( long p0, String p1 );
	public native String jniSQLListeTables( long p0, boolean p1, boolean p2 );
	public native String jniSQLLitCol( long p0, String p1, int p2 );
	public native byte[] jniSQLLitMemo( long p0, String p1, int p2 );
	public native String jniSQLLitMemoTexte( long p0, String p1, int p2 );
	public native String jniSQLMesErreur( long p0 );
	public native void jniSQLModifie( long p0, String p1, int p2, String p3 );
	public native int jniSQLNbCol( long p0 );
	public native int jniSQLNbLig( long p0 );
	public native void jniSQLPositionne( long p0, String p1, int p2 );
	public native void jniSQLPrecedent( long p0, String p1 );
	public native void jniSQLPremier( long p0, String p1, int p2 );
	public native boolean jniSQLRecupEnCours( long p0 );
	public native int jniSQLRequete( long p0 );
	public native void jniSQLSuivant( long p0, String p1 );
	public native String[] jniSQLTitreCol( long p0 );
	public native boolean jniSQLTransaction( long p0, int p1 );
	public native void jniSetValeurNull( long p0, long p1, long p2 );
	public native long tableVirtualMove( long p0, long p1, long p2, long p3, int p4 );
	public native String readText( long rubrique );
	public native boolean readBoolean( long rubrique );
	public native byte readByte( long rubrique );
	public native short readShort( long rubrique );
	public native int readInt( long rubrique );
	public native long readLong( long rubrique );
	public native float readFloat( long rubrique );
	public native double readDouble( long rubrique );
	public native byte[] readChaine( long rubrique );
	public native void writeText( long rubrique, String valeur );
	public native void writeBoolean( long rubrique, boolean valeur );
	public native void writeByte( long rubrique, byte valeur );
	public native void writeShort( long rubrique, short valeur );
	public native void writeInt( long rubrique, int valeur );
	public native void writeLong( long rubrique, long valeur );
	public native void writeFloat( long rubrique, float valeur );
	public native void writeDouble( long rubrique, double valeur );
	public native void writeBinary( long rubrique, byte[] valeur );
}
