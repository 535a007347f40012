/*
 * Reads facts about this app's processes. The current process name is found once and kept in a
 * static field. isProcessShowing looks a process up by name in the ActivityManager's running list.
 */
package com.quavatro.ingkee.base.utils.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Facts about the processes of this app.
 */
public class Processes {

    private static volatile String processName;

    /**
     * The name of the current process, read once; null when it can't be read.
     */
    public static String getProcessName() {
        // Only a non-null name is cached. If the name can't be read, null is returned and the read
        // is tried again on the next call. Two threads may both read it at first; they store the
        // same value.
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                processName = readCmdline();
            }
        }
        return processName;
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
            // /proc/<pid>/cmdline holds the arguments separated by NUL bytes. The name is the
            // bytes up to the first NUL, so at most 256 bytes are read.
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            // If read returns -1 (empty file), length is negative, the loop never runs, and null
            // is returned.
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Whether the process of that name runs in the foreground.
     */
    public static boolean isProcessShowing(Context context, String name) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        // The first entry with that name decides. Only IMPORTANCE_FOREGROUND counts as showing, so
        // a process that is visible but not foreground gives false.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(name)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
