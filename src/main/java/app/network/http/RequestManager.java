/*
 * Turns an IParamEntity into a RequestConfig, fetches the result from the network, from HttpCache
 * or from both according to a cache policy, parses it into a caller-supplied BaseResponse2 and
 * delivers it to a listener on the main thread. Each instance keeps requestMode, cachePolicy and
 * progressListener as mutable fields: the request* methods set requestMode, executeRequest sets
 * the other two, and buildHttpRequest, buildPolicyObservable and the Transformer read them later
 * when the stream runs. Raw results travel as CacheEntry objects, and the Transformer maps each
 * one into the same response instance, saving successful network bodies back to the cache. An
 * optional static globalCallback sees each result before the caller's listener does.
 */
package app.network.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavatro.ingkee.network.http.param.IParamEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.autotrack.foundation.base.function.LogJoiner;
import net.valnelor.GsonUtils;
import app.platform.core.network.body.RequestBodyProgress;
import app.sqlite.HttpCache;
import app.platform.core.network.crypto.CryptoUtils;
import app.network.response.ApiResult;
import app.network.response.BaseResponse2;
import app.network.request.RequestConfig;
import app.platform.core.network.request.RequestConfigFactory;
import app.network.request.UrlBuilder;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 带整合了缓存的请求管理器。
 */
@SuppressWarnings("ALL")
public final class RequestManager {

    /**
     * Static, so one callback is shared by all instances; a new call replaces the earlier one.
     */
    public static void setGlobalCallback(ResultCallback callback) {
        globalCallback = callback;
    }

    public static ResultCallback globalCallback;
    public final String TAG = RequestManager.class.getSimpleName();
    /**
     * Read by buildPolicyObservable to pick the stream shape, and by the Transformer, which never
     * writes the cache when this is 0.
     */
    public byte cachePolicy;
    /**
     * 0 sends a GET with the parameters in the URL, 1 a POST whose body may be replaced by the
     * encrypted parameters, 2 a POST to config.urlEncryption(url); any other value makes
     * buildHttpRequest throw.
     */
    public byte requestMode;
    /**
     * Set by executeRequest; it wraps the request body and is told about failures mapped in
     * onErrorReturn.
     */
    public RequestProgressListener progressListener;

    /**
     * Builds a new instance on every call, so the mode and policy fields are never shared between
     * callers; the context is not kept by the constructor.
     */
    public synchronized static RequestManager getInstance(Context context) {
        return new RequestManager(context);
    }

    public RequestManager(Context context) {
    }

    /**
     * 请求用的普通URL,不创建JSONObject请求
     *
     * @param paramEntity   IParamEntity extends BaseEntity implements Iparams
     * @param response      泛型的返回对象(泛型对象需继承BaseResponse2)
     * @param <T>           返回对象的泛型
     * @param requestCaback 回调
     * @param cachePolicy   需要的缓存策略
     * @return 一个 {@link Observable} 用于rx 扩展
     */
    @Deprecated
    public <T extends BaseResponse2> Observable<T> requestPlain(final IParamEntity paramEntity, final T response,
                                                                final RequestListener<T> requestCaback,
                                                                final byte cachePolicy) {
        // The mode is set before executeRequest because buildHttpRequest reads it only when the
        // returned stream is subscribed.
        requestMode = 0;
        return executeRequest(paramEntity, response, requestCaback, null, cachePolicy);
    }

    /**
     * 普通请求，返回 {@link ApiResult}
     *
     * @param entity        IParamEntity
     * @param response      返回response
     * @param requestCaback 回调
     * @param cachePolicy   需要的缓存策略
     * @param <E>           ApiResult 的数据类型
     * @return 一个 {@link Observable} 用于rx 扩展
     */
    public <E> Observable<ApiResult<E>> requestPlainApi(IParamEntity entity, ApiResult<E> response,
                                                        RequestListener<ApiResult<E>> requestCaback, byte cachePolicy) {
        requestMode = 0;
        return executeRequest(entity, response, requestCaback, null, cachePolicy);
    }

