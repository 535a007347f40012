/*
 * Gson model carrying a room's live_id, which defaults to an empty string.
 */
package com.galleza.moca.match.remote

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class MatchingRoom(
    /**
     * 直播间id
     */
    @SerializedName("live_id")
    val liveId: String = "",
): ProguardKeep
