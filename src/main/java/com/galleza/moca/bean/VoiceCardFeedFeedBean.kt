/*
 * Holds nullable voice feeds, read from the JSON key voice_feeds, plus nullable gender and timbre
 * integers.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VoiceCardFeedFeedBean(
    @SerializedName("voice_feeds") val voiceFeeds: List<VoiceCardFeedBean>?,
    val gender: Int?,
    val timbre: Int?
): ProguardKeep
