/*
 * Result holder whose isSuccess treats a success code of exactly zero as success, with the JSON
 * key fail_msg mapped onto failMsg.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class BaseFailMsgBean(val success: Int, @SerializedName("fail_msg") val failMsg: String) : ProguardKeep {
    fun isSuccess() = success == 0
}
