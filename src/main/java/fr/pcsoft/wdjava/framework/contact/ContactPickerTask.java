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
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
            decodeChars(toChars("")),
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
