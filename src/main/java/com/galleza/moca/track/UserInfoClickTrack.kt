package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * UserInfoTrack physical click 领域对象
 *
 * tid  |String|   |   |对方用户id
 * button  |String|   |   |点击的按钮
 */
@Track(md_etype = LogType.Click, md_eid = "otheruser_profile_click", isRealTime = false)
class UserInfoClickTrack(
    val tid: String,
    val button: String,
) : AppTrack()
