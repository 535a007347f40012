/*
 * Basic-type event basic_app_grab, not sent in real time. Its status and list fields are plain
 * strings that default to empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "basic_app_grab", md_etype = LogType.Basic, isRealTime = false)
public class TrackBasicAppGrab implements ProguardKeep {
    public String status = "";
    public String list = "";

}
