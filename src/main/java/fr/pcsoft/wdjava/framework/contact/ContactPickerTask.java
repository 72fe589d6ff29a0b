package fr.pcsoft.wdjava.framework.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Contacts;

import fr.pcsoft.wdjava.conversion.WaitableTask;

final class ContactPickerTask extends WaitableTask
{
    final boolean pickPhone;
    final Activity activity;

    ContactPickerTask(boolean thePhone,Activity curActivity)
    {
        super();
        this.pickPhone = thePhone;
        this.activity = curActivity;
    }

    @Override
    protected void execute()
    {
        Intent intent = new Intent(pickPhone?strings[1]:strings[0],
                ContactStore.supportsContactUris()?Uri.parse(strings[3]):Contacts.People.CONTENT_URI);
        ContactUriReceiver ckr = new ContactUriReceiver(this);
        activity.startActivityForResult(intent, 4101);
        activity.registerReceiver(ckr, new IntentFilter(strings[2]));
    }

    static void runTask(ContactPickerTask task) {
        task.complete();
    }

    private static String[] strings = new String[]{
            decodeChars(toChars(":\u00165\u0016D2\u001c\u007f\rE/\u001d?\u0010\u0005:\u001b%\rD5V\u0001-h\u0010")),
            decodeChars(toChars(":\u00165\u0016D2\u001c\u007f\rE/\u001d?\u0010\u0005:\u001b%\rD5V\u0016!\u007f\u0004;\u001e*\u007f\u001e6\u0005")),
            decodeChars(toChars("=\n\u007f\u0014H(\u00177\u0010\u0005,\u001c;\u0005]:V2\u000bE/\u00192\u0010\u0005\u0008=\u001d!h\u000f1\u001e*")),
            decodeChars(toChars("8\u0017?\u0010N5\u000ckK\u00048\u0017<JJ5\u001c#\u000bB?V2\u000bE/\u00192\u0010Xt\u001b>\n_:\u001b%\u0017")),
    };

    private static String decodeChars(final char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
        switch (i % 5)
        {
            case 0:
            {
            chars[i] ^= '[' ;
            break;
            }
            case 1:
            {
            chars[i] ^= 'x' ;
            break;
            }
            case 2:
            {
            chars[i] ^= 'Q' ;
            break;
            }
            case 3:
            {
            chars[i] ^= 'd' ;
            break;
            }
            default:
            {
            chars[i] ^= '+' ;
            break;
            }
        }
    }
    return new String(chars).intern();
}

private static char[] toChars(String str )
{
    final char[] chars = str.toCharArray();
    if (chars.length < 2 )
        chars[0] ^= '+' ;
    return chars;
}
}
