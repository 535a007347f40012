/*
 * Queues events as Gson JSON objects in one locked list and uploads them through OkHttp.
 * sendTrackData builds each object and appends it. flush takes the whole queue under the lock,
 * stamps each event with the config's common values and posts them asynchronously; a failed call
 * returns them through requeue. init must run before anything is uploaded, and it registers the
 * lifecycle callbacks whose count of started activities triggers a flush when the last one stops.
 */
package com.quavatro.ingkee.tracker;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavatro.ingkee.tracker.annotation.Track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Collects track events and uploads them to the config's upload URL as a JSON array. An event is
 * the model's public fields plus md_eid, md_etype, the time and the config's common values. Events
 * marked real-time go out at once with whatever is waiting; the others wait until BATCH_SIZE of
 * them have gathered or the app goes to the background. Events sent before init wait for it (at
 * most MAX_PENDING). A failed upload puts its events back in front of the queue.
 */
public final class Trackers implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "Trackers";
    /**
     * A non-real-time event triggers a flush once the queue holds this many events, provided init
     * has run.
     */
    static final int BATCH_SIZE = 20;
    /**
     * Caps the queue: adding at the cap drops the oldest event, and requeue trims the newest.
     */
    static final int MAX_PENDING = 500;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Trackers INSTANCE = new Trackers();

    /** Read and written by name from outside (UrlProvider resets them). */
    public volatile boolean isBackground = true;
    /**
     * Counts started activities that have not yet stopped; lifecycle callbacks arrive on the main
     * thread.
     */
    public volatile int foregroundCount = 0;

    private final Gson gson = new Gson();
    private final List<JsonObject> pending = new ArrayList<>();
    private TrackerConfig config;
    private Application application;
    private OkHttpClient defaultClient;

    private Trackers() {
    }

    public static Trackers getInstance() {
        return INSTANCE;
    }

    /** Sends a model whose class carries @Track; a model without it is dropped. */
    public static void sendTrackData(Object data) {
        if (data == null) return;
        Track track = data.getClass().getAnnotation(Track.class);
        if (track == null) {
            Log.w(TAG, "no @Track on " + data.getClass().getName());
            return;
        }
        // The type is the enum name in lower case, so LogType.Click is sent as click.
        INSTANCE.sendTrackData(data, track.md_eid(), track.md_etype().name().toLowerCase(Locale.US), track.isRealTime());
    }

    /** Sends a model under an event id and type given here; it goes out at once. */
    public void sendTrackData(Object data, String eventId, String type) {
        sendTrackData(data, eventId, type, true);
    }

    public void sendTrackData(Object data, String eventId, String type, boolean realTime) {
        if (data == null || TextUtils.isEmpty(eventId)) return;
        JsonObject event;
        JsonElement tree = gson.toJsonTree(data);
        // A model that does not serialize to an object, such as a plain string, becomes an empty
        // event that carries only the fields added next.
        event = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        event.addProperty("md_eid", eventId);
        event.addProperty("md_etype", type);
        // The time is taken when the event is queued, not when it is uploaded.
        event.addProperty("time", System.currentTimeMillis());
        boolean flush;
        synchronized (this) {
            // With 500 queued, the oldest is removed first, so the queue stays at 500.
            if (pending.size() >= MAX_PENDING) {
                pending.remove(0);
            }
            pending.add(event);
            // Before init the config is null, so events only queue; they leave with the first
            // flush after init.
            flush = config != null && (realTime || pending.size() >= BATCH_SIZE);
        }
        if (flush) {
            flush();
        }
    }

    public synchronized void init(Application application, TrackerConfig config) {
        this.config = config;
        // Callbacks are registered only once; a later init only replaces the config.
        if (this.application == null && application != null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Nullable
    public synchronized TrackerConfig getTrackerConfig() {
        return config;
    }

    /** url with params added to its query. */
    public String makeUrl(String url, Map<String, String> params) {
        // A null or empty url, or no params, returns url unchanged; entries with a null key or
        // value are skipped, so a?b=1 with c=2 gives a?b=1&c=2.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    /** Uploads every waiting event. */
    public void flush() {
        final List<JsonObject> batch;
        final TrackerConfig cfg;
        synchronized (this) {
            cfg = config;
            if (cfg == null || pending.isEmpty() || TextUtils.isEmpty(cfg.getUploadUrl())) return;
            // Copying and clearing under the lock means a concurrent flush cannot send the same
            // events twice.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        JsonArray array = new JsonArray();
        for (JsonObject event : batch) {
            // Common values are read from the config now, at upload, and overwrite model fields of
            // the same name.
            stamp(event, cfg);
            array.add(event);
        }
        Request request;
        try {
            request = new Request.Builder()
                    .url(cfg.getUploadUrl())
                    .post(RequestBody.create(gson.toJson(array), JSON))
                    .build();
        } catch (IllegalArgumentException e) {
            // Request.Builder.url throws IllegalArgumentException for an unparsable URL; this
            // batch, already taken from the queue, is not put back.
            Log.w(TAG, "bad upload url " + cfg.getUploadUrl());
            return;
        }
        client(cfg).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                requeue(batch);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Any non-2xx status counts as a failure and requeues the batch; the response is
                // closed either way to free the connection.
                boolean ok = response.isSuccessful();
                response.close();
                if (!ok) {
                    requeue(batch);
                }
            }
        });
    }

    private synchronized void requeue(List<JsonObject> batch) {
        // Failed events go back in front in their old order, and over the cap the newest are cut:
        // 480 queued plus 40 returned makes 520, and the last 20 are removed.
        pending.addAll(0, batch);
        while (pending.size() > MAX_PENDING) {
            pending.remove(pending.size() - 1);
        }
    }

    private void stamp(JsonObject event, TrackerConfig cfg) {
        event.addProperty("uid", cfg.getUid());
        event.addProperty("cv", cfg.getCv());
        event.addProperty("cc", cfg.getCC());
        event.addProperty("lc", cfg.getLc());
        event.addProperty("devi", cfg.getDevi());
        event.addProperty("smid", cfg.getSmid());
        event.addProperty("oaid", cfg.getOaid());
        event.addProperty("ndid", cfg.getNdid());
        event.addProperty("biz", cfg.getBiz());
        Map<String, String> extras = cfg.getExtras();
        if (extras != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                // Extras never replace a key that the model or the stamp already set.
                if (!event.has(e.getKey())) event.addProperty(e.getKey(), e.getValue());
            }
        }
    }

    private OkHttpClient client(TrackerConfig cfg) {
        OkHttpClient client = cfg.getOkHttpClient();
        // The config's client wins; otherwise one client is created lazily and shared by all
        // uploads.
        if (client != null) return client;
        synchronized (this) {
            if (defaultClient == null) defaultClient = new OkHttpClient();
            return defaultClient;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        foregroundCount++;
        isBackground = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The guard keeps the count from going negative for an activity that started before
        // registration.
        if (foregroundCount > 0) foregroundCount--;
        if (foregroundCount == 0) {
            isBackground = true;
            // The last stop means the app is in the background, which flushes whatever is waiting.
            flush();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
