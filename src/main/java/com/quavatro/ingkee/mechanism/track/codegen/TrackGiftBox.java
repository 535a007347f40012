/*
 * Click event gift_box, not sent in real time. It carries obj_id, obj_uid and enter strings that
 * default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "gift_box", md_etype = LogType.Click, isRealTime = false)
public class TrackGiftBox implements ProguardKeep {
    public String obj_id = "";
    public String obj_uid = "";
    public String enter = "";

}
