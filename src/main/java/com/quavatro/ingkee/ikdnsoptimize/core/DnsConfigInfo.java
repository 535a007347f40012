/*
 * Config parsed from the refresh response: server switch, IP-switch threshold, refresh interval in
 * seconds and candidate IPs for each hostname.
 */
package com.quavatro.ingkee.ikdnsoptimize.core;

import java.io.Serializable;
import java.util.ArrayList;

public class DnsConfigInfo implements Serializable {

    public boolean httpdns_switch; //启用dns优化开关（服务器端下发）
    public int httpdns_buffer; //切换最优 ip 所需的最小延迟差值
    public int httpdns_refresh_timeout;
    public ArrayList<DnsNameIpsInfo> httpdns_hostnames; //hostname ip分组列表

}
