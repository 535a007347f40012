/*
 * Builds and shows a toast whose view is inflated from the toast layout and whose window
 * parameters are adjusted directly. The constructor runs initToast, which uses reflection to reach
 * the Toast's internal TN object and its WindowManager.LayoutParams, and below API 26 wraps TN's
 * handler in SafeHandler. makeText, setText and setAnimation then configure the instance. show
 * inflates the view on first use, sets flags and gravity and passes the Toast to ToastHelper.show.
 */
package app.ui.toast;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quavatro.ingkee.base.ui.R;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import app.toast.ToastHelper;

import app.autotrack.log.Logger;

import java.lang.reflect.Field;

public class ToastCompat {
    public Context context;
    public Toast toast;
    public WindowManager.LayoutParams layoutParams;
    public View view;
    public boolean landscape;
    public Field paramsField;
    public Object tnObject;
    public String text = "";
    public int animationStyle = android.R.style.Animation_Toast;

    public ToastCompat(Context context) {
        // Prefers the application context, falling back to the given one when that is null.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
        initToast();
    }

    /**
     * Uses the text current at call time; show calls this only while view is null, so setText
     * after the first show does not change the shown text.
     */
    public final View createView() {
        View holder = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView text1 = holder.findViewById(R.id.toast_text);
        text1.setText(this.text);
        text1.setGravity(Gravity.CENTER);
        text1.setFocusable(false);
        text1.setClickable(false);
        text1.setFocusableInTouchMode(false);
        return holder;
    }

    public static ToastCompat makeText(Context context, String text, int duration) {
        ToastCompat toast = new ToastCompat(context);
        toast.setDuration(duration);
        toast.setText(text);
        return toast;
    }

    public final void initToast() {
        // Orientation is sampled once here, so a rotation after construction keeps the flags
        // chosen for the old orientation.
        landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        tnObject = new Object();
        toast = new Toast(context);
        try {
            // The private fields mTN, mParams and mHandler must exist in the platform Toast
            // classes; when one is missing the exception is printed and the steps after it are
            // skipped.
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            tnObject = tnField.get(toast);
            paramsField = tnObject.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            // layoutParams is the toast's own params object here, so later changes to it, such as
            // animationStyle, apply to the toast's window.
            layoutParams = (WindowManager.LayoutParams) paramsField.get(tnObject);
            if (Build.VERSION.SDK_INT < 26) {
                Field handlerField = tnObject.getClass().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                Handler handler = (Handler) handlerField.get(tnObject);
                // Replaces TN's handler with one that forwards each message to the old handler and
                // logs failures instead of throwing.
                handlerField.set(tnObject, new SafeHandler(handler));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when reflection failed; these fresh params are not attached to the toast, so the
        // settings below then have only local effect.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }
        layoutParams.alpha = 1.0f;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.packageName = context.getPackageName();
        layoutParams.windowAnimations = animationStyle;

        // No extra handling is applied for Meizu devices
        try {
            if (isMeizuDevice() && Build.VERSION.SDK_INT >= 18) {
            }
        } catch (Exception e) {
        }
        layoutParams.y = 0;
    }

    public final boolean isMeizuDevice() {
        // All three checks must match: manufacturer equals Meizu ignoring case, device begins with
        // mx and product begins with meizu_mx.
        return Build.MANUFACTURER.equalsIgnoreCase("Meizu") &&
                Build.DEVICE.startsWith("mx") &&
                Build.PRODUCT.startsWith("meizu_mx");
    }

    public ToastCompat setAnimation(int animation) {
        this.animationStyle = animation;
        // Also writes straight into the params so the change applies even before show.
        layoutParams.windowAnimations = animationStyle;
        return this;
    }

    public ToastCompat setText(String text) {
        this.text = text;
        return this;
    }

    // The duration is ignored; the toast is always shown with Toast.LENGTH_SHORT
    public ToastCompat setDuration(int duration) {
        return this;
    }

    public void show() {
        if (view == null) {
            view = createView();
        }
        if (landscape) {
            // FLAG_LAYOUT_IN_SCREEN | FLAG_KEEP_SCREEN_ON | FLAG_NOT_TOUCHABLE | FLAG_NOT_FOCUSABLE
            layoutParams.flags = 408;
        } else {
            // FLAG_KEEP_SCREEN_ON | FLAG_NOT_TOUCHABLE | FLAG_NOT_FOCUSABLE
            layoutParams.flags = 152;
        }
        // Converts the relative gravity to an absolute one using the view's layout direction.
        layoutParams.gravity = GravityCompat.getAbsoluteGravity(Gravity.CENTER, ViewCompat.getLayoutDirection(view));

        if (toast != null) {
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Toast gravity is centred with no x or y offset, matching the params gravity above.
            toast.setGravity(Gravity.CENTER, 0, 0);
            layoutParams.windowAnimations = animationStyle;
            ToastHelper.show(toast);
        }
    }

    /**
     * Wraps the toast's handler and logs any exception thrown while handling a message.
     */
    public static class SafeHandler extends Handler {
        /**
         * Original handler; every message is delegated to it.
         */
        public Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Any Throwable, Errors included, is caught and only its message is logged, so
                // message handling carries on.
                target.handleMessage(msg);
            } catch (Throwable e) {
                Logger.error("toast error: " + e.getMessage());
            }
        }
    }

}
