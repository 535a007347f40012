package app.network.http;

import java.util.concurrent.TimeUnit;

import app.network.http.retry.RetryPolicy;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import rx.Emitter;

public class RetryableCall {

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

    /**
     * Each subscription enqueues a new call; errors are buffered and, with retries on, resubscribe
     * after the policy's delay.
     */
    public r.e_2<CacheEntry> toObservable() {
        final r.e_2<CacheEntry> source = r.e_2.w(new CallEmitterAction(client, call), Emitter.BackpressureMode.BUFFER);
        return source.U(new r.m.g_2<r.e_2<? extends Throwable>, r.e_2<?>>() {
            @Override
            public r.e_2<?> call(r.e_2<? extends Throwable> errorStream) {
                // With retries off or no policy, the first error reaches the subscriber unchanged.
                if (!retryEnabled || listener == null) {
                    return errorStream;
                }
                // pair each error with an attempt number, then wait the policy's delay before retrying
                return errorStream
                        .k0(r.e_2
                                        .P(1, listener.maxRetries()),
                                new r.m.h_2<Throwable, Integer, Integer>() {

                                    @Override
                                    public Integer a(Throwable throwable, Integer integer) {
                                        return integer;
                                    }
                                })
                        .s(new r.m.g_2<Integer, r.e_2<Long>>() {
                            @Override
                            public r.e_2<Long> call(Integer v) {
                                // Delay in milliseconds for attempt v; each timer emission
                                // triggers one resubscription.
                                return r.e_2.g0(listener.nextDelay(v), TimeUnit.MILLISECONDS);
                            }
                        });
            }
        });
    }

    public RetryableCall setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        return this;
    }

    public RetryableCall setListener(RetryPolicy listener) {
        this.listener = listener;
        return this;
    }

}
