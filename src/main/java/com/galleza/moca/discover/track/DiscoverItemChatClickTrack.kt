/*
 * Describes the discovery_chat_click action event, carrying only the chat_uid string and flagged
 * non-real-time in its Track annotation.
 */
package com.galleza.moca.discover.track

import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(md_eid = "discovery_chat_click", md_etype = LogType.Action, isRealTime = false)
class DiscoverItemChatClickTrack(
    val chat_uid: String = "",
) : IDiscoverTracker
