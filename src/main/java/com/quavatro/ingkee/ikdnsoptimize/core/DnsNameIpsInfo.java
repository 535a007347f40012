/*
 * One hostname and its candidate IPs. Entries without a hostname or IPs are skipped when pinging.
 */
package com.quavatro.ingkee.ikdnsoptimize.core;

import java.io.Serializable;
import java.util.ArrayList;

public class DnsNameIpsInfo implements Serializable {

    public String hostname; //要替换优化的hostname
    public ArrayList<String> ip; //对应的ip列表
}
