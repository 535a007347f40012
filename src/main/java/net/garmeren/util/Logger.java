package net.garmeren.util;

import android.util.Log;

/**
 * Logging interface; DEFAULT writes to the Android log.
 */
public interface Logger {

    Logger DEFAULT = new AndroidLogger();

    void warn(String tag, String s);

    void info(String tag, String s);

    void debug(String tag, String s);

    void error(String tag, String s, Throwable throwable);

    // android log
    class AndroidLogger implements Logger {

        @Override
        public void warn(String tag, String s) {
            Log.w(tag, s);
        }

        @Override
        public void info(String tag, String s) {
            Log.i(tag, s);
        }

        @Override
        public void debug(String tag, String s) {
            Log.d(tag, s);
        }

        @Override
        public void error(String tag, String s, Throwable throwable) {
            Log.e(tag, s, throwable);
        }
    }

}
