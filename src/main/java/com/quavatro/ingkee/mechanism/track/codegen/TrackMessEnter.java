/*
 * Payload for the Click event "mess_enter", not real-time, carrying obj_uid and enter, both preset
 * to empty strings rather than null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "mess_enter", md_etype = LogType.Click)
public class TrackMessEnter implements ProguardKeep {

    public String obj_uid = "";
    public String enter = "";
}
