/*
 * Non-real-time Click payload for live_enter_golden, holding only live_id, empty by default.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_enter_golden", md_etype = LogType.Click)
public class TrackLiveEnterGolden implements ProguardKeep {
    public String live_id = "";
}
