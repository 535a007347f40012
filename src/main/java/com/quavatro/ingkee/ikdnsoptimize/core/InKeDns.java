/*
 * Resolves hostnames for OkHttp. When both the server flag and the local DNS switch are on, a host
 * with an IP selected in AppPingHelper's map resolves to just that single address. Otherwise the
 * lookup falls back to system DNS.
 */
package com.quavatro.ingkee.ikdnsoptimize.core;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

/**
 * 自定义Dns
 */
public class InKeDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Map<String, String> hostIpMap = AppPingHelper.getInstance().getHostIpMap();
        DnsConfigHelper configHelper = DnsConfigHelper.getInstance();
        boolean canIntervene = configHelper.enableFromServer() && configHelper.isEnableDNS();
        if (!canIntervene) {
            // Turning intervention off also empties the host map, so stale selections are gone
            // when it is turned back on.
            hostIpMap.clear();
            return Dns.SYSTEM.lookup(hostname);
        }

        String selectedIp = hostIpMap.get(hostname);
        if (!TextUtils.isEmpty(selectedIp)) {
            // A textual IP literal is parsed directly here, without a network lookup.
            return Collections.singletonList(InetAddress.getByName(selectedIp));
        }

        return Dns.SYSTEM.lookup(hostname);
    }
}
