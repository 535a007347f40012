/*
 * Real-time Action payload for live_view_quit with six String fields that start empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = true, md_eid = "live_view_quit", md_etype = LogType.Action)
public class TrackLiveViewQuit implements ProguardKeep {

    public String live_id = "";
    public String live_uid = "";
    public String duration_s = "";
    public String token = "";
    public String timestamp = "";
    public String card_token = "";

    /**
     * Empty constructor; the field initializers still leave every field as "".
     */
    public TrackLiveViewQuit() {
    }
}
