/*
 * Serializable description of a download request: URL, method string, headers, params and cache
 * settings. Two static helpers convert between a method string and a request object, and only
 * "get" is mapped.
 */
package com.quavatro.ingkee.network.download;

import com.quavatro.ingkee.network.cache.CacheMode;
import com.quavatro.ingkee.network.http.HttpHeaders;
import com.quavatro.ingkee.network.http.HttpParams;

import app.network.request2.BaseRequest;
import app.network.request2.GetRequest;

import java.io.Serializable;

public class DownloadRequest implements Serializable {
    private static final long serialVersionUID = -6883956320373276785L;
    public String cacheKey;
    public CacheMode cacheMode;
    public long cacheTime;
    public HttpHeaders headers;
    public String method;
    public HttpParams params;
    public String url;

    public static BaseRequest createRequest(String url, String method) {
        // Only the exact lowercase "get" yields a GetRequest; "GET" or any other value returns
        // null, and a null method throws NullPointerException.
        if (method.equals("get")) {
            return new GetRequest(url);
        }
        return null;
    }

    public static String getMethod(BaseRequest request) {
        // Inverse of createRequest: a GetRequest gives "get", anything else, including null, gives
        // an empty string.
        return request instanceof GetRequest ? "get" : "";
    }
}
