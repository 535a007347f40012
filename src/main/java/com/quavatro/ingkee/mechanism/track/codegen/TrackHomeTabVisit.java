/*
 * Holds the fields of the home_tab_visit event, logged as a non-real-time Visit; all three Strings
 * start empty, not null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "home_tab_visit", md_etype = LogType.Visit)
public class TrackHomeTabVisit implements ProguardKeep {
    public String tab_key = "";
    public String city = "";
    public String gender = "";
}
