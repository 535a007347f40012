/*
 * Holds a single tips string, which Gson reads from the JSON key succ.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCommonInvitePeerRealAuthBean(
        @SerializedName("succ")
        val tips: String
) : ProguardKeep {
}
