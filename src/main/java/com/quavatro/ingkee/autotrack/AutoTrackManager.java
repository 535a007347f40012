/*
 * Holds the auto-track config and starts the activity monitor, which keeps ActivityHelper's
 * foreground state current. A heartbeat can then post that state as JSON to the configured
 * address. The config may be swapped at any time through refreshAutoTrackConfig, which also sets
 * the debug switch of AutoTrackLogger. sendHeartBeat reads whatever config is current. If no
 * config has been set or its address is empty, sendHeartBeat sends nothing.
 */
package com.quavatro.ingkee.autotrack;

import android.app.Application;
import android.text.TextUtils;

import com.quavatro.ingkee.autotrack.monitor.impl.BehaviorMonitorImpl;
import com.quavatro.ingkee.autotrack.monitor.utils.ActivityHelper;
import com.quavatro.ingkee.autotrack.utils.AutoTrackLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Watches the app's activities once started, and posts its events to the configured address.
 */
public class AutoTrackManager {

    private static final AutoTrackManager INSTANCE = new AutoTrackManager();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Volatile, because heartbeats may read it on a different thread from the one that sets it.
     */
    private volatile AutoTrackConfig config;
    /**
     * Guarded by the lock of initAutoTrack, so repeated init calls register the lifecycle monitor
     * only once.
     */
    private boolean monitoring;

    public static AutoTrackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initAutoTrack(Application application, AutoTrackConfig config) {
        this.config = config;
        AutoTrackConstants.isDebug = config.debuggable;
        if (!monitoring) {
            application.registerActivityLifecycleCallbacks(new BehaviorMonitorImpl());
            monitoring = true;
        }
        AutoTrackLogger.i("auto track started, appid=" + config.appid);
    }

    public AutoTrackConfig getAutoTrackConfig() {
        return config;
    }

    /**
     * Swaps only the config. If this runs before initAutoTrack, heartbeats are sent but no monitor
     * runs, so "background" stays at ActivityHelper's initial true.
     */
    public void refreshAutoTrackConfig(AutoTrackConfig config) {
        this.config = config;
        AutoTrackConstants.isDebug = config.debuggable;
    }

    /**
     * Posts a heartbeat event with the foreground state; nothing is sent before the SDK has a
     * config with an address.
     */
    public void sendHeartBeat() {
        // Read once into a local, so every field of this heartbeat comes from the same config,
        // even if another thread swaps it meanwhile.
        AutoTrackConfig current = config;
        if (current == null || TextUtils.isEmpty(current.configUrl)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("appid", current.appid);
            event.put("app_token", current.appToken);
            event.put("user_token", current.userToken);
            event.put("event", "heartbeat");
            event.put("background", ActivityHelper.getInstance().isBackground());
            event.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for an address it can't parse.
            // That address is logged and the heartbeat dropped.
            request = new Request.Builder()
                    .url(current.configUrl)
                    .post(RequestBody.create(event.toString(), JSON))
                    .build();
        } catch (IllegalArgumentException e) {
            AutoTrackLogger.e("bad auto track address: " + current.configUrl);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AutoTrackLogger.e("heartbeat failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                AutoTrackLogger.d("heartbeat sent: " + response.code());
                // The body is not needed; closing the response releases its connection back to the
                // client.
                response.close();
            }
        });
    }
}
