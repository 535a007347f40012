/*
 * Keeps one process-wide writer for a file under the app's files directory. Each call opens the
 * file in append mode, writes one time-stamped line and closes it again, all under the instance
 * lock.
 */
package com.quavatro.meelivevideo;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends lines to the SDK's own log file (files/inkesdk/sdk-log.txt), each with its time.
 */
public final class LogcatHelper {

    private static LogcatHelper instance;
    private final File file;

    private LogcatHelper(Context context) {
        File dir = new File(context.getFilesDir(), "inkesdk");
        // If the directory cannot be made, later writes fail with IOException and their lines are
        // dropped.
        dir.mkdirs();
        file = new File(dir, "sdk-log.txt");
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        // Only the first caller's context is used; once the instance exists, later contexts are
        // ignored.
        if (instance == null) {
            instance = new LogcatHelper(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void addLogString(String line) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(time + " " + line + "\n");
        } catch (IOException ignored) {
            // the log is best effort
        }
    }
}
