/*
 * Holds a subscription response: an error code and message plus sign id, uri, app id, mch id,
 * nonce and entrust id strings. Each field defaults to 0 or an empty string. As a plain class, it
 * keeps identity-based equality.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class SubscribeBean(
        @SerializedName("dm_error")
        val errorCode: Int = 0,
        @SerializedName("error_msg")
        val errorMsg: String = "",
        @SerializedName("inke_sign_id")
        val signId: String = "",
        @SerializedName("uri")
        val uri: String = "",
        @SerializedName("appid")
        val appId: String = "",
        @SerializedName("mch_id")
        val mchId: String = "",
        @SerializedName("nonce_str")
        val nonce: String = "",
        @SerializedName("pre_entrustweb_id")
        val entrustId: String = ""
) : ProguardKeep
