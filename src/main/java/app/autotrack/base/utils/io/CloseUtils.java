/*
 * Both entry points pass each stream to IoUtils.closeQuietly; closeIO does this in argument order,
 * and with no arguments it does nothing.
 */
package app.autotrack.base.utils.io;

import java.io.Closeable;

import net.garmeren.util.IoUtils;

/**
 * Closes streams, ignoring null and close failures.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            IoUtils.closeQuietly(closeable);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
