package com.inke.core.network.http;

/**
 * Hears how a file upload goes.
 */
public interface ProgressListener {
    void onStart();

    /**
     * progress is a percentage; putAsyncHttp reports only 100.
     */
    void onProgress(long total, long current, boolean done, int progress);

    void onFinished();

    void onFailure(int code, String message);
}
