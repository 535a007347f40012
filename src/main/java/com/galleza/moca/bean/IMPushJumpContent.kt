/*
 * Holds the content of a push-style jump message. It has a title, body text, a picture, a jump URL
 * and a jump label. The title, body and label each have their own highlight list. Gson reads each
 * field from the snake_case key named in its @SerializedName.
 */
package com.galleza.moca.bean

import com.galleza.moca.util.HighlightBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for this class.
 */
class IMPushJumpContent(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("content")
        val content: String = "",
        @SerializedName("jump_url")
        val jumpUrl: String = "",
        @SerializedName("pic")
        val pic: String = "",
        @SerializedName("jump_text")
        val jumpText: String = "",
        @SerializedName("title_highlights")
        val titleHighlights: List<HighlightBean> = emptyList(),
        @SerializedName("content_highlights")
        val contentHighlights: List<HighlightBean> = emptyList(),
        @SerializedName("jump_text_highlights")
        val jumpTextHighlights: List<HighlightBean> = emptyList()

        ): ProguardKeep
