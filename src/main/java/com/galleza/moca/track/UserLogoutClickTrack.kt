package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * LogoutTrack physical click 领域对象
 */
@Track(md_etype = LogType.Click, md_eid = "user_logout_click", isRealTime = false)
class UserLogoutClickTrack : AppTrack()
