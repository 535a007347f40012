package app.platform.core.network.diagnose.report;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import app.autotrack.context.GlobalContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps a network diagnosis's report: on the clipboard for the user, and as a file in the app's
 * files ("network_diagnose/report-TIME.txt") for the log upload.
 */
public final class DiagnoseReporter {

    private static final String DIR = "network_diagnose";

    private DiagnoseReporter() {
    }

    public static void copyToClipboard(String report) {
        Context context = GlobalContext.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, and the report is then not copied, without any error.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("network diagnose", report));
        }
    }

    /** The file written, null when it could not be. */
    public static File saveReport(String report) {
        File dir = new File(GlobalContext.getContext().getFilesDir(), DIR);
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // Two reports saved in the same millisecond share this name, and the later one replaces
        // the earlier.
        File file = new File(dir, "report-" + System.currentTimeMillis() + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            Log.w("DiagnoseReporter", "report not saved: " + e.getMessage());
            return null;
        }
    }
}