    /**
     * 从缓存读取数据
     *
     * @param cacheKey 缓存key
     * @return 缓存条目
     */
    public final CacheEntry loadCache(final String cacheKey) {
        String content;

        content = HttpCache.getCached(cacheKey);
        CacheEntry cacheEntry = ResponseParser.parseResult(content);

        // The fromCache flag stops the Transformer from writing this entry back to the cache.
        cacheEntry.fromCache = true;
        return cacheEntry;
    }

    public final <T extends BaseResponse2> Observable.Transformer<CacheEntry, T> createTransformer(final T response,
                                                                                                 final RequestConfig request) {
        // A fresh Transformer per stream ties it to this manager's cachePolicy, to the response
        // object to fill and to the config whose cache key saveCache uses.
        return new Transformer<>(this, response, request);
    }

    /**
     * 使用POST加密请求，主要用于Rx
     *
     * @param entity        IParamEntity
     * @param response      返回response
     * @param requestCaback requestCaback
     * @param cachePolicy   缓存策略
     * @param <T>           返回泛型 response需要继承{@link BaseResponse2}
     * @return 一个 {@link Observable} 用于rx 扩展
     */
    @Deprecated
    public <T extends BaseResponse2> Observable<T> requestEncrypted(IParamEntity entity, T response, RequestListener<T> requestCaback,
                                                                    byte cachePolicy) {
        // Mode 1 makes buildHttpRequest POST and try to replace the body with the encrypted
        // parameters from signRequest.
        requestMode = 1;
        return executeRequest(entity, response, requestCaback, null, cachePolicy);
    }

