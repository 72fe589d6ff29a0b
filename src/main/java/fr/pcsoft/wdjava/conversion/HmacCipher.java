package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implémentation de la classe MacBase basée sur javax.crypto.Mac.
 */
class HmacCipher extends MacBase {
    private Mac mac = null;
    private String key = null;

    private HmacCipher(String pName) throws NoSuchAlgorithmException {
        super(pName);
        mac = Mac.getInstance(pName);
    }

    public HmacCipher(String pName, String pKey) throws NoSuchAlgorithmException, InvalidKeyException {
        this(pName);
        setKey(pKey);
    }

    /**
     * Définit la clé utilisé pour générer le hash.
     *
     * @param pKey La nouvelle clé.
     * @throws InvalidKeyException
     */
    public void setKey(String pKey) throws InvalidKeyException {
        if ((key == null) ||
                (!pKey.equals(key))) {
            if (pKey.equals("")) {
                WDErrorHandler.throwException(WDMSG.getPatternMessage(decoded));
            }
            key = pKey;
            SecretKey localSecretKey = new SecretKeySpec(key.getBytes(),
                    getAlgorithm());
            mac.init(localSecretKey);
        }
    }

    private static String decoded = decodeString(prepareChars("6V\u0000F?=W\u0004Z67_\u0004"));

    private static String decodeString(char[] ms) {
        int length = ms.length;
        for (int i = 0; length > i; i++) {
            char sbox = 0;
            char ms_char = (char) ms[i];
            switch (i % 5) {
                case 0 -> sbox = 126;
                case 1 -> sbox = 27;
                case 2 -> sbox = 65;
                case 3 -> sbox = 5;
                default -> sbox = 96;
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
            tabChar[0] ^= 96;
        }
        return tabChar;
    }


    @Override
    public byte[] compute(byte[] bytes) {
        // réinitialisation du provider.
        mac.reset();
        // retourne les données hachées.
        return (mac.doFinal(bytes));
    }
}
