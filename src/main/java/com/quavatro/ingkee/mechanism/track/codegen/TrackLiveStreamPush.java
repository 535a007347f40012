/*
 * Real-time Quality payload for live_stream_push with 17 String fields, all empty by default.
 * Push-side readings such as frame rates and delay are held as text, like those in the player log
 * event.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * Track "live_stream_push"
 */
@Track(isRealTime = true, md_eid = "live_stream_push", md_etype = LogType.Quality)
public class TrackLiveStreamPush implements ProguardKeep {

    public String live_id = "";
    public String timestamp = "";
    public String bitrate = "";
    public String encoder = "";
    public String connect = "";
    public String stream_type = "";
    public String server_ip = "";
    public String domain = "";
    public String resolution = "";
    /**
     * fps and capturefps are separate fields, and both are held as text.
     */
    public String fps = "";
    public String delaytime = "";
    public String capturefps = "";
    public String expos_value = "";
    public String expos_point = "";
    /**
     * pk_fighting, pk_status and custom use the same names as in the player log event.
     */
    public String pk_fighting = "";
    public String pk_status = "";
    public String custom = "";

}
