/*
 * A non-real-time action event named "voice_match_gift" that holds uid, peeruid, gift id and gift
 * name strings, all empty by default.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = false,
    md_eid = "voice_match_gift",
    md_etype = LogType.Action
)
data class MatchLinkSendGiftSuccessTrack(
    val uid: String = "",
    val peeruid: String = "",
    val gift_id: String = "",
    val gift_name: String = ""
) : LinkTrack
