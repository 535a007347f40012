/*
 * Provides leveled logging helpers that format a message with MessageFormatter and send it to the
 * xlog Log method for that level. Each public helper passes a fixed level constant to
 * logFormatted, and printLog maps that constant to Log.v, d, i, w or e.
 */
package app.logutil;

import com.tencent.mars.xlog.Log;

import app.fileutil.MessageFormatter;

public class LogUtil {

	@SuppressWarnings("unused")
    public static void verbose(String tag, String format, Object... args){
        logFormatted(tag, LOG_LEVEL_VERBOSE, format, args);
    }

    @SuppressWarnings("unused")
    public static void debug(String tag, String format, Object... args){
            logFormatted(tag, LOG_LEVEL_DEBUG, format, args);
    }

    @SuppressWarnings("unused")
    public static void info(String tag, String format, Object... args){
        logFormatted(tag, LOG_LEVEL_INFO, format, args);
    }

    @SuppressWarnings("unused")
    public static void warn(String tag, String format, Object... args){
        logFormatted(tag, LOG_LEVEL_WARN, format, args);
    }

    @SuppressWarnings("unused")
    public static void error(String tag, String format, Object... args){
        logFormatted(tag, LOG_LEVEL_ERROR, format, args);
    }

    public static void logFormatted(String tag, int level, String format, Object... args) {
        // The message is fully formatted before printLog looks at the level.
        printLog(tag, level, MessageFormatter.format(format, args));
    }

    public static void printLog(String tag, int level, String msg) {
        // A level outside -1 to 3 matches no case, and the message is dropped without notice.
        switch (level) {
            case LOG_LEVEL_VERBOSE:
                Log.v(tag, msg);
                break;
            case LOG_LEVEL_DEBUG:
                Log.d(tag, msg);
                break;
            case LOG_LEVEL_INFO:
                Log.i(tag, msg);
                break;
            case LOG_LEVEL_WARN:
                Log.w(tag, msg);
                break;
            case LOG_LEVEL_ERROR:
                Log.e(tag, msg);
                break;
        }
    }

    /**
     * Levels run from -1 for verbose up to 3 for error, and only these five values reach a Log
     * call.
     */
    private static final int LOG_LEVEL_VERBOSE = -1;
    private static final int LOG_LEVEL_DEBUG = 0;
    private static final int LOG_LEVEL_INFO = 1;
    private static final int LOG_LEVEL_WARN = 2;
    private static final int LOG_LEVEL_ERROR = 3;
}
