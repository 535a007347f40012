/*
 * Click event holding one chat_uid string, built on AppTrack rather than UserTrack.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_etype = LogType.Click, md_eid = "public_chat_click", isRealTime = false)
class PublicChatTeaseTrack(
    val chat_uid: String,
) : AppTrack()
