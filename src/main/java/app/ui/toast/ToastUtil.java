/*
 * Shows text toasts through ToastCompat, routed over a main-thread handler so callers may run on
 * any thread. postToast cancels any pending toast message before queuing the new one, so messages
 * posted within the delay of each other collapse into the last.
 */
package app.ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quavatro.ingkee.base.ui.R;

import lib.common.core.util.StringResolver;
import app.util.common.init.AppContext;

/**
 * 浮层提示类
 *
 */

public class ToastUtil {

    public static void showToast(Context context, String message, int duration) {
        ToastCompat toast = ToastCompat.makeText(context, message, duration);
        toast.setAnimation(R.style.toast);
        toast.show();
    }

    public static void showToastRes(int resid) {
        showToastShort(StringResolver.getString(resid));
    }

    public static void showToastShort(String message) {
        // Example: two calls 100 ms apart cancel the first, and only the second message shows, 200
        // ms after its own call.
        postToast(message, 200);
    }

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Code 2048 is the same one postToast removes and sends; other codes are ignored.
            if (msg.what == 2048) {
                if (msg.obj != null) {
                    showToast(AppContext.getContext(), msg.obj.toString(), 2000);
                }
            }
        }
    };

    public static void postToast(String message, int delay) {
        // Null or empty messages are dropped without cancelling the pending one.
        if (!TextUtils.isEmpty(message)) {
            handler.removeMessages(2048);
            handler.sendMessageDelayed(handler.obtainMessage(2048, message), delay);
        }
    }
}
