package com.galleza.common.network.domain;

import android.text.TextUtils;

import com.galleza.common.network.domain.request.OnDomainRequestCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DomainConfig {

    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    private static final long REFRESH_INTERVAL = 10 * 60 * 1_000L;
    /**
     * No-op logger used when none is given, so mLogger is non-null on configs from the Builder.
     */
    private static final Logger EMPTY = new Logger() {
        @Override
        public void log(String message) {
        }
    };

    public interface Logger {
        void log(String message);
    }

    /**
     * 获取动态域名的 ip 列表
     */
    public List<String> mDomains;
    /**
     * 获取动态域名的 HTTP 请求路径
     */
    public String mApiPath;
    /**
     * 获取动态域名的 HTTP 请求参数
     */
    public HashMap<String, String> mParams;
    /**
     * OkHttpClient client
     */
    public OkHttpClient mOkHttpClient;
    /**
     * 重新获取动态域名的时间间隔
     */
    public long mRefreshInterval;
    /**
     * 是否打印log
     */
    public boolean mLoggable;
    /**
     * 是否开发环境
     */
    public boolean mDevelopEnv;
    /**
     * 测试环境或者开发环境参数 prefix 的 key 前缀
     */
    public String mDevEnvKeyPrefix;
    /**
     * 获取动态域名的请求回调
     */
    public OnDomainRequestCallback mRequestCallback;

    public Logger mLogger;

    /**
     * @param domains         获取动态域名的 ip 列表
     * @param apiPath         获取动态域名的 HTTP 请求路径
     * @param params          获取动态域名的 HTTP 请求参数
     * @param okHttpClient    OkHttpClient client
     * @param refreshInterval 重新获取动态域名的时间间隔
     * @param loggable        是否打印log
     * @param developEnv      是否开发环境
     * @param devEnvKeyPrefix 测试环境或者开发环境参数 prefix 的 key 前缀
     */
    public DomainConfig(List<String> domains, String apiPath, HashMap<String, String> params, OkHttpClient okHttpClient, long refreshInterval, boolean loggable, boolean developEnv, String devEnvKeyPrefix, OnDomainRequestCallback requestCallback, Logger logger) {
        mDomains = domains;
        mApiPath = apiPath;
        mParams = params;
        mOkHttpClient = okHttpClient;
        mRefreshInterval = refreshInterval;
        mLoggable = loggable;
        mDevelopEnv = developEnv;
        mDevEnvKeyPrefix = devEnvKeyPrefix;
        mRequestCallback = requestCallback;
        mLogger = logger;
    }


    /**
     * Defaults: 10-minute refresh, logging off, non-dev environment, prefix "Test", no callback.
     */
    public static class Builder {
        private List<String> domains;
        private String apiPath;
        private HashMap<String, String> params;
        private long interval = REFRESH_INTERVAL;
        private boolean loggable = false;
        private boolean developEnv = false;
        private OkHttpClient okHttpClient = null;
        private String devEnvPrefix = "Test";
        private OnDomainRequestCallback callback = null;
        private Logger logger = null;

        /**
         * 获取动态域名的 ip 列表
         *
         * @param hosts
         * @return
         */
        public Builder setDomains(String... hosts) {
            // The list is backed by the argument array and has fixed size, so it cannot be added
            // to later.
            this.domains = Arrays.asList(hosts);
            return this;
        }

        /**
         * 获取动态域名的 HTTP 请求路径
         *
         * @param apiPath
         * @return
         */
        public Builder setApiPath(String apiPath) {
            this.apiPath = apiPath;
            return this;
        }

        /**
         * 将获取动态域名的 HTTP 请求参数添加到列表中
         *
         * @param key
         * @param value
         * @return
         */
        public Builder addParam(String key, String value) {
            // The map is created on the first call; a repeated key overwrites the earlier value.
            if (this.params == null) this.params = new HashMap<>();
            this.params.put(key, value);
            return this;
        }

        /**
         * 重新获取动态域名的 时间间隔
         *
         * @param interval
         * @return
         */
        public Builder setRefreshInterval(long interval) {
            this.interval = interval;
            return this;
        }

        /**
         * 是否打印 log
         *
         * @param loggable
         * @return
         */
        public Builder setLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        /**
         * 是否是开发环境
         *
         * @param developEnv
         * @return
         */
        public Builder setDevelopEnv(boolean developEnv) {
            this.developEnv = developEnv;
            return this;
        }

        /**
         * 设置 OkHttpClient
         *
         * @param okHttpClient
         * @return
         */
        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /**
         * 在 开发环境 or 测试环境 下, 参数 prefix 的 key 前缀
         *
         * @param devEnvPrefix
         * @return
         */
        public Builder setDevelopPrefix(String devEnvPrefix) {
            this.devEnvPrefix = devEnvPrefix;
            return this;
        }

        /**
         * 设置可获取动态域名状态、异常、时间等参数的监听器
         *
         * @param callback
         * @return
         */
        public Builder setRequestCallback(OnDomainRequestCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置日志输出器
         *
         * @param logger
         * @return
         */
        public Builder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * Throws IllegalArgumentException when hosts, path or params are missing; fills in client
         * and logger only when unset.
         */
        public DomainConfig build() {
            // Calling build() before setDomains leaves domains null, so this throws
            // NullPointerException rather than the message below.
            if (domains.isEmpty())
                throw new IllegalArgumentException("获取动态域名的 IP 列表不能为空！");
            if (TextUtils.isEmpty(apiPath)) throw new IllegalArgumentException("请求的 url 路径不能为空！");

            // At least one addParam call is required before build().
            if (params == null || params.isEmpty())
                throw new IllegalArgumentException("请求的 参数 不能为空！");

            // Each build without a client creates a new OkHttpClient with its own connection pool.
            if (okHttpClient == null) okHttpClient = getDefaultOkHttpClient();
            if (logger == null) logger = EMPTY;

            return new DomainConfig(domains, apiPath, params, okHttpClient, interval, loggable, developEnv, devEnvPrefix, callback, logger);
        }
    }

    /**
     * 获取默认 OkHttpClient
     *
     * @return OkHttpClient
     */
    private static OkHttpClient getDefaultOkHttpClient() {
        // Every phase, and the whole call, is capped at 5 seconds, and failed connections are not
        // retried, so one bad host fails fast.
        return new OkHttpClient.Builder()
                .callTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .eventListenerFactory(new OkHttpEventListenerFactory())
                .build();
    }

}
