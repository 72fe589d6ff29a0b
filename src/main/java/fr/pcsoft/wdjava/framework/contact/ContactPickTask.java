package fr.pcsoft.wdjava.framework.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import fr.pcsoft.wdjava.conversion.WaitableTask;

final class ContactPickTask extends WaitableTask
{
    final Uri uri;

    final Activity activity;

    ContactPickTask(Uri uri,Activity activity)
    {
        super();
        this.uri = uri;
        this.activity = activity;
    }

    @Override
    protected void execute()
    {
        Intent intent = new Intent(strings[1],uri);
        ContactCheckReceiver ckr = new ContactCheckReceiver(this);
        activity.startActivityForResult(intent, 4100);
        activity.registerReceiver(ckr, new IntentFilter(strings[0]));
    }

    static void runTask(ContactPickTask task) {
        task.complete();
    }

    private static String[] strings = new String[]{
            decodeChars(toChars("Y\u001f(c8L\u0002`guH\u0009lr-^Ce|5K\u000cegur\"BZ\u001dv.GG\u0012p#")),
            decodeChars(toChars("^\u0003ba4V\u0009(z5K\u0008hgu^\u000erz4QCCW\u0012k")),
    };

    private static String decodeChars(final char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
        switch (i % 5)
        {
            case 0:
            {
            chars[i] ^= '?' ;
            break;
            }
            case 1:
            {
            chars[i] ^= 'm' ;
            break;
            }
            case 2:
            {
            chars[i] ^= '\6' ;
            break;
            }
            case 3:
            {
            chars[i] ^= '\23' ;
            break;
            }
            default:
            {
            chars[i] ^= '[' ;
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
        chars[0] ^= '[' ;
    return chars;
}
}
