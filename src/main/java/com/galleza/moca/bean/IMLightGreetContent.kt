package com.galleza.moca.bean

import com.galleza.moca.util.HighlightBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 轻问候
 */
data class IMLightGreetContent(
    @SerializedName("male_uid") val maleUid: Int = -1,
    @SerializedName("female_uid") val femaleUid: Int = -1,
    @SerializedName("match_text") val matchText: String = "",
    @SerializedName("match_highlights") val matchHighlights: List<HighlightBean> = listOf(),
) : ProguardKeep
