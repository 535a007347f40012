package com.quavatro.ingkee.network.quality.filter;

/**
 * Tells whether a connection to host went to the address that the DNS optimizer chose for it.
 */
public interface DnsOptimizeFilter {
    /**
     * True only when ip is the address chosen for host.
     */
    boolean filtrate(String host, String ip);
}
