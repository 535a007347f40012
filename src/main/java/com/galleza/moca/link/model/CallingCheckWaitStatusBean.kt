/*
 * Gson model reporting whether a call is pending, with the target user, call type and call id.
 */
package com.galleza.moca.link.model

import com.galleza.moca.link.service.UserSimple
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CallingCheckWaitStatusBean(
    @SerializedName("has_call")
    val hasCall: Int,

    @SerializedName("target_user")
    val targetUser: UserSimple,

    @SerializedName("call_type")
    val callType: Int,

    @SerializedName("call_id")
    val callId: String

) : ProguardKeep {
    /**
     * Only 1 counts as a pending call; 0 or any other value gives false.
     */
    fun hasCall() = hasCall == 1
}
