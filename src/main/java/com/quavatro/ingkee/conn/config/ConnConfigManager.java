/*
 * Polls the server for long-connection configuration and passes each valid reply to the UA host,
 * SA host and timeout holders. schedulePeriodicRefresh starts a repeating task that calls
 * requestConnConfig after one second and then every thirty seconds. The static requesting flag
 * lets only one request run at a time. It is set before the request starts and cleared in finally
 * blocks on both the success path and the error path, so a failure inside applyConfig or crash
 * reporting still lets the next poll run.
 */
package com.quavatro.ingkee.conn.config;

import com.quavatro.ingkee.base.utils.rx.RxExecutors;
import com.quavatro.ingkee.mechanism.helper.CrashReportAction1;
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import net.garmeren.host.ConnTimeouts;
import net.garmeren.host.SaHosts;
import net.garmeren.host.UaHosts;
import app.base.common.account.auth.session.SessionHolder;
import app.autotrack.log.Logger;
import app.network.request.RequestConfig;
import app.network.response.ApiResult;
import app.device2.Assertions;
import i.p.c.l.atom.AtomRequests;

import java.util.concurrent.TimeUnit;

/**
 * 长连接配置管理，1、定时请求长链接配置信息;2、更新ua,sa连接地址
 */
public class ConnConfigManager {

    /**
     * Request parameters for the config endpoint; the private constructor means only
     * ConnConfigManager creates them.
     */
    @RequestConfig.UrlConfig(builder = InkeDefineUrlBuilder.class, urlKey = "Serviceik_HOST/time/getconfig")
    public static class ReqConnHost extends ParamEntity {
        public String session;

        private ReqConnHost() {
        }
    }

    // 是否有配置请求正在进行
    public static volatile boolean requesting = false;

    public static boolean isRequesting() {
        return requesting;
    }

    public static boolean setRequesting(boolean b) {
        return requesting = b;
    }

    /**
     * 定时更新host列表
     */
    public static void schedulePeriodicRefresh() {
        //每30秒更新
        RxExecutors.Computation.schedulePeriodically(ConnConfigManager::requestConnConfig, 1, 30, TimeUnit.SECONDS);
    }

    public static void requestConnConfig() {
        if (requesting) {
            return;
        }
        requesting = true;

        ReqConnHost param = new ReqConnHost();
        param.session = SessionHolder.instance.session;
        // A result counts as valid only when it is non-null, successful and carries data; any
        // other result is dropped and the current hosts stay as they are.
        AtomRequests.requestList(param, new ApiResult<>(ConnConfig.class), null, (byte) 0).subscribe(result -> {
            Assertions.assertTrue(requesting);
            try {
                boolean valid = result != null && result.isSuccess() && result.getData() != null;
                if (valid) {
                    ConnConfigManager.applyConfig(result);
                }
            } finally {
                requesting = false;
                Assertions.assertTrue(!requesting);
            }
        }, new CrashReportAction1("") {
            @Override
            public void call(Throwable throwable) {
                Assertions.assertTrue(isRequesting());
                try {
                    super.call(throwable);
                } finally {
                    setRequesting(false);
                    Assertions.assertTrue(!isRequesting());
                }
            }
        });
    }

    /**
     * 应用长连接配置
     */
    public static void applyConfig(ApiResult<ConnConfig> result) {
        // Updates run in order: UA hosts, then SA slot hosts, then timeouts. An exception partway
        // through leaves the earlier updates in place.
        ConnConfig connConfig = result.getData();
        Logger.info("长链接ip更新", connConfig);
        //更新ua地址
        UaHosts.updateHosts(connConfig.getUaHost());

        //更新sa槽位以及地址配置
        SaHosts.updateHosts(connConfig.getSaSlotHost());

        //更新超时配置
        ConnTimeouts.applyConfig(connConfig);
    }
}
