/*
 * Click event holding one chat_uid string, built on AppTrack like PublicChatTeaseTrack.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Click, md_eid = "personal_chat_click", isRealTime = false)
class UserPageTeaseTrack(
    val chat_uid: String,
) : AppTrack()
