/*
 * Real-time Basic event basic_heartbeat. Its error code, duration in milliseconds, coordinates and
 * action are all held as strings, so callers must convert numbers themselves.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "basic_heartbeat", md_etype = LogType.Basic, isRealTime = true)
public class TrackBasicHeartbeat implements ProguardKeep {
    public String errcode = "";
    public String duration_ms = "";
    public String longitude = "";
    public String latitude = "";
    public String action = "";

}
