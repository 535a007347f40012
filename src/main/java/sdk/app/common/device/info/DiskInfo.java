package sdk.app.common.device.info;

import android.os.Environment;
import android.os.StatFs;

/**
 * Space on the device's data partition.
 */
public final class DiskInfo {

    private static final DiskInfo INSTANCE = new DiskInfo();

    private DiskInfo() {
    }

    public static DiskInfo getInstance() {
        return INSTANCE;
    }

    /** Bytes free for the app on the data partition, 0 when it cannot be read. */
    public long getFreeSpace() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Counts only the bytes the app may use, not blocks reserved for the system.
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }
}
