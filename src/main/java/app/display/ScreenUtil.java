/*
 * Reports display facts in pixels: screen width and height from the default display's metrics, the
 * status bar height from the platform dimension resource, and whether an activity window requests
 * a translucent status bar. The methods are independent of each other; only the status bar lookup
 * keeps state, in two static fields guarded by the class lock.
 */
package app.display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * get the screen height
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        // Fresh metrics are filled on every call, so nothing is cached and each result reflects
        // the display at that moment.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * get the screen width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * dp to whole pixels with the system display density.
     */
    public static int dpToPx(int dp) {
        return app.ui.DensityUtil.intToPxInt(dp);
    }

    /**
     * Fallback returned until the system lookup succeeds, then replaced by the real size.
     */
    public static int statusBarHeight = 50;
    public static boolean statusBarHeightCached;

    public static synchronized int getStatusBarHeight(Context context) {
        if (!statusBarHeightCached) {
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            // A zero identifier means the dimension was not found; the flag stays false so the
            // next call retries the lookup.
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                statusBarHeightCached = true;
            }
        }
        return statusBarHeight;
    }

    /**
     * 是否有沉浸式状态栏
     * 支持版本: KITKAT
     */
    @TargetApi(19)
    public static boolean hasTranslucentStatus(Activity activity) {
        boolean translucentStatus = false;
         if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams params =  activity.getWindow().getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Masks the window flags with the translucent status bit; any other flags are ignored,
            // and below API 19 the result stays false.
            translucentStatus = 0 != (params.flags & bits);
        }
        return translucentStatus;
    }
}
