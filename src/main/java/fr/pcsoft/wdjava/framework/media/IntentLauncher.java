package fr.pcsoft.wdjava.framework.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.dialog.MsgBoxDialog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

final class IntentLauncher extends WaitableTask {

    final String story;

    final Activity activity;

    IntentLauncher(String story, Activity activity) {
        this.story = story;
        this.activity = activity;
    }

    static void completeLaunch(IntentLauncher launcher) {
        launcher.complete();
    }

    static void reportError(IntentLauncher launcher, Exception error) {
        launcher.setError(error);
    }

    private static char[] prepareKey(String raw) {
        char[] chars = raw.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 115;
        }
        return chars;
    }

    private static String decrypt(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars).intern();
    }

    private static String[] encodedStrings;

    static {
        encodedStrings = new String[]{
                decrypt(prepareKey("M\u0007')<K\u0003*$<P\u00156+=A\u0003'")),
                decrypt(prepareKey("n(\u0011\u0018\u001cf\"[\u0003\u001d{#\u001b\u001e]n%\u0001\u0003\u001cah##6X")),
                decrypt(prepareKey("n(\u0011\u0018\u001cf\"[\u0003\u001d{#\u001b\u001e]l'\u0001\u000f\u0014`4\u000cD7J\u00004??[")),
                decrypt(prepareKey("b'\u0007\u0001\u0016{|ZE\u0017j2\u0014\u0003\u001f|y\u001c\u000eNl)\u0018D\u0014`)\u0012\u0006\u0016!<\r\u0003\u001dhh\u0016\u0006\u001aj(\u0001D\u0012a\"\u0007\u0005\u001ak")),
                decrypt(prepareKey("\\\u00054$,I\u0009''2[\u0015")),
                decrypt(prepareKey("\\\u00054$,F\u0008&>2C\n*;&J\u0015!#<A")),
                decrypt(prepareKey("\\\u00054$,F\u0008&>2C\n*36\\")),
                decrypt(prepareKey("\\\u00054$,F\u0008&>2C\n*$<")),
                decrypt(prepareKey("l)\u0018D\u0014`)\u0012\u0006\u0016!<\r\u0003\u001dhh\u0016\u0006\u001aj(\u0001D\u0012a\"\u0007\u0005\u001akh&)2A")),
        };
    }

    @Override
    protected void execute() {
        Intent intentWD = new Intent();
        intentWD.setAction(encodedStrings[8]);
        intentWD.addCategory(encodedStrings[2]);

        if (!story.equals("")) {
            intentWD.putExtra(encodedStrings[4], story.toString());
        }
        ActivityResultReceiver resultReceiver = new ActivityResultReceiver(this);
        try {
            activity.startActivityForResult(intentWD, 0x1003);

            IntentFilter filter = new IntentFilter();
            filter.addAction(encodedStrings[8]);
            activity.registerReceiver(resultReceiver, filter);
        } catch (ActivityNotFoundException e) {
            // Aucune activité ne répond à l'intent : on demande à l'utilisateur
            int reponse = MsgBoxDialog.getInstance().showDialog(WDMSG.getAltPatternMessage(encodedStrings[5]),
                    null, new String[]{WDMSG.getAltPatternMessage(encodedStrings[6]),
                    WDMSG.getAltPatternMessage(encodedStrings[7])
                    }, new int[]{1, 0}, 0, 1, 1, "");
            if (reponse == 1) {
                Uri dataUri = Uri.parse(encodedStrings[3]);
                Intent dataIntent = new Intent(encodedStrings[1], dataUri);
                activity.startActivity(dataIntent);
            }
            MediaException exception = new MediaException(WDMSG.getPatternMessage(encodedStrings[0]));
            setError(exception);
        }
    }

}
