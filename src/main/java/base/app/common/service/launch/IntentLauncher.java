package base.app.common.service.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts an activity from any context: outside an activity the intent gets FLAG_ACTIVITY_NEW_TASK.
 * An intent that nothing handles is logged and dropped.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    public static boolean start(Context context, Intent intent) {
        if (context == null || intent == null) return false;
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context without NEW_TASK throws; the flag is added to
            // the caller's own intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("IntentLauncher", "no activity for " + intent);
            return false;
        }
    }
}
