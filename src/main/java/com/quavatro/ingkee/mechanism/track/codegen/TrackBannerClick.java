/*
 * Click event banner_click, not sent in real time, carrying one banner_id string that defaults to
 * empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "banner_click", md_etype = LogType.Click, isRealTime = false)
public class TrackBannerClick implements ProguardKeep {
    public String banner_id = "";

}
