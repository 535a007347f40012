package app.autotrack.framework.base.device;

import android.os.Build;

/**
 * What the running Android version offers.
 */
public final class DeviceFlags {

    /** ClipData clipboard API (Android 3.0). */
    public static final boolean useClipData = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /** Hardware-accelerated drawing (Android 3.0). */
    public static final boolean hardwareAccelerated = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /** Build.SERIAL holds the serial before Android 8. */
    public static final boolean canReadSerial = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

    /** From Android 4.2 apps can't read the preferred APN, so the system's values are used. */
    public static final boolean forceSystemApn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    /**
     * Holds only flags fixed from SDK_INT when the class loads; it is never instantiated.
     */
    private DeviceFlags() {
    }
}
