/*
 * Click event info_banner_click, not sent in real time. It carries uid and eve_id strings that
 * default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "info_banner_click", md_etype = LogType.Click, isRealTime = false)
public class TrackBannerInfoClick implements ProguardKeep {
    public String uid = "";
    public String eve_id = "";

}
