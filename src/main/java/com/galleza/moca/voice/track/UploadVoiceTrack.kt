/*
 * Quality event for a voice upload, adding url to the user, script and background ids; url
 * defaults to an empty string.
 */
package com.galleza.moca.voice.track

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_etype = LogType.Quality,
    md_eid = "upload_voice",
)
class UploadVoiceTrack(
    val uid: Int = UserManager.ins().uid,
    val script_id: String = "",
    val background_id: String = "",
    val url: String = ""
) : IVoiceCardTracker
