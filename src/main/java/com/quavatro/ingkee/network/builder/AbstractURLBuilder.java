/*
 * Builds one request config in two ways: from an annotated parameter object, with its fields read
 * by reflection, or from a bare url with its headers. Both paths end in `parseUrl`. `parseUrl`
 * resolves the url through the subclass's interceptor, merges the subclass's common params and
 * headers, and then calls `parseAfter`. The getters hand back the maps and values that were
 * filled.
 */
package com.quavatro.ingkee.network.builder;

import android.text.TextUtils;

import com.quavatro.ingkee.network.http.param.IParamEntity;
import com.quavatro.ingkee.network.http.param.ParamEntityInternal;
import com.quavatro.ingkee.network.http.priority.Priority;

import app.generic.ValueHolder;
import app.network.http.ParamValidator;
import app.network.request.RequestConfig;
import app.network.retry.RetryPolicy;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a parameter class and its {@link RequestConfig.UrlConfig} into a request: the url (or url
 * key, which {@link #parseUrlInterceptor} may resolve), the fields as parameters, the atom
 * parameters as common parameters, and the annotation's cache, retry and priority settings.
 */
public abstract class AbstractURLBuilder implements RequestConfig {

    public String url;
    /**
     * Insertion-ordered maps keep parameters and headers in the order they were added.
     */
    public Map<String, Object> paramsMap = new LinkedHashMap<>();
    public Map<String, Object> commonParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, String> headerMap = new LinkedHashMap<>();
    public long cacheTimeout;
    public boolean reTry;
    public Priority priority = Priority.NORMAL;

    /**
     * Returns the url that the given url or url key stands for, or null to keep it as given.
     */
    public abstract String parseUrlInterceptor(String parseUrl);

    /**
     * Runs once the url and the parameter maps are filled.
     */
    public abstract void parseAfter();

    public abstract LinkedHashMap<String, String> getAtomHeaderMap(String atomName);

    public abstract Map<String, String> getAtomParamsMap();

    public abstract Map<String, String> getHttpsCommonParams();

    @Override
    public void parse(UrlConfig annotation, Map<String, Field> fields, IParamEntity entity) {
        // A non-empty `url` wins, and otherwise the `urlKey` is used. `parseUrlInterceptor` can
        // then map a key to a real url.
        String urlRaw = annotation.url().isEmpty() ? annotation.urlKey() : annotation.url();
        cacheTimeout = annotation.cacheTimeout();
        reTry = annotation.isRetry();
        priority = annotation.priority();
        for (Map.Entry<String, Field> entry : fields.entrySet()) {
            try {
                // Each field's value is read from the entity by reflection and stored under its
                // map key. An inaccessible field stops the build with an `IllegalStateException`.
                paramsMap.put(entry.getKey(), entry.getValue().get(entity));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // The parameters are validated against the fields before the url is resolved.
        ParamValidator.validateParams(urlRaw, fields, paramsMap);
        parseUrl(urlRaw);
    }

    @Override
    public void parse(ParamEntityInternal.UrlInfo urlInfo, Map<String, String> headerMap) {
        if (headerMap != null) {
            this.headerMap.putAll(headerMap);
        }
        parseUrl(urlInfo.url);
    }

    private void parseUrl(String urlRaw) {
        String intercepted = parseUrlInterceptor(urlRaw);
        // A null from the interceptor keeps the raw url. For example, a key that has no mapping
        // stays as written.
        url = intercepted != null ? intercepted : urlRaw;
        Map<String, String> atomParams = getAtomParamsMap();
        if (atomParams != null) {
            commonParamsMap.putAll(atomParams);
        }
        Map<String, String> httpsParams = getHttpsCommonParams();
        if (httpsParams != null) {
            // The HTTPS common params are merged after the atom params, so on a shared key the
            // HTTPS value wins.
            commonParamsMap.putAll(httpsParams);
        }
        // The atom headers are looked up with the raw url or key, not with the intercepted url.
        LinkedHashMap<String, String> atomHeaders = getAtomHeaderMap(urlRaw);
        if (atomHeaders != null) {
            headerMap.putAll(atomHeaders);
        }
        // `parseAfter` runs last, when url, params and headers are all in place.
        parseAfter();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, Object> getParams() {
        return paramsMap;
    }

    @Override
    public Map<String, Object> getCommonParams() {
        return commonParamsMap;
    }

    @Override
    public LinkedHashMap<String, String> getHeaderMap() {
        return headerMap;
    }

    @Override
    public ValueHolder<String, String, String> getSecretInfo() {
        return null;
    }

    @Override
    public String getRSAPublicKey() {
        return null;
    }

    @Override
    public long getCacheTimeout() {
        return cacheTimeout;
    }

    @Override
    public boolean isParseSuccess() {
        // A build counts as successful only when a non-empty url came out of `parseUrl`.
        return !TextUtils.isEmpty(url);
    }

    @Override
    public boolean isReTry() {
        return reTry;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public RetryPolicy getRetryStrategy() {
        return null;
    }
}
