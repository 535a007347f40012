/*
 * Controls status bar appearance through the AndroidX window compat classes. setStatusBarDark is
 * the one method that changes icon appearance, and three other public methods only forward their
 * flag to it. applyStyle reads a StatusBarStyle annotation from the activity's class. From it,
 * applyStyle makes the content draw behind the bars, sets the icon shade and sets
 * fitsSystemWindows on the content root.
 */
package base.view.window.system.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import lib.app.base.ui.activity.config.StatusBarStyle;

/**
 * Status bar helpers. The boolean of the dark / light forms is true for dark status bar icons
 * (a light status bar background).
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's dimension by name. An id of 0 means it was not found, and the
        // method then returns a height of 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // Passing true asks for dark icons, which suit a light status bar background.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }

    public static void setDarkStatusBar(Activity activity, boolean dark) {
        setStatusBarDark(activity, dark);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setStatusBarDark(activity, light);
    }

    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        setStatusBarDark(activity, dark);
    }

    /** Content draws under a transparent status bar. */
    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        // With false, the decor view stops insetting content, so the layout extends under the
        // status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Applies the activity's {@link StatusBarStyle}, if its class has one. */
    public static void applyStyle(Activity activity) {
        // An activity whose class carries no StatusBarStyle is left as it is.
        StatusBarStyle style = activity.getClass().getAnnotation(StatusBarStyle.class);
        if (style == null) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent system bars also turn on the transparent status bar, so either flag makes
        // the activity immersive.
        if (style.translucentStatus() || style.translucentSystemBars()) {
            setImmersive(activity);
        }
        if (style.translucentSystemBars()) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setStatusBarDark(activity, style.darkStatusBar());
        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        // The first child of the content frame is the view set through setContentView. If the
        // frame is missing or empty, fitsSystemWindows is not set.
        View root = content != null ? content.getChildAt(0) : null;
        if (root != null) {
            root.setFitsSystemWindows(style.fitSystemWindows());
        }
    }
}
