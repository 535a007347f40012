/*
 * Quality event for an accompaniment download; omitted ids default to empty strings, and uid
 * defaults to the current user.
 */
package com.galleza.moca.voice.track

import app.platform.common.login.user.UserManager
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_etype = LogType.Quality,
    md_eid = "download_accompany",
)
class DownloadAccompanyTrack(
    val uid: Int = UserManager.ins().uid,
    val script_id: String = "",
    val background_id: String = ""
) : IVoiceCardTracker
