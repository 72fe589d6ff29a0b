package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.IWDConstante;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialog.MsgBoxDialog;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.file.FileInfo;
import fr.pcsoft.wdjava.framework.file.filter.mask.FileMaskFilter;
import fr.pcsoft.wdjava.framework.ihm.ui.UiMode;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAbstractProjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class FileUtil2
{
  
  public static final int ENCODAGE_UNDEF = 0;

  public static final int ENCODAGE_UNICODE_LE = 1;

  public static final int ENCODAGE_UNICODE_BE = 2;

  public static final int ENCODAGE_UTF_8 = 4;
  
	private static final int BUFFER_SIZE = 8192;
	
	private static String[] STRINGS = {
            decryptChars(prepareChars("c\nQ\u0018\u0017a\u0006Q\u0018\u001c`\u001cX\u000f\u001aj\u0011")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017k\u000cI\u0002\r}\nN\u0009")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017w\u0006\\\u0019\u0017j\rQ\u0004")), 
            decryptChars(prepareChars("c\u000bX\u0008\u001a`")), 
            decryptChars(prepareChars("j\u0013I\u0014\u0007k\u0002Q\u0002\u0018d\u0011\\\u0010\rq\u0006O\u0002\u0001k\u0015\\\u0011\u0001a")), 
            decryptChars(prepareChars("j\u0013I\u0014\u0007k\u0002Q\u0002\u0018d\u0011\\\u0010\rq\u0006O\u0002\u001ed\u000fH\u0018")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017f\u0011X\u001c\u001c`\u001cX\u000f\u001aj\u0011")), 
            decryptChars(prepareChars("O\"k<fL,3)%U't/")), 
            decryptChars(prepareChars("q\u0006P\r\u0017a\nO\u0002\u001dk\u0008S\u0012\u001fk")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017d\u0017I\u000f\u0001g\u0016I\u0018\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("a\nO\u0018\u000bq\u000cO\u0004\u0017f\u000cM\u0004\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("a\nO\u0018\u000bq\u000cO\u0004\u0017`\u000eM\u0009\u0011")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017f\u000cM\u0004\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017k\u0002P\u0018\u0017`\u000eM\u0009\u0011")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017j\u0011B\u0019\u0001w\u0006^\u0009\u0007w\u001aB\u0013\u0007q\u001c[\u0012\u001dk\u0007")), 
            decryptChars(prepareChars("a\u0006N\u0009\u0001k\u0002I\u0014\u0007k\u001cU\u001c\u001bz\u000e\\\u000e\u0003")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017r\u0011T\u0009\rz\u0006O\u000f\u0007w")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017m\u0002S\u0019\u0004`\u001cT\u0013\u001ed\u000fT\u0019")), 
            decryptChars(prepareChars("(I")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017f\u000cP\r\u0009w\u0006B\u0018\u001aw\u000cO")), 
            decryptChars(prepareChars("a\nO\u0018\u000bq\u000cO\u0004\u0017k\u000cI\u0002\r}\nN\u0009")), 
            decryptChars(prepareChars("a\u0006N\u0009\u0001k\u0002I\u0014\u0007k\u001cX\u0005\u0001v\u0017N")), 
            decryptChars(prepareChars("j\u0017U\u0018\u001az\u0015R\u0011\u001dh\u0006")), 
            decryptChars(prepareChars("w\u0006S\u001c\u0005`\u001cX\u000f\u001aj\u0011")), 
            decryptChars(prepareChars("\u000bm")), 
            decryptChars(prepareChars("B")), 
            decryptChars(prepareChars("k\u000cI\u0002\u0009z\u0005T\u0011\r")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017v\nG\u0018\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017j\u0013X\u0013\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("k\u000cI\u0002\u0009z\u0007T\u000f\rf\u0017R\u000f\u0011")), 
            decryptChars(prepareChars("a\nO\u0018\u000bq\u000cO\u0004\u0017v\nG\u0018\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("q&p-'W\"o$hA*o8+Q,o$hP-|+)L/|?$@")), 
            decryptChars(prepareChars("q\u0006P\r\u0017k\u0002P\u0018\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("\u000b7p-")), 
            decryptChars(prepareChars("\u000fm7")), 
            decryptChars(prepareChars("d\u0013M\u0011\u0001f\u0002I\u0014\u0007k\u001cY\u0014\u001a`\u0000I\u0012\u001a|\u001cT\u0013\u001ed\u000fT\u0019")), 
            decryptChars(prepareChars("f\"s3'Qc~1'V&=;!I&=")), 
            decryptChars(prepareChars("\u0014m(")), 
            decryptChars(prepareChars("f\u000cM\u0004\u0017f\u0002S\u001e\ri\u000fX\u0019")), 
            decryptChars(prepareChars("a\nO\u0018\u000bq\u000cO\u0004\u0017f\u0011X\u001c\u001c`\u001cX\u000f\u001aj\u0011")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017w\u0006\\\u0019\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017f\u000fR\u000e\rz\u0006O\u000f\u0007w")), 
            decryptChars(prepareChars("l\rK\u001c\u0004l\u0007B\u0012\u0018q\nR\u0013")), 
            decryptChars(prepareChars("a\nO\u0018\u000bq\u000cO\u0004\u0017a\u0006Q\u0018\u001c`\u001cX\u000f\u001aj\u0011")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017i\u000c\\\u0019\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("c*q8hQ,r}$D1z8hQ,=?-\u00051x<,\u0005*s}%@.r/1")), 
            decryptChars(prepareChars("f\"s3'Qcy8;F1t?-\u0005%t1-")), 
            decryptChars(prepareChars("l\rK\u001c\u0004l\u0007B\u0012\u0018q\nR\u0013")), 
            decryptChars(prepareChars("u\u0011R\u001e\ra\u0016O\u0018\u0017k\u000cI\u0002\u000ej\u0016S\u0019")), 
            decryptChars(prepareChars("B")), 
            decryptChars(prepareChars("c\nQ\u0018\u0017v\u0006X\u0016\u0017`\u0011O\u0012\u001a")), 
            decryptChars(prepareChars("v\u0006X\u0016\u0017j\u0011T\u001a\u0001k\u001cT\u0013\u001ed\u000fT\u0019")), 
            decryptChars(prepareChars("j\u0013I\u0014\u0007k\u0002Q\u0002\u0018d\u0011\\\u0010\rq\u0006O\u0002\u001dk\u0010H\r\u0018j\u0011I\u0018\u000c")), 
            decryptChars(prepareChars("p\u0017[pp")), 
            decryptChars(prepareChars("yh")), 
            decryptChars(prepareChars("\u0000q-"))};
	
	/** Répertoire courant du projet */
	private static String repertoireApplication = WDProjet.getInstance().getRepertoireApplication();
	private static String currentDirectory = null;
	
	private static Hashtable openFiles = null;

	private static int nextHandleId = 0;
	/**
	 * Etat du parcours effectué par nextFileInList.
	 */
	private static FileListCursor listState = null;

	// =================== Fonction d'écriture =================== 
	
	public static final int writeText(int _fileHandle, String _texte,	int _nbElem) throws FrameworkException
	{
		FileInfo fInfo = getHandle(_fileHandle);

		if (fInfo == null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[17],"" + _fileHandle));

		try
		{
			RandomAccessFile raf = fInfo.getRandomAccessFile();
			String txt = null;
			if (_nbElem >= 0)
				txt = _texte.substring(0, Math.min(_nbElem, _texte.length()));
			else
				txt = _texte;

			raf.write(txt.getBytes());
			return txt.length();
		}
		catch (IOException e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[16],fInfo.getName()),e.getMessage());			
		}
	}

	public static final int writeBytes2(int _fileHandle, byte[] _bytes, int _nbElem) throws FrameworkException{
		FileInfo fInfo = getHandle(_fileHandle);

		if (fInfo == null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[17],String.valueOf(_fileHandle)));

		if(_bytes != null && _bytes.length != 0){

			int effectifLu = 0;
			InputStream stream = null;

			try
			{
				RandomAccessFile raf = fInfo.getRandomAccessFile();

				stream = new ByteArrayInputStream(_bytes);

				// Le buffer fait 4 Ko
				byte[] buffer = new byte[BUFFER_SIZE >> 1];
				int quantiteSouhaitee; // Quantité souhaitée

				if(_nbElem == -1){
					_nbElem = _bytes.length;
				}

				// La quantité qu'on souhaite initialement lire est soit la taille
				// qui nous est demandée si elle est < SIZE_OF_BUFFER soit
				// SIZE_OF_BUFFER
				if (_nbElem < buffer.length)
					quantiteSouhaitee = Math.max(0, _nbElem);
				else
					quantiteSouhaitee = buffer.length;

				int quantiteLue = 0;

				do
				{
					// On lit ce qu'on peut
					quantiteLue = stream.read(buffer, 0, quantiteSouhaitee);

					// Si EOF on s'arrête
					if (quantiteLue == -1){
						break;
					}

					// On écrit les données dans le fichier
					raf.write(buffer, 0, quantiteLue);

					// On enregistre la quantité lue
					effectifLu += quantiteLue;

					// On calcule la prochaine quantité souhaitée:
					// SIZE_OF_BUFFER ou le reliquat" si ce dernier est inférieur à
					// SIZE OF BUFFER
					if ((effectifLu + quantiteSouhaitee) > _nbElem){
						quantiteSouhaitee = _nbElem - effectifLu;
					}

				}
				while (effectifLu < _nbElem);

			}catch (IOException e){
				throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[16],fInfo.getName()),e.getMessage());			
			}finally{
				try {
					stream.close();
				} catch (IOException e) {
					// On ignore l'erreur de fermeture
				}
			}
	
			// On renvoie le nombre d'octets écrit
			return effectifLu;
		}
		return 0;

	}
	
	/**
	 * Crée un fichier (ou vide le fichier existant) et l'ouvre.
	 * 
	 * @param _path Chemin du fichier
	 * @return L'identifiant du fichier ouvert (-1 sinon).
	 * @throws FrameworkException
	 */
	public static final int createFile(String _path) throws FrameworkException
	{
		File f = toFile(_path);
		try
		{
			if (f.exists())
			{
				// On vide le fichier existant
				BufferedWriter writer = null;
				try
				{
					writer = new BufferedWriter(new FileWriter(f));
					writer.write("");
				}
				finally
				{
					if (writer != null)
						writer.close();
				}
			}
			else
			{
				if (!f.getParentFile().exists())
					throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[20],f.toString()));
				f.createNewFile();
			}

			FileInfo fInfo = registerHandle(f,1);
			return fInfo != null ? fInfo.getId().intValue() : -1;
		}
		catch (IOException e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[6],f.getPath()),e.getMessage());
		}
	}
	
	// =================== Gestion des fichiers =================== 
	
	/**
	 * Méthode effectuant le travail nécessaire à l'ouverture d'un fichier.
	 * 
	 * @param _caminho Chemin du fichier
	 * @param _openMode Mode d'ouverture.
	 * @return L'identifiant du document si l'opération s'est déroulée
	 *         correctement (-1 sinon).
	 * @throws FrameworkException
	 */
	public static final int openFile(String _caminho, int _openMode) throws FrameworkException
	{
		// Analyse du mode.
		boolean bAppend = (_openMode & 0x00000800) == 0x00000800;
		boolean bCreate = (_openMode & 0x00000200) == 0x00000200;
		boolean bCreateIfMissing = (_openMode & 0x00000100) == 0x00000100;
		boolean bEcrituresSeulement = ((_openMode & 0x00000003) == 0x00000003 ? false : (_openMode & 0x00000001) == 0x00000001);

		// Récup du nom du fichier.
		File f = toFile(_caminho);
		try
		{
			// Si l'on est en mode "création" et que le fichier existe
			// déjà, on efface le fichier.
			if (bCreate)
			{
				if (f.exists())
				{
					if (!f.delete())
					{
						throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[28],f.toString()),WDMSG.getPatternMessage(STRINGS[2]));
					}
				}

				if (f.getParentFile() != null)
					f.getParentFile().mkdirs();
				f.createNewFile();
			}
			// Création du fichier seulement s'il n'existe pas encore
			else if (bCreateIfMissing)
			{
				if (!f.exists())
				{
					if (f.getParentFile() != null)
						f.getParentFile().mkdirs();
					f.createNewFile();
				}
			}
			// Si le fichier n'existe pas et qu'on n'est pas en création: ERREUR
			else if (!f.exists())
			{
				throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[28],f.toString()),WDMSG.getPatternMessage(STRINGS[1]));
			}

			// Enregistrement du fichier avec son mode d'accès.
			FileInfo fInfo = registerHandle(f,(bEcrituresSeulement ? 0 : 1));

			int res = -1;
			if (fInfo != null)
			{

				if (bAppend)
				{
					RandomAccessFile raf = fInfo.getRandomAccessFile();
					raf.seek(raf.length());
				}

				if ((_openMode & 0x04000000) == 0x04000000)
				{
					fInfo.setUtf8(true);
				}

				res = fInfo.getId();
			}

			return res;
		}
		catch (IOException _e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[28],f.toString()),_e.getMessage());
		}
	}
	
	/**
	 * Détecte l'encodage d'après le Byte Order Mark (caractère invisible) présent au début des données
	 * 
	 * @param _bufferLu Le tableau contenant les données qui seront analysées
	 * @return L'encodage détecté (ENCODAGE_UTF_8, ENCODAGE_UNICODE_LE, ENCODAGE_UNICODE_BE) ou 0 si aucun BOM n'a été trouvé
	 */
	public static int detectBomLength(byte[] _bufferLu)
	{
		int iOffset = 0;

		if (_bufferLu.length >= 3 && (_bufferLu[0] & 0xFF) == 0xEF && (_bufferLu[1] & 0xFF) == 0xBB && (_bufferLu[2] & 0xFF) == 0xBF)
		{
			// Codification UTF-8
			iOffset = 4;
		}
		else
		{
			if (_bufferLu.length >= 2)
			{
				// Codification UNICODE Little Endian
				if ((_bufferLu[0] & 0xFF) == 0xFF && (_bufferLu[1] & 0xFF) == 0xFE)
				{
					iOffset = 1;
				}
				// Codification UNICODE Big Endian
				else if ((_bufferLu[0] & 0xFF) == 0xFE && (_bufferLu[1] & 0xFF) == 0xFF)
				{
					iOffset = 2;
				}
			}
		}
		return iOffset;
	}

	
	/**
	 * Déplace le pointeur en lecture/écriture dans un fichier ouvert.
	 * 
	 * @param _fileHandle Identifiant du document.
	 * @param _start Point de départ du mouvement (0 : début, 1 : position courante, 2 : fin).
	 * @param _distance Valeur du déplacement.
	 * @return Nouvelle position.
	 * @throws FrameworkException
	 */
	public static final long seekFile(int _fileHandle, int _start, long _distance) throws FrameworkException
	{
		FileInfo fInfo = getHandle(_fileHandle);

		if (fInfo == null)
		{
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[17],String.valueOf(_fileHandle)));
		}

		try
		{
			RandomAccessFile raf = fInfo.getRandomAccessFile(); 

			if (_start == 0)
			{
				raf.seek(0);
				raf.seek(raf.getFilePointer() + _distance);
				return raf.getFilePointer();
			}
			else if (_start == 2)
			{
				raf.seek(raf.length());
				raf.seek(raf.getFilePointer() + _distance);
				return raf.getFilePointer();
			}

			if (_start != 1)
			{
				WDErrorHandler.throwException(WDMSG.getPatternMessage(STRINGS[51]));
			}

			raf.seek(raf.getFilePointer() + _distance);
			return raf.getFilePointer();
		}
		catch (Exception _e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[50],fInfo.getName()),_e.getMessage());
		}
	}


	private static long walkWithCallback(File _fileOrDir, WDCallback _callback, WDObjet _wdUserType, boolean p_bTraiterSousRepertoires, boolean p_bGestionPasAPas){
		int nbParam = _callback != null ? Math.min(_callback.getNbParametre(), 4) : 0;
		long ret =0;

		/** On applique le callback pour chaque fichier **/

		File[] fichiers = _fileOrDir.listFiles(new DirectoryFilter());

		sortFiles(fichiers);

		int nombreFichiers = fichiers == null ? 0: fichiers.length  ;

		for(int ik =0 ; ik < nombreFichiers; ik++ ){

			if( p_bGestionPasAPas && (UiMode.isInterrupted(0))){
				return -( ret);
			}

			int fileType = 0;

			if( ik == 0){
				fileType = 1;
			}else{
				fileType = 0;
			} 

			File file = ( fichiers[(ik)] );

			ret++;

			if( _callback != null ){

				WDObjet[] tabParam = new WDObjet[nbParam];

				for(int i = 1; i <= nbParam; i++ ){
					switch(i){
					case 1: // le premier paramètre le repertoire parcouru
						tabParam[i-1] = new WDChaine(FileUtil2.addTrailingSeparator(_fileOrDir.getPath()));
						break;
					case 2:
						tabParam[i-1] = new WDChaine(file.getName()); // le nom du fichier
						break;
					case 3: // le type d'élément
						tabParam[i-1] = new WDEntier(fileType);
						break;
					case 4:
						if(_wdUserType != null){
							tabParam[i-1] =_wdUserType;
						}else{
							tabParam[i-1]=WDObjet.NULL;
						}
						break;
					}


				}

				try{

					WDObjet res = (WDObjet) _callback.executerProcedureCallback(tabParam,true);
					// un callback sans valeur de retour vaut vrai
					if( res == null ){
						res = new WDBooleen(true);
					}
					if( !res.getBoolean() ){
						// Si la callback renvoie faux, on arrête le parcours
						return -( ret);
					}

				}catch(Exception e){
					// affichage exception pour tracer l'exception sur la callback 
					WDAPIJava.showError(e.getMessage());
				}

			}

		}            

		if( p_bTraiterSousRepertoires ){

			if( fichiers != null ){
				for(int ik =0 ; ik < fichiers.length; ik++ ){

					long res2 = walkWithCallback(fichiers[ik],_callback,_wdUserType,p_bTraiterSousRepertoires,p_bGestionPasAPas);

					ret += Math.abs(res2);

					if( res2 < 0 )
					{
						return -ret;
					}

				}
			}
		}

		return ret;
	}


	/***
	 * Recherche les fichiers correspondants au masque sur l'arborescence demandée et dans les sous dossiers 
	 * suivant le paramètre p_bTraiterSousRepertoires, en appelant le callback pour chacun.
	 * @return Nombre d'éléments parcourus (négatif si le parcours a été interrompu).
	 */
	private static long walkMatchingWithCallback(File _fileOrDir, String _nomFichier, WDCallback _callback, WDObjet _wdUserType, boolean p_bTraiterSousRepertoires, boolean p_bGestionInterruption, boolean p_bGetProperties){

		int nbParam = _callback != null ? Math.min(_callback.getNbParametre(), 4) : 0;
		long ret =0;

		/** On applique le callback pour chaque fichier **/

		if (_nomFichier.equals("") == true){
			_nomFichier = STRINGS[34];
		}

		File[] fichiers = _fileOrDir.listFiles(new FileMaskFilter(_nomFichier));

		sortFiles(fichiers);

		int nombreFichiers = fichiers == null ? 0: fichiers.length  ;

		for(int ik =0 ; ik < nombreFichiers; ik++ ){

			if( p_bGestionInterruption && (UiMode.isInterrupted(0))){
				return -( ret);
			}

			int fileType;

			if(ik == 0){
				fileType = p_bGetProperties ? 2 : 1;
			}else{
				fileType = 0;
			}

			File file = ( fichiers[(ik)] );

			ret++;

			if( _callback != null ){

				WDObjet[] tabParam = new WDObjet[nbParam];

				for(int i = 1; i <= nbParam; i++ ){

					switch(i){
					case 1: // le premier paramètre le repertoire parcouru

						tabParam[i-1] = new WDChaine(FileUtil2.addTrailingSeparator(_fileOrDir.getPath()));
						break;

					case 2:
						tabParam[i-1] = new WDChaine(file.getName()); // le nom du fichier
						break;

					case 3: // le type d'élément

						tabParam[i-1] = new WDEntier(fileType);
						break;

					case 4:

						if(_wdUserType != null){
							tabParam[i-1] =_wdUserType;
						}else{
							tabParam[i-1]=WDObjet.NULL;
						}
						break;
					}

				}

				try{

					WDObjet res = (WDObjet) _callback.executerProcedureCallback(tabParam,true);
					// un callback sans valeur de retour vaut vrai
					if( res == null ){
						res = new WDBooleen(true);
					}

					if( !res.getBoolean() ){
						// Si la callback renvoie faux, on arrête le parcours
						return -( ret);
					}

				}catch(Exception e){
					// affichage exception pour tracer l'exception sur la callback 
					WDAPIJava.showError(e.getMessage());
				}

			}

		}            

		if( p_bTraiterSousRepertoires ){

			fichiers = _fileOrDir.listFiles(new DirectoryFilter());

			nombreFichiers = fichiers == null ? 0: fichiers.length ;

			for(int ik =0 ; ik < nombreFichiers; ik++ ){

				if( p_bGestionInterruption && (UiMode.isInterrupted(0))){
					return -( ret);
				} 

				long res2 = walkMatchingWithCallback(fichiers[ik],_nomFichier,_callback,_wdUserType,p_bTraiterSousRepertoires,p_bGestionInterruption, false/* à false sur les sous dossiers*/);

				ret += Math.abs(res2);

				if( res2 < 0 )
				{
					return -ret;
				}

			}
		}    

		return ret;
	}


	/**
	 * @param pFile Répertoire dont on veut connaître la taille 
	 * @param p_bRecursive s'il faut aller dans les sous-répertoires
	 * @param p_bGestionPasAPas Spécifie si ESC doit être géré 
	 * @return La taille en octet du répertoire spécifié.
	 */  
	private static long directorySize(File pFile,boolean p_bRecursive,boolean p_bGestionPasAPas){

		File[] childList = pFile.listFiles();
		long size = 0;
		File child;

		if(childList != null) {

			for (int i = 0; i < childList.length; i++){

				if( p_bGestionPasAPas && (UiMode.isInterrupted(0))){
					return -1L;
				}

				child = childList[i];

				if (child.isDirectory()) {

					if( p_bRecursive ){

						// parcours inconditionnel dans un répertoire
						long newSize = directorySize(child,p_bRecursive,p_bGestionPasAPas);

						/* car erreur de calcul si il y a eu interruption je propage le code d'erreur */
						if( newSize < 0 ){
							return -1L;
						}else {
							size += newSize;
						}
					}

				}else	{

					size += child.length();  
				}
			}  
		}

		return size;
	}


	public static long scanWithCallback(String _nomEnregistrement,String _nomFonction,WDObjet _wdUserType,int _flags){

		WDCallback callback = WDCallback.chercherProcedure(_nomFonction,-1);
		if(callback==null){
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[48],_nomFonction));
		}

		boolean bTraiterSousRepertoires = ((_flags & 0x00000002) != 0x00000002) ? true : false ;

		boolean bGestionInterruption = (_flags & 0x00000004) == 0x00000004  ? true : false;

		String repertoireRacine = splitPath(_nomEnregistrement,1);
		repertoireRacine = addTrailingSeparator(repertoireRacine);

		String nomRepertoire = normalizePath(addTrailingSeparator(splitPath(_nomEnregistrement,2)));

		if( nomRepertoire.equals("")){
			nomRepertoire = getApplicationDirectory();
		}
		// repertoire racine en relatif
		else if( repertoireRacine.equals("") ){

			if( !nomRepertoire.startsWith(File.separator) ){
				nomRepertoire = getApplicationDirectory() + File.separator + nomRepertoire ;
			}else{
				nomRepertoire = getCurrentDirectory() + File.separator + nomRepertoire ;
			}
		}else{
			nomRepertoire = repertoireRacine + nomRepertoire;
		}

		// filtre du nom de fichier
		String nomFichier = splitPath(_nomEnregistrement,12);
		File fileOrDir = toFile(nomRepertoire);

		if( fileOrDir.exists() )
			return Math.abs(walkMatchingWithCallback(fileOrDir,nomFichier,callback,_wdUserType,bTraiterSousRepertoires,bGestionInterruption,true));
		return 0;
	}


	/** Obtention de la taille d'un répertoire donné.
	 * @param p_sRepertoire Répertoire dont on cherche la taille [in] **
	 * @param p_bSousRepertoire S'il faut aller dans les sous-répertoires [in]
	 * @param p_bDialogue Spécifie si l'utilisateur peut interrompre l'obtention de la taille de répertoire en tapant ESC
	 * @return La taille exacte en octet du répertoire spécifié.
	 */
	public static long getDirectorySize(String p_sRepertoire, boolean p_bSousRepertoire, boolean p_bDialogue) throws FrameworkException{

		if (p_sRepertoire==null || p_sRepertoire.equals("")){
			throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[13]));
		}

		File fileOrDir = toFile(p_sRepertoire);

		if (!fileOrDir.exists()){
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[30],fileOrDir.toString()),WDMSG.getPatternMessage(STRINGS[20]));
		}

		if (!fileOrDir.isDirectory()){
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[30],fileOrDir.toString()),WDMSG.getPatternMessage(STRINGS[29]));
		}

		return directorySize(fileOrDir,p_bSousRepertoire,p_bDialogue);       
	}


	private static long appendMatchingPaths(StringBuffer _result, File _fileOrDir, String _fileName, boolean p_bSousRepertoire, boolean p_bDialogue,boolean p_bDetaillerParameters, boolean p_bParcourirCacher,boolean p_bParcourirSCacher){

		/** On applique la méthode pour chaque fichier **/

		long ret = 0;

		String filtre = _fileName;

		// on assigne la variable de filtre sur utilisation de la méthode
		if (filtre.equals("") == true){
			filtre = STRINGS[34];
		}

		if (!_fileOrDir.isDirectory()) {
			return ret;
		}

		File[] fichiers = _fileOrDir.listFiles(new FileMaskFilter(filtre));

		sortFiles(fichiers);
		//-------------------------> Parcours principal des fichiers <--------------------------//
		int nombreFichiers = fichiers == null ? 0: fichiers.length  ;


		if( nombreFichiers > 0 ){

			for(int ik =0 ; ik < nombreFichiers; ik++ ){

				if( p_bDialogue && (UiMode.isInterrupted(0))){
					return -( ret);
				} 

				File file = ( fichiers[(ik)] );

				ret++;

				/** On cache les fichiers en fonction de l'attribut caché ou non */
				if( p_bParcourirCacher && file.isHidden() ){
					continue;
				}

				// ajout du séparateur
				if( ik != 0 ){
					_result.append(STRINGS[18]);
				}

				// par défaut on renvoie le nom de fichier avec son chemin absolu
				if (p_bDetaillerParameters){ // si les détails du fichier sont demandés

					_result.append(describeFile(file));

				}else{

					_result.append(file.getAbsolutePath());
				}
			}            
		}

		// Si on parcours récursifement les sous-dossiers.

		if( p_bSousRepertoire ){

			fichiers = _fileOrDir.listFiles(new DirectoryFilter());

			if( fichiers != null ){

				for(int ik =0 ; ik < fichiers.length; ik++ ){

					File file = ( fichiers[(ik)] );

					if( p_bDialogue && (UiMode.isInterrupted(0))){
						return -( ret);
					} 

					if( p_bParcourirSCacher && file.isHidden() ){
						continue;
					}

					StringBuffer result2 = new StringBuffer();
					long res = appendMatchingPaths(result2,file,filtre,p_bSousRepertoire,p_bDialogue,p_bDetaillerParameters,p_bParcourirCacher,p_bParcourirSCacher);

					if( ret != 0 && res != 0 ){
						_result.append(STRINGS[18]);
					}

					_result.append(result2);

					ret += Math.abs(res);
					if( res < 0 ){
						return -( ret);
					}

				}
			}
		}

		return ret;
	}

	private static long appendPaths(StringBuffer _result, File _fileOrDir, boolean p_bSousRepertoire, boolean p_bDialogue){

		/** On applique la méthode pour chaque fichier **/

		long ret = 0;

		File[] fichiers = _fileOrDir.listFiles(new RegularFileFilter());

		sortFiles(fichiers);
		//-------------------------> Parcours principal des fichiers <--------------------------//
		int nombreFichiers = fichiers == null ? 0: fichiers.length  ;

		if( nombreFichiers > 0 ){

			for(int ik =0 ; ik < nombreFichiers; ik++ ){

				if( p_bDialogue && (UiMode.isInterrupted(0))){
					return -( ret);
				} 

				File file = ( fichiers[(ik)] );

				ret++;

				// ajout du séparateur
				if( ik != 0 ){
					_result.append(STRINGS[18]);
				}

				// par défaut on renvoie le nom de fichier avec son chemin absolu
				_result.append(file.getAbsolutePath());
			}            
		}

		// Si on parcours récursifement les sous-dossiers.

		if( p_bSousRepertoire ){

			// les sous-répertoires (la liste précédente ne tient que les fichiers)
			fichiers = _fileOrDir.listFiles(new DirectoryFilter());
			sortFiles(fichiers);

			if( fichiers != null ){

				for(int ik =0 ; ik < fichiers.length; ik++ ){

					File fileOrDir = ( fichiers[(ik)] );

					StringBuffer result2 = new StringBuffer();
					long res = appendPaths(result2,fileOrDir,p_bSousRepertoire,p_bDialogue);

					if( ret != 0 && res != 0 ){
						_result.append(STRINGS[18]);
					}

					_result.append(result2);

					ret += Math.abs(res);
					if( res < 0 ){
						return -( ret);
					}

				}
			}
		}

		return ret;
	}

	
	/** 
	 * Déréférence un fichier ouvert à partir de son identifiant et le
	 * referme.
	 * 
	 * @param _id Identifiant du fichier à déréférencer.
	 * @return Fichier déréférencé, <CODE>null</CODE> si aucun fichier
	 *         ne correspond à l'identifiant.
	 * @throws IOException
	 */
	private static final FileInfo removeHandle(int _id) throws IOException
	{
		if (openFiles != null)
		{
			synchronized (openFiles)
			{
				FileInfo _res = (FileInfo) openFiles.remove(new Integer(_id));
				if (_res != null)
				{
					_res.close();
					return _res;
				}
			}
		}
		return null;
	}
	
	/** 
	 * Stocke les infos propres à un fichier d'identifiant donné.
	 * 
	 * @param _f Fichier à stocker.
	 * @param _writeLine Mode d'accès au fichier.
	 * @return Les informations du fichier enregistré.
	 * @throws IOException
	 */
	private static final synchronized FileInfo registerHandle(File _f, int _writeLine) throws IOException
	{
		FileInfo bi = new FileInfo(_f,new Integer(nextHandleId++),_writeLine);

		if (openFiles == null)
			openFiles = new Hashtable();
		// On stocke dans la table la clé = id du fichier, la donnée = les
		// informations du fichier.
		openFiles.put(bi.getId(),bi);

		return bi;
	}
	
	/**
	 * Ouvre un fichier en lecture bufferisée.
	 * 
	 * @param _f L'objet File à ouvrir
	 * @return Un BufferedInputStream basé sur le fichier spécifié
	 * @throws FileNotFoundException
	 */
	public static final BufferedInputStream openBufferedInput(File _f) throws FileNotFoundException
	{
		long length = _f.length();
		if (length <= 0)
			length = 1;
		return new BufferedInputStream(new FileInputStream(_f),length > BUFFER_SIZE ? BUFFER_SIZE : (int) length);
	}
	
	/**
	 * Crée un fichier temporaire dans le répertoire temp.
	 * 
	 * @param _nomFichier Nom du fichier temporaire.
	 * @param _extension Extension du fichier.
	 * @return Fichier temporaire.
	 * @throws IOException
	 */
	public static final File createTempFile(String _nomFichier, String _extension) throws IOException
	{
		File fichierCree = null;
		try{
			fichierCree = File.createTempFile(_nomFichier,_extension);
		}catch(Exception e){

			// En cas d'échec, on crée le fichier dans le répertoire de l'application
			fichierCree = toFile(_nomFichier+System.currentTimeMillis()+_extension);
			fichierCree.createNewFile();
		}

		return fichierCree;
	}
	
	/**
	 * Crée un fichier.
	 * 
	 * @param _cheminDacces Nom du fichier à créer.
	 * @param _createParentDirectory Spécifie si les répertoires contenus dans le chemin doivent
	 *               également être créés si inexistants.
	 * @return Fichier créé.
	 * @throws FrameworkException
	 */
	public static final File createFileAt(String _cheminDacces, boolean _createParentDirectory) throws FrameworkException
	{
		File f = toFile(_cheminDacces);
		try
		{
			if (!f.exists())
			{
				if (_createParentDirectory)
				{
					File parent = f.getParentFile();

					if (!parent.exists())
						parent.mkdirs();

				}
				f.createNewFile();
			}
		}
		catch (Exception _e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[6],f.getPath()),_e.getMessage());
		}
		return f;
	}
	
	public static String setFileDate(String _path, String _date, int _etat) {

		if (_path == null || _path.equals(""))
			return "";

		// Controle de l'etat (CQP)
		if (_etat != 0)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[5],String.valueOf(_etat)));

		String sDateRes = "";
		if (_etat != 0)
			return sDateRes;

		_path = normalizePath(_path);
		File file = toFile(_path);

		if (!file.exists())
			return sDateRes;

		if (_date == null || _date.equals(""))
		{
			Date d = new Date(file.lastModified());
			sDateRes = ValueConverter.formatDateIso(d);
		}
		else
		{
			WDDate wd = new WDDate(_date);
			if (wd.estValide())
			{
				sDateRes = wd.getString();

				Calendar dateFichier = Calendar.getInstance();
				dateFichier.setTimeInMillis(file.lastModified());
				dateFichier.set(wd.getAnnee().getInt(),wd.getMois().getInt() - 1,wd.getJour().getInt());

				if (dateFichier.getTimeInMillis() < 0)
				{
					sDateRes = "";
				}
				else
					file.setLastModified(dateFichier.getTimeInMillis());
			}
		}

		return sDateRes;
	}

	/**
	 * Ferme tous les fichiers ouvert par l'API
	 */
	public static final void closeAllHandles()
	{
		if (openFiles != null)
		{
			synchronized (openFiles)
			{
				FileInfo fi = null;
				for (Iterator iter = openFiles.values().iterator(); iter.hasNext();)
				{
					fi = (FileInfo) iter.next();

					if (fi != null)
					{
						try
						{
							fi.close();
						}
						catch (IOException e)
						{
							Logger.error(STRINGS[36] + fi.getName(),e);
						}

					}
					iter.remove();
				}
			}
		}
	}
	
	/**
	 * Donne une longueur en octet à un fichier existant.
	 * 
	 * @param _fileHandle Identifiant du document.
	 * @param _nbByte Longueur à donner au document.
	 * @throws FrameworkException
	 */
	public static final void setFileLength(int _fileHandle, long _nbByte) throws FrameworkException
	{
		FileInfo fichierInfos = getHandle(_fileHandle);

		if (fichierInfos == null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[17],"" + _fileHandle));

		try
		{
			RandomAccessFile raf = fichierInfos.getRandomAccessFile();
			
			if (_nbByte != raf.length())
				raf.setLength(_nbByte);
		}
		catch (IOException e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[16],fichierInfos.getName()),e.getMessage());
		}
	}

	/** Ecrit une ligne dans le fichier
	 * 
	 * @param _iFileHandle Identifiant du document.
	 * @param _writeLine Ligne à écrire.
	 * @throws FrameworkException
	 */
	public static final void writeLine(int _iFileHandle, String _writeLine) throws FrameworkException
	{
		FileInfo fInfo = getHandle(_iFileHandle);

		if (fInfo == null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[17],"" + _iFileHandle));

		try
		{
			_writeLine += STRINGS[18];

			RandomAccessFile raf = fInfo.getRandomAccessFile();
			raf.writeBytes(_writeLine);
		}
		catch (IOException e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[16],fInfo.getName()),e.getMessage());
		}		
	}

	private static void copyFile(File p_fichierSrc, File p_fichierCopie, WDBooleen p_bConfirm, boolean p_bMove) throws IOException
	{
		if (p_fichierCopie.exists() && p_fichierCopie.getCanonicalPath().equals(p_fichierSrc.getCanonicalPath()))
			throw new IOException();

		File futurFichier;
		// Si la destination est un répertoire, le fichier est copié dedans
		if (p_fichierCopie.isDirectory())
			futurFichier = toFile(p_fichierCopie.getPath() + File.separatorChar + p_fichierSrc.getName());
		// Sinon la destination est le fichier lui-même
		else
			futurFichier = p_fichierCopie;
		if (p_bConfirm.getBoolean() && futurFichier.exists())
		{
			// On demande à l'utilisateur de confirmer
			// l'écrasement fichier par fichier
			switch (MsgBoxDialog.getInstance().copy(p_fichierSrc,futurFichier))
			{
			case 0:
				return;
			case 2:
				throw new IOException(WDMSG.getPatternMessage(STRINGS[38]));
			case 4:
				p_bConfirm.setValeur(false);
				break;
			default:
				break;
			}
		}
		if (futurFichier.getParentFile() != null)
			futurFichier.getParentFile().mkdirs();

		if (p_bMove)
		{
			if (!p_fichierSrc.renameTo(futurFichier))
				throw new IOException();
			return;
		}

		futurFichier.createNewFile();
		FileInputStream ftxt = null;
		FileOutputStream ftxt2 = null;
		try
		{
			ftxt = new FileInputStream(p_fichierSrc);

			ftxt2 = new FileOutputStream(futurFichier);

			if (WDAbstractProjet.OS_VERSION.equals(STRINGS[37]))
			{
				byte[] buffer = new byte[1024];
				int quantiteLue;
				while ((quantiteLue = ftxt.read(buffer)) > 0)
				{
					ftxt2.write(buffer, 0, quantiteLue);
				}
				return;
			}

			FileChannel inChannel = ftxt.getChannel();
			FileChannel outChannel = ftxt2.getChannel();
			outChannel.transferFrom(inChannel,0,inChannel.size());
		}
		finally
		{
			try
			{
				if (ftxt != null)
				{
					ftxt.close();
				}
				if (ftxt2 != null)
					ftxt2.close();

			}
			catch (IOException _ioe)
			{
				// On ignore l'erreur de fermeture
			}
		}
	}

	public static final void collectPaths(File p_fichierCopie, ArrayList p_elements, boolean p_bRecursive)
	{
		File[] listeFichiers = p_fichierCopie.listFiles();
		int nombreFichiers = 0;

		if (listeFichiers == null || (nombreFichiers = listeFichiers.length) == 0)
			return;

		p_elements.add(p_fichierCopie.getAbsolutePath());

		for (int ik = 0; ik < nombreFichiers; ik++)
		{
			File fichier = listeFichiers[ik];

			if (fichier.isDirectory() && p_bRecursive)
			{
				collectPaths(fichier,p_elements,p_bRecursive);
			}
			else
				p_elements.add(fichier.getAbsolutePath());
		}
		return;
	}
	
	/**
	 * Méthode effectuant le travail nécessaire pour copier ou déplacer un fichier ou un
	 * répertoire.
	 * 
	 * @param _fileSrc Nom du fichier source
	 * @param _fileDest Nom de destination
	 * @param _flags Options (1 : récursif, 4 : confirmation de l'écrasement).
	 * @param _bFichiers Spécifie si l'on traite des fichiers (éventuellement désignés par un masque).
	 * @param _bMove Si vrai, effectue un déplacement.
	 * @throws FrameworkException
	 */
	public static void moveFile (String _fileSrc, String _fileDest, int _flags, boolean _bFichiers, boolean _bMove) throws FrameworkException 
	{
		boolean p_bRecursive = false;
		boolean p_bConfirm = false;

		if((_flags & 0x00000001) == 0x00000001){
			p_bRecursive = true;
		}

		if((_flags & 0x00000004) == 0x00000004){
			p_bConfirm = true;
		}

		if (_fileSrc.equals("") || _fileDest.equals(""))
			WDErrorHandler.throwException(WDMSG.getPatternMessage(STRINGS[13]));

		// La destination ne doit pas contenir de masque
		if (_fileDest.indexOf('*') != -1 || _fileDest.indexOf('?') != -1)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[15],
					WDAppelContexte.getContexte().getNomFonctionWLEnCours()));

		try{
			if (_bFichiers || (_fileSrc.indexOf("*") != -1) || (_fileSrc.indexOf("?") != -1)){

				// Pour le renoncement à la copie
				WDBooleen wdConfirm = new WDBooleen(p_bConfirm);
				copyMatching(_fileSrc,_fileDest,wdConfirm,p_bRecursive,_bMove);
				return;
			}

			if (_bMove){

				// Répertoire source
				File f_Src = toFile(_fileSrc);
				if (!f_Src.exists() || !f_Src.isDirectory()){
					throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[14],f_Src.toString()));
				}

				if (!p_bRecursive){
					// S'il s'agit d'un répertoire vide, on quitte
					String[] listFichiers = f_Src.list();

					if (listFichiers == null || listFichiers.length == 0){

						throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[11]));
					}
				}

				// Destination.
				File f_Dest = toFile(_fileDest);
				if (f_Dest.exists())
				{
					// On déplace tout le contenu d'un répertoire dans un autre
					// (qui lui existe...) puis on supprime le répertoire source.
					copyDirectoryContents(_fileSrc,_fileDest,new WDBooleen(p_bConfirm),p_bRecursive,_bMove);
					f_Src.delete();
				}
				else
				{
					// La destination n'existe pas : on renomme simplement le répertoire
					if (!f_Src.renameTo(f_Dest))
						throw new IOException();
				}
				return;
			}

			copyDirectoryContents(_fileSrc,_fileDest,new WDBooleen(p_bConfirm),p_bRecursive,_bMove);
		}
		catch (IOException _ioe)
		{
			if (_bFichiers)
			{
				throw new FrameworkException(
						WDMSG.getFormattedMessage(STRINGS[12], _fileSrc, _fileDest),
						_ioe.getMessage());
			}
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[10],
					_fileSrc, _fileDest), _ioe.getMessage());
		}
	}

	
	private static void copyMatching(String _nomSource, String _nomDestination, WDBooleen p_bConfirm,  boolean p_bRecursive,boolean p_bMove) throws IOException, FrameworkException
	{
		// Fichier source.
		File f = toFile(_nomSource);
		// S'il n'y a pas de masque dans le nom du fichier
		if ((_nomSource.indexOf('*') == -1) && (_nomSource.indexOf('?') == -1))
		{
			// S'il s'agit d'un fichier.
			if (f.exists() && f.isFile())
			{
				File fichierDestination = toFile(_nomDestination);
				copyFile(f,fichierDestination,p_bConfirm,p_bMove);

				return;
			}
			// S'il n'existe pas
			else if (!f.isFile())
			{
				throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[14],f.toString()));
			}
			else
				throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[26],f.toString()));
		}

		File fFicherDestination = toFile(_nomDestination);
		File[] listeFile = listMatchingFiles(_nomSource);

		int separator = -1;
		if (p_bRecursive && (separator = _nomSource.lastIndexOf(File.separatorChar)) != -1 && (!p_bMove || _nomSource.substring(separator + 1).equals(STRINGS[34])))
		{
			File repertoire = toFile(_nomSource.substring(0,separator));

			if (repertoire.exists())
			{

				File[] listeMasque = listeFile;
				listeFile = repertoire.listFiles();
				if (listeFile == null)
					return;
				for (int i = 0; i < listeFile.length; i++)
				{
					// Si on tombe sur un répertoire et que l'on est en mode RECURSIF.
					if (listeFile[i].isDirectory())
					{
						if (p_bMove)
						{
							// je renomme le dossier lui même
							if (!listeFile[i].renameTo(toFile(fFicherDestination.getPath() + File.separatorChar + listeFile[i].getName())))
								throw new IOException();
						}
						else
							copyMatching(listeFile[i].getPath() + File.separatorChar + _nomSource.substring(separator + 1,_nomSource.length()),fFicherDestination.getPath() + File.separatorChar
									+ listeFile[i].getName(),p_bConfirm,p_bRecursive,p_bMove);
					}
				}
				listeFile = listeMasque;
			}
			else
				throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[14],repertoire.toString()));

		}

		// Le répertoire de destination doit être créé.
		if (listeFile != null)
		{

			if (!fFicherDestination.isDirectory() && !fFicherDestination.mkdirs())
			{
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[39],"" + fFicherDestination.toString()));
				return;
			}

			for (int ij = 0; ij < listeFile.length; ij++)
			{
				if (!listeFile[ij].isDirectory())
					copyFile(listeFile[ij],fFicherDestination,p_bConfirm,p_bMove);
			}
		}
	}
	
	/**
	 * Trie d'un tableau de fichiers par nom de fichier 
	 * @param fichiers objet file
	 */ 
	private static final void sortFiles(File[] fichiers){
		if (fichiers != null && fichiers.length > 1){
			FileNameComparator comparateurNom = new FileNameComparator();
			Arrays.sort(fichiers,comparateurNom);
		}
	}

	private static boolean deleteRecursive(File fichier, boolean _readOnlyForce) throws IOException
	{
		if (fichier.isDirectory())
		{
			File[] nombreDossiers = fichier.listFiles();
			int nombreFichiers = nombreDossiers == null ? 0: nombreDossiers.length  ;
			for (int ik = 0; ik < nombreFichiers; ik++)
			{
				deleteRecursive(nombreDossiers[(ik)],_readOnlyForce);
			}
		}

		if (_readOnlyForce)
			return fichier.delete();

		if (fichier.canRead() && !fichier.canWrite())
		{
			return false;
		}
		return fichier.delete();
	}

	/**
	 * Permet d'extraire des entrées d'un jar
	 * 
	 * @param _jarFileName
	 *            Nom du fichier jar contenant les archives à extraire
	 * @param _jarEntryNames
	 *            Nom des fichiers à extraire du jar
	 * @return Vrai si l'opération s'est bien déroulée, faux sinon
	 */
	public static boolean extractJarEntries(String _jarFileName, String[] _jarEntryNames)
	{
		try
		{
			// Récup des JarEntry
			JarFile jarFileEntry = new JarFile(normalizePath(_jarFileName));
			Enumeration enume = jarFileEntry.entries();
			while (enume.hasMoreElements())
			{
				JarEntry entry = (JarEntry) enume.nextElement();
				File f = new File(entry.getName());
				// Y en a t-il à extraire ?
				if (_jarEntryNames != null)
				{

					// Parcours des noms des fichiers à extraire
					for (int i = 0; i < _jarEntryNames.length; i++)
					{
						if (f.getName().equalsIgnoreCase(_jarEntryNames[i]))
						{
							InputStream is = jarFileEntry.getInputStream(entry);
							File fichierXML = new File(_jarEntryNames[i]);
							FileOutputStream fos = new FileOutputStream(fichierXML);

							// Copie de l'entrée dans le fichier
							while (is.available() > 0)
							{
								fos.write(is.read());
							}
							fos.close();
							is.close();
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}
	
	// =================== Lecture/Ecriture des fichiers =================== 
	
	/**
	 * @param _bytes Bytes à écrire
	 * @param _fileName Nom du fichier à écrire
	 * @return Définit si l'opération s'est déroulée correctement.
	 * @throws FrameworkException
	 */
	public static final boolean writeFileBytes(byte[] _bytes, String _fileName) throws FrameworkException
	{
		// On ouvre le fichier en mode création (le fichier existant est remplacé)
		int res = FileUtil2.openFile(_fileName,512);

		if (res >= 0)
		{
			try
			{
				FileUtil2.writeBytes2(res,_bytes,-1);
				return true;
			}
			finally
			{
				FileUtil2.closeFile(res);
			}
		}				
	
		return false;
	}

	/**
	 * Lecture d'au plus _nbBytesALire octets du fichier
	 * @throws FrameworkException
	 */
	public static final byte[] readBytes(int _fileHandle, int _nbBytesALire) throws FrameworkException
	{
		FileInfo fInfo = getHandle(_fileHandle);

		if (fInfo == null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[17],String.valueOf(_fileHandle)));

		ByteArrayOutputStream stream = null;
		try
		{
			RandomAccessFile raf = fInfo.getRandomAccessFile();

			// Le buffer fait 4 Ko
			byte[] buffer = new byte[BUFFER_SIZE >> 1];
			int quantiteSouhaitee; // Quantité souhaitée
			int effectifLu = 0;

			stream = new ByteArrayOutputStream();

			// La quantité qu'on souhaite initialement lire est soit la taille
			// qui nous est demandée si elle est < SIZE_OF_BUFFER soit
			// SIZE_OF_BUFFER
			if (_nbBytesALire < buffer.length)
				quantiteSouhaitee = Math.max(0,_nbBytesALire);
			else
				quantiteSouhaitee = buffer.length;

			int quantiteLue;

			do
			{
				// On lit ce qu'on peut
				quantiteLue = raf.read(buffer,0,quantiteSouhaitee);

				// Si EOF on s'arrête
				if (quantiteLue == -1)
					break;

				// On écrit les données dans le stream
				stream.write(buffer,0,quantiteLue);

				// On enregistre la quantité lue
				effectifLu += quantiteLue;

				// On calcule la prochaine quantité souhaitée:
				// SIZE_OF_BUFFER ou le reliquat" si ce dernier est inférieur à
				// SIZE OF BUFFER
				if ((effectifLu + quantiteSouhaitee) > _nbBytesALire)
					quantiteSouhaitee = _nbBytesALire - effectifLu;
			}
			while (effectifLu < _nbBytesALire);

			// On récupère le tableau de bytes contenant les données du fichier
			return stream.toByteArray();
		}
		catch (IOException e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[40],fInfo.getName()),e.getMessage());
		}
		finally
		{
			if (stream != null)
				try
				{
					stream.close();
				}
				catch (IOException e)
				{
					// On ignore l'erreur de fermeture
				}
		}
	}

	public static final long countWithCallback(String _nomRepertoireDebut, String _nomFonction, WDObjet _wdUserType, int _flags) throws FrameworkException{

		WDCallback callback = WDCallback.chercherProcedure(_nomFonction,-1);
		if(callback==null){
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[48],_nomFonction));
		}

		boolean bTraiterSousRepertoires = ((_flags & 0x00000002) != 0x00000002) ? true : false ;

		boolean bGestionInterruption = (_flags & 0x00000004) == 0x00000004  ? true : false;

		File fileOrDir = toFile(_nomRepertoireDebut);

		if(!fileOrDir.exists()){

			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[14],fileOrDir.getPath()));
		}

		return Math.abs(walkWithCallback(fileOrDir,callback,_wdUserType,bTraiterSousRepertoires,bGestionInterruption));
	}

	/**
	 * Retourne les informations d'un fichier ouvert en fonction de son identifiant
	 * 
	 * @param _fileHandle
	 *            Identifiant du fichier.
	 * @return Informations associées, <CODE>null</CODE> si aucune.
	 */
	private static final FileInfo getHandle(int _fileHandle)
	{
		FileInfo fi = null;
		if (openFiles != null)
		{
			synchronized (openFiles)
			{
				fi = (FileInfo) openFiles.get(new Integer(_fileHandle));
			}
		}

		return fi;
	}
	
	/**
	 * Retourne le répertoire donné par une propriété système, terminé par un séparateur.
	 * @return Chemin d'accès au répertoire.
	 */
	public static final String getSystemPropertyDirectory() throws FrameworkException{

		String directory = System.getProperty(STRINGS[7]);

		if(directory==null){
			throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[8]));
		}
		return addTrailingSeparator(directory);
	}
	
	/**
	 * Converti le chemin passé en entré en un chemin avec des "/" et non
	 * des "\"
	 * 
	 * @param _file Le fichier dont on souhaite récupérer le chemin "formaté"
	 * @return Le chemin du File passé en entrée avec des "/" comme
	 *         séparateurs
	 */
	public static final String toSlashPath(File _file)
	{
		String resultat;
		if (_file != null)
		{
			resultat = _file.getPath();
			if (File.separatorChar != '/')
				resultat = resultat.replace(File.separatorChar, '/');
		}
		else
			resultat = "";

		return resultat;
	}
	
	/**
	 * Permet de créer un nom unique dans le répertoire spécifié.
	 * 
	 * @param _prefix Préfixe du nom de fichier à générer.
	 * @param _dir Répertoire dans lequel doit être créé le nom généré.
	 * @return Nom de fichier unique pour le répertoire spécifié.
	 */
	public static final String createTempPath(String _prefix, String _dir){
		// Nom du répertoire temp par défaut
		String dirTemp = _dir;

		if (dirTemp == null || dirTemp.equals(""))
		{
			try {
				dirTemp = FileUtil2.getSystemPropertyDirectory();
			} catch (FrameworkException _e) {
				Logger.error(STRINGS[31],_e);
			} 

			if (dirTemp == null || dirTemp.equals(""))
			{
				dirTemp = getApplicationDirectory();
			}
		}

		File dirTempFile = toFile(dirTemp);

		// Si le répertoire n'existe pas
		if (!dirTempFile.exists() || !dirTempFile.isDirectory())
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[32],dirTemp,_prefix) + "\n" + WDMSG.getPatternMessage(STRINGS[29]));

		String result = null;
		if (_prefix.length() > 3)
			_prefix = _prefix.substring(0,3); // Maximum 3 caractères pour le préfixe.

		synchronized (FileUtil2.class)
		{
			File fichier = null;
			do
			{
				int rndInt = new Random().nextInt() & 0xffff;

				result = addTrailingSeparator(dirTempFile.getPath()) + _prefix + Integer.toString(rndInt)
						+ STRINGS[33];
				fichier = new File(result);
				// Tant que le fichier existe on recommence
			}
			while (fichier != null && fichier.exists());
		}
		return result;
	}

	/*
	 * Lecture ou modification de l'heure d'un fichier
	 * @param _nomFichier Nom du fichier
	 * @param _heure Heure à affecter (vide pour la lecture)
	 * @param _CQP Contrôle sur les paramètres optionnels
	 */
	public static String getFileTime(String _nomFichier, String _heure, int _CQP){
		WDHeure wdHeure;

		if (_nomFichier == null || _nomFichier.equals(""))
			return "";

		// Contrôle de l'etat (CQP)
		if (_CQP != 0)
			WDAPIJava.showError(WDMSG.getFormattedMessage(STRINGS[4],WDMSG.getMessage(STRINGS[3]))+ "\n"  +WDMSG.getFormattedMessage(STRINGS[5],String.valueOf(_CQP)));

		String sHeureRes = "";

		if (_CQP == 0)
		{
			File file = toFile(_nomFichier);

			if (!file.exists())
				return "";

			if (_heure == null || _heure.equals(""))
			{
				Date d = new Date(file.lastModified());
				sHeureRes = ValueConverter.formatDateShort(d);
			}
			else
			{
				Calendar heureFichier;

				wdHeure = new WDHeure(_heure);
				if (wdHeure.estValide())
				{
					sHeureRes = wdHeure.getString();
					if (sHeureRes.length() >= 6)
						sHeureRes = sHeureRes.substring(0,6);
					heureFichier = Calendar.getInstance();
					heureFichier.setTimeInMillis(file.lastModified());
					heureFichier.set(Calendar.HOUR_OF_DAY,(wdHeure.getTHeure().getInt()-1));
					heureFichier.set(Calendar.MINUTE,wdHeure.getMinute().getInt());
					heureFichier.set(Calendar.SECOND,wdHeure.getSeconde().getInt());

					file.setLastModified(heureFichier.getTimeInMillis());
				}
			}
		}

		return sHeureRes;
	}

	/**
	 * Récupère le répertoire parent d'un fichier donné.
	 * 
	 * @param _nomChemin
	 *            Nom du fichier
	 * @param _ajoutSlashFin
	 *            Paramètre non utilisé
	 * @return Le réperoire parent
	 */
	public static final String getParentPath(String _nomChemin, boolean _ajoutSlashFin)
	{
		File file = toFile(_nomChemin);

		// On récupère le séparateur
		String separateur = File.separator;

		if (separateur.equals(""))
			separateur = STRINGS[25];

		String[] tableau = file.getAbsolutePath().split(separateur);

		// Le premier élément du chemin
		String cheminAAjouter = tableau[0];
		String referenceChemin = "";

		// Parcours des répertoires afin de récupérer le répertoire parent
		for (int i = 1, nombreRepertoires = tableau.length - 1; i < nombreRepertoires; i++)
		{
			if (tableau[i].equals(STRINGS[24]))
			{
				referenceChemin = "";
			}
			else if (!tableau[i].equals(""))
			{
				if (!referenceChemin.equals(""))
					cheminAAjouter += File.separator + referenceChemin;
				referenceChemin = tableau[i];
			}
		}
		// On ajoute le dernier répertoire retenu
		if (!referenceChemin.equals(""))
			cheminAAjouter += File.separator + referenceChemin;

		// Le chemin doit contenir au moins un séparateur
		if (cheminAAjouter.indexOf(File.separator) < 0)
			cheminAAjouter += File.separator;

		return cheminAAjouter;
	}
	
	/** 
	 * Copie un répertoire dans un autre.
	 *
	 * @param p_pathSource Chemin du répertoire source.
	 * @param p_pathDestination Chemin du répertoire destination.
	 * @param p_demandeConfirmation Booléen permettant de demander ou non à l'utilisateur de confirmer la copie ou le déplacement.
	 * @param p_copierTout
	 *            Si vrai, les sous-répertoires sont aussi traités.
	 * @param p_avecDeplacement Si vrai effectue un déplacement.
	 * @throws IOException
	 */
	private static void copyDirectoryContents(String p_pathSource, String p_pathDestination, WDBooleen p_demandeConfirmation, boolean p_copierTout, boolean p_avecDeplacement) throws IOException, FrameworkException{

		File sourceDir = toFile(p_pathSource);

		File destinationDir = null;
		File[] listeFichiers = null;

		// Le répertoire doit exister
		if (!sourceDir.exists() || !sourceDir.isDirectory()){
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[14],sourceDir.toString()));
		}

		// On crée le répertoire de destination.
		destinationDir = toFile(p_pathDestination);

		if (!destinationDir.isDirectory()){
			if (!destinationDir.mkdirs()){
				throw new IOException();
			}
		}

		listeFichiers = sourceDir.listFiles();

		if(listeFichiers != null){
			
			// Pour chaque dossier ou fichier correspondant ...
			for (int i = 0; i < listeFichiers.length; i++){
				
				if (p_copierTout && listeFichiers[i].isDirectory()){
					
					if (p_avecDeplacement){	

						if(destinationDir.exists()){
							// on déplace le contenu du sous répertoire dans le répertoire destination
							copyDirectoryContents(listeFichiers[i].getPath(),destinationDir.getPath() + File.separator + listeFichiers[i].getName(),p_demandeConfirmation,p_copierTout,p_avecDeplacement);
							// le dossier source est maintenant vide, on le supprime
							listeFichiers[i].delete();
							continue;
						}
						// je renomme le dossier lui même
						if (!listeFichiers[i].renameTo(toFile(destinationDir.getPath() + File.separator + listeFichiers[i].getName())))
							throw new IOException();
						continue;
					}
					copyDirectoryContents(listeFichiers[i].getPath(),destinationDir.getPath()+ File.separator + listeFichiers[i].getName(),p_demandeConfirmation,p_copierTout,p_avecDeplacement);
					continue;
				}
				// S'il s'agit d'un fichier.
				if (listeFichiers[i].isFile())
				{
					copyFile(listeFichiers[i],toFile(destinationDir.getPath() + File.separatorChar + listeFichiers[i].getName()),p_demandeConfirmation,p_avecDeplacement);
				}
			}
		}
	}

	/**
	 * @param filename Chemin qui sera "normalisé" pour créer l'arborescence
	 * @return "Vrai" lorsque aucune erreur n'a été rencontrée . sinon "Faux"
	 * @throws FrameworkException
	 */
	public static final boolean makeDirectories(String filename) throws FrameworkException
	{
		boolean res = false;

		File f = toFile(filename);

		try
		{
			res = f.exists() ? true : f.mkdirs();
		}
		catch (Exception e){
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[39],f.toString()),e.getMessage());
		}

		return res;
	}

	/**
	 * @param _mask Nom du fichier à supprimer.
	 * @param _flag Paramètre spécifiant si l'on force la suppression.
	 * @return Définit si l'opération s'est déroulée correctement.
	 * @throws FrameworkException
	 */
	public static final boolean deleteFiles(String _mask, int _flag) throws FrameworkException
	{
		boolean forceDelete = ((_flag & 8) == 8);

		if(_mask.equals("")){
			return false;
		}

		_mask = toFile(_mask).getAbsolutePath();

		boolean status = false;
		
		// Si l'utilisation d'un masque/expression
		if (_mask.indexOf('*') != -1 || _mask.indexOf('?') != -1){

			File[] fichiers = listMatchingFiles(_mask);

			if (fichiers != null && fichiers.length > 0){
				
				for (int i = 0, length = fichiers.length; i < length; i++){
					if (fichiers[i].isFile()){
						File file = fichiers[i];

						if (file.canRead() && !file.canWrite() && !forceDelete){
							throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[0],file.toString()),WDMSG.getPatternMessage(STRINGS[2]));
						}

						if (file.delete()){
							status = true;
						}else{
							throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[0],file.toString()));
						}
					}
				}
				return status;
			}else{
				return false;
			}
		}
		File file = toFile(_mask);

		if (file.exists()){
			if ((!file.canRead() || file.canWrite() || forceDelete) && file.isFile()){

				if (file.delete()){
					status = true;
				}else{
					throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[0],file.toString()));
				}
			}else{
				throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[0],file.toString()),WDMSG.getPatternMessage(STRINGS[2]));
			}
		}else{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[0],file.toString()),WDMSG.getPatternMessage(STRINGS[1]));
		}

		return status;
	}

	/**
	 * Ferme un fichier ouvert.
	 * 
	 * @param _fileHandle Identifiant du fichier.
	 * @return 0 si le fichier a été fermé, -1 s'il n'était pas ouvert.
	 * @throws FrameworkException
	 */
	public static final int closeFile(int _fileHandle) throws FrameworkException
	{
		try{
			FileInfo fichierInfos = removeHandle(_fileHandle);

			return fichierInfos != null ? 0 : -1;
		}
		catch (IOException _ioe){
			String n = "";

			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[41],n),_ioe.getMessage());
		}
	}
	
	/** 
	 * Permet de comparer deux fichiers afin de déterminer s'il sont identiques ou non. 
	 * @param _path1 chemin du premier fichier
	 * @param _path2 chemin du deuxième fichier
	 * @return <CODE>0 si les fichiers sont identiques
	 *		   <CODE>1 si les fichiers n'ont pas le même contenu ou la même taille.
	 *		   <CODE>-1 si le fichier 1 n'existe pas.
	 *		   <CODE>-2 si le fichier 2 n'existe pas.
	 */
	public static final int compareFiles(String _path1, String _path2) throws FrameworkException{
		int nRet = -1;

		File file1 = toFile(_path1);

		if (!file1.exists()){
			nRet = -1;
		}
		else{
			File file2 = toFile(_path2);

			if (!file2.exists()) {
				nRet = -2;
			}else if(file1.equals(file2)){
				nRet = 0;
			}else if(file1.length() != file2.length()) {
				nRet = 1;
			}else{
				int bufSize = 65536;
				byte[] buff1 = new byte[bufSize];
				byte[] buff2 = new byte[bufSize];
				boolean sameFile = false;

				BufferedInputStream fis1 = null;
				BufferedInputStream fis2 = null;
				try
				{
					fis1 = openBufferedInput(file1);
					fis2 = openBufferedInput(file2);

					int len1 = -1;
					do
					{
						len1= fis1.read(buff1);
						int len2 = fis2.read(buff2);
						sameFile = len1 == len2 && Arrays.equals(buff1, buff2);
					}
					while (sameFile && len1 > -1);
				}
				catch (IOException e)
				{
					throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[19],file1.toString(),file2.toString()),e.getMessage());
				}
				finally
				{
					try
					{
						if (fis1 != null)
							fis1.close();
						if (fis2 != null)
							fis2.close();
					}
					catch (IOException e1)
					{
						// on ne fait rien
					}
				}
				nRet = sameFile ? 0 : 1;
			}
		}
		return nRet;
	}
	
	/**
	 * Retourne le répertoire courant d'exécution de l'application.
	 * @return le répertoire courant d'exécution.
	 */
	public static final synchronized String getApplicationDirectory()
	{
		return repertoireApplication;
	}

	private static String describeFile(File f){

		StringBuffer result = new StringBuffer();

		try{
			// ==********** PATH ***********==// 
			result.append(f.getAbsolutePath());

			// ==********** LONGUEUR fichier ***********==// 
			result.append("\t").append(f.length());

			// ==********** DATE & HEURE DE MODIFICATION ***********==// 
			Date d = new Date(f.lastModified());

			result.append("\t").append(ValueConverter.formatDateTimeShort(d));

			// ==********** ATTRIBUTS DE FICHIER ***********==// 
			String attr = getFileAttributes(f);
			result.append("\t").append(attr);

		}catch(Exception e){
			Logger.error(STRINGS[46],e);
			return "";
		}

		return result.toString();
	}
	
	/**
	 * Définit le répertoire d'exécution du projet.
	 * @param _path Chemin d'accès.
	 * @return Répertoire d'exécution.
	 * @throws FrameworkException
	 */
	public static final synchronized String setApplicationDirectory(String _path) throws FrameworkException{
		File repertoire = toFile(_path);
		if (!repertoire.exists() || !repertoire.isDirectory())
			throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[35]));

		repertoireApplication = repertoire.getAbsolutePath();
		initCurrentDirectory();

		return repertoireApplication;
	}
	
	/*
	 * Lecture ou modification de la date et heure d'un fichier
	 * @param _nomFichier Nom du fichier
	 * @param _date Date et heure à affecter (vide pour la lecture)
	 * @param _CQP Contrôle sur les paramètres optionnels
	 */
	public static String getFileDateTime(String _nomFichier, String _date, int _CQP){
		WDDateHeure wdDateHeure;

		if (_nomFichier == null || _nomFichier.equals("") )
		{
			return "";
		}

		// Contrôle de l'etat (CQP)
		if (_CQP != 0){
			WDErrorHandler.throwException(WDMSG.getPatternMessage(STRINGS[52]));
		}

		File file = toFile(_nomFichier);

		if (!file.exists())
		{
			return "";
		}

		String sDateRes = "";
		if (_date == null || _date.equals(""))
		{
			Date d = new Date(file.lastModified());
			sDateRes = ValueConverter.formatDateTimeShort(d);
		}
		else
		{
			Calendar dateFichier;
			wdDateHeure = new WDDateHeure(_date);

			sDateRes = wdDateHeure.getString();
			if (sDateRes.length() >= 14)
				sDateRes = sDateRes.substring(0,14);

			dateFichier = Calendar.getInstance();
			dateFichier.setTimeInMillis(file.lastModified());
			dateFichier.set(Calendar.HOUR_OF_DAY,(wdDateHeure.getTHeure().getInt()-1));
			dateFichier.set(Calendar.MINUTE,wdDateHeure.getMinute().getInt());
			dateFichier.set(Calendar.SECOND,wdDateHeure.getSeconde().getInt());
			dateFichier.set(wdDateHeure.getAnnee().getInt(), wdDateHeure.getMois().getInt()-1 ,wdDateHeure.getJour().getInt());

			if (dateFichier.getTimeInMillis() < 0){
				sDateRes = "";
				
				if(_CQP!=0){
					
					sDateRes = "";
					file.setLastModified(dateFichier.getTimeInMillis());
				}
			}
			else
			{
				file.setLastModified(dateFichier.getTimeInMillis());
			}
		}

		return sDateRes;
	}
	
	/**
	 * Supprime le répertoire et tous les fichiers contenus dans ce répertoire
	 * 
	 * @param _chemin
	 *            Le nom du répertoire à détruire
	 * @param _flag
	 *            Options de suppression (1 : récursif, 8 : forcer, 9 : les deux)
	 * @return Retour d'un status de suppression du répertoire
	 * @throws FrameworkException
	 */
	public static final boolean deleteFileOrDirectory(String _chemin, int _flag) throws FrameworkException
	{
		boolean forceDelete = false;
		boolean doRecursive = false;

		if (_flag == 8)
			forceDelete = true;
		else if (_flag == 1)
			doRecursive = true;
		else if (_flag == 9)
		{
			forceDelete = true;
			doRecursive = true;
		}
		else if (_flag != 0)
			WDErrorHandler.throwException(WDMSG.getPatternMessage(STRINGS[42]));

		File file = toFile(_chemin);

		try
		{
			if (doRecursive)
			{
				if (!file.isDirectory())
				{
					throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[14],file.toString()));
				}

				if (!deleteRecursive(file,forceDelete))
				{
					throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[43]));
				}
			}
			else
			{
				if (!file.isDirectory())
				{
					throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[14],file.toString()));
				}

				if (forceDelete)
				{
					if (!file.delete())
					{
						throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[43]));
					}
				}
				else
				{
					if ((file.canRead() && !file.canWrite()) || !file.delete())
					{
						throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[43]));
					}
				}
			}
		}
		catch (IOException _ioe)
		{
			throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[43]),_ioe.getMessage());
		}

		return true;
	}
	
	/**
	 * Retourne le répertoire racine de l'application (calculé à la première demande).
	 */
	public static String getCurrentDirectory()
	{
		if (currentDirectory == null)
			initCurrentDirectory();
		return currentDirectory;
	}
	
	/**
	 * Procédure lisant la ligne courante d'un fichier et se déplaçant à la ligne suivante.
	 * 
	 * @param _fileHandle Identifiant du fichier à lire.
	 * @return Ligne courante.
	 * @throws FrameworkException
	 */
	public static String readLine(int _fileHandle) throws FrameworkException{

		FileInfo fInfo = getHandle(_fileHandle);

		if (fInfo == null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(STRINGS[17],String.valueOf(_fileHandle)));

		RandomAccessFile raf = fInfo.getRandomAccessFile();
		StringBuffer lastStr = new StringBuffer();

		boolean bFin = false;
		int ch = -1;

		do
		{
			try
			{
				ch = raf.read();

				switch (ch)
				{
				case '\r':
					long pointerBackup = raf.getFilePointer();
					if (raf.read() != '\n')
					{
						lastStr.append((char) ch); // On ajoute quand même le retour chariot au buffer!
						raf.seek(pointerBackup);
						break;
					}
					bFin = true;
					break;
				case -1:
				case '\n':
					bFin = true;
					break;
				default:
					lastStr.append((char) ch);

				}
			}
			catch (IOException _ioe)
			{
				throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[40],fInfo.getName()),_ioe.getMessage());
			}
		} while (!bFin);

		if (ch == -1 && lastStr.length() == 0)
		{
			return IWDConstante.EOF_VALUE;
		}

		return lastStr.toString();

	}

	public static String getFileAttributes(File _f) throws FrameworkException
	{
		StringBuffer attributes = new StringBuffer();

		try
		{
			if (_f.canRead() && !_f.canWrite())
			{
				attributes.append("R");
			}

			if (_f.isHidden())
			{
				attributes.append("H");
			}

			if (UiMode.isSystemFile(_f))
			{
				attributes.append("S");
			}

			if (_f.isDirectory())
			{
				attributes.append("D");
			}
		}
		catch (Exception _e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[9],String.valueOf(-1),_f.getPath()),_e.getMessage());
		}
		return attributes.toString();
	}
	
	/** 
	 * Retourne une liste de fichiers.
	 * 
	 * @param _pathSpec Spécification des fichiers à lister.
	 * @param _options Options de recherche de fichiers.
	 * @return Liste de fichiers.
	 */	
	public static String listPaths(String _pathSpec, int _options){
		boolean bTraiterSousRepertoires = ((_options & 0x00000002) != 0x00000002) ? true : false ;
		boolean bGestionInterruption = (_options & 0x00000004) == 0x00000004  ? true : false;

		String repertoireRacine = splitPath(_pathSpec,1);

		repertoireRacine = addTrailingSeparator(repertoireRacine);

		String nomRepertoire = normalizePath(addTrailingSeparator(splitPath(_pathSpec,2)));

		if( nomRepertoire.equals("")) 	{
			nomRepertoire = getApplicationDirectory();
		}
		// repertoire racine en relatif
		else if( repertoireRacine.equals("") ){

			if( !nomRepertoire.startsWith(File.separator) ){
				nomRepertoire = getApplicationDirectory() + File.separator + nomRepertoire ;
			}else{
				nomRepertoire = getCurrentDirectory() + File.separator + nomRepertoire ;
			}
		}else{

			nomRepertoire = repertoireRacine + nomRepertoire;
		}      

		// on récupère le filtre du nom de fichier à lister
		String filtreNomFichier = splitPath(_pathSpec,12);

		File fileOrDir = toFile(nomRepertoire);

		boolean p_bDetaillerParameters = (_options & 0x00000010) == 0x00000010  ? true : false;

		boolean p_bParcourirCacher = false,p_bParcourirSCacher=false;

		if( p_bDetaillerParameters ){

			p_bParcourirCacher = (_options & 0x00000200) == 0x00000200;
			p_bParcourirSCacher = (_options & 0x00000100) == 0x00000100;

		}

		StringBuffer result = new StringBuffer();

		if( fileOrDir.exists() ) 
			appendMatchingPaths(result,fileOrDir,filtreNomFichier,bTraiterSousRepertoires,bGestionInterruption,p_bDetaillerParameters,p_bParcourirCacher,p_bParcourirSCacher);		  

		return result.toString();


	}

	/**
	 * Ecrit un texte dans un fichier (le fichier existant est remplacé).
	 * 
	 * @param _texte Texte à écrire
	 * @param _fileName Nom du fichier à écrire
	 * @return Définit si l'opération s'est déroulée correctement.
	 * @throws FrameworkException
	 */
	public static final boolean writeFileText(String _texte, String _fileName) throws FrameworkException
	{
		int res = FileUtil2.openFile(_fileName,512);

		if (res >= 0)
		{
			try
			{
				FileUtil2.writeText(res,_texte,-1);
				return true;
			}
			finally
			{
				FileUtil2.closeFile(res);
			}
		}

		return false;
	}

	/**
	 * Lit le contenu complet d'un fichier.
	 * 
	 * @param _path Chemin du fichier à lire
	 * @return Contenu du fichier.
	 * @throws FrameworkException
	 */
	public static byte[] readFileBytes(String _path) throws FrameworkException
	{
		File f = toFile(_path);
		if (!f.exists())
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[28],f.toString()),WDMSG.getPatternMessage(STRINGS[1]));
		}

		BufferedInputStream in = null;
		try
		{
			in = openBufferedInput(f);
			long length = f.length();
			if (length > Integer.MAX_VALUE)
			{
				throw new FrameworkException(STRINGS[45]);
			}

			byte[] bytes = new byte[(int) length];
			int offset = 0;
			while (offset < bytes.length)
			{
				int quantiteLue = in.read(bytes,offset,bytes.length - offset);
				if (quantiteLue < 0)
					break;
				offset += quantiteLue;
			}
			return bytes;
		}
		catch (IOException e)
		{
			throw new FrameworkException(WDMSG.getMessage(STRINGS[44]),e.getMessage());
		}
		finally
		{
			if (in != null)
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					// On ignore l'erreur de fermeture
				}
		}
	}

	/**
	 * Retourne le nom d'un fichier ouvert.
	 * 
	 * @param _fileHandle Identifiant du fichier.
	 * @return Nom du fichier ou "" s'il n'est pas ouvert.
	 */
	public static final String getFileName(int _fileHandle)
	{
		FileInfo fInfo = getHandle(_fileHandle);
		return fInfo != null ? fInfo.getName() : "";
	}

	/**
	 * Retourne la liste des fichiers d'un répertoire.
	 * 
	 * @param _path Répertoire à parcourir.
	 * @param _options Options de recherche de fichiers.
	 * @return Liste de fichiers.
	 * @throws FrameworkException
	 */
	public static final String listFilePaths(String _path, int _options) throws FrameworkException
	{
		boolean bTraiterSousRepertoires = (_options & 0x00000002) != 0x00000002;
		boolean bGestionInterruption = (_options & 0x00000004) == 0x00000004;

		File fileOrDir = toFile(_path);

		if (!fileOrDir.exists())
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[14],fileOrDir.getPath()));
		}

		StringBuffer result = new StringBuffer();
		appendPaths(result,fileOrDir,bTraiterSousRepertoires,bGestionInterruption);
		return result.toString();
	}

	/**
	 * Affectation du répertoire courant d'exécution de l'application.
	 */
	private static final synchronized void initCurrentDirectory()
	{
		File currentDir = toFile(getApplicationDirectory());
		File parentFile = currentDir.getParentFile();

		/** On liste les parents jusqu'à ne plus avoir de parent **/
		while( parentFile != null )
		{
			currentDir = parentFile;
			parentFile = parentFile.getParentFile();
		}

		String repertoireCourant = currentDir.getPath();

		if(repertoireCourant.endsWith(STRINGS[49])){

			repertoireCourant = repertoireCourant.substring(0,repertoireCourant.lastIndexOf("/")+1);
		}

		currentDirectory = repertoireCourant;

	}

	
	/** 
	 * Copie une resource dans le répertoire de la session.
	 * 
	 * @param _resource Chemin de la ressource
	 * @return <CODE>true</CODE> si l'opération s'est déroulée correctement
	 *         avec succès.
	 */
	public static boolean resourceExtract(String _resource)
	{
		_resource = normalizePath(_resource);

		// On teste si la resource est accessible depuis le class path
		InputStream is = ClassLoader.getSystemClassLoader().getResourceAsStream(_resource);
		if (is == null)
		{
			// Sinon on teste si elle est accessible depuis le class loader de l'API
			is = WDAPIJava.class.getClassLoader().getResourceAsStream(_resource);
		}
		if (is != null)
		{
			BufferedInputStream in = new BufferedInputStream(is);
			BufferedOutputStream out = null;
			String targetFileName = splitPath(_resource,12);
			try
			{
				out = new BufferedOutputStream(new FileOutputStream(targetFileName));
				
				byte[] buffer = new byte[4096];
				while (true)
				{
					int size = in.read(buffer);
					if (size <= 0) break;
					out.write(buffer,0,size);
				}
				out.flush();
				return true;
			}
			catch (IOException _ioe)
			{
				return false;
			}
			finally
			{
				try
				{
					in.close();
					if (out != null)
					{
						out.close();
					}
				}catch(IOException e1){}
			}
		}
		return false;
	}

	/** 
	 * Renomme un fichier ou un répertoire.
	 * 
	 * @param _currentName
	 *            Le nom actuel du fichier ou du répertoire.
	 * @param _newName
	 *            Le nouveau nom du fichier ou du répertoire.
	 * @return 	<CODE>true</CODE> si on parvient à renommer le fichier,
	 *         <CODE>false</CODE> si on n'y parvient pas.
	 * @throws FrameworkException
	 *             Lorsqu'un nom est vide, que le fichier actuel n'existe pas
	 *             ou que le fichier de destination existe déjà.
	 */
	public static final boolean renameFile(String _currentName, String _newName) throws FrameworkException
	{
		File currentFile = toFile(_currentName);
		File newName = toFile(_newName);

		if (_currentName.equals("") || _newName.equals(""))
		{
			throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[13]));
		}
		else if (!currentFile.exists())
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[23],currentFile.toString(),newName.toString()),
					WDMSG.getPatternMessage(STRINGS[1]));
		}
		else if (newName.exists())
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[23],currentFile.toString(),newName.toString()),
					WDMSG.getPatternMessage(STRINGS[21]));
		}
		else if (FileUtil.isInsideRoot(currentFile) != FileUtil.isInsideRoot(newName))
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[23],currentFile.toString(),newName.toString()),
					WDMSG.getPatternMessage(STRINGS[22]));
		}

		try
		{
			return currentFile.renameTo(newName);
		}
		catch (Exception e)
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[23],currentFile.toString(),newName.toString()),e.getMessage());
		}
	}

	/**
	 * Commande se déplaçant d'un item dans le système de fichiers.
	 * @param _filemask Masque de fichiers (vide pour passer à l'item suivant).
	 * @param _options Options de recherche.
	 * @return le nom de l'item courant,
	 * ou une chaîne vide lorsqu'il n'y a pas d'autres items dans le système de fichiers.
	 */
	public static final String nextFileInList(String _filemask, int _options)
	{
		boolean bOnlyFiles = true;
		if ((_options & 0x37) == 0x37)
		{
			bOnlyFiles = false;
		}
		else if ((_options & 0x27) == 0x27)
		{
			bOnlyFiles = true;
		}
		else
		{
			bOnlyFiles = true;
			WDErrorHandler.throwException(WDMSG.getPatternMessage(STRINGS[47]));
		}

		listState = FileListCursor.getInstance();

		synchronized (listState.getClass())
		{
			if (!_filemask.equals(""))
			{
				// On normalise pour faciliter la construction
				_filemask = normalizePath(_filemask);
				FileListCursor.setOnlyFiles(listState,bOnlyFiles);
				if (_filemask.indexOf('*') != -1 || _filemask.indexOf('?') != -1)
				{
					FileListCursor.setFiles(listState,listMatchingFiles(_filemask));
				}
				else
				{
					FileListCursor.setFiles(listState,new File[1]);
					FileListCursor.getFiles(listState)[0] = toFile(_filemask);
				}
				FileListCursor.setIndex(listState,0);
			}
			else
			{
				FileListCursor.nextIndex(listState);
				bOnlyFiles = FileListCursor.isOnlyFiles(listState);
			}

			if (FileListCursor.getFiles(listState) != null)
			{
				File f = null;
				int nbLength;

				if (bOnlyFiles)
				{
					nbLength = FileListCursor.getFiles(listState).length;
					while (FileListCursor.getIndex(listState) < nbLength)
					{
						f = FileListCursor.getFiles(listState)[FileListCursor.getIndex(listState)];
						if (f.isFile())
						{
							break;
						}
						FileListCursor.nextIndex(listState);
					}
					if (f == null || !f.isFile())
						return "";
					return f.getName();
				}
				nbLength = FileListCursor.getFiles(listState).length;
				while (FileListCursor.getIndex(listState) < nbLength)
				{
					f = FileListCursor.getFiles(listState)[FileListCursor.getIndex(listState)];
					if (f.isDirectory())
					{
						break;
					}
					FileListCursor.nextIndex(listState);
				}
				if (f == null || !f.isDirectory())
					return "";
				return f.getName();
			}
		}
		return "";
	}

	/**
	 * Ajoute le séparateur Fichier à la fin d'un chemin.
	 * 
	 * @param _path Chemin d'accès au fichier
	 * @return Chemin du fichier avec le séparateur à la fin
	 */
	public static final String addTrailingSeparator(String _path)
	{
		String nom = _path.trim();
		if (nom.equals(""))
		{
			nom = "";
		} 
		else
		{
			int charPosition = nom.length() - 1;
			char c = nom.charAt(charPosition);
			switch (c)
			{
			case '/':
			case '\\':
				break;
			default:
				nom = nom + File.separator;
				break;
			}
		}
		return nom;
	}
	
	/**
	 * Fonction retournant une partie extraite d'un chemin d'accès complet à un fichier.
	 * 
	 * @param _nomChemin
	 *            Le chemin d'accès au fichier
	 * @param _cqpOption
	 *            Parties à extraire (combinables) : 1 disque ou serveur,
	 *            2 répertoire, 4 nom sans extension, 8 extension (avec le point).
	 * @return La chaine de caractères correspondante ou "" si l'extraction
	 *         retourne une chaîne vide.
	 */
	public static final String splitPath(String _nomChemin, int _cqpOption){

		_nomChemin = normalizePath(_nomChemin);

		String fichier;
		int p;

		// On ne travaille pas sur un nom supérieur à 260 caractères
		if(_nomChemin.length()>260) return "";

		StringBuffer result = new StringBuffer("");

		/* La recherche du disque se fera de la manière suivante:
		 *  - Si nomChemin commence par 2 fois le séparateur, alors
		 *  celui-ci est un chemin UNC de la forme
		 *  \\NomServeur\RepertoireServeur\...
		 * - Sinon, si nomChemin semble être de la forme "c:", on extrait c:
		 */
		if(_nomChemin.startsWith(File.separator+File.separator)){

			// Cherche le séparateur après le nom du serveur...
			p = _nomChemin.indexOf(File.separator,2);
			if(p!=-1){

				// Cherche le séparateur suivant...
				p = _nomChemin.indexOf(File.separator,p+1);
				if(p!=-1){
					if((_cqpOption & 1) == 1) result.append(_nomChemin.substring(0,p));
					_nomChemin = _nomChemin.substring(p,_nomChemin.length());
				}else{
					if((_cqpOption & 1) == 1) 
						result.append(_nomChemin.substring(0,_nomChemin.length()));
					_nomChemin = "";
				}
			}
		} else if (_nomChemin.length() > 1 && _nomChemin.charAt(1) == ':'){

			/* Si nomChemin commence par '<une lettre quelconque>:' par exemple C:,
			 * on en extrait la lettre et le ':'
			 */

			if((_cqpOption & 1) == 1) result.append(_nomChemin.substring(0,2));

			_nomChemin = _nomChemin.substring(2,_nomChemin.length());
		}

		/* On cherche le dernier séparateur : ce qui suit est le nom du fichier. */
		p = _nomChemin.lastIndexOf(File.separator);

		if(p!=-1){
			if((_cqpOption & 2) == 2) 
				result.append(_nomChemin.substring(0,p+1));
			fichier = _nomChemin.substring(p+1,_nomChemin.length());
		}else{
			fichier  = _nomChemin;
		}

		// Je cherche le dernier '.'. La fin est donc l'extension du fichier
		p = fichier.lastIndexOf('.');

		if(p!=-1){
			if((_cqpOption & 4) == 4) 
				result.append(fichier.substring(0,p));

			// On préserve le '.'
			fichier = fichier.substring(p,fichier.length());

			if((_cqpOption & 8) == 8)
				result.append(fichier);
		}else{

			// Pas d'extension : tout est le nom du fichier
			if((_cqpOption & 4) == 4)
				result.append(fichier);
		}

		return result.toString();
	}

	/**
	 * Retourne un nom de fichier normalisé. 
	 * 
	 * @param _fileName Nom du fichier à normaliser
	 * @return Nom de fichier normalisé.
	 */
	public static final String normalizePath(String _fileName)
	{
		String p;

		if(_fileName!=null){
			p = TextUtils.replace(_fileName,"\\",File.separator);

			p = TextUtils.replace(p,"/",File.separator);
		}else
			p="";

		return p;
	}

	/**
	 * Retire le séparateur de fin d'un chemin.
	 * 
	 * @param _path Chemin d'accès
	 * @return Chemin sans séparateur à la fin
	 */
	public static final String removeTrailingSeparator(String _path)
	{
		String nom = _path.trim();
		if (nom.equals(""))
		{
			nom = "";
		}
		else
		{
			int length = nom.length();
			switch (nom.charAt(length - 1))
			{
			case '/':
			case '\\':
				nom = nom.substring(0,length - 1);
				break;
			default:
				break;
			}
		}
		return nom;
	}
	
	/**
	 * Crée un File correspondant au chemin donné.
	 * @param _path Le chemin donné
	 */
	public static File toFile(String _path){

		_path = normalizePath(_path);
		File file = new File(_path);

		if(!file.isAbsolute()){
			// Chemin de la forme "D:" : on ajoute le séparateur
			if(!_path.equals("") && _path.lastIndexOf(':')==_path.length()-1){

				file = new File(_path + File.separator);
			}else if(_path.indexOf(File.separator)==0 && _path.indexOf(File.separator,1)!=1){
				// Chemin commençant par un séparateur : relatif au répertoire racine

				file = new File(getCurrentDirectory(), _path);
			}else{
				file = new File(getApplicationDirectory(), _path);
			}
		}
		return file;
	}

	/**
	 * @param _expression Expression permettant d'indiquer un filtre sur les
	 *            noms de fichiers
	 * @return Tableau des fichiers correspondant à l'expression
	 */
	public static File[] listMatchingFiles(String _expression)
	{
		_expression = normalizePath(_expression);

		StringTokenizer stringTokenizer = new StringTokenizer(_expression,File.separator);

		String lastElem = "";
		String elem = "";

		// Dernier élément de la liste.
		while (stringTokenizer.hasMoreTokens())
		{
			elem = stringTokenizer.nextToken();

			if (elem.compareTo("") != 0){
				lastElem = elem;
			}
		}

		// Répertoire dans lequel la liste d'éléments va être récupérée.
		if (lastElem.compareTo("") != 0){

			File f = toFile(_expression.substring(0,_expression.lastIndexOf(lastElem)));
			if (f.exists() && f.isDirectory()){

				return f.listFiles(new FileMaskFilter(lastElem));
			}
		}

		return null;
	}
	
	/** Encode une URL */
	public static final String urlEncode(String _url)
	{
		String texteEntree = _url;
		String texteSortie = null;
		
		if (texteEntree == null)
			texteEntree = "";
		texteSortie = "";		
		
		try
		{
			texteSortie = URLEncoder.encode(texteEntree,STRINGS[53]);
			texteSortie = texteSortie.replaceAll(STRINGS[54],STRINGS[55]);
		}
		catch (UnsupportedEncodingException e)
		{
			// Pas possible
		}
		return texteSortie;
	}
	
	/** Décode une URL */
	public static final String urlDecode(String _url)
	{
		String texteEntree = _url;
		String texteSortie = null;

		if (texteEntree == null)
			texteEntree = "";
		texteSortie = "";

		try
		{
			texteSortie = URLDecoder.decode(texteEntree,STRINGS[53]);
		}
		catch (IllegalArgumentException e)
		{
			// Chaîne mal encodée : on la tronque au premier caractère nul
			// et au premier '%', puis on retente le décodage.
			boolean smthChanged = false;

			final int ctrlPos = texteEntree.indexOf('\0');		
			if (ctrlPos >= 0)
			{
				texteEntree = texteEntree.substring(0,ctrlPos);

				smthChanged = true;
			}

			final int percentPos = texteEntree.indexOf('%');		
			if (percentPos >= 0)
			{
				texteEntree = texteEntree.substring(0,percentPos);
				smthChanged = true;
			}

			if (smthChanged)
			{
				texteSortie = urlDecode(texteEntree);
			}
		}		
		catch (UnsupportedEncodingException e)
		{
			// Pas possible
		}

		return texteSortie;
	}
	
	/**
	 * Retourne les attributs d'un fichier existant.
	 * 
	 * @param _path Chemin du fichier
	 * @return Attributs du fichier.
	 * @throws FrameworkException
	 */
	public static final String readFileText(String _path) throws FrameworkException
	{

		File f = toFile(_path);
		String res = "";
		if(!_path.equals("") && f.exists()){

			res = FileUtil2.getFileAttributes(f);
		}else{
			throw new FrameworkException(WDMSG.getPatternMessage(STRINGS[1]));
		}

		return res;
	}
	
	/**
	 * Retourne le flag de lecture seule du fichier ou du répertoire passé en paramètre.
	 * @param _path Le chemin du répertoire ou du fichier à interroger
	 * @return "Vrai" si le répertoire ou le fichier est en lecture seule.
	 *         "Faux" sinon.
	 * @throws FrameworkException
	 */
	public static final boolean isReadOnly(String _path) throws FrameworkException
	{
		File fichierInfos = toFile(_path);

		if (!fichierInfos.exists())
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[9],String.valueOf(-1),_path),
					WDMSG.getPatternMessage(STRINGS[1]));
		}

		return fichierInfos.canRead() && !fichierInfos.canWrite();
	}
	
	public static final long getFileSize(String _p) throws FrameworkException
	{
		long fileSize = 0;
		if (_p == null || _p.equals(""))
			return -1;
		File file = toFile(_p);
		if (file.exists())
		{
			try
			{
				fileSize = file.length();
			}
			catch (Exception e)
			{
				throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[27],file.toString()),e.getMessage());
			}
		}
		else
		{
			throw new FrameworkException(WDMSG.getFormattedMessage(STRINGS[26],file.toString()));
		}

		return fileSize;
	}
	
	
	public static final boolean isFile2(String _chemin){
		/* Le fichier doit exister */
		File file = toFile(_chemin);
		return file.exists() && file.isFile();
	}
	
	public static final boolean isDirectory2(String _chemin){

		/* Le répertoire doit exister */
		File file = toFile(_chemin);
		return file.exists() && file.isDirectory();
	}
	
	private final static String decryptChars(char[] data)
    {
        int size = data.length;
        int xor = 0;
        for (int i = 0; size > i; ++i)
        {
            switch (i % 5)
            {
                case 0:
                    xor = 0x0025;
                    break;
                case 1:
                    xor = 0x0043;
                    break;
                case 2:
                    xor = 0x001D;
                    break;
                case 3:
                    xor = 0x005D;
                    break;
                default:
                    xor = 0x0048;
                    break;
            }
            data[i] = (char) (data[i] ^ xor);
        }
        return new String(data).intern();
    }
 
    private static char[] prepareChars(String word)
    {
        char[] data = word.toCharArray();
        if (data.length < 2)
            data[0] ^= 0x0048;
        return data;
    }
}
