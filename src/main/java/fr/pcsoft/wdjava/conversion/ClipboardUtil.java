package fr.pcsoft.wdjava.conversion;

import android.text.ClipboardManager;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

public class ClipboardUtil {

    private static String serviceName = decodeString(prepareChars("\u000e\u0015*\u001at\u0002\u00181\u000e"));

    public static final synchronized String getText() {
        ClipboardManager localClipboardManager = getClipboardManager();
        if (localClipboardManager.hasText())
            return localClipboardManager.getText().toString();
        return "";
    }

    public static final synchronized boolean setText2(WDObjet pValue) {
        ClipboardManager localClipboardManager = getClipboardManager();
        localClipboardManager.setText(pValue.getValeur().getString());
        return true;
    }

    public static synchronized int hasText2() {
        return getClipboardManager().hasText() ? 1 : -1;
    }

    private static final ClipboardManager getClipboardManager() {
        return (ClipboardManager) ActivityHolder.getActivity().getSystemService(serviceName);
    }

    private static String decodeString(char[] ms) {
        int length = ms.length;
        for (int i = 0; length > i; i++) {
            char sbox = 0;
            char ms_char = (char) ms[i];
            switch (i % 5) {
                case 0 -> sbox = 109;
                case 1 -> sbox = 121;
                case 2 -> sbox = 67;
                case 3 -> sbox = 106;
                default -> sbox = 22;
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
            tabChar[0] ^= 22;
        }
        return tabChar;
    }
}
