/*
 * Declares the uc_follow_search click event, not sent in real time, which carries no fields beyond
 * its annotation.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "uc_follow_search", md_etype = LogType.Click, isRealTime = false)
public class TrackUcFollowSearch implements ProguardKeep {
}
