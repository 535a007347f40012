/*
 * Base url builder for requests that starts every instance with AtomManager's parameter map. It
 * also supplies https common params derived from the url, a retry policy with two jittered delays,
 * and a cache key hashed from the full url. Raw urls pass through AppConfig in
 * parseUrlInterceptor, and urlEncryption returns its input unchanged.
 */
package com.quavatro.ingkee.mechanism.http.build;

import com.quavatro.ingkee.network.builder.DefaultURLBuilder;

import app.base.core.config.AppConfig;
import app.autotrack.context.GlobalContext;
import core.foundation.base.text.StringUtil;
import app.autotrack.log.Logger;
import app.network.retry.RetryPolicy;
import app.network.request.UrlBuilder;
import i.p.c.l.atom.AtomManager;
import i.p.c.l.atom.UrlUtils;
import app.util2.HashUtil;

import java.util.Map;

/**
 * 标准化URL构造
 */
public class InkeURLBuilder extends DefaultURLBuilder {
    public InkeURLBuilder() {
        super();
        setRequestType((byte) 0);
        //默认加上atom参数
        setAtomParamsMap(AtomManager.getInstance().getParamMap());
    }

    /**
     * 构造https请求公参
     */
    @Override
    public Map<String, String> getHttpsCommonParams() {
        return UrlUtils.buildAstParams(url, UrlUtils.isHttps(url));
    }

    @Override
    public RetryPolicy getRetryStrategy() {
        return new RetryPolicy() {
            @Override
            public long getDelay(int retryCount) {
                // The delay is a base plus System.nanoTime() % 2000 as jitter. For example, a
                // remainder of 731 gives 2731 on the first retry and 5731 on the second.
                int interval = 0;
                if (retryCount == 1) {
                    interval = (int) (System.nanoTime() % 2000) + 2000;
                    Logger.info("HTTP", "retry interval: " + interval);
                } else if (retryCount == 2) {
                    interval = (int) (System.nanoTime() % 2000) + 5000;
                    Logger.info("HTTP", "retry interval: " + interval);
                } else {
                    // Counts other than 1 and 2 get no delay.
                    return 0;
                }
                return interval;
            }

            @Override
            public int getMaxRetries() {
                // Must stay in step with getDelay, which only gives delays for counts 1 and
                // 2.
                return 2;
            }
        };
    }

    /**
     * 根据url与参数 生成缓存key
     */
    @Override
    public void parseCacheKey() {
        // The url, common params and request params are built into one url and hashed, so the same
        // inputs give the same key and any differing value gives a separate cache entry.
        setCacheKey(this.parseCacheKey(this.url, this.commonParamsMap, this.paramsMap));
    }

    private String parseCacheKey(String url, Map... queryMap) {
        return HashUtil.md5String(UrlBuilder.getInstance().buildUrl(url, queryMap));
    }

    @Override
    public void parseAfter() {
        //订制后处理
    }

    /**
     * 查看是否含有拦截的url
     *
     * @param urlRaw
     */
    @Override
    public String parseUrlInterceptor(String urlRaw) {
        String url = null;
        // A null or empty raw url yields null instead of an AppConfig lookup.
        if (!StringUtil.isEmpty(urlRaw)) {
            url = AppConfig.INSTANCE.getValue(urlRaw);
        }
        return url;
    }

    @Override
    public String urlEncryption(String urlString) {
        // The url is returned as given; debug builds only log it.
        String secretUrl = urlString;
        if (GlobalContext.isDebug()) {
            Logger.debug("secretUrl\uff1a" + secretUrl);
        }
        return secretUrl;
    }
}
