package fr.pcsoft.wdjava.conversion;

import java.io.File;

/**
 * Classe gérant l'encodage et le décodage en Base 64.
 */
class Base64Cipher extends CipherBase {
    private static String ms_encoding = decodeString(prepareChars("j\u0005A?b"));

    private static String decodeString(char[] ms) {
        int length = ms.length;
        for (int i = 0; length > i; i++) {
            char sbox = 0;
            char ms_char = (char) ms[i];
            switch (i % 5) {
                case 0 -> sbox = 63;
                case 1 -> sbox = 81;
                case 2 -> sbox = 7;
                case 3 -> sbox = 18;
                default -> sbox = 90;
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
            tabChar[0] ^= 90;
        }
        return tabChar;
    }

    @Override
    public String encrypt(String paramString)
            throws Exception {
        byte[] arrayOfByte = paramString.getBytes(ms_encoding);
        return TextUtils.encode(arrayOfByte);
    }

    @Override
    public void encryptFile(File paramFile1, File paramFile2)
            throws Exception {
        // aucune opération sur les fichiers
    }

    @Override
    public String decrypt(String paramString)
            throws Exception {
        byte[] arrayOfByte1 = TextUtils.toBytes(paramString);
        return new String(arrayOfByte1, ms_encoding);
    }

    @Override
    public void decryptFile(File paramFile1, File paramFile2)
            throws Exception {
        // aucune opération sur les fichiers
    }
}
