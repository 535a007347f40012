/*
 * Keeps the list of connection addresses in the private "connection" SharedPreferences file as one
 * string of host:port entries joined by ";", with HostCache holding the parsed list in memory.
 * getHosts reads through the cache and only logs a warning when nothing is stored; updateHosts
 * ignores null or empty lists and otherwise writes through. The in-memory list is read and set
 * under the cache's own lock, while parsing and preference access run outside it.
 */
package app.conn.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.conn.link.channel.addr.ConnAddr;
import net.garmeren.util.LogFacade;
import app.core.ConnSdk;

public class IpManager {
    public final static HostCache hostCache = new HostCache(ConnSdk.getContext(), "Connection");

    /**
     * load hosts list from cache
     *
     * @return hosts
     */
    public static List<ConnAddr> getHosts() {
        // The result can be null when nothing valid is stored, so callers must handle null as well
        // as an empty list.
        List<ConnAddr> addrList = hostCache.loadHosts();
        if (addrList == null || addrList.size() < 1) {
            LogFacade.warn("IpManager", "用户链接地址为空，重新请求地址");
        }
        return addrList;
    }

    /**
     * store hosts
     *
     * @param hosts
     */
    public static void updateHosts(List<ConnAddr> hosts) {
        // Null or empty input never reaches the store, so the saved hosts cannot be cleared
        // through this method.
        if (hosts == null || hosts.size() < 1) return;
        LogFacade.info("IpManager", "更新 host: " + hosts.toString());
        hostCache.storeHosts(hosts);
    }

    public static class HostCache {
        public final SharedPreferences prefs;
        public String key;
        public List<ConnAddr> cachedHosts;

        public HostCache(Context context, String key) {
            this.prefs = context.getSharedPreferences("connection", Context.MODE_PRIVATE);
            this.key = key;
        }

        public List<ConnAddr> loadHosts() {
            synchronized (this) {
                // Once a non-empty list is cached, later calls return it without rereading the
                // preferences.
                if (cachedHosts != null)
                    return cachedHosts;
            }
            // Parsing runs outside the lock, so two threads may both parse and the later
            // assignment to cachedHosts wins.
            String hostStr = prefs.getString(key, "");
            String[] hostSplit = hostStr.split(";");
            List<ConnAddr> validHosts = null;
            for (String s : hostSplit) {
                if (TextUtils.isEmpty(s))
                    continue;
                String[] ss = s.split(":");
                if (ss.length == 2) {
                    if (validHosts == null) {
                        validHosts = new ArrayList<>();
                    }
                    int port = Integer.parseInt(ss[1]);
                    validHosts.add(new ConnAddr(ss[0], port));
                }
            }
            synchronized (this) {
                // An empty parse is not cached, so the next call reads the preferences again, and
                // it returns null rather than an empty list.
                if (validHosts != null && validHosts.size() > 0)
                    cachedHosts = validHosts;
                return validHosts;
            }
        }

        public void storeHosts(List<ConnAddr> hosts) {
            StringBuilder hostStr = new StringBuilder();
            for (ConnAddr host : hosts) {
                // The stored format comes from ConnAddr.toString, and loadHosts can read it back
                // only if that produces host:port.
                hostStr.append(host.toString()).append(";");
            }
            String newSrc = hostStr.toString();
            // When the string is unchanged the method returns before touching cachedHosts.
            if (prefs.getString(key, "").equals(newSrc)) {
                //仅在现存 rawString 和新的不相等的情况下修改
                return;
            }
            prefs.edit().putString(key, newSrc).apply();
            synchronized (this) {
                // The caller's list object itself is cached, so later changes to that list show up
                // in getHosts.
                cachedHosts = hosts;
            }
        }
    }
}
