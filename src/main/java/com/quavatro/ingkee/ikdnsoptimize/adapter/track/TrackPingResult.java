/*
 * Collects the ping results of one round, one `Info` per host and address. The round is built up
 * in `infos` and reported as a whole.
 */
package com.quavatro.ingkee.ikdnsoptimize.adapter.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;
import java.util.List;

/**
 * One round of DNS-optimizer pings, sent as the "ping_result" event; field names are the keys.
 */
public class TrackPingResult implements ProguardKeep {

    public List<Info> infos = new ArrayList<>();

    public static class Info implements ProguardKeep {
        public String hostname;
        public String ip;
        public String rtt;
        /**
         * The three scores and `netStatus` start as empty strings, so an unscored entry still
         * carries every key.
         */
        public String netStatus = "";
        public String delayScore = "";
        public String stabilityScore = "";
        public String waitScore = "";

        public Info(String hostname, String ip, String rtt) {
            this.hostname = hostname;
            this.ip = ip;
            this.rtt = rtt;
        }
    }
}
