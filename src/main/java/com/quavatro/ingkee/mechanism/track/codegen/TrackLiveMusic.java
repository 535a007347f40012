/*
 * Non-real-time Click payload for live_music with live_type and live_id, both empty by default.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_music", md_etype = LogType.Click)
public class TrackLiveMusic implements ProguardKeep {
    public String live_type = "";
    public String live_id = "";
}
