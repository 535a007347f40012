/*
 * Quality event for voice compilation, holding the user, script and background ids; ids left out
 * stay empty strings.
 */
package com.galleza.moca.voice.track

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_etype = LogType.Quality,
    md_eid = "compile_voice",
)
class CompileVoiceTrack(
    val uid: Int = UserManager.ins().uid,
    val script_id: String = "",
    val background_id: String = ""
) : IVoiceCardTracker
