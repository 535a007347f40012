/*
 * Carries one video report as a Gson-mapped record with mutable properties; every field except
 * content must be passed in, and content defaults to an empty string.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoReport(
    @SerializedName("uid")
    var uid: Int,
    @SerializedName("peer_id")
    var peerUid: Int,
    @SerializedName("live_id")
    var liveID: String,
    @SerializedName("msg_id")
    var msgID: Long,
    @SerializedName("dur")
    var duration: Int,
    @SerializedName("time")
    var time: Int,
    @SerializedName("type")
    var type: Int,
    @SerializedName("result")
    var result: Int,
    @SerializedName("content")
    var content: String = ""
) : ProguardKeep
