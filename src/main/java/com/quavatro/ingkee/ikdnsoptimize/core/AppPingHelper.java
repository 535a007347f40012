/*
 * Picks, for each hostname, the IP with the lowest ping round-trip time and keeps the choice in a
 * concurrent host-to-IP map. Other code reads that map through getHostIpMap and isSelectedHostIp.
 * start takes a DnsConfigInfo, may update the switching threshold, and pings the IPs of every
 * valid host one after another on the calling thread. Every ping result goes to the listener, and
 * onComplete fires once after all hosts are done. removeHostIp drops a choice only while it still
 * matches the given IP.
 */
package com.quavatro.ingkee.ikdnsoptimize.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppPingHelper {

    private static final String TAG = "Dns";

    private static final int DEFAULT_MIN_GAP = 2;

    private static AppPingHelper INSTANCE = new AppPingHelper();

    /**
     * The minimum amount, in rtt units, by which the best IP must beat the current choice before
     * the entry is replaced.
     */
    private volatile int mMinGap = DEFAULT_MIN_GAP;
    private Map<String, String> mHostIpMap = new ConcurrentHashMap<>();
    private OnPingListener mPingListener;

    private AppPingHelper() {
    }

    public static AppPingHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A host needs a non-empty name and at least one IP entry. Invalid hosts are skipped without
     * any callback.
     */
    private boolean isValidHost(DnsNameIpsInfo dnsNameIpsInfo) {
        return dnsNameIpsInfo != null
                && !TextUtils.isEmpty(dnsNameIpsInfo.hostname)
                && dnsNameIpsInfo.ip != null
                && dnsNameIpsInfo.ip.size() > 0;
    }

    /**
     * 开始 Ping 指定 host 列表
     */
    public void start(final DnsConfigInfo configInfo) {
        // A missing or empty host list returns before the threshold is updated and before
        // onComplete fires.
        if (configInfo.httpdns_hostnames == null || configInfo.httpdns_hostnames.size() <= 0) {
            return;
        }

        // A non-positive buffer keeps the previous threshold rather than resetting it to the
        // default.
        if (configInfo.httpdns_buffer > 0) {
            mMinGap = configInfo.httpdns_buffer;
        }

        startPing(configInfo.httpdns_hostnames);
    }

    /**
     * 确定网络最优 IP 集合
     */
    private void startPing(ArrayList<DnsNameIpsInfo> dnsNameIpsInfos) {

        int optimizeRtt;
        String optimizeIp;
        int lastIp2Rtt;

        //针对 host 做 ping
        for (DnsNameIpsInfo dnsNameIpsInfo : dnsNameIpsInfos) {
            if (!isValidHost(dnsNameIpsInfo)) {
                continue;
            }

            // Reset for each host, so one host's results never affect another.
            optimizeRtt = Integer.MAX_VALUE;
            optimizeIp = null;
            String currHost = dnsNameIpsInfo.hostname;
            //上次选中的 ip 本次的延迟
            lastIp2Rtt = -1;

            //针对 host 的 ip 集合做 ping
            int rtt;
            int ipCount = dnsNameIpsInfo.ip.size();
            for (int i = 0; i < ipCount; i++) {
                String currIp = dnsNameIpsInfo.ip.get(i);
                if (TextUtils.isEmpty(currIp)) {
                    continue;
                }

                // The listener sees every non-empty IP, including failures and slow ones, before
                // the filter below.
                rtt = Ping.ping(currIp);

                if(mPingListener != null) {
                    mPingListener.onPing(currHost, currIp, rtt);
                }

                Log.d(TAG, String.format(Locale.US, "ping host=%s, ip=%s, rtt=%s", currHost,
                        currIp, String.valueOf(rtt)));

                //失败或延迟过大不考虑
                if (rtt <= 0 || rtt >= 300) {
                    // Failures (zero or less) and round trips of 300 or more are neither
                    // candidates nor recorded as the previous IP's latency. A chosen IP that is
                    // now slow leaves lastIp2Rtt at -1, so any qualifying best IP replaces it.
                    continue;
                }

                // The comparison is strict, so on a tie the IP earlier in the list wins.
                if (rtt < optimizeRtt) {
                    optimizeRtt = rtt;
                    optimizeIp = currIp;

                }
                if (TextUtils.equals(currIp, mHostIpMap.get(currHost))) {
                    lastIp2Rtt = rtt;
                }
            }

            // When no IP qualifies, the host's existing choice stays in the map.
            if (TextUtils.isEmpty(optimizeIp)) {
                continue;
            }

            //如果上次获取的最优ip为空,直接设置,否则,需要差值大于需求的最小差值
            if (lastIp2Rtt == -1 || (lastIp2Rtt - optimizeRtt) > mMinGap) {
                // For example, with a threshold of 2 and the current IP now at 50, a best IP at 47
                // gives a gap of 3 and replaces it, while one at 48 gives 2 and does not.
                mHostIpMap.put(currHost, optimizeIp);

                Log.d(TAG, String.format(Locale.US, "lastIp2Rtt=%s, optimizeIp=%s",
                        String.valueOf(lastIp2Rtt), optimizeIp));
            }
        }

        // Fires after the loop even when no host produced a choice.
        if(mPingListener != null) {
            mPingListener.onComplete();
        }
    }

    /**
     * Returns the live map itself, so callers see later updates and their changes affect
     * selection.
     */
    public Map<String, String> getHostIpMap() {
        return mHostIpMap;
    }

    /**
     * 判断 ip 是否已经选中
     */
    public boolean isSelectedHostIp(String host, String ip) {
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip) && mHostIpMap.containsKey(host)
                && ip.equals(mHostIpMap.get(host));
    }

    /**
     * 移除指定 host+ip
     */
    public void removeHostIp(String host, String ip) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
            return;
        }

        // Only removes the entry while it still maps to this IP, so a newer choice for the host is
        // kept.
        if(mHostIpMap.containsKey(host) && ip.equals(mHostIpMap.get(host))) {
            mHostIpMap.remove(host);
        }
    }

    public void setOnPingListener(OnPingListener listener) {
        mPingListener = listener;
    }
}
