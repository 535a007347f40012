/*
 * Badge list response with an error code and message; the icon_info array maps to giftBadges,
 * which may be null.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftBadgeResources(
        @SerializedName("dm_error") val dmError: Int,
        @SerializedName("error_msg") val errorMsg: String,
        @SerializedName("icon_info") val giftBadges: List<GiftBadgeBean>?
) : ProguardKeep
