package fr.pcsoft.wdjava.framework.cache2;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FileCache {
    public static int setMode(String hf, int newMode) {
        CacheFile hl = findOpen(hf, true);
        if (hl != null) {
            if (newMode < 0 || newMode > 9) {
                WDErrorHandler.throwException(WDMSG.getPatternMessage(strings[13]));
            }
            hl.setMode(newMode);
        }
        return 0;
    }

    public final static String readPart(String inHandle,
                                        int pos, String key) {
        String result = "";
        CacheFile hl = findOpen(inHandle, true);
        try {
            if (hl != null)
                result = (hl.isAccessible())
                        ? hl.readPart(pos, key) : "";
        }
        catch (IOException e) {
        }
        return result;
    }

    public final static boolean exists2(String inHandle) {
        return (findOpen(inHandle, false) != null);
    }

    public final static String getErrorMessage(int errorCode) {
        String result;
        switch (errorCode) {
            case 1:
                result = WDMSG.getPatternMessage(strings[10]);
                break;
            case 2:
                result = WDMSG.getPatternMessage(strings[7]);
                break;
            case 3:
                result = WDMSG.getPatternMessage(strings[9]);
                break;
            case 4:
                result = WDMSG.getPatternMessage(strings[8]);
                break;
            case 5:
                result = WDMSG.getPatternMessage(strings[4]);
                break;
            case 6:
                result = WDMSG.getPatternMessage(strings[11]);
                break;
            case 7:
                result = WDMSG.getPatternMessage(strings[5]);
                break;
            case 8:
                result = WDMSG.getPatternMessage(strings[6]);
                break;
            case 13:
                result = WDMSG.getPatternMessage(strings[12]);
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    public final static int flush(String pKey, boolean pClose, String pParentKey) throws CacheException {
        int result = 0;
        CacheFile hl = findOpen(pKey, true);
        if (hl != null) {
            try {
                result = (hl.isAccessible())
                        ? hl.update(-5182, strings[1], pClose, pParentKey) : 3;
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(getErrorMessage(result), result);
        return result;
    }

    public final static String readText(String inHandle,
                                        int mode, int len) throws CacheException {
        String result = "";
        CacheFile hl = findOpen(inHandle, true);
        try {
            result = (hl != null)
                    ? (hl.isAccessible()) ? hl.readText(mode, len) : ""
                    : result;
        }
        catch (IOException e) {
            throw new CacheException(getErrorMessage(2), 2);
        }
        return result;
    }

    public final static int createFile(String pointer, String fn, int pos) throws CacheException {
        boolean verbose = CacheException.verbose;
        File fle = new File(fn );
        if (fle.exists() && !fle.isDirectory()) {
            fle.delete();
        }
        int r = open(pointer, fn, 3, ((pos&1) == 1));
        if (verbose) {
            WDObjet.counter = WDObjet.counter+1;
        }
        return r;
    }


    public static final synchronized int open(String pointer, String fn, int pos, boolean create) throws CacheException {
        int result = 0;
        CacheFile hfle = null;
        if (openFiles.containsKey(pointer.toLowerCase()) ) {
            WDErrorHandler.throwException(WDMSG
                    .getPatternMessage(FileCache.strings[3]));
        }
        try {
            hfle = new CacheFile(
                                FileUtil2
                                        .normalizePath(fn ));
            boolean createable = ((pos&2) == 2);
            readOnlyCheck:
            {
                if (!hfle.getFile().exists() || hfle.getFile().isDirectory()) {
                    if (!createable) {
                        result = 1;
                        hfle.release();
                        throw new CacheException(getErrorMessage(result), result);
                    } else {
                        hfle.create();
                        // un fichier qui vient d'être créé n'est pas passé en lecture seule
                        if (!CacheException.verbose) {
                            break readOnlyCheck;
                        }
                    }

                }
                createable = ((pos&1) == 1);
                if (!createable) {
                    hfle.getFile().setReadOnly();
                }
            }
            if (!hfle.isAccessible()) {
                result = 3;
            }
            createable = create;
            if (createable) {
                hfle.setMode(0);
            }
            openFiles
                    .put(pointer.toLowerCase(), hfle);
        }
        catch (IOException e) {
            result = 1;
        }
        catch (SecurityException e) {
            result = 2;
        }

        if (result != 0) {
            openFiles.remove(pointer.toLowerCase());
            if (hfle != null) {
                hfle.release();
                hfle = null;
            }
            throw new CacheException(getErrorMessage(result), result);
        }

        return result;

    }

    public final static String getHeader(String inHandle) {
        CacheFile hl = findOpen(inHandle, true);
        return (hl != null) ? hl.getHeader() : "";
    }

    public final static String getFilePath(String inHandle) {
        CacheFile hl = findOpen(inHandle, true);
        return (hl != null) ? hl.getPath() : "";
    }

    /**
     * Refermer un fichier
     */
    public final static synchronized void close(String inHandle) {
        CacheFile hl = findOpen(inHandle, true);
        if (hl != null) {
            hl.release();
            openFiles.remove(inHandle.toLowerCase());
            hl.close();
        }
    }

    private static final synchronized CacheFile findOpen(String inHandle, boolean errorOnNull) {
        CacheFile result = null;
        inHandle = inHandle.toLowerCase();
        if (!openFiles.containsKey(inHandle)) {
            if (errorOnNull) {
                WDErrorHandler
                        .throwException(WDMSG.getPatternMessage(FileCache.strings[0]));
            }
        } else {
            result = (CacheFile) openFiles.get(inHandle);
        }
        return result;
    }

    public final static int count(String inHandle) {
        CacheFile hl = findOpen(inHandle, true);
        return (hl != null) ? hl.count() : 0;
    }

    public final static int deleteFile(String inHandle) throws CacheException {
        int result = 0;
        CacheFile hl = findOpen(inHandle, true);
        if (hl != null) {
            try {
                result = (hl.isAccessible())
                        ? 0 : 3;
                if (result == 0) {
                    // si l'utilisateur n'a pas le droit d'écrire dans le cache
                    if (!hl.getFile().canWrite()) {
                        WDErrorHandler.throwException(WDMSG
                                .getPatternMessage(FileCache.strings[2]));
                    }
                    File fle = hl.getFile();
                    if (fle.exists() && !fle.isDirectory()) {
                        fle.delete();
                    }

                    hl.create();
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(getErrorMessage(result), result);
        return result;
    }

    public final static long readLong(String pathName, int occurrence, String entryPath, boolean asClass) {
        CacheFile hl = findOpen(pathName, true);
        long result = 0;
        try {
            result = (hl != null)
                    ? (hl.isAccessible()) ? hl.readLong(occurrence, entryPath, asClass)
                    : 0
                    : 0;
        }
        catch (IOException e) {
            result = 0;
        }
        return result;
    }

    public final static long readLength(String hf, boolean probeOnly) {
        CacheFile hl = findOpen(hf, true);
        long result = 0;
        try {
            result = (hl != null)
                    ? (hl.isAccessible()) ? hl.readLong(-5182, strings[1], probeOnly)
                    : 0
                    : 0;
        }
        catch (IOException e) {
            result = 0;
        }
        return result;

    }

    /**
     * Enlever une entrée spécifique d'un cache.
     *
     * @param file   Nom du cache ouvert.
     * @param cible  Entré à effacer.
     * @return Code d'erreur
     */
    public final static int removeEntry(String file, String cible) throws CacheException {
        int result = 0;
        CacheFile hl = findOpen(file, true);
        if (hl != null) {
            try {
                result = (hl.isAccessible())
                        ? 0 : 3;
                if (result == 0) {
                    // si l'utilisateur n'a pas le droit d'écrire dans le cache
                    if (!hl.getFile().canWrite()) {
                        WDErrorHandler.throwException(WDMSG
                                .getPatternMessage(FileCache.strings[2]));
                    }
                    result = hl.writeEntry(-1, cible, true);
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(getErrorMessage(result), result);
        return result;
    }

    /**
     * Enlever des entrées spécifiques d'un cache.
     *
     * @param file   Nom du cache ouvert.
     * @param cible  Entrées à effacer.
     * @return Code d'erreur
     */
    public final static int removeEntries(String file, String cible, String pParentKey, boolean Recurse)
            throws CacheException {
        int result = 0;
        CacheFile hl = findOpen(file, true);
        if (hl != null) {
            try {
                result = (hl.isAccessible())
                        ? 0 : 3;
                if (result == 0) {
                    String[] chemins = TextUtils.splitList(cible);
                    for(int i = 0 ; i<chemins.length ; i++) {
                        result = hl.update(-1, chemins[i], Recurse, pParentKey);
                        if (result!=0)
                            break;
                        if (CacheException.verbose)
                            break;
                    }
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(getErrorMessage(result), result);
        return result;
    }

    public final static int writeText(String pointer, int offset, String text) throws CacheException {
        int result = 0;
        // Rechercher sur le handle du fichier
        CacheFile hl = findOpen(pointer, true);
        if (hl != null) {
            try {
                result = 2;
                if (hl.isAccessible()) {
                    result = 0;
                    if (result == 0) {
                        // si l'utilisateur n'a pas le droit d'écrire dans le
                        // cache
                        if (!hl.getFile().canWrite()) {
                            WDErrorHandler.throwException(WDMSG
                                    .getPatternMessage(FileCache.strings[2]));
                        }
                        result = hl.writeEntry(offset, text, false);
                    }
                }
                else {
                    throw new CacheException(FileCache
                            .getErrorMessage(3), 3);
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(FileCache.getErrorMessage(result),
                    result);
        return result;
    }

    public final static int lookup(String cacheFile, String cleRecherchee, boolean searchChemin, int mustFullMatches) {
        CacheFile hl = findOpen(cacheFile, true);
        try {
            return (hl != null)
                    ? (hl.isAccessible())
                    ? hl.find(cleRecherchee, searchChemin, mustFullMatches)
                    : -1
                    : -1;
        }
        catch (IOException e) {
            return -1;
        }
    }


    /**
     * Ajouter une liste de clés.
     */
    public final static int writeLines(String cacheFile, String tabSepKeys) throws CacheException {
        int result = 0;
        CacheFile hl = findOpen(cacheFile, true);
        if (hl != null) {
            try {
                result = 2;
                if (hl.isAccessible()) {
                    result = 0;
                    if (result == 0) {
                        // si l'utilisateur n'a pas le droit d'écrire dans le
                        // cache
                        if (!hl.getFile().canWrite()) {
                            WDErrorHandler.throwException(WDMSG
                                    .getPatternMessage(FileCache.strings[2]));
                        }
                        result = hl.addEntries(TextUtils.splitList(tabSepKeys), true, "", false);
                    }
                }
                else {
                    throw new CacheException(FileCache
                            .getErrorMessage(3), 3);
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(FileCache.getErrorMessage(result),
                    result);
        return result;
    }

    public final static int addDirectory(String cacheFile, String dirSource, boolean includeDirs, String pParentKey)
            throws CacheException {
        int result = 0;
        CacheFile hl = findOpen(cacheFile, true);
        if (hl != null) {
            try {
                result = 2;
                if (hl.isAccessible()) {
                    result = 0;
                    if (result == 0) {
                        // si l'utilisateur n'a pas le droit d'écrire dans le
                        // cache
                        if (!hl.getFile().canWrite()) {
                            WDErrorHandler.throwException(WDMSG
                                    .getPatternMessage(FileCache.strings[2]));
                        }
                        File file = FileUtil2.toFile(dirSource);
                        if (file.exists() && file.isDirectory()) {
                            ArrayList<String> paths = new ArrayList<>();
                            FileUtil2.collectPaths(file, paths, includeDirs);
                            if (paths.size() > 0)
                                result = hl.addEntries(paths.toArray(new String[paths.size()]), true, pParentKey, false);
                            else // répertoire vide
                                result = 0;

                        }
                        else {
                            throw new CacheException(FileCache
                                    .getErrorMessage(1), 1);
                        }
                    }
                }
                else {
                    throw new CacheException(FileCache
                            .getErrorMessage(3), 3);
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(FileCache.getErrorMessage(result),
                    result);
        return result;
    }

    public final static int addFile(String cacheFile, String srcFile, String pParentKey, boolean pOverwrite) throws CacheException {
        int result = 0;
        CacheFile hl = findOpen(cacheFile, true);
        if (hl != null) {
            try {
                result = 2;
                if (hl.isAccessible()) {
                    result = 0;
                    if (result == 0) {
                        // si l'utilisateur n'a pas le droit d'écrire dans le
                        // cache
                        if (!hl.getFile().canWrite()) {
                            WDErrorHandler.throwException(WDMSG
                                    .getPatternMessage(FileCache.strings[2]));
                        }
                        result = hl.addEntries(new String[]{srcFile}, pOverwrite, pParentKey, false);
                    }
                }
                else {
                    throw new CacheException(FileCache
                            .getErrorMessage(3), 3);
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(FileCache.getErrorMessage(result),
                    result);
        return result;
    }

    public final static int writeValueFlagged(String pHandle, int pPos, String pKeyPath, boolean pFlagged,
                                              String pValue) throws CacheException {
        int result = 0;
        // Rechercher sur le handle du fichier
        CacheFile hl = findOpen(pHandle, true);
        if (hl != null) {
            try {
                result = 2;
                if (hl.isAccessible()) {
                    result = 0;
                    if (result == 0) {
                        result = hl.update(pPos, pKeyPath, pFlagged, pValue);
                    }
                }
                else {
                    throw new CacheException(FileCache
                            .getErrorMessage(3), 3);
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(FileCache.getErrorMessage(result),
                    result);
        return result;
    }

    public final static int writeValue(String pHandle, int pPos, String pKeyPath, String pKeyValue) throws CacheException {
        int result = 0;
        // Rechercher sur le handle du fichier
        CacheFile hl = findOpen(pHandle, true);
        if (hl != null) {
            try {
                result = 2;
                if (hl.isAccessible()) {
                    result = 0;
                    if (result == 0) {
                        // si l'utilisateur n'a pas le droit d'écrire dans le
                        // cache
                        if (!hl.getFile().canWrite()) {
                            WDErrorHandler.throwException(WDMSG
                                    .getPatternMessage(FileCache.strings[2]));
                        }
                        result = hl.writeValue(pPos, pKeyPath, pKeyValue);
                    }
                }
                else {
                    throw new CacheException(FileCache
                            .getErrorMessage(3), 3);
                }
            }
            catch (IOException e) {
                result = 2;
            }
        }
        if (result != 0)
            throw new CacheException(FileCache.getErrorMessage(result),
                    result);
        return result;
    }

    /**
     * <p>
     * Tableau des fichiers à conserver ouverts, classés par clef.
     * </p>
     */
    private static HashMap openFiles = new HashMap();

    private static String[] strings  = new String[]{
            decodeChars(toChars("U\u0013jD`@\u0014eT{Y\u001fhOk")),
            decodeChars(toChars("\u000b")),
            decodeChars(toChars("U\u0013jDkL\u0008sO{]\u001feR`[\u001fh_g[\u001f")),
            decodeChars(toChars("U\u0013jDjJ\u0010{DaZ\u000c\u007fIzJ")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Po")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Pm")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Pb")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Ph")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Pn")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Pi")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Pk")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Pl")),
            decodeChars(toChars("U\u0013jDk]\u0008\u007fN|Pk\u0009")),
            decodeChars(toChars("U\u0013jD`F\u000c\u007fZ{P\u0019uV~]\u001fiHg@\u0014"))
    };

    private static String decodeChars(final char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++)
        {
            switch (i % 5)
            {
                case 0:
                {
                chars[i] ^= '\17' ;
                break;
                }
                case 1:
                {
                chars[i] ^= 'Z' ;
                break;
                }
                case 2:
                {
                chars[i] ^= ':' ;
                break;
                }
                case 3:
                {
                chars[i] ^= '\33' ;
                break;
                }
                default:
                {
                chars[i] ^= '.' ;
                break;
                }
            }
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String str )
    {
        final char[] chars = str.toCharArray();
        if (chars.length < 2 )
            chars[0] ^= '.' ;
        return chars;
    }
}
