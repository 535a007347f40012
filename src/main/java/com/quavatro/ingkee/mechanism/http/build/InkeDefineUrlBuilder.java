/*
 * Extends InkeURLBuilder so that, after the base parse, the request url is resolved again through
 * AppConfig and then given atom values from AtomManager. The values go one of two ways: a
 * non-empty lang string is appended to the url, otherwise the atom parameter map is set. Once the
 * string has been appended, the atomAble flag makes getCommonParams return nothing. The adjust
 * value passed at construction sets both the request priority and the priority of the thread that
 * calls getUrl. Either parse overload must run before getCommonParams for the flag to take effect.
 */
package com.quavatro.ingkee.mechanism.http.build;

import android.net.Uri;
import android.text.TextUtils;

import com.quavatro.ingkee.network.http.param.IParamEntity;
import com.quavatro.ingkee.network.http.param.ParamEntityInternal;
import com.quavatro.ingkee.network.http.priority.Priority;

import app.base.core.config.AppConfig;
import app.autotrack.log.Logger;
import app.network.request.RequestConfig.UrlConfig;
import i.p.c.l.atom.AtomManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * 定制urlBuilder（支持atom参数）
 */

public class InkeDefineUrlBuilder extends InkeURLBuilder {
    /**
     * The sign is what counts: positive gives IMMEDIATE and max thread priority, negative gives
     * LOW and min thread priority, and zero keeps the superclass priority and normal thread
     * priority.
     */
    private int adjust = 0;
    /**
     * Set only by completeWithAtomIf and never reset in this class, so after one parse that
     * appends the atom string, common params stay suppressed for this builder.
     */
    private boolean atomAble = false;

    public InkeDefineUrlBuilder() {
        super();
        setRequestType((byte) 0);
    }

    public InkeDefineUrlBuilder(int adjust) {
        this();
        this.adjust = adjust;
    }

    @Override
    public void parse(UrlConfig urlConfig, Map<String, Field> fieldMaps, IParamEntity httpTaskManager) {
        super.parse(urlConfig, fieldMaps, httpTaskManager);
        // An empty configured url keeps whatever super.parse set; otherwise the url becomes
        // AppConfig's value for it.
        if (!TextUtils.isEmpty(urlConfig.url())) {
            this.url = AppConfig.INSTANCE.getValue(urlConfig.url());
        }
        // Runs after the url is settled, so the atom string or atom map applies to the resolved
        // url.
        completeWithAtomIf(this.url);
    }

    @Override
    public void parse(ParamEntityInternal.UrlInfo baseParams, Map<String, String> commonParams) {
        super.parse(baseParams, commonParams);
        if (!TextUtils.isEmpty(baseParams.url)) {
            this.url = AppConfig.INSTANCE.getValue(baseParams.url);
        }
        completeWithAtomIf(this.url);
    }

    /**
     * 使用atom串时过滤掉公参
     */
    @Override
    public Map<String, Object> getCommonParams() {
        if (atomAble) {
            return Collections.emptyMap();
        }
        return super.getCommonParams();
    }

    @Override
    public Priority getPriority() {
        if (this.adjust > 0) {
            return Priority.IMMEDIATE;
        } else if (this.adjust < 0) {
            return Priority.LOW;
        }
        return super.getPriority();
    }

    @Override
    public String getUrl() {
        if (this.adjust > 0) {
            // This sets the priority of whichever thread calls getUrl, and that thread keeps the
            // priority after the call returns.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        } else if (this.adjust < 0) {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        } else {
            Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        }
        return super.getUrl();
    }

    /**
     * 存在atom串时拼接到url上，否则使用atom参数表
     *
     * @param url
     */
    private void completeWithAtomIf(String url) {

        String langUrl = AtomManager.getInstance().getLangUrl();

        // When the string is appended, the url must be non-null and non-empty, because it is
        // parsed and its last character is read.
        if (!TextUtils.isEmpty(langUrl)) {
            StringBuilder paramBuilder = new StringBuilder();
            if (Uri.parse(url).getQueryParameterNames().size() != 0) {
                //存在 使用连接符连接URl
                paramBuilder.append(url).append("&");
            } else if (url.charAt(url.length() - 1) != '?') {
                //没有查询字符串 使用?拼接 比如 http://baidu.com
                paramBuilder.append(url).append("?");
            } else {
                //已经以?结尾，直接拼接
                paramBuilder.append(url);
            }
            this.url = paramBuilder.append(langUrl).toString();
            //防止公参添加,这里进行标记使用
            atomAble = true;
        } else {
            setAtomParamsMap(AtomManager.getInstance().getParamMap());
        }
        Logger.debug("completeWithAtomIf(): url = " + this.url);
    }

    /**
     * 根据给定的atom替换url中对应的参数值（如果存在）
     *
     * @param atomMap
     */
    private void replaceAtom(Map<String, Object> atomMap) {
        // Only keys already present as query parameter names are touched. For example, url
        // "...?lang=en&x=1" with {lang: zh} becomes "...?lang=zh&x=1".
        Uri uri = Uri.parse(url);
        Set<String> queryParams = uri.getQueryParameterNames();
        Set<Map.Entry<String, Object>> entries = atomMap.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            if (!queryParams.contains(key)) {
                //url 不存在atom项，就不需要替换
                continue;
            }
            Object value = entry.getValue();
            //替换url中的对应atom字段
            url = url.replaceAll(key + "=[^&]*", key + "=" + value);
        }
    }
}
