/*
 * Process-wide holder for the Android Context and OkHttpClient used by the request code. init()
 * stores both under lock. getClient() falls back to a default client when init was never called or
 * passed null, and caches it in the client field. getContext() throws IllegalStateException until
 * init supplies a context.
 */
package app.network.http;

import android.content.Context;

import app.autotrack.util.concurrent.ThreadPools;
import core.base.inject.Provider;

import com.quavatro.ingkee.base.utils.guava.Suppliers;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class NetworkHolder {

    public static Context context;
    public static OkHttpClient client;

    /**
     * Default client, wrapped with memoize and synchronizedSupplier: 10 s connect timeout, 20 s
     * read and write timeouts, and a dispatcher running on the executor from ThreadPools.
     */
    public static final Provider<OkHttpClient> clientSupplier = Suppliers.synchronizedSupplier(Suppliers.memoize(new Provider<OkHttpClient>() {
        @Override
        public OkHttpClient get() {
            OkHttpClient client;
            client = new OkHttpClient.Builder()
                    .dispatcher(new Dispatcher(ThreadPools.ExecutorProvider.get()))
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(20000, TimeUnit.MILLISECONDS)
                    .writeTimeout(20000, TimeUnit.MILLISECONDS)
                    .build();
            return client;
        }
    }));
    public static final Object lock = new Object();

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("InkeNetwork has not been inited!");
        }
        return context;
    }

    public static OkHttpClient getClient() {
        synchronized (lock) {
            // A later init(null, ...) resets client to null, so the next getClient() goes back to
            // the default client.
            if (client == null) {
                client = clientSupplier.get();
            }
            return client;
        }
    }

    public static void init(OkHttpClient client, Context context) {
        synchronized (lock) {
            NetworkHolder.client = client;
            NetworkHolder.context = context;
        }
    }
}
