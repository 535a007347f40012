package com.galleza.common.network.domain.request;

import com.galleza.common.network.domain.entity.DomainBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the domain config from one address of the domain list.
 */
public class DomainRepository {

    /**
     * When set (host or host:port), every address of the domain list is replaced by it, so that
     * the domain config comes from a server on this machine.
     */
    public static final String SERVER_PROPERTY = "moca.server";

    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();

    private DomainRepository(OkHttpClient client) {
        mClient = client;
    }

    public static DomainRepository get(OkHttpClient client) {
        return new DomainRepository(client);
    }

    /**
     * GETs http://ip/apiPath with the params as query; returns the parsed answer, or null when
     * the answer is not 2xx or its code is not 0.
     */
    public DomainBean getDomain(String ip, String apiPath, Map<String, String> params) throws IOException {
        String address = System.getProperty(SERVER_PROPERTY, ip);
        // HttpUrl.get throws IllegalArgumentException for an address it cannot parse, and
        // encodedPath throws the same unless apiPath starts with '/'.
        HttpUrl.Builder url = HttpUrl.get("http://" + address).newBuilder().encodedPath(apiPath);
        // Null params send no query.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        // try-with-resources closes the response on every path, including the early null returns.
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            // Malformed JSON makes Gson throw JsonSyntaxException, which is not an IOException and
            // so reaches the caller.
            DomainBean bean = mGson.fromJson(body.string(), DomainBean.class);
            // Gson gives null for an empty body, and that is returned as null too.
            return bean != null && bean.code == 0 ? bean : null;
        }
    }
}
