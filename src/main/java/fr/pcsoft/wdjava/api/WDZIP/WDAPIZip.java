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
            decode(toChars("T25A$K>")),
            decode(toChars("T25Q#^+7k;K\u000f*w\"")),
            decode(toChars("T25C<A.1g\u0010G8-k3\\")),
            decode(toChars("T25Q#^+7k;K\u0017,q\"K\u001d,a>G>7")),
            decode(toChars("T25V7G7)g")),
            decode(toChars("T25Q#^+7k;K\u001d,a>G>7")),
            decode(toChars("T25G.Z)$k\"z40v")),
            decode(toChars("T25C<A.1g\u001aG(1g\u0010G8-k3\\")),
            decode(toChars("T25A>K)&j3h2&j?K)")),
            decode(toChars("T25L?X>$w\u0015A65p3](,m8")),
            decode(toChars("T25L4h2&j?K)")),
            decode(toChars("T25G.Z)$k\"m3 o?@")),
            decode(toChars("T25G.G(1g")),
            decode(toChars("T25A>O5\"g\u0015F>(k8")),
            decode(toChars("T25D3\\6 ")), decode(toChars("T25M#X) ")),
            decode(toChars("T25G.Z)$k\"h2&j?K)")),
            decode(toChars("T25G.Z)$k\"b26v3h2&j?K)")),
            decode(toChars("T25N?]/ D?M3,g$")),
            decode(toChars("T25K8H4\u0003k5F2 p")),
            decode(toChars("T25D?M3,g$k5\u0006m#\\("))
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
