/*
 * Action event for a script being shown, carrying user, script and background ids.
 */
package com.galleza.moca.voice.track

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

/**
 * Unlike the other trackers here, this one sets isRealTime to true.
 */
@Track(
    isRealTime = true,
    md_etype = LogType.Action,
    md_eid = "script_show",
)
class ScriptPresentTrack(
    val uid: Int = UserManager.ins().uid,
    val script_id: String = "",
    val background_id: String = ""
) : IVoiceCardTracker
