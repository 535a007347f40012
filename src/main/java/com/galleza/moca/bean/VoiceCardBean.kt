/*
 * Describes a voice card as read through Gson: voice, background and cover URLs, a caption, and
 * integer like, status and recommend values. It can also carry an optional tag title with start
 * and end colours.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The properties id, uid, status and pos rely on matching JSON names without SerializedName. The
 * three tag fields are nullable and default to null, while dramaId, backgroundId and isRecommend
 * default to 0.
 */
data class VoiceCardBean(
    val id: Int,
    @SerializedName("tab_id")
    val tabId: Int,
    val uid: Int,
    @SerializedName("voice_url")
    val voiceUrl: String,
    @SerializedName("background_url")
    val backgroundUrl: String,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("caption_text")
    val captionText: String = "",
    @SerializedName("background_type")
    val backgroundType: Int,
    @SerializedName("like_status")
    val likeStatus: Int,
    val status: Int,
    val pos: Int,
    @SerializedName("drama_id")
    val dramaId: Int = 0,
    @SerializedName("background_id")
    val backgroundId: Int = 0,
    @SerializedName("tag_title")
    val tagTitle: String? = null,
    @SerializedName("tag_color_start")
    val tagStartColor: String? = null,
    @SerializedName("tag_color_end")
    val tagEndColor: String? = null,
    @SerializedName("is_recommend")
    val isRecommend: Int = 0
) : ProguardKeep {
    companion object {

    }
}
