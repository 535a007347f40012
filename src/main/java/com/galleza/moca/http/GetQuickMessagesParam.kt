/*
 * Sends a gender integer, which defaults to 1 when the caller passes none.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GetQuickMessagesParam(
        @SerializedName("gender") val gender: Int = 1
) : ProguardKeep
