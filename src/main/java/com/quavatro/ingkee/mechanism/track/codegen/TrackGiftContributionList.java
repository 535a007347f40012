/*
 * Click event gift_contribution_list, not sent in real time, carrying one type string that
 * defaults to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "gift_contribution_list", md_etype = LogType.Click, isRealTime = false)
public class TrackGiftContributionList implements ProguardKeep {
    public String type = "";
}
