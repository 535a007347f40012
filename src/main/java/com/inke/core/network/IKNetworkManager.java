/*
 * Runs GET, POST and PUT calls asynchronously on one shared OkHttp client and reports each result
 * through a callback. GET and POST parse a 2xx answer's body with Gson into the class held by the
 * BaseResponse. A non-2xx answer reports its status code. A URL the builder rejects, a transport
 * error, or a body that can't be read or parsed reports -1. PUT uploads a file and reports start,
 * final progress, finish or failure to a ProgressListener. Results arrive on OkHttp's worker
 * threads, except build failures, which are reported at once on the caller's thread.
 */
package com.inke.core.network;

import app.base.core.config.AppConfig;
import com.google.gson.Gson;
import com.inke.core.network.model.BaseRequest;
import com.inke.core.network.http.ProgressListener;
import com.inke.core.network.http.UploadRequest;
import com.inke.core.network.model.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP calls whose JSON answer is parsed into the response's type. An answer that is
 * not 2xx fails with its status code, one that can't be had or parsed with -1.
 */
public class IKNetworkManager {

    public enum REQ_TYPE {
        GET, POST, PUT
    }

    /** How a request's body is written: TEXT sends reqBody as JSON. */
    public enum BUILD_TYPE {
        TEXT
    }

    public interface NetworkCallback<T> {
        void onSuccess(T t);

        void onFailure(int code);
    }

    /**
     * The single shared instance, so every caller uses the same client and its connection pool.
     */
    public static final IKNetworkManager INSTANCE = new IKNetworkManager();

    public final OkHttpClient client = new OkHttpClient();
    public final Gson gson = new Gson();

    public static IKNetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Answers with exactly one callback: onSuccess with the parsed object, or onFailure with a
     * status code or -1.
     */
    public <T> void getAsyncHttp(BaseRequest request, BaseResponse<T> response, NetworkCallback<T> callback) {
        Request httpRequest;
        try {
            // A url that still starts with its host key (AppConfig.getServiceApiUrl) takes the key's address now.
            String url = request.reqUrl.startsWith("http") ? request.reqUrl : AppConfig.getHostUrl(request.reqUrl);
            // The host lookup may give null, so the raw reqUrl is kept and Request.Builder then
            // judges it.
            httpRequest = new Request.Builder().url(url != null ? url : request.reqUrl).get().build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(-1);
            return;
        }
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response httpResponse) {
                T result;
                // Try-with-resources closes the response on every path, including the early return
                // for a non-2xx status.
                try (Response r = httpResponse) {
                    if (!r.isSuccessful()) {
                        callback.onFailure(r.code());
                        return;
                    }
                    result = gson.fromJson(r.body().string(), response.type);
                } catch (Exception e) {
                    callback.onFailure(-1);
                    return;
                }
                // Called outside the try, after the body is closed, so an exception thrown by
                // onSuccess is not turned into a second callback with -1.
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Posts the request's body as JSON and parses the answer like getAsyncHttp.
     */
    public <T> void postAsyncHttp(BaseRequest request, BaseResponse<T> response, NetworkCallback<T> callback) {
        Request httpRequest;
        try {
            String json = gson.toJson(request.reqBody);
            // Unlike getAsyncHttp, reqUrl is used as it stands, with no host-key lookup.
            httpRequest = new Request.Builder().url(request.reqUrl)
                    .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(-1);
            return;
        }
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response httpResponse) {
                T result;
                try (Response r = httpResponse) {
                    if (!r.isSuccessful()) {
                        callback.onFailure(r.code());
                        return;
                    }
                    result = gson.fromJson(r.body().string(), response.type);
                } catch (Exception e) {
                    callback.onFailure(-1);
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    /**
     * PUTs the request's file to its URL with the given headers; the listener hears the start,
     * the whole size once sent, and the end.
     */
    public void putAsyncHttp(UploadRequest request, Map<String, String> headers, ProgressListener listener) {
        File file = new File(request.filePath);
        Request httpRequest;
        try {
            // A null contentType, or one MediaType.parse can't read, sends the file with no
            // Content-Type.
            MediaType type = request.contentType == null ? null : MediaType.parse(request.contentType);
            Request.Builder builder = new Request.Builder().url(request.reqUrl).put(RequestBody.create(file, type));
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            httpRequest = builder.build();
        } catch (IllegalArgumentException e) {
            listener.onFailure(-1, e.getMessage());
            return;
        }
        // onStart is heard only once the request has been built. A build failure goes straight to
        // onFailure without it.
        listener.onStart();
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response httpResponse) {
                // Only the status is checked here. The body is never read, just closed.
                try (Response r = httpResponse) {
                    if (!r.isSuccessful()) {
                        listener.onFailure(r.code(), r.message());
                        return;
                    }
                }
                // No progress is reported while sending; a single report comes after success. For
                // example, a 2048-byte file gives onProgress(2048, 2048, true, 100) and then
                // onFinished.
                long length = file.length();
                listener.onProgress(length, length, true, 100);
                listener.onFinished();
            }
        });
    }
}
