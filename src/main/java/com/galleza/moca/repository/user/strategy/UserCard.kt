/*
 * Describes one voice card as read from JSON. SerializedName renames keys such as pos, like_status
 * and is_recommend onto properties, while uid, status, duration and cv keep their key names. Most
 * properties are mutable; the three tag fields are read-only and nullable.
 */
package com.galleza.moca.repository.user.strategy

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Flags such as like_status and is_recommend are held as Int rather than Boolean. Strings default
 * to empty and numbers to zero, except the tag fields, which default to null.
 */
class UserCard(
        @SerializedName("id")
        var cardId: Int = 0,

        @SerializedName("tab_id")
        var tabId: Int = 0,

        var uid: Int = 0,

        @SerializedName("pos")
        var position: Int = 0,

        var status: Int = 0,

        @SerializedName("like_status")
        var isLike: Int = 0,

        @SerializedName("voice_url")
        var voiceUrl: String = "",

        var duration: Float = 0f,

        @SerializedName("drama_id")
        var dramaId: Int = 0,

        @SerializedName("cover_url")
        var coverUrl: String = "",

        @SerializedName("caption_text")
        var captionText: String = "",

        @SerializedName("background_id")
        var backgroundId: Int = 0,

        @SerializedName("background_type")
        var backgroundType: Int = 0,

        @SerializedName("background_url")
        var backgroundUrl: String = "",

        @SerializedName("tag_title")
        val tagTitle: String? = null,

        @SerializedName("tag_color_start")
        val tagStartColor: String? = null,

        @SerializedName("tag_color_end")
        val tagEndColor: String? = null,

        @SerializedName("is_recommend")
        var isRecommend: Int = 0,

        var cv: String = ""
) : ProguardKeep
