package app.platform.core.network.body;

import app.network.http.RequestProgressListener;
import app.network.request2.ProgressRequestBody;

import okhttp3.RequestBody;

/**
 * Wraps a request body so that the listener hears how much of it has been written.
 */
public class RequestBodyProgress {

    public static RequestBody wrap(RequestBody body, final RequestProgressListener listener) {
        ProgressRequestBody progressBody = new ProgressRequestBody(body);
        progressBody.setListener(new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long writtenBytes, long totalBytes, long speed) {
                // The order differs from this method's own: total comes first. Float division
                // gives 512 of 2048 bytes as 0.25.
                listener.onProgress(totalBytes, writtenBytes, writtenBytes * 1f / totalBytes, speed);
            }
        });
        return progressBody;
    }
}
