/*
 * Service used as a lifetime anchor for the download and request managers. Each static getter
 * first checks whether NetworkService appears among running services and starts it if not. It then
 * creates the manager on first use and caches it in a static field for later calls. onBind returns
 * null, so the service is started, never bound.
 */
package com.quavatro.ingkee.network.download;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.platform.core.network.download.DownloadManager;
import app.network.http.NetworkHolder;
import app.network.http.RequestManager;

import java.util.List;

public class NetworkService extends Service {
    public static DownloadManager taskManager;

    public static RequestManager requestManager;

    public static DownloadManager getTaskManager() {
        Context context = NetworkHolder.getContext();
        boolean runing = isServiceRunning(context);
        if (!runing) {
            // startService is asynchronous, so the manager can be returned before the service has
            // actually started.
            context.startService(new Intent(context, NetworkService.class));
        }
        if (taskManager == null) {
            // Created on first call and reused afterward; the service check above still runs on
            // every call.
            taskManager = DownloadManager.getInstance();
        }
        return taskManager;
    }

    public static RequestManager getRequestManager() {
        Context context = NetworkHolder.getContext();
        boolean runing = isServiceRunning(context);
        if (!runing) {
            context.startService(new Intent(context, NetworkService.class));
        }
        if (requestManager == null) {
            requestManager = RequestManager.getInstance(context);
        }
        return requestManager;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static boolean isServiceRunning(Context context) {
        // "activity" is the system service name for ActivityManager; Integer.MAX_VALUE asks for
        // every running service it will report.
        List<ActivityManager.RunningServiceInfo> services = ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.size() == 0) {
            return false;
        }
        for (int i = 0; i < services.size(); i++) {
            // A match is made purely on the fully qualified class name of this service.
            if (services.get(i).service.getClassName().equals(NetworkService.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
