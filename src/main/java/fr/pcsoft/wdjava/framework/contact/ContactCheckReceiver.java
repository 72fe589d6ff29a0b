package fr.pcsoft.wdjava.framework.contact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactCheckReceiver extends BroadcastReceiver
{
   final ContactPickTask picker;

   ContactCheckReceiver(ContactPickTask pickerTask)
   {
    picker = pickerTask;
   }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            picker.setUserData(intent.getIntExtra(extraName, 0)==Activity.RESULT_OK?Boolean.TRUE:Boolean.FALSE);
        }
        finally
        {
            picker.activity.unregisterReceiver(this);
            ContactPickTask.runTask(picker);
        }
    }

    private static String extraName  = decodeChars(toChars("\u0008G$$6\u001dZl {\u0019Q`5#\u000f\u001bI\u001b\u0011+jX\u0011\u0006;y^\u0015\u0001"));

    private static String decodeChars(final char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++)
    {
        switch (i % 5)
        {
            case 0:
            {
            chars[i] ^= 'n' ;
            break;
            }
            case 1:
            {
            chars[i] ^= '5' ;
            break;
            }
            case 2:
            {
            chars[i] ^= '\n' ;
            break;
            }
            case 3:
            {
            chars[i] ^= 'T' ;
            break;
            }
            default:
            {
            chars[i] ^= 'U' ;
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
        chars[0] ^= 'U' ;
    return chars;
}
}
