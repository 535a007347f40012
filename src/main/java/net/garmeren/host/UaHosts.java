/*
 * Wraps the single HostCache of Ua endpoints and adds logging. When the cached list is empty,
 * getHosts also calls ConnConfigManager.requestConnConfig, but it still returns the empty list to
 * the caller.
 */
package net.garmeren.host;

import com.quavatro.ingkee.conn.config.ConnConfigManager;
import com.quavatro.ingkee.mechanism.config.InkeConfig;

import app.conn.link.channel.addr.ConnAddr;
import net.util.common.collection.CollectionUtils;
import app.autotrack.log.Logger;

import java.util.List;

public class UaHosts {

    /**
     * The key is chosen once, when the class initializes, so a later environment switch keeps the
     * first key.
     */
    public static final HostCache cache = new HostCache(cacheKey());

    public static void updateHosts(List<ConnAddr> hosts) {
        Logger.log("更新Ua host: %s", hosts);

        if (!CollectionUtils.isEmpty(hosts)) cache.saveHosts(hosts);
    }

    public static List<ConnAddr> getHosts() {
        List<ConnAddr> list = cache.getHosts();
        if (list.isEmpty()) {
            Logger.warn("用户链接地址为空，重新请求地址");
            ConnConfigManager.requestConnConfig();
        }
        return list;
    }

    public static String cacheKey() {
        return InkeConfig.useTestEnv() ? "inke.conn.ua.host.Test" : "inke.conn.ua.host.PUBLIC";
    }
}
