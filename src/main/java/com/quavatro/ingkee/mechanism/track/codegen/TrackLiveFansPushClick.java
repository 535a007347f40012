/*
 * Non-real-time Click payload for live_fans_push_click, holding one live_id that starts empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_fans_push_click", md_etype = LogType.Click)
public class TrackLiveFansPushClick implements ProguardKeep {
    public String live_id = "";
}
