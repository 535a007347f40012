/*
 * Describes one HTTP request: a fixed URL, a method that defaults to GET, a connect timeout, an
 * optional entity class, cache settings, and whether shared atom parameters go into the URL. The
 * request's own parameters sit in an HttpParams filled through the addParam overloads. buildUrl
 * first calls buildAtomParamsUrl, which appends the status bar height and every AtomManager
 * parameter to the URL, then appends the request's own parameters when the method is GET. getUrl
 * performs only the GET step, on the raw URL without atom parameters; for other methods neither
 * adds the request's own parameters.
 */
package com.quavatro.ingkee.mechanism.http;

import android.text.TextUtils;

import i.p.c.l.atom.AtomManager;
import app.autotrack.context.GlobalContext;
import base.view.window.system.bar.StatusBarUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestParams implements Serializable {

    private static final long serialVersionUID = 6363324205016433945L;

    public static final int GET = 0;
    public static final int POST = 1;
    private final static String UTF_8 = "UTF-8";

    /**
     * Only a value equal to GET puts the request's parameters into the URL; any other int set
     * through setMethod is treated like POST there.
     */
    private int mMethod = GET;
    private int mConnectTimeout;
    private final String mUrl;
    private final Class<?> mEntityClass;
    private final boolean mIsNeedCache;
    private final long mCacheTime;
    private final boolean mIsNeedAtomParams;

    /**
     * The only mutable parameter store; apart from method and timeout, the other request settings
     * are fixed by the constructor.
     */
    private HttpParams mHttpParams = new HttpParams();

    public HttpParams getHttpParams() {
        return mHttpParams;
    }

    /**
     * Includes the parameters as JSON text, not as the encoded query.
     */
    @Override
    public String toString() {

        return "RequestParams{" + "mMethod=" + mMethod + ", mConnectTimeout=" + mConnectTimeout + ", mUrl='" + mUrl + '\''
                + ", mEntityClass=" + mEntityClass + ", mIsNeedCache=" + mIsNeedCache + ", mCacheTime=" + mCacheTime + ", mIsNeedAtomParams=" + mIsNeedAtomParams
                + ", mHttpParams=" + transParamsToJson() +
                '}';
    }

    public String transParamsToJson() {
       return mHttpParams.toJsonString();
    }

    public JSONObject transToJson() {
        return mHttpParams.toJson();
    }

    public JSONObject getJSONObject() {
        return mHttpParams.getJsonObj();
    }

    /**
     * Each addParam forwards to HttpParams.put, so null keys and null object values are dropped
     * silently.
     */
    public void addParam(String key, long value) {
        mHttpParams.put(key, value);
    }

    public void addParam(String key, JSONArray value) {
        mHttpParams.put(key, value);
    }

    public void addParam(String key, JSONObject json) {
        mHttpParams.put(key, json);
    }

    public void addParam(String key, boolean value) {
        mHttpParams.put(key, value);
    }

    public void addParam(String key, String value) {
        mHttpParams.put(key, value);
    }

    public void addParam(String key, int value) {
        mHttpParams.put(key, value);
    }

    /**
     * Scans the keys one by one with equals, so a null key never matches; an exception, such as
     * one from a null iterator, is printed and treated as not found.
     */
    public boolean contain(String key) {
        try {
            Iterator<String> iter = getIterator();
            while (iter.hasNext()) {
                String k = iter.next();
                if (k.equals(key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A missing key makes HttpParams.get return null, so toString throws; that is caught and
     * printed and null is returned.
     */
    public String get(String key) {
        String s = null;
        try {
            s = mHttpParams.get(key).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Returns null only when the backing JSONObject is null.
     */
    public Iterator<String> getIterator() {
        if (getJSONObject() != null) {
            return getJSONObject().keys();
        }

        return null;
    }

    /**
     * Overwrites only a key that already exists; an absent key is not added, and a null value
     * leaves the old one in place because HttpParams.put skips nulls.
     */
    public void replace(String key, String value) {

        try {
            Iterator<String> iter = getIterator();
            while (iter.hasNext()) {
                String k = iter.next();
                if (k.equals(key)) {
                    mHttpParams.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNeedCache() {
        return mIsNeedCache;
    }

    public long getCacheTime() {
        return mCacheTime;
    }

    private String buildAtomParamsUrl() {
        String url = mUrl;

        if (!TextUtils.isEmpty(url) && isNeedAtomParams() && isNeedAtomParams()) {
            StringBuilder sb = new StringBuilder(url);
            boolean needsOpReq = !mUrl.contains("?");
            if (needsOpReq) {
                sb.append("?");
            } else {

                try {
                    URI uri = URI.create(mUrl);
                    String query = uri.getQuery();
                    // Last character of the URL; a URL already ending in '&' needs no extra
                    // joiner.
                    String bottomUri = mUrl.substring(mUrl.length() - 1);

                    if (!TextUtils.isEmpty(query)) {
                        //说明在当前域名后，已有多个参数
                        if (!bottomUri.equals("&")) {
                            sb.append("&");
                        }
                    } else {

                        //主要用于兼容mUrl形如  /#/index?a=1
                        if (!TextUtils.isEmpty(uri.getFragment())) {
                            if (uri.getFragment().contains("?") && !bottomUri.equals("&")) {
                                sb.append("&");
                            }
                        }

                    }

                } catch (Exception e) {
                    // If URI.create rejects the URL, no joiner is added and the parameters follow
                    // the URL directly.
                    e.printStackTrace();
                }
            }

            /**
             * 添加通用参数
             */

            JSONObject atomParams = AtomManager.getInstance().getParams().getJsonObj();
            Iterator<String> iters = atomParams.keys();

            int statusBarHeight = StatusBarUtils.getStatusBarHeight(GlobalContext.getApplication());

            //添加状态栏高度
            sb.append("statusBarHeight").append("=").append(statusBarHeight).append("&");

            while (iters.hasNext()) {
                String key = iters.next();
                // optString gives the text form of non-string values, which is then encoded.
                String val = atomParams.optString(key);
                sb.append(key).append("=");
                try {
                    sb.append(URLEncoder.encode(val, UTF_8));
                } catch (UnsupportedEncodingException e) {
                    sb.append(val);
                }
                if (iters.hasNext()) {
                    sb.append("&");
                }

            }

            return sb.toString();

        }
        return url;

    }


    public String buildUrl() {
        String url = buildAtomParamsUrl();

        if (!TextUtils.isEmpty(url) && getIterator() != null && getMethod() == GET) {
            JSONObject jobj = getJSONObject();
            Iterator<String> iter = getIterator();

            StringBuilder sb = new StringBuilder(url);
            boolean needsOpReq = !url.contains("?");
            if (needsOpReq) {
                sb.append("?");
            } else {

                try {
                    URI uri = URI.create(url);
                    String query = uri.getQuery();
                    String bottomUri = url.substring(url.length() - 1, url.length());
                    if (!TextUtils.isEmpty(query) && !bottomUri.equals("&")) {
                        sb.append("&");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            while (iter.hasNext()) {
                String key = iter.next();
                String val = jobj.optString(key);

                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(key).append("=");
                try {
                    sb.append(URLEncoder.encode(val, UTF_8));
                } catch (UnsupportedEncodingException e) {
                    sb.append(val);
                }

                if (iter.hasNext()) {
                    sb.append("&");
                }

            }

            url = sb.toString();
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
        }

        return url;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    /**
     * Stays 0 unless set here; no constructor assigns it.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.mConnectTimeout = connectTimeout;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getOriginUrl() {
        return mUrl;
    }

    /**
     * Builds from the raw mUrl, so atom parameters are never included; an empty URL, a null
     * iterator or a non-GET method returns mUrl as is.
     */
    public String getUrl() {
        String url = mUrl;
        if (!TextUtils.isEmpty(url) && getIterator() != null && getMethod() == GET) {
            JSONObject jobj = getJSONObject();
            Iterator<String> iter = getIterator();

            StringBuilder sb = new StringBuilder(url);
            boolean needsOpReq = !mUrl.contains("?");
            if (needsOpReq) {
                sb.append("?");
            }

            while (iter.hasNext()) {
                String key = iter.next();
                String val = jobj.optString(key);
                if (val == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(key).append("=");
                try {
                    sb.append(URLEncoder.encode(val, UTF_8));
                } catch (UnsupportedEncodingException e) {
                    sb.append(val);
                    e.getMessage();
                }
            }

            return sb.toString();

        }

        return url;
    }

    public Class<?> getEntityClass() {
        return mEntityClass;
    }

    public boolean isNeedAtomParams() {
        return mIsNeedAtomParams;
    }

    public void setMethod(int method) {
        this.mMethod = method;
    }

    /**
     * Defaults shared by the simpler constructors: no entity class, no caching, cache time 0, atom
     * parameters on.
     */
    public RequestParams(String url) {
        this.mUrl = url;
        this.mEntityClass = null;
        mIsNeedCache = false;
        mCacheTime = 0;
        mIsNeedAtomParams = true;
    }

    public RequestParams(String url, boolean isNeedAtomParams) {
        this.mUrl = url;
        this.mEntityClass = null;
        mIsNeedCache = false;
        mCacheTime = 0;
        mIsNeedAtomParams = isNeedAtomParams;
    }


    /**
     * Copies every entry as text via optString, so numbers, booleans and nested JSON become
     * strings; a null httpParams throws inside the try, is printed, and leaves the parameters
     * unchanged.
     */
    public RequestParams addParam(HttpParams httpParams) {

        try {
            JSONObject jObj = httpParams.getJsonObj();
            if (jObj != null) {
                Iterator<String> keys = jObj.keys();
                while (keys.hasNext()) {
                    String keyStr = keys.next();
                    String value = jObj.optString(keyStr);

                    addParam(keyStr, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public RequestParams(String url, Class<?> entityClass) {
        this.mUrl = url;
        this.mEntityClass = entityClass;

        mIsNeedCache = false;
        mCacheTime = 0;
        mIsNeedAtomParams = true;
    }

    public RequestParams(String url, Class<?> entityClass, boolean isNeedAtomParams) {
        this.mUrl = url;
        this.mEntityClass = entityClass;

        mIsNeedCache = false;
        mCacheTime = 0;
        mIsNeedAtomParams = isNeedAtomParams;
    }

    /**
     * The only constructor that takes the cache flag and time from its arguments; atom parameters
     * are always on here.
     */
    public RequestParams(String url, Class<?> entityClass, boolean isNeedCache, long cacheTime) {
        this.mUrl = url;
        this.mEntityClass = entityClass;
        this.mIsNeedCache = isNeedCache;
        this.mCacheTime = cacheTime;
        this.mIsNeedAtomParams = true;
    }
}
