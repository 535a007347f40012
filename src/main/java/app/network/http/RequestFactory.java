/*
 * Builds GET, POST and PUT requests from a URL, optional headers and, for POST and PUT, a body.
 * Each request is wrapped in a RetryableCall, and the Observable it returns runs the request only
 * when subscribed. The three methods differ only in HTTP method and are all synchronized on the
 * class.
 */
package app.network.http;

import com.quavatro.ingkee.network.http.priority.Priority;

import java.util.Map;

import app.network.retry.RetryPolicy;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.Observable;

public class RequestFactory {

    /**
     * Uses addHeader, so a value is appended rather than replacing an existing header of the same
     * name; a null map adds nothing, and the same builder is returned for chaining.
     */
    public static Request.Builder addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (String headerKey : headers.keySet()) {
                String headerValue = headers.get(headerKey);
                builder.addHeader(headerKey, headerValue);
            }
        }
        return builder;
    }

    /**
     * UTF-8 media types for JSON and plain-text request bodies.
     */
    public final static MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    public final static MediaType textType = MediaType.parse("text/plain; charset=utf-8");

    public synchronized static Observable<CacheEntry> get(String url, Map<String, String> headers, boolean retryEnabled, RetryPolicy listener, Priority priority) {
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        Request request = builder
                .url(url)
                .build();
        // This Call serves only as a template: CallEmitterAction takes its request and makes a new
        // Call on each subscription, so nothing is sent until the Observable is subscribed.
        Call call = NetworkHolder.getClient().newCall(request);

        RetryableCall retryableCall = RetryableCall.create(NetworkHolder.getClient(), call);
        // The policy passed as listener supplies the retry count and the delay for each attempt.
        retryableCall.setRetryEnabled(retryEnabled);
        retryableCall.setListener(listener);

        return retryableCall.toObservable();
    }

    public synchronized static Observable<CacheEntry> post(String url, RequestBody body,  Map<String, String> headers, boolean retryEnabled, RetryPolicy listener, Priority priority) {
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        Request request = builder
                .url(url)
                .post(body)
                .build();
        Call call = NetworkHolder.getClient().newCall(request);

        RetryableCall retryableCall = RetryableCall.create(NetworkHolder.getClient(), call);
        retryableCall.setRetryEnabled(retryEnabled);
        retryableCall.setListener(listener);

        return retryableCall.toObservable();

    }

    public synchronized static Observable<CacheEntry> put(String url, RequestBody body,  Map<String, String> headers, boolean retryEnabled, RetryPolicy listener, Priority priority) {
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        Request request = builder
                .url(url)
                .put(body)
                .build();
        Call call = NetworkHolder.getClient().newCall(request);

        RetryableCall retryableCall = RetryableCall.create(NetworkHolder.getClient(), call);
        retryableCall.setRetryEnabled(retryEnabled);
        retryableCall.setListener(listener);

        return retryableCall.toObservable();
    }
}