    /**
     * 解析请求
     *
     * @param entity        IParamEntity
     * @param response      返回response  同时也作为缓存的业务模型对象
     * @param requestCaback requestCaback 请求回调
     * @param cachePolicy   缓存策略
     * @param <T>           返回泛型 response需要继承{@link BaseResponse2}
     * @return 一个 {@link Observable} 用于rx 扩展
     */
    public <T extends BaseResponse2> Observable<T> executeRequest(final IParamEntity entity, T response, final RequestListener<T> requestCaback,
                                                                  RequestProgressListener progressListener, byte cachePolicy) {
        // These are stored on the instance, not passed down: buildPolicyObservable,
        // buildHttpRequest and the Transformer read them when the stream runs, not when this
        // method is called.
        this.cachePolicy = cachePolicy;
        this.progressListener = progressListener;
        // Attached up front, so the entity is on the response on both the success and the error
        // path.
        response.setParamEntity(entity);
        // Config creation and everything after it, up to the switch to the main thread, run on the
        // computation scheduler.
        return Observable.just(entity).observeOn(Schedulers.computation()).map(new Func1<IParamEntity, RequestConfig>() {
            @Override
            public RequestConfig call(IParamEntity entity) {
                return RequestConfigFactory.create(entity);
            }
        }).filter(new Func1<RequestConfig, Boolean>() {
            @Override
            public Boolean call(RequestConfig config) {
                // A config that fails to parse is dropped, leaving the stream empty: no listener
                // call, no globalCallback and no error follow.
                return config.isParseSuccess();
            }
        }).flatMap(new Func1<RequestConfig, Observable<T>>() {
            @Override
            public Observable<T> call(final RequestConfig config) {
                return buildPolicyObservable(config, response);
            }
        }).onErrorReturn(new ErrorMapper<T>() {
            @Override
            public T mapError(Throwable throwable) {
                // Any error from config creation, request building, the network call or parsing
                // lands here and becomes a normal item: error code -1, valid false, and
                // errorDetail built from the exception class name and message joined by "::". The
                // stream then completes, so under policy 1 a failure after a cached result has
                // gone out delivers a second, failed result.
                response.errorMsg = throwable.getMessage();
                response.setErrorCode(-1);
                response.setErrorDetail(LogJoiner.on("::").useForNull("NULL")
                        .join(throwable.getClass().getName(), throwable.getMessage()));
                response.setValid(false);
                if (RequestManager.this.progressListener != null) {
                    RequestManager.this.progressListener.onCallFailed(null, throwable);
                }
                return (T) response;
            }
        }).doOnNext(new Action1<T>() {
            @Override
            public void call(T t) {
                // Runs before the switch to the main thread, so the global callback gets each
                // result, failures included, on a background thread.
                if (globalCallback != null) {
                    globalCallback.onResult(t);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<T>() {
            @Override
            public void call(T new_resp) {
                // Both non-success cases call onError with the same code and message; hasResponse
                // does not change the outcome here.
                if (requestCaback != null) {
                    if (new_resp.isSuccess()) {
                        requestCaback.onSuccess(new_resp);
                    } else if (!new_resp.hasResponse()) {
                        requestCaback.onError(new_resp.getErrorCode(), new_resp.errorMsg);
                    } else {
                        requestCaback.onError(new_resp.getErrorCode(), new_resp.errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Builds the cache observable.
     *
     * @param config the RequestConfig
     * @return the Observable<CacheEntry> for this request.
     */
    public final Observable<CacheEntry> loadFromCache(final RequestConfig config) {
        return Observable.fromCallable(new Callable<CacheEntry>() {
            @Override
            public CacheEntry call() throws Exception {
                String cacheKey = config.getCacheKey();
                return loadCache(cacheKey);
            }
        }).filter(new Func1<CacheEntry, Boolean>() {
            @Override
            public Boolean call(CacheEntry cacheEntry) {
                // A missing or empty cache entry is filtered out, so a cache miss completes
                // without emitting and the policy streams fall back on the network entry alone.
                return cacheEntry != null && !TextUtils.isEmpty(cacheEntry.data);
            }
        });
    }

    /**
     * Build the http network request.
     *
     * @param config the RequestConfig
     * @return the Observable<CacheEntry> for this request.
     */
    public final <T extends BaseResponse2> Observable<CacheEntry> buildHttpRequest(final RequestConfig config) {
        // Mode 0 puts the common and request parameters into the URL and sends a GET; no body is
        // built.
        if (requestMode == 0) { //普通的http请求
            String url = UrlBuilder.getInstance().buildUrl(config.getUrl(), config.getCommonParams(), config.getParams());
            String tmp = "";
            if (config.getParams().containsKey("uid")){
                Log.e("InvalidReq", "Found invalid req : " + config.getUrl());
            }
            checkSecretInfo(url, tmp, config);
            return RequestFactory.get(url, config.getHeaderMap(), config.isReTry(), config.getRetryStrategy(),
                    config.getPriority()).observeOn(Schedulers.computation());
        } else { //加密的http 请求
            RequestBody body = null;
            Object aesKey = null;
            String strParamJson = "";
            Map<String, Object> params = config.getParams();
            if (params != null) {
                // The key is pulled out of the map returned by getParams before any body is built,
                // and is handed only to signRequest.
                aesKey = params.remove("aesKey");
            }
            // reqType picks the body: 0 form, 1 JSON, 2 multipart, 3 file, 4 bytes, 5 JSON array,
            // 6 text, 7 empty. Only 0 and 1 fill strParamJson, so only they can be signed; any
            // other value leaves body null.
            if (1 == config.getReqType()) { //json
                body = RequestBodyFactory.createJsonBody(config.getParams());
                //构建请求签名参数
                if (params != null && params.size() > 0) {
                    strParamJson = GsonUtils.toJson(params);
                }
            } else if (config.getReqType() == 0) { //form
                body = RequestBodyFactory.createFormBody(config.getParams());
                //构建请求签名参数
                if (params != null && params.size() > 0) {
                    strParamJson = GsonUtils.toJson(params);
                }
            } else if (2 == config.getReqType()) {//multipart
                body = RequestBodyFactory.createMultipartBody(config.getParams());
            } else if (3 == config.getReqType()) { //file
                body = RequestBodyFactory.createFileBody(config.getParams());
            } else if (4 == config.getReqType()) { //byte[]
                body = RequestBodyFactory.createBytesBody(config.getParams());
            } else if (6 == config.getReqType()) { //String
                body = RequestBodyFactory.createTextBody(config.getParams());
            } else if (5 == config.getReqType()) { //json array
                body = RequestBodyFactory.createJsonArrayBody(config.getParams());
            } else if (7 == config.getReqType()) {//POST without extra data
                // An empty POST body with no content type; writeTo writes nothing.
                body = new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return null;
                    }

                    @Override
                    public void writeTo(BufferedSink bufferedSink) throws IOException {

                    }
                };
            }

            // The progress wrapper goes on before mode 1 may replace the body with the signed
            // text below.
            if (progressListener != null) {
                body = RequestBodyProgress.wrap(body, progressListener);
            }

            // Mode 1 puts only the common parameters in the URL. When signRequest returns a
            // signature, the body becomes that text and the same string goes to checkSecretInfo;
            // otherwise the body built above is sent. Example: reqType 2 leaves strParamJson
            // empty, signRequest returns null, and the multipart body goes out unchanged.
            if (1 == requestMode) {
                Log.d("IKNetwork", "call: body" + body.toString());

                String urlEncrypt = UrlBuilder.getInstance().buildUrl(config.getUrl(),
                        config.getCommonParams());
                String signBody = signRequest(aesKey, strParamJson, config);
                if (!TextUtils.isEmpty(signBody)) {
                    body = RequestBody.create(RequestFactory.textType, signBody);
                    strParamJson = signBody;
                }
                checkSecretInfo(urlEncrypt, strParamJson, config);
                return RequestFactory.post(urlEncrypt, body, config.getHeaderMap(), config.isReTry(), config.getRetryStrategy(),
                        config.getPriority()).observeOn(Schedulers.computation());
            } else if (2 == requestMode) {
                Log.d(TAG, "call: body" + body.toString());

                String url = UrlBuilder.getInstance().buildUrl(config.getUrl(),
                        config.getCommonParams());

                // Mode 2 sends the body unchanged to the URL rewritten by config.urlEncryption,
                // with no signing step.
                return RequestFactory.post(config.urlEncryption(url), body, config.getHeaderMap(), config.isReTry(),
                        config.getRetryStrategy(), config.getPriority()).observeOn(Schedulers.computation());
            }
            // Reached for any mode other than 0, 1 or 2. Thrown inside executeRequest's flatMap,
            // so it arrives there as a failed response.
            throw new IllegalArgumentException("不能识别的请求类型");
        }
    }

    /**
     * Build the request observable according to the cache policy.
     *
     * @param config the RequestConfig
     * @return the request observable.
     */
    public final <T extends BaseResponse2> Observable<T> buildPolicyObservable(final RequestConfig config, final T response) {
        // Policy 1 merges both sources, so up to two results reach the listener, cached and
        // network, each mapped into the same response object; merge does not fix their order.
        if (1 == cachePolicy) {
            // 先读缓存，再请求网络
            return Observable.merge(loadFromCache(config), buildHttpRequest(config)).compose(createTransformer(response, config));
        } else if (2 == cachePolicy) {
            // 先请求网络，再读缓存
            return Observable.concat(buildHttpRequest(config), loadFromCache(config)).compose(createTransformer(response, config))
                    .first(new Func1<T, Boolean>() {
                        @Override
                        public Boolean call(T r) {
                            return r.isSuccess() || r.hasResponse();
                        }
                    });
        } else if (3 == cachePolicy) {
            // 缓存未超时则使用缓存，否则请求网络
            return Observable.concat(loadFromCache(config), buildHttpRequest(config)).takeFirst(new Func1<CacheEntry, Boolean>() {
                @Override
                public Boolean call(CacheEntry cacheEntry) {
                    if (cacheEntry != null && !TextUtils.isEmpty(cacheEntry.data)
                            && ((System.currentTimeMillis() - cacheEntry.timestamp) < config.getCacheTimeout())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }).compose(createTransformer(response, config));
        } else {
            // 默认只请求网络
            return buildHttpRequest(config).compose(createTransformer(response, config));
        }
    }

    /**
     * 保存缓存
     *
     * @param response 返回响应包
     * @param config   请求配置
     * @param result   返回字符串结果
     */
    public final <T extends BaseResponse2> void saveCache(T response, RequestConfig config, String result) {
        try {
            // Stores the raw string only when it is non-empty and the parsed response reports
            // success; a storage failure is logged and does not fail the request.
            if (!TextUtils.isEmpty(result) && (response.isSuccess())) {
                HttpCache.put(config.getCacheKey(), result);
            }
        } catch (Exception e) {
            Log.e(TAG, "saveCache: " + e.getMessage());
        }
    }

    public final void checkSecretInfo(String url, String params, RequestConfig config) {
        // Only modes 0 and 1 go on; with config, secret info and header map all present, the
        // secret info's prepare() is called.
        if (requestMode != 0 && requestMode != 1) return;
        if (config == null || config.getSecretInfo() == null || config.getHeaderMap() == null) return;
        config.getSecretInfo().prepare();
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> headersTmp = new HashMap<String, String>(headers);
    }

    public final String signRequest(Object objKey, String strParamEncode, RequestConfig config) {
        // Returns null, leaving the caller's body in place, unless the mode is 1, the parameter
        // JSON is non-empty, the key is a non-empty String, and the config has an RSA public key
        // and a header map.
        if (requestMode != 1) {
            return null;
        }
        if (!TextUtils.isEmpty(strParamEncode) && objKey instanceof String && config != null
                && !TextUtils.isEmpty(config.getRSAPublicKey())) {
            if (config.getHeaderMap() == null) {
                return null;
            }
            String aesKey = (String) objKey;
            String strPublicKey = config.getRSAPublicKey();

            if (aesKey.isEmpty()) {
                return null;
            }
            String signature = null;
            String strSecurityKeyEncode = null;
            try {
                // The parameter JSON is encrypted with aesKey, then the key itself is encrypted
                // with the RSA public key and sent in the SecurityKey header, so the header map
                // changes only when a signature is returned.
                signature = CryptoUtils.encrypt(strParamEncode, aesKey);
                if (!TextUtils.isEmpty(signature)) {
                    // The character class removes every whitespace character and every "*", e.g.
                    // "ab\ncd" becomes "abcd".
                    signature = signature.replaceAll("[\\s*\t\n\r]", "");
                    strSecurityKeyEncode = CryptoUtils.encryptWithPublicKey(aesKey, strPublicKey);
                    strSecurityKeyEncode = strSecurityKeyEncode.replaceAll("[\\s*\t\n\r]", "");
                    config.getHeaderMap().put("SecurityKey", strSecurityKeyEncode);
                    return signature;
                }
                return null;
            } catch (Exception e) {
                // Any failure, the public-key step included, yields null, so the unsigned body is
                // sent and SecurityKey is not set.
                e.printStackTrace();
                return null;
            }
        }
        return null;


    }

    /**
     * Registered through setGlobalCallback; it receives each result, failures included, on a
     * background thread.
     */
    public interface ResultCallback {
        void onResult(BaseResponse2 response);
    }

    /**
     * Maps each CacheEntry into the one response object given at creation, so later entries
     * overwrite that same instance instead of making new ones.
     */
    private class Transformer<T extends BaseResponse2> implements Observable.Transformer<CacheEntry, T> {
        private final RequestManager requestManager;
        private final BaseResponse2 response;
        private final RequestConfig request;

        public Transformer(RequestManager requestManager, BaseResponse2 response, RequestConfig request) {
            this.requestManager = requestManager;
            this.response = response;
            this.request = request;
        }

        @Override
        public Observable<T> call(Observable<CacheEntry> cacheObservable) {
            return cacheObservable.map(new TransformerMapper(this));
        }

        private class TransformerMapper implements Func1<CacheEntry, T> {
            private final Transformer transformer;

            public TransformerMapper(Transformer transformer) {
                this.transformer = transformer;
            }

            @Override
            public T call(CacheEntry cacheEntry) {
                T response = (T) transformer.response;
                // A failed entry only clears success and copies the message; the body is not
                // parsed, and data parsed earlier stays on the object.
                if (!cacheEntry.success) {
                    response.success = false;
                    response.errorMsg = cacheEntry.errorMessage;
                } else {
                    response.onHeaders(cacheEntry.headers);
                    response.parse(cacheEntry.data);
                    response.setCached(cacheEntry.fromCache);
                    response.onHeaders(cacheEntry.headers);
                }
                // Only network entries that parsed successfully are written back, and never under
                // policy 0; cached entries are skipped, so reading the cache does not rewrite it.
                if (!cacheEntry.fromCache
                        && response.isSuccess()
                        && transformer.requestManager.cachePolicy != 0) {
                    transformer.requestManager.saveCache(response, transformer.request, cacheEntry.data);
                }
                return response;
            }
        }
    }
}
