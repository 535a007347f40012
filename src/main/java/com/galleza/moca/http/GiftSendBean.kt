/*
 * Holds an error code and message from dm_error and error_msg, plus the IMGiftContent found under
 * msg.
 */
package com.galleza.moca.http

import com.galleza.moca.bean.IMGiftContent
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftSendBean(
        @SerializedName("dm_error") val dmError: Int,
        @SerializedName("error_msg") val errorMsg: String,
        @SerializedName("msg") val msg: IMGiftContent
) : ProguardKeep
