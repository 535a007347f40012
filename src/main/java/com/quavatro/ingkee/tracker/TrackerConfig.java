/*
 * Supplies the values that Trackers stamps on each event at upload time, and the upload endpoint.
 * Implementers must give the nine abstract values; the rest delegate to static defaults in
 * TrackerConfigDefaults.
 */
package com.quavatro.ingkee.tracker;

import java.util.HashMap;

import i.p.c.tracker.TrackerConfigDefaults;
import okhttp3.OkHttpClient;

/**
 * What the tracker stamps on every event and where it uploads them. The methods with a body fall
 * back to TrackerConfigDefaults.
 */
public interface TrackerConfig {

    String getCC();

    String getCv();

    String getDevi();

    String getLc();

    String getNdid();

    String getOaid();

    String getSmid();

    String getUid();

    /**
     * Trackers.flush sends nothing while this is null or empty, leaving events queued.
     */
    String getUploadUrl();

    default String getBiz() {
        return TrackerConfigDefaults.$default$getBiz(this);
    }

    default String getMdPath() {
        return TrackerConfigDefaults.$default$getMdPath(this);
    }

    default String getSourceInfo() {
        return TrackerConfigDefaults.$default$getSourceInfo(this);
    }

    default int getRetryInterval() {
        return TrackerConfigDefaults.$default$getRetryInterval(this);
    }

    default String getLogId() {
        return TrackerConfigDefaults.$default$getLogId(this);
    }

    default boolean isDebuggable() {
        return TrackerConfigDefaults.$default$isDebuggable(this);
    }

    @SuppressWarnings("unchecked")
    default HashMap<String, String> getExtras() {
        // Extras are added only under keys the event does not already have.
        return TrackerConfigDefaults.$default$getExtras(this);
    }

    default OkHttpClient getOkHttpClient() {
        // A null client makes Trackers use its own shared default client.
        return TrackerConfigDefaults.$default$getOkHttpClient(this);
    }
}
