/*
 * Tracked Action event for a background-change click, carrying the user, script and background
 * ids.
 */
package com.galleza.moca.voice.track

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_etype = LogType.Action,
    md_eid = "change_background_click",
)
/**
 * uid is read from UserManager each time an instance is built without one.
 */
class BackgroundChangeTrack(
    val uid: Int = UserManager.ins().uid,
    val script_id: String = "",
    val background_id: String = ""
) : IVoiceCardTracker
