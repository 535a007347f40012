package com.quavatro.ingkee.ikdnsoptimize.core;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

/**
 * One reachability probe of an address.
 */
final class Ping {

    private static final int TIMEOUT_MS = 1000;

    private Ping() {
    }

    /** Round trip in ms, -1 when the address does not answer within a second. */
    static int ping(String ip) {
        try {
            InetAddress address = InetAddress.getByName(ip);
            long start = System.nanoTime();
            // isReachable blocks for up to TIMEOUT_MS.
            if (address.isReachable(TIMEOUT_MS)) {
                // A reply under 1 ms is raised to 1, so success never reads as 0 or as the -1
                // failure.
                return (int) Math.max(1, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
            }
        } catch (IOException ignored) {
            // unreachable
        }
        return -1;
    }
}
