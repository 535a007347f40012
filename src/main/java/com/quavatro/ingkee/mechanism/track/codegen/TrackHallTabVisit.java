/*
 * Visit-type event hall_tab_visit, not sent in real time. It carries tab_key, city and gender
 * strings that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * generate by script, don't modify it manually!
 */
@Track(md_eid = "hall_tab_visit", md_etype = LogType.Visit, isRealTime = false)
public class TrackHallTabVisit implements ProguardKeep {
    public String tab_key = "";
    public String city = "";
    public String gender = "";

}
