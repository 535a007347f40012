/*
 * Gift-send request with one user id and an optional ids list. Unlike the CMSG variant, buz_id has
 * no default here.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Default Gson leaves null fields out, so an unset live_id or ids is dropped from the JSON.
 */
data class ApiMessageSendGiftParam(@SerializedName("repeat") val repeat: Int,
               @SerializedName("gift_id") val giftId: Int,
               @SerializedName("id") val userId: Int,
               @SerializedName("type") val type: Int,
               @SerializedName("bundle") val bundle:Int,
               @SerializedName("buz_id") val buzId:Int,
               @SerializedName("live_id") val liveId:String? = null,
               @SerializedName("ids") val ids:List<Int>? = null): ProguardKeep
