/*
 * Carries one stream push quality report, tagged for real-time sending as a Quality event with id
 * live_stream_push.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(isRealTime = true, md_eid = "live_stream_push", md_etype = LogType.Quality)
class SDKLogTrack : ProguardKeep {
    var live_id = ""
    var timestamp = ""
    var bitrate = ""   //码率
    var encoder = ""
    var connect = ""       // 联通
    var stream_type = ""
    var server_ip = ""
    var domain = ""
    var resolution = ""  //分辨率
    var fps = ""  //帧率
    var delaytime = ""   // 延迟
    var capturefps = ""   // 采集帧率
    var expos_value = ""   // 曝光系数
    var expos_point = ""  // 曝光点
    /**
     * The two pk fields have no match in SDKLogEntity.
     */
    var pk_fighting = ""  // pk 对峙状态
    var pk_status = ""    // pk 状态
    var custom = ""
}
