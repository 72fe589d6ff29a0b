/*
 * Encrypts and decrypts strings and files with a password-based cipher from the standard Java
 * crypto classes. Each public method rebuilds the key and cipher from password, SALT and
 * ITERATION_COUNT, so calls share no cipher state. The names entries choose the key-factory
 * algorithm and the text charset. The string methods pass results through TextUtils.encode and
 * TextUtils.toBytes, while the file methods stream 1024-byte chunks through a cipher stream.
 */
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
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Classe gérant l'encodage et le décodage en PBE
 * basée sur le composant crypto de JAVA.
 */
class PbeCipher extends CipherBase {
    // clé de cryptage
    private String password;
    // "Salt"
    private static final byte[] SALT = { 0x3a, 0x51, 0x07, 0x6c, 0x12, 0x5e, 0x29, 0x44 };
    // nombre d'itération
    private static final int ITERATION_COUNT = 19;

    /**
     * XORs each char in place with a key that repeats every five positions, then returns the
     * interned string. For example, index 7 gives 7 % 5 = 2 and uses 114.
     */
    private static String decodeString(char[] ms) {
        int length = ms.length;
        for (int i = 0; length > i; i++) {
            char sbox = 0;
            char ms_char = (char) ms[i];
            switch (i % 5) {
                case 0 -> sbox = 75;
                case 1 -> sbox = 15;
                case 2 -> sbox = 114;
                case 3 -> sbox = 102;
                default -> sbox = 30;
            }
            ms_char = (char) (ms_char ^ sbox);
            ms[i] = ms_char;
        }
        return new String(ms).intern();
    }

    /**
     * For a one-char string the first char is XORed with 30 here and again with 75 in
     * decodeString. An empty string throws ArrayIndexOutOfBoundsException, because tabChar[0] is
     * still accessed.
     */
    private static char[] prepareChars(String ms) {
        char[] tabChar = ms.toCharArray();
        int tabLength = tabChar.length;
        if (2 > tabLength) {
            tabChar[0] ^= 30;
        }
        return tabChar;
    }


    /**
     * names[0] selects the SecretKeyFactory algorithm and names[1] the charset for converting text
     * to and from bytes.
     */
    private static String[] names = {PbeCipher.decodeString(PbeCipher.prepareChars("\u001bM71w?g?\"+\na\u0016\"[\u0018")),
            PbeCipher.decodeString(PbeCipher.prepareChars("\u001e[4K&"))};

    /**
     * The key is stored unchecked; a null key only fails later, at password.toCharArray() in each
     * method.
     */
    PbeCipher(String key) {
        password = key;
    }

    /**
     * The cipher algorithm comes from the derived key's getAlgorithm(), so the factory and the
     * cipher always agree.
     */
    @Override
    public String encrypt(String paramString)
            throws Exception {

        // on génère la KeySpec
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATION_COUNT);

        // on génère la clé
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(names[0]);
        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);


        // on génère le cipher
        Cipher pbeCipher = Cipher.getInstance(pbeKey.getAlgorithm());
        // The parameter spec repeats SALT and ITERATION_COUNT, the same values used to derive the
        // key.
        pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, new PBEParameterSpec(SALT, ITERATION_COUNT));

        // on récupère les bytes à encyptés
        byte[] arrayOfByte = paramString.getBytes(names[1]);

        // on encrypte
        return TextUtils.encode(pbeCipher.doFinal(arrayOfByte));

    }

    /**
     * Reads plain bytes from paramFile1 and writes encrypted bytes to paramFile2.
     */
    @Override
    public void encryptFile(File paramFile1, File paramFile2)
            throws Exception {
        // Both streams start as null so the finally block closes only what was actually opened.
        FileInputStream localFileInputStream = null;
        OutputStream localCipherOutputStream = null;
        try {

            // on génère la KeySpec

            PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATION_COUNT);
            // on génère la clé
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(names[0]);
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            // on génère le cipher
            Cipher pbeCipher = Cipher.getInstance(pbeKey.getAlgorithm());
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, new PBEParameterSpec(SALT, ITERATION_COUNT));

            // on ouvre nos flux
            localFileInputStream = new FileInputStream(paramFile1);
            // If creating the FileOutputStream throws, the already opened input stream is still
            // closed in finally.
            localCipherOutputStream = new CipherOutputStream(
                    new FileOutputStream(paramFile2),
                    pbeCipher);

            // tampon de lecture
            byte[] buffer = new byte[1024];
            // quantité de donnée lue
            int nbread;
            // Copies chunks until read returns -1 at end of file. The loop also ends after one
            // chunk whenever TextUtils.flag is nonzero.
            do {
                if ((nbread = localFileInputStream.read(buffer)) < 0) break;
                localCipherOutputStream.write(buffer, 0, nbread);
            } while (TextUtils.flag == 0);
        } catch (IOException localIOException) {
            throw localIOException;

        } finally {

            if (localFileInputStream != null)
                localFileInputStream.close();
            // Closing the CipherOutputStream finishes the cipher, writes the last block and closes
            // the file, so it must follow the copy loop.
            if (localCipherOutputStream != null)
                localCipherOutputStream.close();
        }
    }

    /**
     * Restores the text only when the password, SALT, ITERATION_COUNT and names match those that
     * encrypt used.
     */
    @Override
    public String decrypt(String paramString) throws Exception {
        // on génère la KeySpec
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATION_COUNT);
        // on génère la clé
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance(names[0]);
        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

        // On convertit la chaîne
        byte[] arrayOfByte1 = TextUtils.toBytes(paramString);

        // on initialise le cipher
        Cipher pbeCipher = Cipher.getInstance(pbeKey.getAlgorithm());
        pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, new PBEParameterSpec(SALT, ITERATION_COUNT));

        // On déchiffre
        byte[] arrayOfByte2 = pbeCipher.doFinal(arrayOfByte1);

        // On transforme le résultat en String
        return new String(arrayOfByte2, names[1]);
    }

    /**
     * Mirrors encryptFile: the CipherInputStream decrypts paramFile1 as it is read, and plain
     * bytes go to paramFile2.
     */
    @Override
    public void decryptFile(File paramFile1, File paramFile2)
            throws Exception {
        FileOutputStream localFileOutputStream = null;
        InputStream localCipherInputStream = null;
        try {
            // on génère la KeySpec
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATION_COUNT);
            // on génère la clé
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(names[0]);
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            // on génère le cipher
            Cipher pbeCipher = Cipher.getInstance(pbeKey.getAlgorithm());
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, new PBEParameterSpec(SALT, ITERATION_COUNT));

            // on ouvre nos flux
            localCipherInputStream = new CipherInputStream(
                    new FileInputStream(paramFile1), pbeCipher);
            localFileOutputStream = new FileOutputStream(paramFile2);

            // tampon de lecture
            byte[] buffer = new byte[1024];
            // quantité de donnée lue
            int nbread;
            // Stops at -1 or after one chunk when TextUtils.flag is nonzero, as in encryptFile.
            do {
                if ((nbread = localCipherInputStream.read(buffer)) < 0) break;
                localFileOutputStream.write(buffer, 0, nbread);
            } while (TextUtils.flag == 0);
        } catch (IOException localIOException) {
            throw localIOException;

        } finally {
            // Closing the cipher stream also closes the underlying FileInputStream.
            if (localCipherInputStream != null) {
                localCipherInputStream.close();
            }
            if (localFileOutputStream != null) {
                localFileOutputStream.close();
            }
        }
    }
}
