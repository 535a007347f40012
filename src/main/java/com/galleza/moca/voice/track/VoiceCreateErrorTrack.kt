/*
 * Quality event reporting a voice-creation error, adding an error text to the user, script and
 * background ids.
 */
package com.galleza.moca.voice.track

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_etype = LogType.Quality,
    md_eid = "voice_create_error",
)
class VoiceCreateErrorTrack(
    val uid: Int = UserManager.ins().uid,
    val script_id: String = "",
    val background_id: String = "",
    val error: String = ""
) : IVoiceCardTracker
