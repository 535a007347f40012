package com.quavatro.ingkee.ikdnsoptimize.core;

/**
 * Hears each ping of a round (rtt in ms, -1 when it failed) and the round's end.
 */
public interface OnPingListener {
    /**
     * A failed ping comes here too, with rtt -1.
     */
    void onPing(String hostname, String ip, int rtt);

    void onComplete();
}
