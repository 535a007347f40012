/*
 * Runs the two log upload flows that show an UploadProgressDialog: startReport arms a
 * shake-triggered upload through ShakeLogUploader, and uploadLogs zips and uploads the given
 * directories at once. Both hand an UploadCallback to the uploader, whose events arrive on the
 * main thread, and drive the shared dialog field: it shows progress, then a success or error text,
 * and is dismissed two seconds later. startReport passes the resulting URL on through
 * reportLogUrl, while uploadLogs gives it to the caller's UrlCallback. release should be called
 * when the screen goes away, to stop the shake detector and drop the dialog and context.
 */
package app.log.upload;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.galleza.moca.LogReportModel;
import com.galleza.moca.R;
import com.galleza.moca.voice.widget.UploadProgressDialog;
import com.quavatro.ingkee.network.http.DefaultSubscriber;

import app.autotrack.context.GlobalContext;
import app.ui.handler.HandlerUtil;
import app.base.core.config.AppConfig;
import app.autotrack.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class LogReportManager {

    public static final LogReportManager instance = new LogReportManager();
    /**
     * Set while an uploadLogs run is in flight and cleared on its success or failure; it does not
     * guard startReport.
     */
    public boolean uploading = false;

    public LogReportModel report = new LogReportModel();
    /**
     * Weak, so a finished screen can be collected while a shake upload is still armed; each
     * startReport replaces it.
     */
    public WeakReference<Context> contextRef;
    /**
     * Shared by both flows; the latest onStart of either flow overwrites it, and later callbacks
     * act on whichever dialog it holds at that moment.
     */
    public UploadProgressDialog dialog;

    public static LogReportManager getInstance() {
        return instance;
    }

    /**
     * Receives the remote file URL after a successful uploadLogs run.
     */
    public interface UrlCallback {
        void onUrl(String url);
    }

    public void startReport(Context context, final String taskPrefix, final String uid, ArrayList<String> paths, int backKey) {
        //存当前界面的上下文，主要是后面的弹框需要用
        contextRef = new WeakReference<>(context);
        // Returns without arming anything when the given context is null.
        if (contextRef.get() == null) return;

        // The config reads the context through the weak reference and falls back to the
        // application context once the screen has been collected, so the uploader's directory
        // lookup still gets a context.
        LogUploadConfig uploadConfig = new LogUploadConfig() {
            @Override
            public Context getContext() {
                return contextRef.get() == null ? GlobalContext.getAppContext() : contextRef.get();
            }

            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public String getTokenUrl() {
                return AppConfig.INSTANCE.getUrl("Uploadlog_HOST/api/upload/token");
            }

            @Override
            public String getTaskPrefix() {
                return taskPrefix;
            }
        };
        // Paths go into the uploader's set, which keeps earlier entries, so repeated calls only
        // grow it.
        ShakeLogUploader.getInstance().setConfig(uploadConfig);
        for (String path : paths) {
            ShakeLogUploader.getInstance().addPath(path);
        }

        // Nothing uploads until the device is shaken; the callbacks below then run on the main
        // thread.
        ShakeLogUploader.getInstance().upload(new UploadCallback() {

            @Override
            public void onStart() {
                if (contextRef.get() == null) return;
                // A finishing activity gets no dialog, leaving the field as it was; otherwise the
                // context must be a FragmentActivity for the cast below.
                if (contextRef.get() instanceof Activity && ((Activity) contextRef.get()).isFinishing())
                    return;

                dialog = new UploadProgressDialog((FragmentActivity) contextRef.get());
                dialog.show();
                dialog.updateProgress(0);
            }

            @Override
            public void onProgress(long total, long current) {
                if (dialog != null) {
                    // Progress as a percentage, e.g. 512 of 2048 bytes gives 512 / 2048f * 100 =
                    // 25.
                    dialog.updateProgress((int) (current / (float) total * 100.0f));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (dialog != null) {
                    dialog.setStateText(GlobalContext.getString(R.string.log_upload_err));
                    // The error text stays visible for two seconds before the dialog is dismissed.
                    HandlerUtil.postOnMainDelayed(() -> {
                        dismissAfterFailure();
                    }, 2000L);
                }
            }

            private void dismissAfterFailure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String url) {
                if (dialog != null) {
                    dialog.updateProgress(100);
                    dialog.setStateText(GlobalContext.getString(R.string.log_upload_success));

                    HandlerUtil.postOnMainDelayed(() -> {
                        dismissAfterSuccess();
                    }, 2000L);
                }
                // Reported whether or not a dialog exists.
                reportLogUrl(url);
                Logger.d("摇一摇日志url = " + url);

            }

            private void dismissAfterSuccess() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public final void reportLogUrl(String url) {
        report.uploadLogURL(url).subscribe(new DefaultSubscriber<>("report log error." + url));
    }

    /**
     * Stops the shake detector and clears its handler messages; the dialog reference is dropped
     * without calling dismiss.
     */
    public void release() {
        ShakeLogUploader.getInstance().stop();
        dialog = null;
        // contextRef stays null until startReport is called.
        if (contextRef != null) {
            contextRef.clear();
        }
    }

    public void uploadLogs(Context context, final String taskPrefix, final String uid, ArrayList<String> paths,
                           boolean showDialog, UrlCallback callback) {

        // A second call while a run is in flight only logs a line, and its callback is never
        // called.
        if (uploading) {
            Logger.d("正在处理中，不要重复点击哦");
            return;
        }

        uploading = true;

        // Copied into a new set, so duplicate paths are zipped once and the caller's list is not
        // handed to the worker thread.
        CopyOnWriteArraySet<String> pathsSet = new CopyOnWriteArraySet<>(paths);
        ShakeLogUploader.getInstance().uploadPaths(pathsSet, new UploadCallback() {

            @Override
            public void onStart() {
                // The dialog field is shared with startReport; each upload here replaces it with
                // its own dialog, or none when no dialog is requested.
                dialog = showDialog ? new UploadProgressDialog((FragmentActivity) context) : null;

                if (dialog != null) {
                    // The dialog is shown by a separate main-thread post after onStart returns;
                    // showDialog true requires a FragmentActivity context.
                    HandlerUtil.postOnMain(() -> {
                        showDialog();
                    });
                }
            }

            @Override
            public void onProgress(long total, long current) {
                if (dialog != null) {
                    HandlerUtil.postOnMain(() -> {
                        updateProgress(total, current);
                    });
                }
            }

            @Override
            public void onSuccess(String url) {
                // Cleared before the dialog work, so a new run may start while this result is
                // still on screen.
                uploading = false;
                if (dialog != null) {
                    HandlerUtil.postOnMain(() -> {
                        showSuccess();

                    });
                }

                Log.i("Uploader", "upload file success, file address = " + url);
                // callback must be non-null; it runs right after the success display is queued,
                // not after the dialog closes.
                callback.onUrl(url);
            }

            @Override
            public void onFailure(int code, String message) {
                // Cleared on failure too, so a failed run does not block later calls.
                uploading = false;
                if (dialog != null) {
                    HandlerUtil.postOnMain(() -> {
                        showFailure();
                    });
                }
            }

            private void showFailure() {
                if (dialog != null) {
                    dialog.setStateText(GlobalContext.getString(R.string.log_upload_err));
                    HandlerUtil.postOnMainDelayed(() -> {
                        dismissDialogDelayed();
                    }, 2000L);
                }
            }

            private void dismissDialogDelayed() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            private void updateProgress(long total, long current) {
                if (dialog != null) {
                    dialog.updateProgress((int) (current / (float) total * 100.0f));
                }
            }

            private void showDialog() {
                if (dialog != null) {
                    dialog.show();
                    dialog.updateProgress(0);
                }
            }

            private void showSuccess() {
                if (dialog != null) {
                    dialog.updateProgress(100);
                    dialog.setStateText(GlobalContext.getString(R.string.log_upload_success));

                    HandlerUtil.postOnMainDelayed(() -> {
                        dismissDialog();
                    }, 2000L);
                }
            }

            private void dismissDialog() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
