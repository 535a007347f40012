/*
 * Click event activity_entrance_click, not sent in real time. It carries uid, eve_id and
 * enter_path strings, all defaulting to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "activity_entrance_click", md_etype = LogType.Click, isRealTime = false)
public class TrackActivityBannerClick implements ProguardKeep {
    public String uid = "";
    public String eve_id = "";
    public String enter_path = "";
}
