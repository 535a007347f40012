/*
 * Computes this process's share of total CPU time as an integer percent string by sampling
 * /proc/stat and the process's own stat file. Each call compares the current counters with those
 * kept from the previous call, so the first call only records a baseline and returns "0".
 */
package com.quavatro.meelivevideo.quality.tools.memory;

import java.io.RandomAccessFile;

public class CpuDetail {
	private static RandomAccessFile procStatFile;
    private static RandomAccessFile appStatFile;
    private static Long lastCpuTime;
    private static Long lastAppCpuTime;
    private static String rate;

    public static String getCPURate() {
        new CpuDetail();

        try {
            if (procStatFile == null || appStatFile == null) {
                procStatFile = new RandomAccessFile("/proc/stat", "r");
                appStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            } else {
                // Rewinding the kept files lets later calls reread fresh counters without
                // reopening them.
                procStatFile.seek(0L);
                appStatFile.seek(0L);
            }

            String procStatString = procStatFile.readLine();
            String appStatString = appStatFile.readLine();
            // The "cpu" line has two spaces after its label, so index 1 is empty and indices 2 to
            // 8 are the first seven counters.
            String[] procStats = procStatString.split(" ");
            String[] appStats = appStatString.split(" ");
            // total CPU jiffies from the "cpu" line, and this process's utime + stime
            long cpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) + Long.parseLong(procStats[4]) + Long.parseLong(procStats[5]) + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7]) + Long.parseLong(procStats[8]);
            long appTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);
            // Resets the baseline and returns "0" when there is no earlier sample or the total has
            // not advanced; this also keeps the divisor below positive.
            if (lastCpuTime == null && lastAppCpuTime == null || lastCpuTime >= cpuTime) {
                lastCpuTime = cpuTime;
                lastAppCpuTime = appTime;
                return "0";
            }
            // Integer math; for example, an app delta of 50 over a total delta of 1000 gives "5".
            rate = String.valueOf(100L * (appTime - lastAppCpuTime) / (cpuTime - lastCpuTime));
            lastCpuTime = cpuTime;
            lastAppCpuTime = appTime;
        }
        catch(Throwable e) {}

        // After an exception, this returns the last computed rate, which is null until one
        // succeeds.
        return rate;
    }
}
