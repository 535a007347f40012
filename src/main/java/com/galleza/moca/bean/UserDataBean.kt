/*
 * Holds a response's error code and message, with the user JSON read through RawJsonAdapter into a
 * String. errorMsg and data are nullable, so callers must handle null.
 */
package com.galleza.moca.bean

import com.galleza.moca.util.RawJsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class UserDataBean(
        @SerializedName("dm_error")
        val errorCode: Int, @SerializedName("error_msg")
        val errorMsg: String?, @JsonAdapter(RawJsonAdapter::class)
        @SerializedName("user")
        val data: String?
) : ProguardKeep
