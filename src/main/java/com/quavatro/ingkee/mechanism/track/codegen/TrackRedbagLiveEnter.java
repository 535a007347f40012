/*
 * Payload for the Click event "redbag_live_enter", flagged isRealTime true unlike most Click
 * events here, with three string fields that each start empty.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "redbag_live_enter", md_etype = LogType.Click,isRealTime = true)
public class TrackRedbagLiveEnter implements ProguardKeep {

    public String role = "";  // 发起人broadcaster，领取人consumer
    public String live_id = "";  // 直播id
    public String live_uid = ""; // 直播间主播id
}
