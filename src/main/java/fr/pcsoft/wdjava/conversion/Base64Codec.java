package fr.pcsoft.wdjava.conversion;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Décodage de données encodées en Base 64.
 */
class Base64Codec {
    private static final char PAD_CHAR = 61;
    private static String msg = decodeString(prepareChars("VSL\u0016VcU\\\u001c\u0015@@J\u001d\u00036\u0001]\u0019Ac"));

    static final int decodeChar(int paramInt) {
        int i;
        if ((paramInt >= 65) && (paramInt <= 90)) {
            i = paramInt - 65;
        } else if ((paramInt >= 97) && (paramInt <= 122)) {
            i = paramInt - 97 + 26;
        } else if ((paramInt >= 48) && (paramInt <= 57)) {
            i = paramInt - 48 + 52;
        } else {
            switch (paramInt) {
                case 43:
                    i = 62;
                    break;
                case 47:
                    i = 63;
                    break;
                case 61:
                    i = 65;
                    break;
                default:
                    i = -1;
                    break;
            }

        }

        return i;
    }

    private static final int firstByte(byte[] paramArrayOfByte, int paramInt) {
        return ((paramArrayOfByte[paramInt] & 0x3F) << 2 |
                (paramArrayOfByte[(paramInt + 1)] & 0x30) >>> 4);
    }

    public static byte[] decode(byte[] paramArrayOfByte) throws IOException {
        int i = TextUtils.flag;
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] arrayOfByte1 = new byte[512];
            byte[] arrayOfByte2 = new byte[4];
            int j = 0;
            readLoop:
            while (true) {
                int k = localByteArrayInputStream.read(arrayOfByte1);
                if (k <= 0) {
                    break;
                }
                for (int m = 0; m < k; ) {
                    while (j < 4) {
                        // le groupe de 4 caractères se poursuit dans le bloc suivant
                        if (m >= k) {
                            continue readLoop;
                        }
                        int arrayOfInt;
                        if (((arrayOfInt = decodeChar(arrayOfByte1[(m++)])) >= 0)) {
                            arrayOfByte2[(j++)] = (byte) arrayOfInt;
                        }
                        if ((i != 0)) {
                            break;
                        }
                    }
                    // 65 : caractère de bourrage '='
                    if (arrayOfByte2[2] == 65) {
                        localByteArrayOutputStream.write(firstByte(arrayOfByte2, 0));
                        return localByteArrayOutputStream.toByteArray();
                    }
                    if (arrayOfByte2[3] == 65) {
                        localByteArrayOutputStream.write(firstByte(arrayOfByte2, 0));
                        localByteArrayOutputStream.write(secondByte(arrayOfByte2, 0));
                        return localByteArrayOutputStream.toByteArray();
                    }
                    localByteArrayOutputStream.write(firstByte(arrayOfByte2, 0));
                    localByteArrayOutputStream.write(secondByte(arrayOfByte2, 0));
                    localByteArrayOutputStream.write(thirdByte(arrayOfByte2, 0));
                    j = 0;
                    if ((i != 0)) {
                        break;
                    }
                }
                if ((i != 0)) {
                    break;
                }
            }
            if (j != 0) {
                throw new IOException(msg);
            }
            localByteArrayOutputStream.flush();
            return localByteArrayOutputStream.toByteArray();
        } finally {
            if (localByteArrayInputStream != null) {
                localByteArrayInputStream.close();
            }
            if (localByteArrayOutputStream != null)
                localByteArrayOutputStream.close();
        }
    }

    private static final int secondByte(byte[] paramArrayOfByte, int paramInt) {
        return ((paramArrayOfByte[(paramInt + 1)] & 0xF) << 4 |
                (paramArrayOfByte[(paramInt + 2)] & 0x3C) >>> 2
        );
    }

    private static final int thirdByte(byte[] paramArrayOfByte, int paramInt) {
        return ((paramArrayOfByte[(paramInt + 2)] & 0x3) << 6 |
                paramArrayOfByte[(paramInt + 3)] & 0x3F);
    }

    private static String decodeString(char[] ms) {
        int length = ms.length;
        for (int i = 0; length > i; i++) {
            char sbox = 0;
            char ms_char = (char) ms[i];
            switch (i % 5) {
                case 0 -> sbox = 2;
                case 1 -> sbox = 33;
                case 2 -> sbox = 57;
                case 3 -> sbox = 120;
                default -> sbox = 53;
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
            tabChar[0] ^= 53;
        }
        return tabChar;
    }
}
