package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * 用户详情资料页 领域对象
 *
 * tid  |String|   |   |对方用户id
 * from  |String|   |   |进入详情页来源
 */
@Track(md_etype = LogType.Visit, md_eid = "otheruser_profile_show", isRealTime = false)
class UserInfoTrack(
    val tid: String,
    val from: String,
) : AppTrack()
