/*
 * Holds the settings of one HTTP request and turns them into an OkHttp Call. createCall runs the
 * steps in a fixed order: the subclass makes a body, withProgress wraps it so upload progress
 * reaches the listener on the main thread, the subclass builds the Request, and buildCall picks
 * either the shared client from NetworkHolder or a copy tuned by this request's timeouts, TLS
 * settings and interceptors. The self type R lets the chained setters return the subclass, so
 * setCacheMode on a GetRequest keeps returning GetRequest.
 */
package app.network.request2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.network.http.NetworkHolder;
import app.network.http.SslConfig;
import app.network.transfer.TransferCallback;

import com.quavatro.ingkee.network.cache.CacheMode;
import com.quavatro.ingkee.network.http.HttpHeaders;
import com.quavatro.ingkee.network.http.HttpParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    public Object tag;
    public String baseUrl;
    public String url;
    public HttpParams params = new HttpParams();
    public HttpHeaders headers = new HttpHeaders();

    public String urlKey;
    public CacheMode cacheMode;
    /**
     * -1 is the start value and also the floor that setCacheTime clamps to.
     */
    public long cacheTime = -1;

    /**
     * Timeouts are in milliseconds; zero or less keeps the shared client's value.
     */
    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;
    /**
     * Overwritten by each createCall or buildCall with the request last built.
     */
    public Request request;
    public SslConfig sslConfig;
    public HostnameVerifier hostnameVerifier;
    public List<Interceptor> interceptors = new ArrayList<>();

    public TransferCallback listener; //上传/下载监听

    /**
     * baseUrl keeps the caller's URL because a subclass may rewrite url, as GetRequest does when
     * it adds query parameters; the two default headers are added only when HttpHeaders supplies
     * non-empty values.
     */
    public BaseRequest(String url) {
        this.url = url;
        baseUrl = url;

        HttpUrl.parse(url);

        String lang = HttpHeaders.getAcceptLanguage();
        if (!TextUtils.isEmpty(lang)) {
            addHeader("Accept-Language", lang);
        }

        String agent = HttpHeaders.getUserAgent();
        if (!TextUtils.isEmpty(agent)) {
            addHeader("User-Agent", agent);
        }
    }

    public R setUrlKey(String urlKey) {
        this.urlKey = urlKey;
        return (R) this;
    }

    public R setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R setCacheTime(long cacheTime) {
        // Any value below zero becomes -1, so -30 is stored as -1 while 0 stays 0.
        if (cacheTime <= -1) cacheTime = -1;
        this.cacheTime = cacheTime;
        return (R) this;
    }

    // 当调用时，okhttp 开始发送请求并且同步阻塞等待 Response.
    // 开发者自己负责关闭该response(例如resource.close())已释放资源
    public Response execute2() throws IOException {
        return createCall().execute();
    }

    public Call buildCall(Request request) {

        this.request = request;

        // With no positive timeout, no sslConfig, no hostnameVerifier and no interceptors, the shared client is reused as is.
        if (readTimeout <= 0 && writeTimeout <= 0 && connectTimeout <= 0 && sslConfig == null
                && hostnameVerifier == null && interceptors.isEmpty()) {
            return NetworkHolder.getClient().newCall(request);
        }

        // newBuilder copies the shared client's settings, so only the options set on this request
        // differ, and OkHttp lets the derived client share the connection pool and dispatcher.
        OkHttpClient.Builder builder = NetworkHolder.getClient().newBuilder();
        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (hostnameVerifier !=null ) {
            builder.hostnameVerifier(hostnameVerifier);
        }

        if (sslConfig != null) {
            builder.sslSocketFactory(sslConfig.sslSocketFactory);
        }

        // Each interceptor is appended after those already on the shared client.
        if (interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        return builder.build().newCall(request);
    }

    public Call createCall() {
        // createBody may return null, as GetRequest's does; the wrapper is made anyway and
        // buildRequest decides whether to use it.
        RequestBody body = createBody();

        body = withProgress(body);

        request = buildRequest(body);

        return buildCall(request);
    }

    public abstract Request buildRequest(RequestBody body);

    public abstract RequestBody createBody();

    public String getBaseUrl() {
        return baseUrl;
    }
    public String getUrlKey() {
        return urlKey;
    }
    public CacheMode getCacheMode() {
        return cacheMode;
    }
    public long getCacheTime() {
        return cacheTime;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public HttpParams getParams() {
        return params;
    }

    public R addHeaders(HttpHeaders headers) {
        this.headers.put(headers); return (R) this;
    }
    public R addHeader(String key, String value) {
        this.headers.put(key, value); return (R) this;
    }

    public R addParams(HttpParams params) {
        this.params.put(params); return (R) this;
    }

    public RequestBody withProgress(RequestBody body) {
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(body);
        progressRequestBody.setListener(new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(final long written, final long total, final long speed) {
                // Progress arrives on the thread writing the body, so each update is posted to the
                // main looper; the listener is read again there, so one set or cleared later is
                // respected.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The fraction uses float division: written 512 of total 2048 gives 0.25.
                        if (getListener(BaseRequest.this) != null)
                            getListener(BaseRequest.this).onProgress(written, total, written * 1.f / total, speed);
                    }
                });
            }
        });
        return progressRequestBody;
    }

    public static TransferCallback getListener(BaseRequest request) {
        return request.listener;
    }
}
