package fr.pcsoft.wdjava.conversion;

import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Random;

/**
 * Classe permettant de gérer la génération de nombre alétoire.
 */
public class RandomUtil {
    private static String[] messages = {decodeString(prepareChars("V\u001f\u0016\u000c\u0019Z\u0001\u0008\u0004\u0005A\r\u0010\u001d\u000eL\u0017\u0000\u0018\u0019A\u0013\u0004\u0015")),
            decodeString(prepareChars("X\u001d\u0011\u0012\u0003_\r\u0004\u001f\u000f"))};

    public static Random ms_random = new Random();

    public static final synchronized double nextDouble() {
        return ms_random.nextDouble();
    }

    public static final synchronized int randomInRange(int pMin, int pMax) {
        if (pMax == Integer.MAX_VALUE) pMax--;
        if (pMin > pMax) {
            WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[0], WDMSG.getMessage(messages[1])));
        }
        int range = Math.abs(pMax - pMin) + 1;
        return ms_random.nextInt(range) + pMin;
    }

    public static final synchronized void setSeed(int pSeed) {
        if (pSeed == -1) {
            ms_random.setSeed(System.currentTimeMillis());
            int iflag = TextUtils.flag;
            if (iflag == 0) return;
        }
        ms_random.setSeed(pSeed);
    }

    private static String decodeString(char[] ms) {
        int length = ms.length;
        for (int i = 0; length > i; i++) {
            char sbox = 0;
            char ms_char = (char) ms[i];
            switch (i % 5) {
                case 0 -> sbox = 30;
                case 1 -> sbox = 94;
                case 2 -> sbox = 69;
                case 3 -> sbox = 77;
                default -> sbox = 75;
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
            tabChar[0] ^= 75;
        }
        return tabChar;
    }
}
