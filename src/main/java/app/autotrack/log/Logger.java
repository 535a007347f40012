/*
 * Every public level method funnels into write, which pulls off a trailing Throwable and decides
 * whether the first string is a tag, a format or plain text. It then prints the line to the
 * Android log. Only after init has published an instance, and only when the level reaches the
 * configured one, does write pass the line to the synchronized instance append. That method hands
 * it to the listener and adds it to the day's file.
 */
package app.autotrack.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.logconfig.LogConfig;

/**
 * App-wide log facade. Every call goes to the Android log; after {@link #init} lines at or above
 * the configured level are also appended to a daily file in the config's cache dir (the recorder
 * log dir that the log upload zips) and handed to the listener.
 * <p>
 * A call takes a message, a tag and a message, or a format ("%s") and its arguments; a trailing
 * Throwable is written with its stack trace.
 */
public final class Logger {

    /**
     * The order matters: write compares these values with config.level, and append uses each one
     * as an index into the letters VDIWEF.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    /**
     * Used unless the first string is taken as a tag.
     */
    private static final String DEFAULT_TAG = "moca";

    /**
     * Append calls onLog with the finished message as the only element.
     */
    public interface LogListener {
        void onLog(int level, String tag, Object... replaceable);

        void onLogDetail(int level, String tag, Object... replaceable);
    }

    /**
     * Written by init and read by write without a lock; it stays null until init, so earlier lines
     * reach only the Android log.
     */
    private static volatile Logger instance;

    private final LogConfig config;
    private final LogListener listener;
    /**
     * SimpleDateFormat is not thread-safe; these are used only inside the synchronized append.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private Logger(LogConfig config, LogListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public static Logger getInstance() {
        return instance;
    }

    /**
     * A second call replaces the instance, so later lines go to the new config and listener.
     */
    public static synchronized void init(Context context, LogConfig config, LogListener listener) {
        if (config.cacheDir != null) {
            new File(config.cacheDir).mkdirs();
        }
        instance = new Logger(config, listener);
    }

    public static void verbose(String msg, Object... args) { write(LEVEL_VERBOSE, msg, args); }

    public static void v(String msg, Object... args) { write(LEVEL_VERBOSE, msg, args); }

    public static void trace(String msg, Object... args) { write(LEVEL_VERBOSE, msg, args); }

    public static void d(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void debug(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void debugFormat(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void debugTagged(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void debugWithTag(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void log(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void logWithTag(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void logFormat(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void print(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void printWithTag(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void write(String msg, Object... args) { write(LEVEL_DEBUG, msg, args); }

    public static void i(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void info(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void infoFormatted(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void notice(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void event(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void action(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void keyEvent(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void toast(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void k(String msg, Object... args) { write(LEVEL_INFO, msg, args); }

    public static void w(String msg, Object... args) { write(LEVEL_WARNING, msg, args); }

    public static void warn(String msg, Object... args) { write(LEVEL_WARNING, msg, args); }

    public static void warning(String msg, Object... args) { write(LEVEL_WARNING, msg, args); }

    public static void e(String msg, Object... args) { write(LEVEL_ERROR, msg, args); }

    public static void error(String msg, Object... args) { write(LEVEL_ERROR, msg, args); }

    /**
     * The throwable is placed last so that write treats it as the stack trace to print.
     */
    public static void exception(Throwable throwable, String msg, Object... args) {
        write(LEVEL_ERROR, msg, append(args, throwable));
    }

    public static void errorWithThrowable(Throwable throwable, String msg, Object... args) {
        write(LEVEL_ERROR, msg, append(args, throwable));
    }

    public static void f(String msg, Object... args) { write(LEVEL_FATAL, msg, args); }

    private static Object[] append(Object[] args, Throwable throwable) {
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = throwable;
        return all;
    }

    /**
     * Examples: d("n=%d", 3) gives "n=3" under the default tag; d("Net", "ok") logs "ok" under tag
     * Net; d("Net", "n=%d", 3) gives "n=3" under Net; d("count", 3) gives "count 3"; e("failed",
     * ex) gives "failed" followed by the trace.
     */
    private static void write(int level, String first, Object[] args) {
        Throwable throwable = null;
        int count = args == null ? 0 : args.length;
        if (count > 0 && args[count - 1] instanceof Throwable) {
            throwable = (Throwable) args[count - 1];
            count--;
        }
        String tag = DEFAULT_TAG;
        String msg;
        // The order decides ties: a first string that contains % is always a format, even when
        // args[0] is a String.
        if (count == 0) {
            msg = first;
        } else if (first != null && first.contains("%")) {
            msg = format(first, args, 0, count);
        } else if (args[0] instanceof String || args[0] == null) {
            tag = first;
            // A single null argument leaves msg null; the String.valueOf calls below turn it into
            // the text null.
            msg = count == 1 ? (String) args[0] : format((String) args[0], args, 1, count);
        } else {
            StringBuilder sb = new StringBuilder(String.valueOf(first));
            for (int n = 0; n < count; n++) {
                sb.append(' ').append(args[n]);
            }
            msg = sb.toString();
        }
        if (throwable != null) {
            msg = msg + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(androidPriority(level), tag, String.valueOf(msg));
        Logger logger = instance;
        // The level check gates only the file and the listener; the Android log always gets the
        // line.
        if (logger != null && level >= logger.config.level) {
            logger.append(level, tag, String.valueOf(msg));
        }
    }

    /**
     * Arguments from index from up to, but not including, to feed the pattern. If formatting
     * throws, for example on a bad pattern or a mismatched argument type, the pattern and the
     * values are joined with spaces instead.
     */
    private static String format(String pattern, Object[] args, int from, int to) {
        Object[] values = new Object[to - from];
        System.arraycopy(args, from, values, 0, values.length);
        try {
            return String.format(Locale.US, String.valueOf(pattern), values);
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder(String.valueOf(pattern));
            for (Object value : values) {
                sb.append(' ').append(value);
            }
            return sb.toString();
        }
    }

    /**
     * FATAL, and any other unknown level, maps to Android's ERROR priority.
     */
    private static int androidPriority(int level) {
        switch (level) {
            case LEVEL_VERBOSE:
                return Log.VERBOSE;
            case LEVEL_DEBUG:
                return Log.DEBUG;
            case LEVEL_INFO:
                return Log.INFO;
            case LEVEL_WARNING:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }

    /**
     * Synchronized so that lines from several threads don't interleave in the file and the date
     * formats stay consistent.
     */
    private synchronized void append(int level, String tag, String msg) {
        if (listener != null) {
            listener.onLog(level, tag, msg);
        }
        if (config.cacheDir == null) {
            return;
        }
        Date now = new Date();
        // One file per day, named logName_yyyyMMdd.log.
        File file = new File(config.cacheDir, config.logName + "_" + dayFormat.format(now) + ".log");
        // Once the file reaches maxFileSize, the rest of that day's lines are left out of it, but
        // the listener still gets them.
        if (file.length() >= config.maxFileSize) {
            return;
        }
        try (Writer out = new FileWriter(file, true)) {
            out.write(timeFormat.format(now) + " " + "VDIWEF".charAt(level) + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // the Android log already has the line
        }
    }
}
