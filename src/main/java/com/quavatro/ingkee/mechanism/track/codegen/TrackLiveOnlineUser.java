/*
 * Non-real-time Click payload for live_online_user with live_id and live_uid, both empty by
 * default.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(isRealTime = false, md_eid = "live_online_user", md_etype = LogType.Click)
public class TrackLiveOnlineUser implements ProguardKeep {
    public String live_id = "";
    public String live_uid = "";
}
