/*
 * Defines the four tagged log levels used by the connection code.
 */
package net.garmeren.util;

import android.util.Log;

public interface Logger {

    /**
     * Built-in implementation that maps warn, info, debug and error to Log.w, Log.i, Log.d and
     * Log.e, passing the throwable only for error.
     */
    Logger DEFAULT = new AndroidLogger();

    void warn(String tag, String message);

    void info(String tag, String message);

    void debug(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    // android log
    class AndroidLogger implements Logger {

        @Override
        public void warn(String tag, String message) {
            Log.w(tag, message);
        }

        @Override
        public void info(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void error(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }
    }

}
