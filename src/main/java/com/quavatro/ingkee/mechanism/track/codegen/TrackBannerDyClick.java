/*
 * Click event dy_banner_click, not sent in real time. It carries uid and eve_id strings that
 * default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "dy_banner_click", md_etype = LogType.Click, isRealTime = false)
public class TrackBannerDyClick implements ProguardKeep {
    public String uid = "";
    public String eve_id = "";

}
