/*
 * Action event for a completed card, adding card_id to the user, script and background ids.
 */
package com.galleza.moca.voice.track

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_etype = LogType.Action,
    md_eid = "card_complete",
)
class PublishSuccessTrack(
    val uid: Int = UserManager.ins().uid,
    val script_id: String = "",
    val background_id: String = "",
    val card_id: Int = 0
) : IVoiceCardTracker
