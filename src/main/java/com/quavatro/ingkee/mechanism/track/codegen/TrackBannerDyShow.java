/*
 * Action-type event dy_banner_show, the display counterpart of dy_banner_click, with the same uid
 * and eve_id fields.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "dy_banner_show", md_etype = LogType.Action, isRealTime = false)
public class TrackBannerDyShow implements ProguardKeep {
    public String uid = "";
    public String eve_id = "";

}
