package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Classe utilitaire pour gérer certains accés aux fichiers.
 */
public class FileUtil {
    private static String messagePrefix = decodeString(prepareChars("v\u0000*Ci\\\u0002%@'E\u00000D'@\u000f%Zf\\\r%NkP[d"));

    /**
     * Permet de vérifier que le chemin canonique du fichier passé en paramètre,
     * mis en minuscules, est le répertoire de stockage externe ou un chemin sous ce répertoire.
     *
     * @param pFile Le fichier à vérifier.
     * @return <code>true</code> si le fichier est dans ce répertoire,
     * <code>false</code> sinon.
     */
    public static final boolean isInsideRoot(File pFile) {
        String canonicalPath = "";
        try {
            canonicalPath = pFile.getCanonicalPath();
        } catch (IOException e) {
            Logger.log(messagePrefix + pFile.getPath(), e);
        }
        String rootPath = DeviceUtils.getExternalStorageDir().getPath().toLowerCase();
        canonicalPath = canonicalPath.toLowerCase();
        return canonicalPath.equals(rootPath) || canonicalPath.startsWith(rootPath + File.separator);
    }

    private static String decodeString(char[] ms) {
        int length = ms.length;
        for (int i = 0; length > i; i++) {
            char sbox = 0;
            char ms_char = (char) ms[i];
            switch (i % 5) {
                case 0 -> sbox = 53;
                case 1 -> sbox = 97;
                case 2 -> sbox = 68;
                case 3 -> sbox = 44;
                default -> sbox = 7;
            }
            ms_char = (char) (ms_char ^ sbox);
            ms[i] = ms_char;
        }
        return new String(ms).intern();
    }

    private static char[] prepareChars(String ms) {
        char[] tabChar = ms.toCharArray();
        int tabLength = tabChar.length;
        if (2 > tabLength) {
            tabChar[0] ^= 7;
        }
        return tabChar;
    }
}
