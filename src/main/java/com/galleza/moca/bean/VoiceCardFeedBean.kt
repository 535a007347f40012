package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * One voice card in the voice feed; any field may be missing from the payload.
 */
data class VoiceCardFeedBean(
    val id: Int?,
    val uid: Int?,
    @SerializedName("drama_id")
    val dramaId: Int?,
    @SerializedName("background_id")
    val backgroundId: Int?
) : ProguardKeep
