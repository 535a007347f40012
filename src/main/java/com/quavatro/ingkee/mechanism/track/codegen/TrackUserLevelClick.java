/*
 * Declares the non-real-time user_level_click event, with a type string and an up_id.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "user_level_click", md_etype = LogType.Click, isRealTime = false)
public class TrackUserLevelClick implements ProguardKeep {
    public String type = "";
    /**
     * Defaults to 0 when never assigned.
     */
    public int up_id;
}
