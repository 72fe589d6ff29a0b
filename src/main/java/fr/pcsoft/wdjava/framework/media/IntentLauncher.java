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
                decrypt(prepareKey("")),
                decrypt(prepareKey("")),
                decrypt(prepareKey("")),
                decrypt(prepareKey("")),
                decrypt(prepareKey("")),
                decrypt(prepareKey("")),
                decrypt(prepareKey("")),
                decrypt(prepareKey("")),
                decrypt(prepareKey("")),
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
