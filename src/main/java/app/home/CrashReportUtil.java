/*
 * Builds a crash report as an ordered list of labelled values and appends it as text to a daily
 * log file in the crash directory from CrashFileUtil. Device and app state come first and crash
 * details last. collectDeviceInfo calls the RAM, ROM, SD, process and foreground helpers, and each
 * helper turns its system query into a display string. formatSize is shared by all the byte
 * counts.
 */
package app.home;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;

import com.quavatro.ingkee.mechanism.network.Network;

import app.autotrack.context.GlobalContext;
import app.base.info.AppInfo;
import app.base.io.StreamUtils;
import app.device.DeviceInfoHolder;
import app.login.listener.LoginManager2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CrashReportUtil {
    /**
     * Each entry becomes one line of the form "[key] value", so crash type 1 yields "[crashType]
     * Java caught exception". The file name carries an eight-digit year-month-day stamp and is
     * opened in append mode, so all reports from one day accumulate in one file.
     */
    public static void writeCrashLog(int crashType, String errorType, String errorMessage, String errorStack){
        ArrayList<KeyValue> info = collectDeviceInfo();

        ArrayList<KeyValue> crashInfo = new ArrayList<>(info);
        crashInfo.add(new KeyValue("crashType", getCrashTypeName(crashType)));
        crashInfo.add(new KeyValue("errorType", errorType));
        crashInfo.add(new KeyValue("errorMessage", errorMessage));
        crashInfo.add(new KeyValue("errorStack", errorStack));

        StringBuilder sb = new StringBuilder();
        for(KeyValue item : crashInfo){
            sb.append("[").append(item.key).append("] ").append(item.value).append("\n");
        }
        String crashInfoStr = sb.toString();
        String fileName = "/inke_sdk"+new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())+".log";

        // The report is written only while external storage is mounted; otherwise it is dropped
        // without any output.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = CrashFileUtil.getCrashErrorDir();
            if (!path.exists()) {
                // If directory creation fails, opening the stream throws, and the catch below
                // prints the error. The report is then lost rather than propagated to the caller.
                path.mkdirs();
            }

            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(path.getAbsolutePath() + fileName, true));
                bos.write(crashInfoStr.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                StreamUtils.closeQuietly(bos);
            }
        }
    }

    /**
     * Returns a fresh list in a fixed order: report time, OS release, brand and model, device
     * fields, foreground state, a constant environment label, user ID, app version and package,
     * storage figures, and finally process and thread. The process name can be null, which string
     * concatenation renders as "null#" followed by the thread name.
     */
    public static ArrayList<KeyValue> collectDeviceInfo(){
        Context context = GlobalContext.getAppContext();

        ArrayList<KeyValue> infoList = new ArrayList<>();

        infoList.add(new KeyValue("上报时间", getCurrentTime()));
        infoList.add(new KeyValue("系统版本", "Android_" + Build.VERSION.RELEASE));
        infoList.add(new KeyValue("设备机型", Build.BRAND + "_" + Build.MODEL));
        infoList.add(new KeyValue("机器ID", DeviceInfoHolder.deviceId));
        infoList.add(new KeyValue("运营商", DeviceInfoHolder.carrier));
        infoList.add(new KeyValue("当前联网类型", Network.getNetTypeName(DeviceInfoHolder.netType)));
        infoList.add(new KeyValue("是否是虚拟机", "" + DeviceInfoHolder.isEmulator));
        infoList.add(new KeyValue("前后台状态", isInBackground() ? "后台" : "前台"));
        infoList.add(new KeyValue("运行环境", "正式环境"));
        infoList.add(new KeyValue("用户ID", "" + LoginManager2.getInstance().getUid()));
        infoList.add(new KeyValue("应用版本", AppInfo.getVersionName(context)));
        infoList.add(new KeyValue("应用包名", GlobalContext.getAppPackageName()));

        infoList.add(new KeyValue("RAM 可用和总容量", getRamInfo()));
        infoList.add(new KeyValue("ROM 可用和总容量", getRomInfo()));
        infoList.add(new KeyValue("SD 可用和总容量", getSdInfo()));

        String processName = getProcessName(context, Process.myPid());
        String current_thread = Thread.currentThread().getName();
        infoList.add(new KeyValue("异常进程#线程", processName+"#"+current_thread));
        return infoList;
    }
    /**
     * Scales a byte count by decimal steps of 1000 using integer division, stops at MB, and
     * returns {number, suffix}. For example, 999 gives {"999", ""}, and 3,500,000 becomes 3,500 KB
     * and then {"3", "MB"}. A value of 5,000,000,000,000 becomes 5,000,000 MB, printed with the
     * default locale's grouping.
     */
    public static String[] formatSize(long size) {
        String suffix = "";
        if(size >= 1000L){
            suffix = "KB";
            size /= 1000L;
            if(size >= 1000L){
                suffix = "MB";
                size /= 1000L;
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setGroupingSize(3);
        String[] result = {decimalFormat.format(size), suffix};
        return result;
    }

    /**
     * Scans the running app processes for a matching pid. Returns null when the system gives no
     * list or when no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static String getCurrentTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDate = new Date();
        return format.format(curDate);
    }

    /**
     * Reports background only when the top task's top activity belongs to a different package. An
     * empty task list counts as foreground.
     */
    public static boolean isInBackground(){
        ActivityManager activityManager = (ActivityManager) GlobalContext.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = GlobalContext.getApplication().getPackageName();
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            ComponentName topActivity = tasksInfo.get(0).topActivity;
            if (!topActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Formats available over total memory. For example, availMem 1,500,000,000 and totalMem
     * 3,800,000,000 give "1,500MB/3,800MB".
     */
    public static String getRamInfo(){
        Context mApplicationContext = GlobalContext.getAppContext();
        ActivityManager mActivityManager = (ActivityManager)mApplicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(mi);
        String[] availAndSuff = formatSize(mi.availMem);
        String[] totalAndSuff = formatSize(mi.totalMem);
        return availAndSuff[0]+availAndSuff[1]+"/"+totalAndSuff[0]+totalAndSuff[1];
    }

    /**
     * Free and total bytes are block counts times block size on the data partition. For example,
     * 250,000 free blocks of 4,096 bytes give 1,024,000,000 bytes, shown as "1,024MB".
     */
    public static String getRomInfo(){
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        String[] availAndSuff = formatSize(availableBlocks*blockSize);
        String[] totalAndSuff = formatSize(totalBlocks*blockSize);
        return availAndSuff[0]+availAndSuff[1]+"/"+totalAndSuff[0]+totalAndSuff[1];
    }

    /**
     * Does the same computation on the external storage directory. When that storage is not
     * mounted, a fixed notice string is returned instead of sizes.
     */
    public static String getSdInfo(){
        String sdInfo = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSizeLong();
            long blockCount = sf.getBlockCountLong();
            long availCount = sf.getAvailableBlocksLong();

            String[] availAndSuff = formatSize(availCount*blockSize);
            String[] totalAndSuff = formatSize(blockCount*blockSize);
            sdInfo = availAndSuff[0]+availAndSuff[1]+"/"+totalAndSuff[0]+totalAndSuff[1];
        } else {
            sdInfo = "SD CARD 已删除";
        }
        return sdInfo;
    }

    /**
     * Maps codes 0 to 6 to readable names. Any other code yields an empty string, which still
     * produces a crashType line in the report.
     */
    public static String getCrashTypeName(int crashType) {
        String name = "";
        switch (crashType) {
            case 0:
                name = "Java crash";
                break;
            case 1:
                name = "Java caught exception";
                break;
            case 2:
                name = "Native crash";
                break;
            case 3:
                name = "Unity crash";
                break;
            case 4:
                name = "ANR";
                break;
            case 5:
                name = "Cocos JS error";
                break;
            case 6:
                name = "Cocos Lua error";
                break;
        }

        return name;
    }

    /**
     * Ordered label-value pair. Lists of these may repeat keys, and writeCrashLog prints them in
     * list order.
     */
    public static class KeyValue{
        public String key;
        public String value;
        public KeyValue(String key, String value){
            this.key = key;
            this.value = value;
        }
    }
}
