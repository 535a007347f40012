/*
 * Describes one HTTP request for the network layer: URL, query, common and header parameters,
 * encryption material, caching, retry and priority. Two runtime-retained annotations carry that
 * setup in source: UrlConfig on a request class and BindField on its fields. The two parse methods
 * are how an implementation receives that setup.
 */
package app.network.request;

import com.quavatro.ingkee.network.builder.DefaultURLBuilder;
import com.quavatro.ingkee.network.http.When;
import com.quavatro.ingkee.network.http.param.IParamEntity;
import com.quavatro.ingkee.network.http.param.ParamEntityInternal;
import com.quavatro.ingkee.network.http.priority.Priority;

import app.network.retry.RetryPolicy;
import app.generic.ValueHolder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public interface RequestConfig {

    String getUrl();

    /**
     * 获取请求参数
     *
     * @return params
     */
    Map<String, Object> getParams();

    Map<String, Object> getCommonParams();

    LinkedHashMap<String, String> getHeaderMap();

    ValueHolder<String, String, String> getSecretInfo();

    String getRSAPublicKey();

    String urlEncryption(String baseUrl);

    long getCacheTimeout();

    byte getReqType();

    String getCacheKey();

    boolean isParseSuccess();

    boolean isReTry();

    Priority getPriority();

    /**
     * Receives the class's UrlConfig together with a String-keyed map of its fields and the entity
     * being sent.
     */
    void parse(UrlConfig annotation, Map<String, Field> fields, IParamEntity entity);

    void parse(ParamEntityInternal.UrlInfo urlInfo, Map<String, String> headerMap);

    RetryPolicy getRetryStrategy();

    /**
     * Readable through reflection at runtime; the bind default is a one-element array holding an
     * empty string, not an empty array.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    @interface BindField {
        When when() default When.ALWAYS;

        String[] bind() default {""};
    }

    /**
     * cacheTimeout defaults to 600,000, which is ten minutes if read as milliseconds; builder must
     * name a RequestConfig implementation and is DefaultURLBuilder unless set.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    @interface UrlConfig {

        /**
         * URL的KEY值
         */
        String urlKey() default "";

        String url() default "";

        /**
         * 缓存超时时间
         */
        long cacheTimeout() default 10 * 60 * 1000L;

        /**
         * 是否需要自动重试，默认为false
         */
        boolean isRetry() default false;

        Priority priority() default Priority.NORMAL;

        Class<? extends RequestConfig> builder() default DefaultURLBuilder.class;
    }
}
