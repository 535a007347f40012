/*
 * Records whether two users have chatted before; Kotlin callers that omit the flag get false.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiChattedBefore(
        @SerializedName("uid")
        val uid: Int ,
        @SerializedName("peer_uid")
        val peerUid: Int ,
        @SerializedName("chatted_before")
        val chattedBefore: Boolean = false
) : ProguardKeep
