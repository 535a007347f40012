/*
 * Non-real-time Click payload for live_announcement_submit with two String fields that default to
 * empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_announcement_submit", md_etype = LogType.Click)
public class TrackLiveAnnouncementSubmit implements ProguardKeep {
    public String button = "";
    public String live_type = "";
}
