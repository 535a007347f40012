package app.toast;

import android.widget.Toast;

/**
 * Shows a toast that its caller has made and set up.
 */
public class ToastHelper {

    public static void show(Toast toast) {
        // Must be called on a thread with a looper, as Toast.show requires.
        toast.show();
    }
}
