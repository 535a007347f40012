/*
 * Keeps the ConnAddr endpoints for one MMKV key, both in memory and persisted as "host:port;"
 * entries joined into one string. getHosts returns the in-memory list when it is set. Otherwise it
 * decodes the stored string and drops entries that parseHost rejects. saveHosts encodes a list and
 * replaces the in-memory copy. The instance lock guards only the hosts field, so the MMKV read and
 * the parsing run outside it.
 */
package net.garmeren.host;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.conn.link.channel.addr.ConnAddr;
import net.garmeren.util.CoreUtils;
import net.util.common.collection.CollectionUtils;
import app.util.collect.FluentIterable;
import app.util.collect.IterableOps;

import java.util.Collections;
import java.util.List;

public class HostCache {
    public final String key;
    public List<ConnAddr> hosts;

    public HostCache(String key) {
        this.key = key;
    }

    // Parses "ip:port"; returns null when the entry is malformed
    public final ConnAddr parseHost(String host) {
        try {
            String[] ss = host.split(":");
            CoreUtils.checkArgument(ss.length == 2);
            String ip = ss[0];
            CoreUtils.checkArgument(!TextUtils.isEmpty(ip));
            int port = Integer.parseInt(ss[1]);
            CoreUtils.checkArgument(port > 0);
            return new ConnAddr(ip, port);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public List<ConnAddr> getHosts() {
        synchronized (this) {
            if (hosts != null) return hosts;
        }

        String cached = MMKV.defaultMMKV().decodeString(key, "");
        if (TextUtils.isEmpty(cached)) {
            return Collections.emptyList();
        }

        List<ConnAddr> list = FluentIterable.ofArray(cached.split(";"))
                .transform(this::parseHost)
                .filter(IterableOps.notNull())
                .toList();

        synchronized (this) {
            // An empty result is returned but not cached, so the next call reads and parses MMKV
            // again.
            if (!CollectionUtils.isEmpty(list)) this.hosts = list;
            return list;
        }
    }

    public void saveHosts(List<ConnAddr> list) {
        StringBuilder sb = new StringBuilder();
        for (ConnAddr host : list) {
            String text = formatHost(host);
            if (!TextUtils.isEmpty(text)) sb.append(text).append(";");
        }
        // When no entry yields text, as with an empty list, nothing is written and the in-memory
        // list keeps its old value.
        if (sb.length() <= 0) return;
        MMKV.defaultMMKV().encode(key, sb.toString());
        synchronized (this) {
            hosts = list;
        }
    }

    public final String formatHost(ConnAddr host) {
        return host.host + ":" + host.port;
    }
}
