/*
 * Gift bulletin text with a main and a sub content string, each paired with its own highlight
 * list. Either list may be null when the response leaves it out.
 */
package com.galleza.moca.http

import com.galleza.moca.util.HighlightBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGiftBulletinTextBean(@SerializedName("content_sub") val content_sub:String,
                                   @SerializedName("content") val content:String,
                                   @SerializedName("highlights") val highlights: List<HighlightBean>?,
                                   @SerializedName("sub_highlights") val subHighlights: List<HighlightBean>?): ProguardKeep
