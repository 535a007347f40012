/*
 * Click event gift_contribution_mystery, not sent in real time. It carries action and button
 * strings that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "gift_contribution_mystery", md_etype = LogType.Click, isRealTime = false)
public class TrackGiftContributionMystery implements ProguardKeep {
    public String action = "";
    public String button = "";
}
