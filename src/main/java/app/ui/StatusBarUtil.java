/*
 * Static forwarders to StatusBarUtils under two sets of names. getStatusBarHeight and getHeight
 * make the same call. setLightMode and setStatusBarLightMode pass the activity and flag through
 * unchanged.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import base.view.window.system.bar.StatusBarUtils;

/**
 * The status bar helpers under their short name; see {@link StatusBarUtils}.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static int getHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static void setLightMode(Activity activity, boolean light) {
        StatusBarUtils.setLightMode(activity, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        StatusBarUtils.setLightMode(activity, light);
    }
}
