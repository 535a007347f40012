/*
 * Accepts the application and an OkHttp client builder and leaves the builder unchanged.
 */
package app.home;

import android.app.Application;

import okhttp3.OkHttpClient;

public class HttpClientConfig {
    public static void configure(Application application, OkHttpClient.Builder builder) {
    }
}
