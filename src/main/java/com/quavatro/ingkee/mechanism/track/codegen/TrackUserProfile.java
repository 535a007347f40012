/*
 * Declares the non-real-time user_profile visit event, recording the viewed user's id and the
 * entry point, both empty until set.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "user_profile", md_etype = LogType.Visit, isRealTime = false)
public class TrackUserProfile implements ProguardKeep {
    /**
     * 被查看用户的ID
     */
    public String obj_uid = "";
    /**
     * 从哪里进入页面
     */
    public String enter = "";
}
