package fr.pcsoft.wdjava.framework.contact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactUriReceiver extends BroadcastReceiver
{
    final ContactPickerTask owner;

    ContactUriReceiver(ContactPickerTask task)
    {
        owner = task;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (intent.getIntExtra(strings[1], 0)==Activity.RESULT_OK)
                owner.setUserData(Long.valueOf(intent.getLongExtra(strings[0], -1)));
        }
        finally
        {
            owner.activity.unregisterReceiver(this);
            ContactPickerTask.runTask(owner);
        }
    }

    private static String[] strings = new String[]{
            decodeChars(toChars("\u0007\u001b||f\u0012\u00064x+\u0016\r8ms\u0000G1ck\u0015\u00081x+(-")),
            decodeChars(toChars("\u0007\u001b||f\u0012\u00064x+\u0016\r8ms\u0000G\u0011CA$6\u0000IV4%\u0006MQ")),
    };

    private static String decodeChars(final char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
        switch (i % 5)
        {
            case 0:
            {
            chars[i] ^= 'a' ;
            break;
            }
            case 1:
            {
            chars[i] ^= 'i' ;
            break;
            }
            case 2:
            {
            chars[i] ^= 'R' ;
            break;
            }
            case 3:
            {
            chars[i] ^= '\f' ;
            break;
            }
            default:
            {
            chars[i] ^= '\5' ;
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
        chars[0] ^= '\5' ;
    return chars;
}
}
