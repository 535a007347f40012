/*
 * Click event gift_contribution_hide with no fields; the event id alone identifies it.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "gift_contribution_hide", md_etype = LogType.Click, isRealTime = false)
public class TrackGiftContributionHide implements ProguardKeep {
}
