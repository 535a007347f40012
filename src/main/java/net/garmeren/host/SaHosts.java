/*
 * Maps each slot number to its own HostCache, creating the cache on first use, and stores the host
 * lists received per slot. updateHosts saves each entry's list through that slot's cache. getCache
 * is synchronized because the backing HashMap is not thread-safe.
 */
package net.garmeren.host;

import android.annotation.SuppressLint;

import com.quavatro.ingkee.mechanism.config.InkeConfig;

import app.conn.link.channel.addr.ConnAddr;
import app.autotrack.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaHosts {

    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, HostCache> cachesBySlot = new HashMap<>();

    public static void updateHosts(Map<Integer, List<ConnAddr>> hosts) {
        Logger.log("更新Sa Host: %s", hosts);
        for (Map.Entry<Integer, List<ConnAddr>> entry : hosts.entrySet()) {
            Integer slot = entry.getKey();
            List<ConnAddr> list = entry.getValue();
            HostCache cache = getCache(slot);
            cache.saveHosts(list);
        }
    }

    public static synchronized HostCache getCache(int slot) {
        HostCache cache = cachesBySlot.get(slot);
        if (cache != null) return cache;
        cache = new HostCache(slotKey(slot));
        cachesBySlot.put(slot, cache);
        return cache;
    }

    public static String slotKey(int slot) {
        // Test and public environments use different keys, so their stored hosts never mix; for
        // example, slot 3 in public gives "inke.conn.sa.host.Public_slot3".
        String name = InkeConfig.useTestEnv() ? "inke.conn.sa.host.Test_slot" : "inke.conn.sa.host.Public_slot";
        return name + slot;
    }
}
