package app.sdk.core.component.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.sdk.core.foundation.base.permission.PermissionChecker;

/**
 * The app's permission groups: the ones app start needs (phone state for the device ids,
 * storage), the phone group, and the ones calls require (camera first, then microphone).
 */
public final class Permissions {

    public static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * isGranted checks this group.
     */
    public static final String[] APP_START_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] REQUIRED = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /** Request code of {@link #request}. */
    public static final int REQUEST_CODE = 0x101;

    private Permissions() {
    }

    /** Runtime permissions exist from Android 6. */
    public static boolean isRuntimeCheckNeeded() {
        // Below API 23 (M) permissions are granted at install, so no runtime check is needed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** True when the app start permissions are held. */
    public static boolean isGranted() {
        return PermissionChecker.checkPermissions(APP_START_PERMISSIONS);
    }

    /** Asks for the microphone, which voice calls need. */
    public static void request(Activity activity) {
        // Only RECORD_AUDIO is asked for here; the answer arrives in onRequestPermissionsResult
        // with REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE);
    }
}
