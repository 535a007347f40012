/*
 * Runtime-permission checks, each comparing ContextCompat.checkSelfPermission with
 * PERMISSION_GRANTED. The one-argument and varargs forms use GlobalContext's application context,
 * and checkCameraPermission uses the caller's context. isGranted and checkPermissions forward
 * without change.
 */
package app.sdk.core.foundation.base.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.autotrack.context.GlobalContext;

/**
 * Whether the app holds runtime permissions.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasPermission(String permission) {
        return hasPermission(GlobalContext.getAppContext(), permission);
    }

    public static boolean isGranted(String permission) {
        return hasPermission(permission);
    }

    /** True when every one of the permissions is held. */
    public static boolean hasPermissions(String... permissions) {
        // The loop stops at the first missing permission, and an empty list returns true.
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(String... permissions) {
        return hasPermissions(permissions);
    }

    public static boolean checkCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * Only this overload touches a Context, so a null app context would surface here.
     */
    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
