/*
 * Action event for the complete click, with user, script and background ids; unset ids stay empty
 * strings.
 */
package com.galleza.moca.voice.track

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_etype = LogType.Action,
    md_eid = "complete_click",
)
class PublishClickTrack(
    val uid: Int = UserManager.ins().uid,
    val script_id: String = "",
    val background_id: String = ""
) : IVoiceCardTracker
