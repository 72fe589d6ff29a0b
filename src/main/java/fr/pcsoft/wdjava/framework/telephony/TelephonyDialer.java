package fr.pcsoft.wdjava.framework.telephony;

import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class TelephonyDialer {

    private static char[] toChars(String raw) {
        char[] chars = raw.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 91;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 91;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars).intern();
    }

    private static String[] encodedStrings;

    static {
        encodedStrings = new String[]{
                decode(toChars("?F8+")),
                decode(toChars("*M0c4\"Gzx5?F:eu*@ x4%\r\u0010X\u001a\u0007")),
                decode(toChars("*M0c4\"Gzx5?F:eu*@ x4%\r\u0017P\u0017\u0007")),
                decode(toChars("\u001ff\u0018N\u001e\u0019q\u001bC\u0004\u0005l\u000b_\u000e\u0006a\u0011C")),
                decode(toChars("\u001ff\u0018N\u001e\u0019q\u001bC\u0004\u0005l\u0000N\u001f\u0002b\u0018P\u0019\u0007f"))
        };
    }

    public static void dial(String phone, boolean requireNumber) throws PhoneException {
        boolean bCompat = PhoneException.compatMode;
        Intent intent = new Intent(requireNumber ? encodedStrings[2] : encodedStrings[1]);
        if (!phone.equals("")) {
            int length = phone.length();
            int i = 0;
            while (i < length) {
                if (!PhoneNumberUtils.isDialable(phone.charAt(i))) {
                    throw new PhoneException(WDMSG.getFormattedMessage(encodedStrings[4], phone));
                }
                i++;
                if (bCompat) {
                    WDObjet.compatCounter++;
                    break;
                }
            }

            if (!phone.toLowerCase().startsWith(encodedStrings[0])) {
                phone = encodedStrings[0] + phone;
            }
            Uri uri = Uri.parse(phone);
            intent.setData(uri);
            if (!bCompat) {
                ActivityHolder.getCurrentActivity().startActivity(intent);
                return;
            }
        }

        if (requireNumber) {
            throw new PhoneException(WDMSG.getPatternMessage(encodedStrings[3]));
        }

        // Numéro vide accepté : l'activité est lancée sans données
        ActivityHolder.getCurrentActivity().startActivity(intent);
    }

}
