/*
 * Payload for the Visit event "pay_third", not real-time, with one string field, platform, preset
 * to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "pay_third", md_etype = LogType.Visit)
public class TrackPayThird implements ProguardKeep {

    public String platform = "";
}
