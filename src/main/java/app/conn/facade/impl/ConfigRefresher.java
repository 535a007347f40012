/*
 * Polls an HTTP endpoint for connection settings while the app has a started activity, and passes
 * each usable result to ConnSdk.applyConfig. start registers activity lifecycle callbacks and
 * issues the first request. Every response, success or failure, posts the next fetchConfig 30
 * seconds later on a main-thread Handler. Going to the background clears the foreground flag, so
 * the next scheduled fetchConfig returns without a request and the polling chain ends. The next
 * started activity restarts it after one second.
 */
package app.conn.facade.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.inke.conn.adapter.network.ConnConfigResponse;
import com.inke.core.network.IKNetworkManager;
import com.inke.core.network.model.BaseRequest;
import com.inke.core.network.model.BaseResponse;

import app.conn.link.channel.addr.ConnAddr;
import app.core.ConnSdk;
import app.device.DeviceInfoCollector;
import net.garmeren.util.LogFacade;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

public class ConfigRefresher {

    public static ConfigRefresher INSTANCE = new ConfigRefresher();
    /**
     * Read by fetchConfig before each request; written by start and by the lifecycle callbacks.
     */
    public volatile boolean foreground;
    /**
     * Bound to the main looper, so posted refreshes run on the main thread.
     */
    public Handler handler;

    public ConfigRefresher() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static ConfigRefresher getInstance() {
        return INSTANCE;
    }

    /**
     * Each device parameter plus session becomes a query pair with a URL-encoded value, in the
     * map's iteration order; keys are not encoded. Because session is always added, the builder
     * ends with '&', which deleteCharAt removes. Example: base "/cfg", params {os=a b} and session
     * 7 give "/cfg?os=a+b&session=7", or the pairs in the other order.
     */
    public final String buildUrl(String baseUrl, long session) {
        final Map<String, String> params = DeviceInfoCollector.getInstance().getParams().toMap();
        // 添加session
        params.put("session", String.valueOf(session));

        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey())
                    .append("=")
                    .append(encodeParam(entry.getValue()))
                    .append("&");
        }
        int len = sb.length();
        return sb.deleteCharAt(len - 1).toString();
    }

    /**
     * On any encoding exception the value is logged and used unencoded.
     */
    public final String encodeParam(String origin) {
        try {
            return URLEncoder.encode(origin, "UTF-8");
        } catch (Exception e) {
            LogFacade.error("RefreshExecutor", "paramEncoder Error: " + origin, null);
            return origin;
        }
    }


    public void start(Application application, final String baseUrl, final long session) {
         application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
             // Counts activities between onActivityStarted and onActivityStopped.
             private int activityCount = 0;

             private void refresh(String baseUrl, long session) {
                 fetchConfig(baseUrl, session);
             }

             @Override
             public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

             }

             @Override
             public void onActivityStarted(Activity activity) {
                 // Runs on the first started activity or when returning from the background, and
                 // clears pending posts so this delayed refresh replaces any queued one. Example:
                 // at count 0 a refresh is posted for one second later and the count becomes 1. A
                 // second start while foreground is true only increments the count.
                 if (activityCount <= 0 || !foreground) {
                     foreground = true;
                     handler.removeCallbacksAndMessages(null);
                     handler.postDelayed(() -> refresh(baseUrl, session), 1000L);
                 }
                 activityCount++;
             }

             @Override
             public void onActivityResumed(Activity activity) {

             }

             @Override
             public void onActivityPaused(Activity activity) {

             }

             @Override
             public void onActivityStopped(Activity activity) {
                 // When the last started activity stops, foreground turns false, so the next
                 // fetchConfig returns without sending a request.
                 if (--activityCount <= 0) {
                     handler.removeCallbacks(null);
                     foreground = false;
                 }
             }

             @Override
             public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

             }

             @Override
             public void onActivityDestroyed(Activity activity) {

             }
         });

        // Set before the first fetch because the lifecycle callbacks registered above only fire
        // for activity starts that happen later.
        foreground = true;
         fetchConfig(baseUrl, session);
    }

    /**
     * Returns immediately in the background. Otherwise it sends an asynchronous GET whose callback
     * applies the result and schedules the next call.
     */
    public final void fetchConfig(final String baseUrl, final long session ) {
        if (!foreground) return;

        BaseRequest request = new BaseRequest();
        request.reqUrl = buildUrl(baseUrl, session);
        request.reqType = IKNetworkManager.REQ_TYPE.GET;

        IKNetworkManager.getInstance().getAsyncHttp(request, new BaseResponse<>(ConnConfigResponse.class), new IKNetworkManager.NetworkCallback<ConnConfigResponse>() {
           private void refreshOnSuccess(String baseUrl, long session) {
               fetchConfig(baseUrl, session);
           }

            private void refreshOnFailure(String baseUrl, long session) {
                fetchConfig(baseUrl, session);
            }

            @Override
            public void onSuccess(ConnConfigResponse connConfigResponse) {
                // A response is applied only when it lists at least one single_ips entry;
                // otherwise nothing changes, but polling continues.
                if (connConfigResponse != null && connConfigResponse.single_ips != null && connConfigResponse.single_ips.size() > 0) {

                    ConnSdk.RemoteConfig connConfig = new ConnSdk.RemoteConfig();
                    connConfig.readTimeout = connConfigResponse.connect_timeout;
                    connConfig.writeTimeout = connConfigResponse.handshake_timeout;
                    connConfig.pingInterval = connConfigResponse.login_timeout;
                    connConfig.connectTimeout = connConfigResponse.heartbeat_interval;
                    connConfig.reconnectInterval = connConfigResponse.subscribe_timeout;
                    connConfig.maxRetries = connConfigResponse.backup_connect_timeout;
                    connConfig.pollInterval = connConfigResponse.backup_read_timeout;
                    connConfig.backupUris = connConfigResponse.single_backup_uri;

                    // 填充host
                    connConfig.hosts = new ArrayList<>();
                    LogFacade.debug("RefreshExecutor", "Host = " + connConfigResponse.single_ips);
                    for (String IpHostAddress : connConfigResponse.single_ips) {
                        // 0 : hostname ;  1 : port
                        if (!TextUtils.isEmpty(IpHostAddress)) {
                            String[] ipHostPort = IpHostAddress.split(":");
                            if (ipHostPort.length == 2)
                                connConfig.hosts.add(new ConnAddr(ipHostPort[0], Integer.parseInt(ipHostPort[1])));
                        }
                    }

                    ConnSdk.getInstance().applyConfig(connConfig);
                }

                // Clearing the handler first drops any refresh queued by onActivityStarted, so the
                // two schedules do not run side by side.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> refreshOnSuccess(baseUrl, session), 30 * 1000L);
            }

            @Override
            public void onFailure(int code) {
                // Failures retry on the same 30 second schedule as successes.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> refreshOnFailure(baseUrl, session), 30 * 1000L);
            }
        });
    }
}
