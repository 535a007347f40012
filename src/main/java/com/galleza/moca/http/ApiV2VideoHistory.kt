package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Request body for video history, carrying only the user id under the key "uid".
 */
data class ApiV2VideoHistory(
    @SerializedName("uid")
    val uid: Int
) : ProguardKeep
