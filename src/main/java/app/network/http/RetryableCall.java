/*
 * Wraps an OkHttp Call as a cold Observable that retries failed attempts according to a
 * RetryPolicy. toObservable() builds the source from CallEmitterAction, which creates a new Call
 * on every subscription, so each retry re-sends the request. retryWhen decides whether and when to
 * resubscribe. retryEnabled and listener are read when retryWhen's handler runs at subscription,
 * so they must be set before subscribing.
 */
package app.network.http;

import java.util.concurrent.TimeUnit;

import app.network.retry.RetryPolicy;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import rx.Emitter;
import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RetryableCall {

    /**
     * Defaults to false, and a null listener is likewise checked, when retryWhen's handler runs.
     */
    public boolean retryEnabled = false;
    public RetryPolicy listener;
    public OkHttpClient client;
    public Call call;

    public RetryableCall(OkHttpClient client, Call call) {
        this.client = client;
        this.call = call;
    }

    public static RetryableCall create(OkHttpClient client, Call call) {
        return new RetryableCall(client, call);
    }

    public Observable<CacheEntry> toObservable() {
        final Observable<CacheEntry> source = Observable.create(new CallEmitterAction(client, call), Emitter.BackpressureMode.BUFFER);
        return source.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errorStream) {
                if (!retryEnabled || listener == null) {
                    return errorStream;
                }
                // pair each error with an attempt number, then wait the policy's delay before retrying
                final int maxRetries = listener.getMaxRetries();
                return errorStream
                        .zipWith(Observable
                                        .range(1, maxRetries + 1),
                                new Func2<Throwable, Integer, Observable<Long>>() {

                                    @Override
                                    public Observable<Long> call(Throwable throwable, Integer integer) {
                                        // With maxRetries 3, errors one to three pair with
                                        // attempts 1 to 3 and each gets a delayed resubscription;
                                        // the fourth error pairs with 4, exceeds the limit and is
                                        // passed on as the final error.
                                        if (integer > maxRetries) {
                                            return Observable.error(throwable);
                                        }
                                        // Delay in milliseconds for attempt integer; each timer emission
                                        // triggers one resubscription.
                                        return Observable.timer(listener.getDelay(integer), TimeUnit.MILLISECONDS);
                                    }
                                })
                        .flatMap(new Func1<Observable<Long>, Observable<Long>>() {
                            // Flattens each per-attempt Observable, so its timer tick triggers the
                            // retry and its error ends the whole sequence with the original
                            // throwable.
                            @Override
                            public Observable<Long> call(Observable<Long> v) {
                                return v;
                            }
                        });
            }
        });
    }

    /**
     * Both setters return this so they can be chained after create().
     */
    public RetryableCall setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        return this;
    }

    public RetryableCall setListener(RetryPolicy listener) {
        this.listener = listener;
        return this;
    }

}
