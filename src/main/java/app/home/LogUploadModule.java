/*
 * Uploads the app's log directories when event 2104 fires, or when a server check at startup
 * returns a successful result whose log_flag is 1, then sends the upload result back through
 * LogReportModel. The listener is registered in onCreate and removed in onDestroy, while onReady
 * runs the startup check. Both triggers lead to uploadLogNow. uploadLogNow passes the directories
 * from CrashFileUtil.getLogDirs and the current user ID to LogReportManager on an io thread.
 */
package app.home;

import android.app.Application;

import com.galleza.moca.LogReportModel;

import app.login.listener.LoginManager2;
import app.sdk.core.component.AppModule;
import app.event.EventCallback;
import app.event.EventManager;
import app.log.upload.LogReportManager;
import app.network.response.ApiResult;
import app.autotrack.context.GlobalContext;
import app.autotrack.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LogUploadModule extends AppModule {
    public LogReportModel logReportModel = new LogReportModel();
    /**
     * Kept in a field so that removeListener receives the same instance that addListener
     * registered.
     */
    public EventCallback eventListener = (what, arg1, arg2, obj) -> onLogEvent(what, arg1, arg2, obj);

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        registerEventListener();
    }

    @Override
    public void onReady() {
        super.onReady();
        logReportModel.checkOfflinePush()
                .filter(result -> {
                    Logger.d("LogPushEventStatics.checkOfflinePush():" + result);
                    // Only a successful result that has data and a log_flag of exactly 1 passes.
                    // Anything else, including null, ends the chain without an upload.
                    return result != null && result.success && result.getData() != null && result.getData().getLog_flag() == 1;
                }).doOnNext(result -> onOfflinePushChecked(result))
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventListener();
    }

    private void onLogEvent(int what, int arg1, int arg2, Object obj) {
        uploadLogNow();
    }

    private void onOfflinePushChecked(ApiResult result) {
        uploadLogNow();
    }

    public final void registerEventListener() {
        EventManager.getInstance().addListener(2104, eventListener);
    }

    public final void unregisterEventListener() {
        EventManager.getInstance().removeListener(2104, eventListener);
    }

    public final void uploadLogNow() {
        Logger.d("LogPushEventStatics.uploadLogNow()");
        // The upload request is subscribed on the io scheduler rather than on the caller's
        // thread.
        Observable.create(emitter -> requestUpload(emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    private void requestUpload(Subscriber emitter) {
        Logger.d("request upload log");
        LogReportManager.getInstance().uploadLogs(
                GlobalContext.getAppContext(),
                "moca",
                "" + LoginManager2.getInstance().getUid(),
                CrashFileUtil.getLogDirs(),
                false,
                uploadResult -> onUploadResult(uploadResult));
    }

    /**
     * The upload result string is passed unchanged to uploadLogURL, and only the success flag of
     * that second request is logged.
     */
    private void onUploadResult(String uploadResult) {
        Logger.d("upload log result:" + uploadResult);
        logReportModel.uploadLogURL(uploadResult).subscribe(result ->
                Logger.d("report log result:" + result.success));
    }
}
