/*
 * Quality payload for hosts_net_moni, logged non-real-time.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "hosts_net_moni", md_etype = LogType.Quality)
public class TrackHostsNetMoni implements ProguardKeep {
    /**
     * None of these fields has an initializer, so statusCode and duration start at 0 and ip starts
     * at null.
     */
    public int statusCode;
    public String ip;
    public long duration;
}
