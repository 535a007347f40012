/*
 * Builds the OkHttpClient with the InKeDns resolver and the HttpEventListener factory, then wires
 * up DNS optimisation. DnsConfigHelper is given the client it will use for config fetches.
 * HttpEventListener gets a filter that compares a connection's IP with the IP AppPingHelper chose
 * for that host, and strategy 2 is applied. setEnable and setStrategy only forward to the helper
 * singletons.
 */
package com.quavatro.ingkee.ikdnsoptimize;

import android.app.Application;

import com.quavatro.ingkee.ikdnsoptimize.core.AppPingHelper;
import com.quavatro.ingkee.ikdnsoptimize.core.DnsConfigHelper;
import com.quavatro.ingkee.ikdnsoptimize.core.DnsStrategyHelper;
import com.quavatro.ingkee.ikdnsoptimize.core.InKeDns;
import com.quavatro.ingkee.ikdnsoptimize.core.UrlFactory;
import com.quavatro.ingkee.network.quality.HttpEventListener;

import okhttp3.OkHttpClient;

public class InKeDnsOptimize {

    /**
     * 获取 OkHttpClient
     */
    public static OkHttpClient build(
        Application application, OkHttpClient.Builder builder, UrlFactory urlFactory) {
        OkHttpClient okHttpClient = builder.dns(new InKeDns())
            .eventListenerFactory(HttpEventListener.FACTORY).build();

        // Config requests go through the same client built here, so they also use InKeDns.
        DnsConfigHelper.getInstance().init(application, okHttpClient, urlFactory);
        // Network logs record whether each connection went to the address chosen here.
        HttpEventListener.setDnsOptimizeFilter((host, ip) ->
            ip.equals(AppPingHelper.getInstance().getHostIpMap().get(host)));

        // Every build resets the strategy to 2, and callers can change it afterwards through
        // setStrategy.
        setStrategy(2);

        return okHttpClient;
    }

    /**
     * 启用/禁用
     */
    public static void setEnable(boolean enable) {
        DnsConfigHelper.getInstance().setEnable(enable);
    }

    /**
     * 设置优化策略
     *
     * @param strategy 策略
     */
    public static void setStrategy(int strategy) {
        DnsStrategyHelper.getInstance().apply(strategy);
    }
}
