/*
 * Request body for sending a gift to a peer user, serialized by Gson with snake_case keys.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * buz_id defaults to 1 and live_id to null, so callers may leave both out.
 */
data class ApiMessageSendGiftCMSGParam(
        @SerializedName("peer_uid") val userId: Int,
        @SerializedName("gift_id") val giftId: Int,
        @SerializedName("seq") val seq: Int,
        @SerializedName("combo_code") val comboCode:String,
        @SerializedName("bundle") val bundle:Int,
        @SerializedName("buz_id") val buzId:Int = 1,
        @SerializedName("live_id") val liveId:String? = null): ProguardKeep
