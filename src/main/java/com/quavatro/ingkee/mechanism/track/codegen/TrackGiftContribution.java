/*
 * Click event gift_contribution, not sent in real time, carrying one enter string that defaults to
 * empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "gift_contribution", md_etype = LogType.Click, isRealTime = false)
public class TrackGiftContribution implements ProguardKeep {
    public String enter = "";

}
