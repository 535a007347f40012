/*
 * Describes the real-time share_result action event: share status, error message, object and owner
 * ids, platform and timestamp, all strings that start empty rather than null.
 */
package com.quavatro.ingkee.mechanism.track.codegen;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

@Track(md_eid = "share_result", md_etype = LogType.Action, isRealTime = true)
public class TrackShareResult implements ProguardKeep {
    /**
     * 分享状态
     */
    public String status = "";
    /**
     * 错误信息
     */
    public String errmsg = "";
    public String obj_id = "";
    public String obj_uid = "";
    /**
     * 分享平台
     */
    public String platform = "";
    public String timestamp = "";
}
