/*
 * Request body naming the peer whose messages are cleaned, sent as peer_uid.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageCleanMsgsParam(
    @SerializedName("peer_uid") val userId: Int
) : ProguardKeep
