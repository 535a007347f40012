/*
 * Adapts one OkHttp request into an RxJava emitter: each call() builds a fresh Call from the
 * stored request, enqueues it, and emits one CacheEntry followed by completion. Timeouts go to
 * onError, so a retryWhen downstream can resubscribe. Other I/O failures become a CacheEntry
 * holding the error message, emitted as a normal value. Every emitted entry passes through
 * Interceptors.applyInterceptors first, and cancelling the subscription cancels whichever Call is
 * current at that moment.
 */
package app.network.http;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import rx.Emitter;
import rx.functions.Action1;
import rx.functions.Cancellable;

public class CallEmitterAction implements Action1<Emitter<CacheEntry>> {
    /**
     * Replaced on every call(), and the cancellation hook reads this field when it fires, so it
     * targets the latest Call rather than the one given to the constructor.
     */
    public Call pendingCall;
    public OkHttpClient client;
    public CallEmitterAction(OkHttpClient client, Call call) {
        this.pendingCall = call;
        this.client = client;
    }
    @Override
    public void call(final Emitter<CacheEntry> emitter) {
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only SocketTimeoutException surfaces as an Rx error, which is what
                // RetryableCall's retryWhen can act on; any other failure completes normally with
                // an error-bearing entry.
                if (e instanceof SocketTimeoutException) {
                    emitter.onError(e);
                } else {
                    CacheEntry cacheEntry = new CacheEntry("", null);
                    cacheEntry.setError(e.getMessage());
                    emitter.onNext(Interceptors.applyInterceptors(cacheEntry));
                    emitter.onCompleted();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultStr;
                try {
                    resultStr = response.body().string();
                } catch (IOException e) {
                    // A failed body read is routed to onFailure so it gets the same timeout or
                    // error-entry handling as a network failure.
                    response.body().close();
                    onFailure(call, e);
                    return;
                }
                Headers headers = response.headers();
                CacheEntry cacheEntry = new CacheEntry(resultStr, headers);
                emitter.onNext(Interceptors.applyInterceptors(cacheEntry));
                emitter.onCompleted();
                response.body().close();
            }
        };
        emitter.setCancellation(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                pendingCall.cancel();
            }
        });
        // a fresh call for the same request, so each subscription (and retry) runs anew
        pendingCall = client.newCall(pendingCall.request());
        pendingCall.enqueue(callback);
    }
}
