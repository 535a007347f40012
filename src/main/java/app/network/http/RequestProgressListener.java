/*
 * Callback for transfer progress reports, plus notice of the Call that failed and why.
 */
package app.network.http;

import okhttp3.Call;

public interface RequestProgressListener {
    void onProgress(long total, long progress, float percent, long speed);
    void onCallFailed(Call call, Throwable failure);
}
