package com.quavatro.ingkee.network.quality.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * One batch of request logs, sent as the "moni_network" event: the batch's time span and its logs
 * as JSON. Field names are the reported keys.
 */
public class TrackMoniNetwork implements ProguardKeep {
    /**
     * Empty rather than null, so each key is present even when unset.
     */
    public String start_time = "";
    public String end_time = "";
    public String net_infos = "";
}
