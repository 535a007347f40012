/*
 * One gift badge: an icon id and a picture string, read from icon_id and icon_pic.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftBadgeBean(
        @SerializedName("icon_id") val iconId: Int,
        @SerializedName("icon_pic") val iconPic: String
) : ProguardKeep
