/*
 * Payload for the Click event "pay_first_recharge", not real-time, carrying enter and stage as
 * strings that start empty rather than null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "pay_first_recharge", md_etype = LogType.Click)
public class TrackPayFirstRecharge implements ProguardKeep {

    public String enter = "";
    public String stage = "";
}
