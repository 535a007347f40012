/*
 * Finds Toast's internal mTN object and its mHandler field once, through reflection in the static
 * initializer. show reuses one Toast per instance, wraps its handler in SafeHandler, then hands
 * the toast to ToastHelper. If the lookup fails, the fields stay null and hookToast's exceptions
 * are caught, so the toast shows unwrapped.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.toast.ToastHelper;

import java.lang.reflect.Field;

/**
 * Shows toasts whose internal handler swallows exceptions thrown while showing or hiding.
 */

public class ToastUtils {

    public Toast toast;

    public static Field tnField;
    public static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);

            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public static void hookToast(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // Each call wraps whatever handler is current, so a reused toast gains one more
            // SafeHandler layer per show.
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
        }
    }

    public void show(Context context, CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        hookToast(toast);
        ToastHelper.show(toast);
    }

    public static class SafeHandler extends Handler {

        public Handler target;

        /**
         * The implicit no-argument Handler constructor binds to the calling thread's Looper.
         */
        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Handler.dispatchMessage runs a message's own callback if it has one. Otherwise
                // it calls handleMessage below, which forwards to the wrapped handler.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                target.handleMessage(msg);
            } catch (Throwable e) {
            }
        }
    }
}
