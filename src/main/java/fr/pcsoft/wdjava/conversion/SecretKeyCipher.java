package fr.pcsoft.wdjava.conversion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Classe gérant le chiffrement et le déchiffrement par clé secrète
 * basée sur le composant crypto de JAVA.
 */
class SecretKeyCipher extends CipherBase {
    private static String ms_transformation = decodeString(prepareChars("/\\3#c\u0004C4"));
    private static String ms_encoding = decodeString(prepareChars("8d\u001ay="));

    private String keyText;

    SecretKeyCipher(String key) {
        keyText = key.length() > 16 ? key.substring(0, 16) : key;
    }

    private static String decodeString(char[] ms) {
        int length = ms.length;
        for (int i = 0; length > i; i++) {
            char sbox = 0;
            char ms_char = (char) ms[i];
            switch (i % 5) {
                case 0 -> sbox = 109;
                case 1 -> sbox = 48;
                case 2 -> sbox = 92;
                case 3 -> sbox = 84;
                default -> sbox = 5;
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
            tabChar[0] ^= 5;
        }
        return tabChar;
    }

    @Override
    public String encrypt(String paramString)
            throws Exception {
        // On transforme la clé en "SecretKeySpec"
        SecretKeySpec localSecretKeySpec = new SecretKeySpec(
                keyText.getBytes(), ms_transformation);

        // On récupére le cryptographe
        Cipher localCipher = Cipher.getInstance(ms_transformation);
        localCipher.init(Cipher.ENCRYPT_MODE, localSecretKeySpec);

        // On encode la ligne:
        byte[] arrayOfByte = paramString.getBytes(ms_encoding);

        return TextUtils.encode(localCipher.doFinal(arrayOfByte));
    }

    @Override
    public void encryptFile(File paramFile1, File paramFile2)
            throws Exception {
        FileInputStream localFileInputStream = null;
        OutputStream localCipherOutputStream = null;
        try {
            // On transforme la clé en "SecretKeySpec"
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(
                    keyText.getBytes(), ms_transformation);

            // On récupére le cryptographe
            Cipher localCipher = Cipher.getInstance(ms_transformation);
            localCipher.init(Cipher.ENCRYPT_MODE, localSecretKeySpec);

            // on ouvre nos flux
            localFileInputStream = new FileInputStream(paramFile1);
            localCipherOutputStream = new CipherOutputStream(
                    new FileOutputStream(paramFile2),
                    localCipher);

            // tampon de lecture
            byte[] buffer = new byte[1024];
            // quantité de donnée lue
            int nbread;
            do {
                if ((nbread = localFileInputStream.read(buffer)) < 0) break;
                localCipherOutputStream.write(buffer, 0, nbread);
            } while (TextUtils.flag == 0);
        } catch (IOException localIOException) {
            throw localIOException;

        } finally {

            if (localFileInputStream != null)
                localFileInputStream.close();
            if (localCipherOutputStream != null)
                localCipherOutputStream.close();
        }
    }

    @Override
    public String decrypt(String paramString) throws Exception {
        // On transforme la clé en "SecretKeySpec"
        SecretKeySpec localSecretKeySpec = new SecretKeySpec(
                keyText.getBytes(), ms_transformation);

        // On convertit la chaîne
        byte[] arrayOfByte1 = TextUtils.toBytes(paramString);

        // on initialise le cipher
        Cipher localCipher = Cipher.getInstance(ms_transformation);
        localCipher.init(Cipher.DECRYPT_MODE, localSecretKeySpec);

        // On déchiffre
        byte[] arrayOfByte2 = localCipher.doFinal(arrayOfByte1);

        // On transforme le résultat en String
        return new String(arrayOfByte2, ms_encoding);
    }

    @Override
    public void decryptFile(File paramFile1, File paramFile2)
            throws Exception {
        FileOutputStream localFileOutputStream = null;
        InputStream localCipherInputStream = null;
        try {
            // On transforme la clé en "SecretKeySpec"
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(
                    keyText.getBytes(), ms_transformation);

            // On récupére le cryptographe,

            Cipher localCipher = Cipher.getInstance(ms_transformation);
            localCipher.init(Cipher.DECRYPT_MODE, localSecretKeySpec);

            // on ouvre nos flux
            localCipherInputStream = new CipherInputStream(
                    new FileInputStream(paramFile1), localCipher);
            localFileOutputStream = new FileOutputStream(paramFile2);

            // tampon de lecture
            byte[] buffer = new byte[1024];
            // quantité de donnée lue
            int nbread;
            do {
                if ((nbread = localCipherInputStream.read(buffer)) < 0) break;
                localFileOutputStream.write(buffer, 0, nbread);
            } while (TextUtils.flag == 0);
        } catch (IOException localIOException) {
            throw localIOException;

        } finally {
            if (localCipherInputStream != null) {
                localCipherInputStream.close();
            }
            if (localFileOutputStream != null) {
                localFileOutputStream.close();
            }
        }
    }
}
