package fr.pcsoft.wdjava.api.WDZIP;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.IWDConstante;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.cache2.CacheException;
import fr.pcsoft.wdjava.framework.cache2.FileCache;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.io.File;

/**
 * Fonctions WLangage de gestion des archives ZIP.
 */
public class WDAPIZip implements IWDConstante {
    private static String[] contextNames = {
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0006P\u0013k")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0016W\u0006~\u0009\u000cO\u0013z\u0014\u0010V")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0004H\u0019{\u000f\u0000D\u001fm\u0013\u000cG\u0004")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0016W\u0006~\u0009\u000cO\u0013b\u0012\u0016V\u0013h\u0012\u0006J\u001fk\u0009")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0011C\u001fb\u0017\u0000")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0016W\u0006~\u0009\u000cO\u0013h\u0012\u0006J\u001fk\u0009")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0000Z\u0002|\u001a\u000cV\u0002a\u000e\u0011")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0004H\u0019{\u000f\u0000N\u001f}\u000f\u0000D\u001fm\u0013\u000cG\u0004")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0006J\u0013|\u0018\rG\u0010g\u0018\rK\u0013|")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u000bK\u0000k\u001a\u0010A\u0019c\u000b\u0017G\u0005}\u0012\nL")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u000b@\u0010g\u0018\rK\u0013|")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0000Z\u0002|\u001a\u000cV\u0015f\u001e\u0008K\u0018")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0000Z\u001f}\u000f\u0000")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0006J\u0017`\u001c\u0000A\u001ek\u0016\u000cL")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0003G\u0004c\u001e")), decode(toChars("h\u0018\u0011]\u000cg\u000b\nW\u0000|\u001e")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0000Z\u0002|\u001a\u000cV\u0010g\u0018\rK\u0013|")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0000Z\u0002|\u001a\u000cV\u001ag\u0008\u0011G\u0010g\u0018\rK\u0013|")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0009K\u0005z\u001e\u0003K\u0015f\u0012\u0000P")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u000cL\u0010a\u001d\u000cA\u001eg\u001e\u0017")),
            decode(toChars("h\u0018\u0011]\u000cg\u000b\u0003K\u0015f\u0012\u0000P\u0013`\u0018\nW\u0004}"))
    };
    public static boolean useStringArg;

    // XOR-decodes the characters with a repeating 5-value key
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x56;
        }
        return cs;
    }

    public static WDEntier zipAjouteFichier(String zipPath, String filePath) {
        return zipAjouteFichier(zipPath, filePath, new WDEntier(2));
    }

    public static WDEntier zipAjouteFichier(String zipPath, String filePath, WDObjet option) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[2]);
        try {
            boolean flag = true;
            String comment;
            if (option.isNumerique()) {
                if (option.getInt() == 0) {
                    flag = false;
                    if (useStringArg)
                        comment = option.getString();
                    else
                        comment = "";
                } else
                    comment = "";
            } else {
                comment = option.getString();
            }
            return new WDEntier(FileCache.addFile(zipPath, filePath, comment, flag));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipAjouteListeFichier(String zipPath, String listPath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[7]);
        try {
            return new WDEntier(FileCache.writeLines(zipPath, listPath));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipAjouteRepertoire(String zipPath, String dirPath) {
        return zipAjouteRepertoire(zipPath, dirPath, true, new WDEntier(2));
    }

    public static WDEntier zipAjouteRepertoire(String zipPath, String dirPath, boolean flag) {
        return zipAjouteRepertoire(zipPath, dirPath, flag, new WDEntier(2));
    }

    public static WDEntier zipAjouteRepertoire(String zipPath, String dirPath, boolean flag, WDObjet option) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[2]);
        try {
            String comment = "";
            if (option.isNumerique()) {
                if (option.getInt() == 16) {
                    File dir = FileUtil2.toFile(dirPath);
                    if (dir.exists())
                        comment = dir.getAbsolutePath();
                    if (useStringArg)
                        comment = option.getString();
                }
            } else {
                comment = option.getString();
            }
            return new WDEntier(FileCache.addDirectory(zipPath, dirPath, flag, comment));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipChangeChemin(String zipPath, WDObjet option, String newPath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[13]);
        try {
            if (option.isNumerique()) {
                return new WDEntier(FileCache.writeValue(zipPath, option.getInt(), "", newPath));
            }
            return new WDEntier(FileCache.writeValue(zipPath, -1, option.getString(), newPath));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipChercheFichier(String zipPath, String filePath) {
        return zipChercheFichier(zipPath, filePath, true, 1);
    }

    public static WDEntier zipChercheFichier(String zipPath, String filePath, boolean flag) {
        return zipChercheFichier(zipPath, filePath, flag, 1);
    }

    public static WDEntier zipChercheFichier(String zipPath, String filePath, boolean flag, int index) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[8]);
        try {
            return new WDEntier(FileCache.lookup(zipPath, filePath, flag, index));
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipCree(String zipPath, String filePath) {
        return zipCree(zipPath, filePath, 0);
    }

    public static WDEntier zipCree(String zipPath, String filePath, int mode) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[0]);
        try {
            return new WDEntier(FileCache.createFile(zipPath, filePath, mode));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDBooleen zipExiste(String zipPath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[12]);
        try {
            return new WDBooleen(FileCache.exists2(zipPath));
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDChaine zipExtraitChemin(String zipPath, int index) {
        return zipExtraitChemin(zipPath, index, 0);
    }

    public static WDChaine zipExtraitChemin(String zipPath, int index, int mode) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[11]);
        try {
            return new WDChaine(FileCache.readText(zipPath, index, mode));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDChaine();
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipExtraitFichier(String zipPath, WDObjet option) {
        return zipExtraitFichier(zipPath, option, new WDChaine(FileUtil2.getApplicationDirectory()));
    }

    public static WDEntier zipExtraitFichier(String zipPath, WDObjet option, WDObjet option1) {
        boolean useStringArg = WDAPIZip.useStringArg;
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[16]);
        try {
            int index = -1;
            String fileName;
            if (option.isNumerique()) {
                index = option.getInt();
                if (!useStringArg)
                    fileName = "";
                else
                    fileName = option.getString();
            } else {
                fileName = option.getString();
            }
            boolean extractPath;
            String destDir;
            if (option1.isNumerique()) {
                if (option1.getInt() != 0)
                    extractPath = true;
                else
                    extractPath = false;
                destDir = FileUtil2.getApplicationDirectory();
                if (useStringArg)
                    destDir = option1.getString();
            } else {
                extractPath = true;
                destDir = option1.getString();
            }
            return new WDEntier(FileCache.writeValueFlagged(zipPath, index, fileName, extractPath, destDir));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipExtraitListeFichier(String zipPath, String listPath) {
        return zipExtraitListeFichier(zipPath, listPath, new WDChaine(FileUtil2.getApplicationDirectory()));
    }

    public static WDEntier zipExtraitListeFichier(String zipPath, String listPath, WDObjet option) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[17]);
        try {
            boolean extractPath;
            String destDir;
            if (option.isNumerique()) {
                if (option.getInt() != 0)
                    extractPath = true;
                else
                    extractPath = false;
                destDir = FileUtil2.getApplicationDirectory();
                if (useStringArg)
                    destDir = option.getString();
            } else {
                extractPath = true;
                destDir = option.getString();
            }
            return new WDEntier(FileCache.removeEntries(zipPath, listPath, destDir, extractPath));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipExtraitTout(String zipPath) {
        return zipExtraitTout(zipPath, new WDChaine(FileUtil2.getApplicationDirectory()));
    }

    public static WDEntier zipExtraitTout(String zipPath, WDObjet option) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[6]);
        try {
            boolean extractPath;
            String destDir;
            if (option.isNumerique()) {
                if (option.getInt() != 0)
                    extractPath = true;
                else
                    extractPath = false;
                destDir = WDAPIFichier.fRepEnCours().getString();
                if (useStringArg)
                    destDir = option.getString();
            } else {
                extractPath = true;
                destDir = option.getString();
            }
            return new WDEntier(FileCache.flush(zipPath, extractPath, destDir));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipExtraitTout(String zipPath, WDObjet option, int index) {
        return zipExtraitTout(zipPath, option);
    }

    public static void zipFerme(String zipPath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[14]);
        try {
            FileCache.close(zipPath);
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDChaine zipFichierEnCours(String zipPath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[20]);
        try {
            return new WDChaine(FileCache.getHeader(zipPath));
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDChaine zipInfoFichier(String zipPath, WDObjet option) {
        boolean useStringArg = WDAPIZip.useStringArg;
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[19]);
        WDChaine fileInfo;
        try {
            if (option.isNumerique()) {
                return new WDChaine(FileCache.readPart(zipPath, option.getInt(), ""));
            }
            fileInfo = new WDChaine(FileCache.readPart(zipPath, -1, option.getString()));
        } finally {
            contexte.finExecFoncWL();
        }
        if (WDObjet.sharedCounter != 0)
            WDAPIZip.useStringArg = !useStringArg;
        return fileInfo;
    }

    public static WDChaine zipListeFichier(String zipPath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[18]);
        try {
            return new WDChaine(FileCache.getFilePath(zipPath));
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDChaine zipMsgErreur(int errorCode) {
        return new WDChaine(FileCache.getErrorMessage(errorCode));
    }

    public static WDEntier zipNbFichier(String zipPath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[10]);
        try {
            return new WDEntier(FileCache.count(zipPath));
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipNiveauCompression(String zipPath, int level) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[9]);
        try {
            return new WDEntier(FileCache.setMode(zipPath, level));
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipOuvre(String zipPath, String filePath) {
        return zipOuvre(zipPath, filePath, 3);
    }

    public static WDEntier zipOuvre(String zipPath, String filePath, int mode) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[15]);
        try {
            return new WDEntier(FileCache.open(zipPath, filePath, mode, false));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipSupprimeFichier(String zipPath, WDObjet option) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[5]);
        try {
            if (option.isNumerique()) {
                return new WDEntier(FileCache.writeText(zipPath, option.getInt(), ""));
            }
            return new WDEntier(FileCache.writeText(zipPath, -1, option.getString()));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipSupprimeListeFichier(String zipPath, String filePath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[3]);
        try {
            return new WDEntier(FileCache.removeEntry(zipPath, filePath));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier zipSupprimeTout(String zipPath) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[1]);
        try {
            return new WDEntier(FileCache.deleteFile(zipPath));
        } catch (CacheException e) {
            WDErrorHandler.raiseNonFatal(contexte, e.getMessage(), e.getDetails());
            return new WDEntier(e.getCode());
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier8 zipTaille(String zipPath) {
        return zipTaille(zipPath, false);
    }

    public static WDEntier8 zipTaille(String zipPath, boolean prettyPrint) {
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[4]);
        try {
            return new WDEntier8(FileCache.readLength(zipPath, prettyPrint));
        } finally {
            contexte.finExecFoncWL();
        }
    }

    public static WDEntier8 zipTailleFichier(String zipPath, WDObjet option) {
        return zipTailleFichier(zipPath, option, false);
    }

    public static WDEntier8 zipTailleFichier(String zipPath, WDObjet option, boolean flag) {
        boolean useStringArg = WDAPIZip.useStringArg;
        WDContexte contexte = ContexteRegistry.beginExec(contextNames[4]);
        WDEntier8 fileSize;
        try {
            if (option.isNumerique()) {
                return new WDEntier8(FileCache.readLong(zipPath, option.getInt(), "", flag));
            }
            fileSize = new WDEntier8(FileCache.readLong(zipPath, -1, option.getString(), flag));
        } finally {
            contexte.finExecFoncWL();
        }
        if (useStringArg)
            WDObjet.sharedCounter++;
        return fileSize;
    }

}
