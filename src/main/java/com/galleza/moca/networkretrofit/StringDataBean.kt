/*
 * Gson response envelope with an error code and message, whose data field RawJsonAdapter keeps as
 * a raw JSON string; it implements ProguardKeep.
 */
package com.galleza.moca.networkretrofit

import com.galleza.moca.util.RawJsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class StringDataBean(
    @SerializedName("dm_error") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String?,
    @JsonAdapter(RawJsonAdapter::class)
    @SerializedName("data") val data: String?
) : ProguardKeep
