/*
 * Payload for the Click event "pay_level_selected", not real-time, holding the same level and
 * enter string fields as TrackPayConfirm, both defaulting to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "pay_level_selected", md_etype = LogType.Click)
public class TrackPayLevelSelected implements ProguardKeep {
    public String level = "";
    public String enter = "";
}
