/*
 * Quality payload for link_cjr_speed, logged non-real-time; every field is a String that defaults
 * to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track"link_cjr_speed"
 */
@Track(isRealTime = false, md_eid = "link_cjr_speed", md_etype = LogType.Quality)
public class TrackLinkCjrSpeed implements ProguardKeep {
    public String live_id = "";
    public String live_uid = "";
    public String server_ip = "";
    /**
     * port and the two times are held as text, so numbers must be turned into Strings before they
     * are assigned.
     */
    public String port = "";
    public String start_time = "";
    public String end_time = "";
    public String type = "";

}
