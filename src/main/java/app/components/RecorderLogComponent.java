/*
 * Sets up the recorder log. During attach it loads the native log libraries and then initializes
 * Logger with the file settings. Once the app is ready, it gives the shake log uploader a config
 * whose token URL, context, uid and task prefix are read on each call.
 */
package app.components;

import android.app.Application;
import android.content.Context;

import com.quavatro.ingkee.network.http.DefaultSubscriber;

import app.sdk.core.component.AppModule;
import app.login.listener.LoginManager2;
import app.base.core.config.AppConfig;
import app.autotrack.log.Logger;
import app.fileutil.FileUtil;
import app.logconfig.LogConfig;
import app.logconfig.XlogLibs;
import app.log.upload.LogUploadConfig;
import app.log.upload.ShakeLogUploader;
import app.storage.StoragePaths;

import rx.Observable;

public class RecorderLogComponent extends AppModule {

    private void loadNativeLibs(Context context) {
        initRecorderLog(context);
    }

    @Override
    public void attachContext(Context base) {
        super.attachContext(base);
        // Loads each library for which hasNativeLibrary returns false. No scheduler is applied, so
        // this runs synchronously during attach. If a load throws, the stream ends with an error,
        // initRecorderLog is skipped, and DefaultSubscriber receives the error.
        Observable.from(XlogLibs.libraryNames).filter(lib -> !FileUtil.hasNativeLibrary(base, lib)).doOnNext(System::loadLibrary)
                .doOnCompleted(() -> loadNativeLibs(base)).subscribe(new DefaultSubscriber<>("extra load error."));
    }

    @Override
    public void onAppReady(Application app) {
        super.onAppReady(app);

        LogUploadConfig config = new LogUploadConfig() {

            @Override
            public String getTokenUrl() {
                return AppConfig.INSTANCE.getValue("Uploadlog_HOST/api/upload/token");
            }

            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public String getUid() {
                // The string is built at call time, so the uploader gets the uid that is current
                // when it asks.
                return "" + LoginManager2.getInstance().getUid();
            }

            @Override
            public String getTaskPrefix() {
                return "yochat";
            }
        };
        ShakeLogUploader.getInstance().setConfig(config);
    }

    public final void initRecorderLog(Context context) {
        LogConfig config = new LogConfig();
        // Log files go to a recorder_log folder under the app's internal files directory, with a
        // separate cache directory from StoragePaths.
        config.logDir = context.getFilesDir() + "/recorder_log";
        config.pubKey = "";
        config.cacheDir = StoragePaths.getRecorderLogDir();
        config.compress = false;
        config.logName = "moca";
        // 70 * 1024 * 1024 is 73,400,320 bytes per log file.
        config.maxFileSize = 70 * 1024 * 1024;
        config.level = 1;
        // Both listener callbacks are empty, so log events get no extra handling here.
        Logger.init(context, config, new Logger.LogListener() {

            @Override
            public void onLog(int level, String tag, Object... replaceable) {

            }

            @Override
            public void onLogDetail(int level, String tag, Object... replaceable) {

            }
        });
    }
}
