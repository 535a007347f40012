/*
 * Non-real-time Click payload for live_background_opt_click, carrying one background_id that
 * starts empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_background_opt_click", md_etype = LogType.Click)
public class TrackLiveBackgroundOptClick implements ProguardKeep {
    public String background_id = "";
}
