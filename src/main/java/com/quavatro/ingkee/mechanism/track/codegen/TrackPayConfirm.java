/*
 * Payload for the Click event "pay_confirm", not real-time, carrying level and enter as strings
 * that default to empty rather than null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "pay_confirm", md_etype = LogType.Click)
public class TrackPayConfirm implements ProguardKeep {

    public String level = "";
    public String enter = "";
}
