package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows dialogs only while the activity they belong to is alive, and dismisses them without
 * throwing when their window is already detached, so a late call after the activity finished does not throw.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void show(Dialog dialog) {
        // A dialog that is already showing is left as it is.
        if (dialog != null && !dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.show();
        }
    }

    /**
     * Same as show.
     */
    public static void showDialog(Dialog dialog) {
        show(dialog);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached
            }
        }
    }

    public static void dismissSafely(Dialog dialog) {
        dismiss(dialog);
    }

    public static void safeDismiss(Dialog dialog) {
        dismiss(dialog);
    }

    private static boolean isAlive(Context context) {
        // Unwraps ContextWrappers until the Activity is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context with no Activity in its chain counts as alive.
        return true;
    }
}
