/*
 * Holds request settings for a URL builder: atom headers, atom params, cache key, request type and
 * HTTPS common params are injected through setters and returned as-is by the overridden getters.
 * parseAfter derives the cache key as a hash of the URL built from the inherited url,
 * commonParamsMap and paramsMap. URLs pass through unencrypted, and the interceptor hook returns
 * null.
 */
package com.quavatro.ingkee.network.builder;

import app.network.request.UrlBuilder;
import app.util2.HashUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultURLBuilder extends AbstractURLBuilder {
    private LinkedHashMap<String,String> mAtomHeaderMap;
    private Map<String,String> mAtomParamsMap;
    private String cacheKey;
    /**
     * Stays 0 unless setRequestType is called.
     */
    private byte mRequestType = 0;
    private Map<String, String> mHttpsCommonParams;

    @Override
    public String parseUrlInterceptor(String parseUrl) {
        return null;
    }

    @Override
    public String urlEncryption(String url) {
        return url;
    }

    @Override
    public void parseAfter() {
        parseCacheKey();
    }

    public void parseCacheKey(){
        // Uses the inherited url and maps as they stand now, so fill them first. It also
        // overwrites any key given to setCacheKey.
        cacheKey = parseCacheKey(url, commonParamsMap, paramsMap);
    }

    // the cache key is a hash of the full URL built from the given parameter maps
    private String parseCacheKey(String url,Map... params){
        return HashUtil.md5String(UrlBuilder.getInstance().buildUrl(url,params));
    }

    public DefaultURLBuilder setAtomHeaderMap(LinkedHashMap<String, String> headerMap) {
        mAtomHeaderMap = headerMap;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getAtomHeaderMap(String atomName) {
        return mAtomHeaderMap;
    }

    public DefaultURLBuilder setAtomParamsMap(Map<String, String> atomParamsMap) {
        mAtomParamsMap = atomParamsMap;
        return this;
    }

    @Override
    public Map<String, String> getAtomParamsMap() {
        return mAtomParamsMap;
    }

    public DefaultURLBuilder setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    @Override
    public String getCacheKey(){
        return cacheKey;
    }

    public DefaultURLBuilder setRequestType(byte type) {
        mRequestType = type;
        return this;
    }

    @Override
    public byte getReqType() {
        return mRequestType;
    }

    /**
     * Unlike the other setters, this one returns nothing and cannot be chained.
     */
    public void setHttpsCommonParams(Map<String, String> httpsCommonParams) {
        this.mHttpsCommonParams = httpsCommonParams;
    }

    @Override
    public Map<String, String> getHttpsCommonParams() {
        return mHttpsCommonParams;
    }
}
